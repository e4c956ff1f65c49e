package com.miverex.mandai.model;

/**
 * One complaint (message, up to four image links, admin note, status, order number, timestamp)
 * held as raw strings. None is checked, so callers must validate them before relying on a format.
 */
public class ContactRecord {
    private String adminNote;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String message;
    private String orderNo;
    private String status;
    private String timestamp;

    public String getCountry() {
        return adminNote;
    }

    public String getPhone() {
        return image1;
    }

    public String getEmail() {
        return image2;
    }

    public String getCity() {
        return image3;
    }

    public String getRegion() {
        return image4;
    }

    public String getAddress() {
        return message;
    }

    public String getName() {
        return orderNo;
    }

    public String getZip() {
        return status;
    }

    public String getCode() {
        return timestamp;
    }

    public void setCountry(String country) {
        this.adminNote = country;
    }

    public void setPhone(String phone) {
        this.image1 = phone;
    }

    public void setEmail(String email) {
        this.image2 = email;
    }

    public void setCity(String city) {
        this.image3 = city;
    }

    public void setRegion(String region) {
        this.image4 = region;
    }

    public void setAddress(String address) {
        this.message = address;
    }

    public void setName(String name) {
        this.orderNo = name;
    }

    public void setZip(String zip) {
        this.status = zip;
    }

    public void setCode(String code) {
        this.timestamp = code;
    }
}
