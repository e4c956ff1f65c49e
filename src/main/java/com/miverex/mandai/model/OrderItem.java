/*
 * Value object fixed at construction: the ten fields are set only by the constructor and have no
 * setters. Being Serializable, it can be placed in an Intent extra. Amounts are Strings and are
 * not checked here.
 */
package com.miverex.mandai.model;

import java.io.Serializable;

/**
 * One order to be paid, handed to PaymentActivity under "myPayment". The source is
 * "payment_option" (new order) or "order_history" (an order paid later).
 */
public class OrderItem implements Serializable {
    private String orderNo;
    private String itemCount;
    private String subTotal;
    private String deliveryCharge;
    private String addressId;
    private String discount;
    private String couponCode;
    private String walletUsed;
    private String payableAmount;
    /**
     * Records which of the two flows built the order, so PaymentActivity can tell them apart.
     */
    private String source;

    /**
     * Ten String parameters in fixed order, so two swapped arguments still compile and only show
     * up as wrong values.
     */
    public OrderItem(String orderNo, String itemCount, String subTotal, String deliveryCharge, String addressId, String discount, String couponCode, String walletUsed, String payableAmount, String source) {
        this.orderNo = orderNo;
        this.itemCount = itemCount;
        this.subTotal = subTotal;
        this.deliveryCharge = deliveryCharge;
        this.addressId = addressId;
        this.discount = discount;
        this.couponCode = couponCode;
        this.walletUsed = walletUsed;
        this.payableAmount = payableAmount;
        this.source = source;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemCount() {
        return itemCount;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getWalletUsed() {
        return walletUsed;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getSource() {
        return source;
    }
}
