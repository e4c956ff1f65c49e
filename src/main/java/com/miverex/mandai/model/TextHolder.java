package com.miverex.mandai.model;

/**
 * Single-string holder. The text stays null until setText is called.
 */
public class TextHolder {
    private String text;

    public TextHolder() {
    }

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }

    /** The image URL, the same value as getText. */
    public String getUrl() {
        return this.text;
    }
}
