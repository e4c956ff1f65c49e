/*
 * Stores one complaint in nine independent string fields. Each field is written only by its own
 * setter and returned unchanged by the matching getter, and nothing is derived, so a record holds
 * whatever the last calls set.
 */
package com.miverex.mandai.model;

/**
 * One complaint (message, up to four image links, admin note, status, order number, timestamp)
 * held as raw strings. None is checked, so callers must validate them before relying on a format.
 */
public class ContactRecord {
    /**
     * A new record has every field null until its setter runs, because no value is assigned by
     * default.
     */
    private String adminNote;
    /**
     * The four image slots are separate fields, so any of them may be null while a later one holds
     * a link; a reader has to test each slot rather than stop at the first null.
     */
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String message;
    private String orderNo;
    private String status;
    private String timestamp;

    public String getAdminNote() {
        return adminNote;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAdminNote(String adminNote) {
        this.adminNote = adminNote;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
