package com.miverex.mandai.model;

import shared.text.builder.outline.CartUtils;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Loosely typed entry whose fields are all strings. The date field is the date source for
 * toString.
 */
public class DatedEntry {
    private String image;
    private String materialName;
    private String materialNameMarathi;
    private String weight;
    private String itemId;
    private String quantity;
    private String rate;
    private String itemTotal;
    private String addressId;
    private String couponCode;
    private String deliveryCharges;
    private String deliveryDate;
    private String status;
    private String orderFinalAmount;
    private String orderId;
    private String orderNo;
    private String paymentStatus;
    private String paymentType;
    private String orderStatus;
    private String date;
    private String totalAmount;
    private String totalItems;
    private String unitCode;
    private String mobileNumber;
    private String userName;

    public DatedEntry() {
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setMaterialName(String str) {
        this.materialName = str;
    }

    public void setMaterialNameMarathi(String str) {
        this.materialNameMarathi = str;
    }

    public void setWeight(String str) {
        this.weight = str;
    }

    public void setItemId(String str) {
        this.itemId = str;
    }

    public void setQuantity(String str) {
        this.quantity = str;
    }

    public void setRate(String str) {
        this.rate = str;
    }

    public void setItemTotal(String str) {
        this.itemTotal = str;
    }

    public void setAddressId(String str) {
        this.addressId = str;
    }

    public void setCouponCode(String str) {
        this.couponCode = str;
    }

    public void setCategoryId(String str) {
        this.deliveryCharges = str;
    }

    public void setDeliveryDate(String str) {
        this.deliveryDate = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setOrderFinalAmount(String str) {
        this.orderFinalAmount = str;
    }

    public void setOrderId(String str) {
        this.orderId = str;
    }

    public void setOrderNo(String str) {
        this.orderNo = str;
    }

    public void setPaymentStatus(String str) {
        this.paymentStatus = str;
    }

    public void setPaymentType(String str) {
        this.paymentType = str;
    }

    public void setEntryType(String str) {
        this.orderStatus = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setTotalAmount(String str) {
        this.totalAmount = str;
    }

    public void setTotalItems(String str) {
        this.totalItems = str;
    }

    public void setUnitCode(String str) {
        this.unitCode = str;
    }

    public void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public void setUserName(String str) {
        this.userName = str;
    }

    public String getHeading() {
        return this.image;
    }

    public String getSummary() {
        return this.materialName;
    }

    public String getDetail() {
        return this.materialNameMarathi;
    }

    public String getExtra() {
        return this.weight;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getComment() {
        return this.quantity;
    }

    public String getSource() {
        return this.rate;
    }

    public String getTarget() {
        return this.itemTotal;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public String getDeliveryCharge() {
        return this.deliveryCharges;
    }

    public String getDeliveryDate() {
        return this.deliveryDate;
    }

    public String getStatus() {
        return this.status;
    }

    public String getOrderFinalAmount() {
        return this.orderFinalAmount;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getPaymentStatus() {
        return this.paymentStatus;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getDate() {
        return this.date;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public String getTotalItems() {
        return this.totalItems;
    }

    public String getTag() {
        return this.unitCode;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public String getUserName() {
        return this.userName;
    }

    // Order-line names read by OrderListAdapter; they return the fields OrdersResponseListener fills.
    public String getImage() {
        return this.image;
    }

    public String getEnglishName() {
        return this.materialName;
    }

    public String getMarathiName() {
        return this.materialNameMarathi;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getUnit() {
        return this.unitCode;
    }

    public String getRate() {
        return this.rate;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getFinalAmount() {
        return this.itemTotal;
    }

    /** UO_status; OrderAdapter reads it through getOrderStatus. */
    public void setOrderStatus(String str) {
        this.orderStatus = str;
    }

    /** UO_delivery_charges; OrderAdapter reads it through getDeliveryCharge. */
    public void setDeliveryCharge(String str) {
        this.deliveryCharges = str;
    }

    /**
     * With a non-empty date that parses, returns the date and order number on two lines. Otherwise
     * returns the order number alone.
     */
    @Override
    public String toString() {
        // A date in yyyy-MM-dd form is re-rendered as dd-MMM-yyyy, so the month appears as a
        // short name rather than a number. Both formatters use the default locale, which sets the
        // month-name language. They are created on every call because SimpleDateFormat is not
        // thread-safe.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
        String dateText = this.date;
        // Only a null or empty date skips date formatting. A non-empty date is always passed to the
        // parser.
        if (dateText != null && !"".equals(dateText)) {
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateText);
            } catch (ParseException exception) {
                exception.printStackTrace();
                return this.orderNo;
            }
            // The formatted date comes first, then a newline, five spaces and '#', then the
            // order number. A null order number is appended as the text "null".
            return CartUtils.concat(simpleDateFormat2.format(date), "\n     #").append(this.orderNo).toString();
        }
        return this.orderNo;
    }
}
