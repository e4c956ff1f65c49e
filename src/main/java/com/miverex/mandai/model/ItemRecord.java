package com.miverex.mandai.model;

/**
 * Plain holder of item fields, all kept as strings exactly as set. No parsing or validation
 * happens here, so numeric-looking values such as price, rate, discount and quantity stay text.
 */
public class ItemRecord {
    private String title;
    private String price;
    private String note;
    private String label;
    private String status;
    private String imageUrl;
    private String discount;
    private String tag;
    private String unit;
    private String rate;
    private String quantity;
    private String category;
    private String brand;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getNote() {
        return note;
    }

    public String getLabel() {
        return label;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTag() {
        return tag;
    }

    public String getUnit() {
        return unit;
    }

    public String getRate() {
        return rate;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCategory() {
        return category;
    }

    public String getBrand() {
        return brand;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public ItemRecord() {
    }

    /**
     * Only the category is shown when this object is rendered as text, for example in a list or
     * spinner adapter. Two items with the same category print identically, and a null category
     * returns null.
     */
    @Override
    public String toString() {
        return this.category;
    }
}
