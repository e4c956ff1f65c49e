/*
 * Stores ten independent string fields, each written by one setter and read by one or two getters.
 * Coupon data uses the getSize to getPrice names, and a notification reuses four of the same
 * fields through getImageUrl, getTitle, getDescription and getDateTime.
 */
package com.miverex.mandai.model;

/**
 * A coupon or a notification as unvalidated strings. The expiry date and timestamp are text, so
 * any date arithmetic needs explicit parsing by the caller.
 */
public class ProductInfo {
    /**
     * couponTerms and couponBody are set by setSize and setModel, and read only by getSize and
     * getModel.
     */
    private String couponTerms;
    private String couponBody;
    private String couponCode;
    /**
     * expiryDate goes in through setWeight and comes out through getWeight, as text.
     */
    private String expiryDate;
    private String couponHead;
    private String couponImage;
    private String description;
    private String header;
    private String imageUrl;
    private String timestamp;

    /**
     * Coupon values round-trip through same-named pairs; for example, setColor("SAVE10") makes
     * getColor return "SAVE10" from the couponCode field.
     */
    public String getSize() {
        return couponTerms;
    }

    public String getModel() {
        return couponBody;
    }

    public String getColor() {
        return couponCode;
    }

    public String getWeight() {
        return expiryDate;
    }

    public String getBrand() {
        return couponHead;
    }

    public String getName() {
        return couponImage;
    }

    public String getWarranty() {
        return description;
    }

    public String getSupplier() {
        return header;
    }

    public String getStock() {
        return imageUrl;
    }

    public String getPrice() {
        return timestamp;
    }

    public void setSize(String size) {
        this.couponTerms = size;
    }

    public void setModel(String model) {
        this.couponBody = model;
    }

    public void setColor(String color) {
        this.couponCode = color;
    }

    public void setWeight(String weight) {
        this.expiryDate = weight;
    }

    public void setBrand(String brand) {
        this.couponHead = brand;
    }

    public void setName(String name) {
        this.couponImage = name;
    }

    public void setWarranty(String warranty) {
        this.description = warranty;
    }

    public void setSupplier(String supplier) {
        this.header = supplier;
    }

    public void setStock(String stock) {
        this.imageUrl = stock;
    }

    public void setPrice(String price) {
        this.timestamp = price;
    }

    // Notification names read by NotificationAdapter; NotificationFragment sets N_image, N_header,
    // N_description and N_timestamp through setStock, setSupplier, setWarranty and setPrice.
    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle() {
        return this.header;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the timestamp set by setPrice, the same value getPrice returns, with no formatting
     * applied.
     */
    public String getDateTime() {
        return this.timestamp;
    }
}
