package com.miverex.mandai.model;

/**
 * Single-string holder. The URL stays null until setUrl is called.
 */
public class TextHolder {
    private String url;

    public TextHolder() {
    }

    public String getText() {
        return this.url;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    /** The image URL, the same value as getText. */
    public String getUrl() {
        return this.url;
    }
}
