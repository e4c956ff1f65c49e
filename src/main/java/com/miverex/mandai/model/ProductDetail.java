/*
 * Holds a product or account record as strings, where most fields are reachable through two or
 * three setter names and a getter whose name differs from the field's. The meaning of a stored
 * value therefore comes from the accessor pair used, not from the field name. Each setter simply
 * overwrites one field, and when two setters share a field the later call wins. Getters return the
 * stored string unchanged, nothing is parsed, and any field is null until one of its setters runs.
 */
package com.miverex.mandai.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so renaming or adding members changes its
 * default stream identity.
 */
public class ProductDetail implements Serializable {
    /**
     * Each field ending in 2 is a distinct slot from the field without the suffix. For example,
     * setVendorCode writes vendorCode2 while setShopName writes vendorCode, and the two values
     * never affect each other.
     */
    private String vendorCode2;
    private String vendorName2;
    private String stateName2;
    private String weightValue2;
    private String colorName2;
    private String sizeName2;
    private String cityName2;
    private String countryName;
    /**
     * Written by setProductName, setCartValue and setCartDetail, and read by both getProductName
     * and getProductId.
     */
    private String productName;
    /**
     * Written by setQuantity and setMaterialCategoryId, so getQuantity returns whichever was
     * called last; for example, setQuantity("5") then setMaterialCategoryId("12") makes
     * getQuantity return "12".
     */
    private String quantity;
    /**
     * unitPrice, taxRate, deliveryDate, invoiceCode, remarks, serialNumber, receiptNumber and
     * currency are each shared by a plain setter and a material setter (for example setRemarks and
     * setMaterialRate). Each is read only by the material getter, such as getMaterialRate.
     */
    private String unitPrice;
    private String taxRate;
    private String deliveryDate;
    private String invoiceCode;
    private String vendorName;
    private String vendorCode;
    private String remarks;
    private String serialNumber;
    /**
     * setPaymentStatus and setCartQuantity share this field, which getCartQuantity reads back.
     */
    private String paymentStatus;
    private String receiptNumber;
    private String currency;
    private String cityName;
    /**
     * setPinCode and setCategoryParentId write it, and getCategoryParentId reads it.
     */
    private String pinCode;
    /**
     * phoneNumber has a single setter and a single getter, both named for it.
     */
    private String phoneNumber;
    /**
     * Written by setEmailAddress and setCategoryImage; getCategoryImage is its only reader.
     */
    private String emailAddress;
    private String countryName2;
    private String stateName;
    private String brandName;
    /**
     * setCategoryName and setMaterialFacts both write it. There is no getMaterialFacts, so the
     * facts text comes back only through getCategoryName.
     */
    private String categoryName;
    /**
     * Three setters write it (setModelName, setMaterialBenefits, setBenefits), and
     * getMaterialBenefits reads it.
     */
    private String modelName;
    private String colorName;
    private String sizeName;
    private String weightValue;

    /**
     * The getters from here to getCountryName read the fields ending in 2, which the vendor,
     * state, weight, color, size, city and country setters write.
     */
    public String getMaterialUnitId() {
        return this.vendorCode2;
    }

    public String getMaterialWeight() {
        return this.vendorName2;
    }

    /**
     * Returns stateName2, which setStateName and setPer both write.
     */
    public String getPer() {
        return this.stateName2;
    }

    /**
     * Also returns what setSodexoOwnerName stored, since both that setter and setWeightValue write
     * weightValue2.
     */
    public String getWeightValue() {
        return this.weightValue2;
    }

    /**
     * setSodexoSourceId writes the same field as setColorName.
     */
    public String getColorName() {
        return this.colorName2;
    }

    /**
     * setSodexoType writes the same field as setSizeName.
     */
    public String getSizeName() {
        return this.sizeName2;
    }

    public String getUnitCode() {
        return this.cityName2;
    }

    /**
     * setCountryName, setWishlist and setWishlistStatus all write countryName2, so this always
     * equals getWishlist.
     */
    public String getCountryName() {
        return this.countryName2;
    }

    /**
     * The slider path is read from the countryName field. getCountryName does not read it,
     * because it returns countryName2.
     */
    public String getSliderPath() {
        return this.countryName;
    }

    /**
     * Overwrites the slider path, because setSliderPath writes the same countryName field.
     */
    public void setDiscountAmount(String str) {
        this.countryName = str;
    }

    public String getCategoryParentId() {
        return this.pinCode;
    }

    public void setPinCode(String str) {
        this.pinCode = str;
    }

    public void setEmailAddress(String str) {
        this.emailAddress = str;
    }

    public void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    /**
     * Bill number, customer name, order date and shop name are stored in vendorName, stateName,
     * weightValue and vendorCode respectively. getGeofenceLat, getGeofenceLng, getGeofenceRadius
     * and getShopName read the same fields back.
     */
    public void setBillNumber(String str) {
        this.vendorName = str;
    }

    public void setCustomerName(String str) {
        this.stateName = str;
    }

    public void setOrderDate(String str) {
        this.weightValue = str;
    }

    public void setShopName(String str) {
        // setMaskedPan writes vendorCode too, so getShopName returns whichever of the two ran
        // last.
        this.vendorCode = str;
    }

    public void setBrandName(String str) {
        this.brandName = str;
    }

    public void setQuantity(String str) {
        this.quantity = str;
    }

    public void setCategoryName(String str) {
        this.categoryName = str;
    }

    public void setProductName(String str) {
        this.productName = str;
    }

    public void setTaxRate(String str) {
        this.taxRate = str;
    }

    public void setUnitPrice(String str) {
        this.unitPrice = str;
    }

    public void setSerialNumber(String str) {
        this.serialNumber = str;
    }

    public void setDeliveryDate(String str) {
        this.deliveryDate = str;
    }

    public void setInvoiceCode(String str) {
        this.invoiceCode = str;
    }

    /**
     * The offer quantity and offer rate are stored in colorName and sizeName. The color and size
     * accessors use colorName2 and sizeName2 instead, so the two pairs never overlap.
     */
    public void setShippingAddress(String str) {
        this.colorName = str;
    }

    public String getCategoryImage() {
        return this.emailAddress;
    }

    /**
     * Shares sizeName with setMaterialOfferRate, so getMaterialOfferRate returns whichever of the
     * two was set last.
     */
    public void setPaymentMethod(String str) {
        this.sizeName = str;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPaymentStatus(String str) {
        this.paymentStatus = str;
    }

    public String getGeofenceLat() {
        return this.vendorName;
    }

    public void setRemarks(String str) {
        this.remarks = str;
    }

    public void setReceiptNumber(String str) {
        this.receiptNumber = str;
    }

    public String getGeofenceLng() {
        return this.stateName;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public String getGeofenceRadius() {
        return this.weightValue;
    }

    public void setVendorCode(String str) {
        this.vendorCode2 = str;
    }

    public String getShopName() {
        return this.vendorCode;
    }

    public void setVendorName(String str) {
        this.vendorName2 = str;
    }

    public String getMaterialAbout() {
        return this.brandName;
    }

    public void setStateName(String str) {
        this.stateName2 = str;
    }

    public String getMaterialBenefits() {
        return this.modelName;
    }

    public void setWeightValue(String str) {
        this.weightValue2 = str;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setColorName(String str) {
        this.colorName2 = str;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setSizeName(String str) {
        this.sizeName2 = str;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setCityName(String str) {
        this.cityName2 = str;
    }

    public String getMaterialImageBig() {
        return this.taxRate;
    }

    public void setCountryName(String str) {
        this.countryName2 = str;
    }

    public String getMaterialImageSmall() {
        return this.unitPrice;
    }

    public String getMaterialIncreasePrice() {
        return this.serialNumber;
    }

    public String getMaterialName() {
        return this.deliveryDate;
    }

    public String getMaterialNameMarathi() {
        return this.invoiceCode;
    }

    /**
     * The offer note is stored in cityName (setTotalAmount). The unit code and city accessors use
     * cityName2, so both values can be held at once.
     */
    public String getOfferNote() {
        return this.cityName;
    }

    public void setTotalAmount(String str) {
        this.cityName = str;
    }

    public String getMaterialOfferQty() {
        return this.colorName;
    }

    public String getMaterialOfferRate() {
        return this.sizeName;
    }

    public String getCartQuantity() {
        return this.paymentStatus;
    }

    public String getMaterialRate() {
        return this.remarks;
    }

    public String getMaterialStatus() {
        return this.receiptNumber;
    }

    public String getMaterialType() {
        return this.currency;
    }

    public void setModelName(String str) {
        this.modelName = str;
    }

    /**
     * The check_key parsers (SplashResponseHandler, LoginResponseListener) fill these objects
     * under the names below; each writes the field that the screens read back through the
     * getter of the same meaning (e.g. setMaterialName is read by getMaterialName).
     */
    public void setCartQuantity(String str) {
        this.paymentStatus = str;
    }

    public void setCartValue(String str) {
        this.productName = str;
    }

    public void setCartDetail(String str) {
        this.productName = str;
    }

    public void setCategoryParentId(String str) {
        this.pinCode = str;
    }

    public void setMaterialCategoryId(String str) {
        this.quantity = str;
    }

    public void setMaterialImageSmall(String str) {
        this.unitPrice = str;
    }

    public void setMaterialImageBig(String str) {
        this.taxRate = str;
    }

    public void setMaterialName(String str) {
        this.deliveryDate = str;
    }

    public void setMaterialNameMarathi(String str) {
        this.invoiceCode = str;
    }

    public void setMaterialWeight(String str) {
        // Writes the same field as setVendorName; for example, setVendorName("A") then
        // setMaterialWeight("500 g") leaves getMaterialWeight returning "500 g".
        this.vendorName2 = str;
    }

    public void setMaterialUnitId(String str) {
        // Writes the same field as setVendorCode.
        this.vendorCode2 = str;
    }

    public void setMaterialRate(String str) {
        this.remarks = str;
    }

    public void setMaterialIncreasePrice(String str) {
        this.serialNumber = str;
    }

    public void setMaterialStatus(String str) {
        this.receiptNumber = str;
    }

    public void setMaterialType(String str) {
        this.currency = str;
    }

    public void setUnitCode(String str) {
        // Writes the same field as setCityName, which getUnitCode reads.
        this.cityName2 = str;
    }

    public void setWishlistStatus(String str) {
        this.countryName2 = str;
    }

    public void setWishlist(String str) {
        this.countryName2 = str;
    }

    public void setPer(String str) {
        this.stateName2 = str;
    }

    public void setMaterialOfferQty(String str) {
        this.colorName = str;
    }

    public void setMaterialOfferRate(String str) {
        this.sizeName = str;
    }

    public void setOfferNote(String str) {
        this.cityName = str;
    }

    public void setMaterialAbout(String str) {
        this.brandName = str;
    }

    public void setMaterialFacts(String str) {
        this.categoryName = str;
    }

    public void setMaterialBenefits(String str) {
        this.modelName = str;
    }

    public void setBenefits(String str) {
        this.modelName = str;
    }

    public void setCategoryImage(String str) {
        this.emailAddress = str;
    }

    public void setSliderPath(String str) {
        this.countryName = str;
    }

    public void setGeofenceLat(String str) {
        this.vendorName = str;
    }

    public void setGeofenceLng(String str) {
        this.stateName = str;
    }

    public void setGeofenceRadius(String str) {
        this.weightValue = str;
    }

    public void setSodexoOwnerName(String str) {
        this.weightValue2 = str;
    }

    public void setSodexoType(String str) {
        this.sizeName2 = str;
    }

    public void setMaskedPan(String str) {
        this.vendorCode = str;
    }

    public void setSodexoSourceId(String str) {
        this.colorName2 = str;
    }

    public String getWishlist() {
        return this.countryName2;
    }

    /** The product id is held in productName (see setCartValue). */
    public String getProductId() {
        return this.productName;
    }
}
