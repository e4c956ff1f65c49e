package com.miverex.mandai.model;

/**
 * Contact and address fields held as raw strings. Phone, zip and code are not normalised or
 * checked, so callers must validate them before relying on their format.
 */
public class ContactRecord {
    private String country;
    private String phone;
    private String email;
    private String city;
    private String region;
    private String address;
    private String name;
    private String zip;
    private String code;

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getZip() {
        return zip;
    }

    public String getCode() {
        return code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
