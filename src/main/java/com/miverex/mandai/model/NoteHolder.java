package com.miverex.mandai.model;

/**
 * Single-string holder. The image URL stays null until setImage is called.
 */
public class NoteHolder {
    private String image;

    public NoteHolder() {
    }

    public String getNote() {
        return this.image;
    }

    public void setImage(String str) {
        this.image = str;
    }

    /** The slide image URL, the same value as getNote. */
    public String getImage() {
        return this.image;
    }
}
