/*
 * Holds either a cart product or an order line in one class, all values as Strings. The product_*
 * fields have getters and setters; the order_* and OL_* fields have getters only, so they stay
 * null unless written directly, for example by reflection.
 */
package com.miverex.mandai.Model;

/**
 * A cart product (product_*, as DbHandler.getCartList fills it) or an order line (order_*, OL_*).
 */
public class Model_get_order_list {

    private String product_id;
    private String product_name;
    private String product_qty;
    private String product_price;
    /**
     * Stored as given; nothing here derives it from quantity and price.
     */
    private String product_total;
    private String product_image;
    /**
     * Order fields have no setters and read as null for cart products.
     */
    private String order_id;
    private String order_date;
    private String order_delivery_date;
    private String order_status;
    private String order_total;
    /**
     * The OL_* line values are separate from product_price, product_qty and product_total; the
     * getters of the group not filled return null.
     */
    private String OL_price;
    private String OL_qty;
    private String OL_total;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_qty() {
        return product_qty;
    }

    public void setProduct_qty(String product_qty) {
        this.product_qty = product_qty;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_total() {
        return product_total;
    }

    public void setProduct_total(String product_total) {
        this.product_total = product_total;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getOrder_delivery_date() {
        return order_delivery_date;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getOL_price() {
        return OL_price;
    }

    public String getOL_qty() {
        return OL_qty;
    }

    public String getOL_total() {
        return OL_total;
    }
}
