package com.miverex.mandai.model;

/**
 * Single-string holder. The text stays null until setText is called.
 */
public class TextHolder {
    private String url;

    public TextHolder() {
    }

    public String getText() {
        return this.url;
    }

    public void setText(String str) {
        this.url = str;
    }

    /** The image URL, the same value as getText. */
    public String getUrl() {
        return this.url;
    }
}
