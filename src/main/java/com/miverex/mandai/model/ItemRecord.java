package com.miverex.mandai.model;

/**
 * Plain holder of a saved address row, an area or a city, all kept as strings exactly as set. No
 * parsing or validation happens here, so numeric-looking values such as ids and pincodes stay text.
 */
public class ItemRecord {
    private String title;
    private String area;
    private String areaId;
    private String label;
    private String areaPincode;
    private String city;
    private String addressStatus;
    private String deliveryCharges;
    private String address;
    private String address1;
    private String pincode;
    private String addressId;
    private String userId;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return area;
    }

    public String getNote() {
        return areaId;
    }

    public String getLabel() {
        return label;
    }

    public String getStatus() {
        return areaPincode;
    }

    public String getImageUrl() {
        return city;
    }

    public String getDiscount() {
        return addressStatus;
    }

    public String getTag() {
        return deliveryCharges;
    }

    public String getUnit() {
        return address;
    }

    public String getRate() {
        return address1;
    }

    public String getQuantity() {
        return pincode;
    }

    public String getCategory() {
        return addressId;
    }

    public String getBrand() {
        return userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.area = price;
    }

    public void setNote(String note) {
        this.areaId = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.areaPincode = status;
    }

    public void setImageUrl(String imageUrl) {
        this.city = imageUrl;
    }

    public void setDiscount(String discount) {
        this.addressStatus = discount;
    }

    public void setTag(String tag) {
        this.deliveryCharges = tag;
    }

    public void setUnit(String unit) {
        this.address = unit;
    }

    public void setRate(String rate) {
        this.address1 = rate;
    }

    public void setQuantity(String quantity) {
        this.pincode = quantity;
    }

    public void setCategory(String category) {
        this.addressId = category;
    }

    public void setBrand(String brand) {
        this.userId = brand;
    }

    public ItemRecord() {
    }

    /**
     * Only the address id (getCategory) is shown when this object is rendered as text, for example
     * in a list or spinner adapter. Two items with the same address id print identically, and a
     * null address id returns null.
     */
    @Override
    public String toString() {
        return this.addressId;
    }
}
