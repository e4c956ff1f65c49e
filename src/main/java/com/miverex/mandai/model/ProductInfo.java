package com.miverex.mandai.model;

/**
 * Product attributes as unvalidated strings. Stock, weight and price are text, so any arithmetic
 * needs explicit parsing by the caller.
 */
public class ProductInfo {
    private String size;
    private String model;
    private String color;
    private String weight;
    private String brand;
    private String name;
    private String warranty;
    private String supplier;
    private String stock;
    private String price;

    public String getSize() {
        return size;
    }

    public String getModel() {
        return model;
    }

    public String getColor() {
        return color;
    }

    public String getWeight() {
        return weight;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public String getWarranty() {
        return warranty;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getStock() {
        return stock;
    }

    public String getPrice() {
        return price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    // Notification names read by NotificationAdapter; NotificationFragment writes N_image to stock,
    // N_header to supplier, N_description to warranty and N_timestamp to price.
    public String getImageUrl() {
        return this.stock;
    }

    public String getTitle() {
        return this.supplier;
    }

    public String getDescription() {
        return this.warranty;
    }

    public String getDateTime() {
        return this.price;
    }
}
