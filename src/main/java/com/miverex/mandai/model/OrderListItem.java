/*
 * Holds one product or order line as string fields, and exposes many of them under several getter
 * names so that each caller can read a value by the name it expects. Setters store values
 * unchanged. The alias getters only redirect to a shared field, so a write through one name shows
 * up through every alias of that field. toString renders every field with a snake_case label as a
 * single text line. Nothing is parsed or validated, and every field is null until it is set.
 */
package com.miverex.mandai.model;

import shared.text.builder.outline.CartUtils;
import java.io.Serializable;

/**
 * Being Serializable with no declared serialVersionUID, the class's stream identity follows its
 * fields and methods, so changing them can stop earlier serialized copies from reading back.
 */
public class OrderListItem implements Serializable {
    private String categoryName;
    private String itemCount;
    private String materialTotal;
    private String materialId;
    /**
     * materialCategoryId and categoryId are separate fields: setMaterialCategoryId and
     * setCategoryId write different slots, and getOfferCount and getImage return categoryId, not
     * the material category.
     */
    private String materialCategoryId;
    /**
     * materialImageSmall backs getMaterialImageSmall, getProductImage, getSubcategoryId and
     * getOffer, so setMaterialImageSmall changes all four results.
     */
    private String materialImageSmall;
    private String materialImageBig;
    private String materialName;
    private String materialNameMarathi;
    private String materialWeight;
    private String materialUnitId;
    private String materialRate;
    private String materialIncreasePrice;
    /**
     * materialQty is written by both setMaterialQty and setCartCount; whichever runs last decides
     * what getMaterialQty and getQuantity return.
     */
    private String materialQty;
    private String materialStatus;
    private String materialType;
    private String unitCode;
    private String categoryId;
    private String materialPer;
    /**
     * wishlistStatus and materialWishlist are independent: setWishlist and setWishlistStatus write
     * wishlistStatus, which getWishlist and getWishlistStatus read, while materialWishlist changes
     * only through setMaterialWishlist.
     */
    private String wishlistStatus;
    private String materialTag;
    private String materialOfferQty;
    private String materialOfferRate;
    private String materialOfferNote;
    private String materialAbout;
    private String materialFacts;
    private String materialBenefits;
    private String materialIncreaseRate;
    private String materialWishlist;

    public String getMaterialWeight() {
        return materialWeight;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getWishlistStatus() {
        return wishlistStatus;
    }

    /**
     * Also changes what getOfferCount and getImage return, since both read categoryId.
     */
    public void setCategoryId(String str) {
        this.categoryId = str;
    }

    public void setMaterialWishlist(String str) {
        this.materialWishlist = str;
    }

    public void setCategoryName(String str) {
        this.categoryName = str;
    }

    public void setItemCount(String str) {
        this.itemCount = str;
    }

    public void setMaterialAbout(String str) {
        this.materialAbout = str;
    }

    public void setMaterialBenefits(String str) {
        this.materialBenefits = str;
    }

    public void setMaterialCategoryId(String str) {
        this.materialCategoryId = str;
    }

    public void setMaterialFacts(String str) {
        this.materialFacts = str;
    }

    public void setMaterialId(String str) {
        this.materialId = str;
    }

    public void setMaterialImageBig(String str) {
        this.materialImageBig = str;
    }

    public void setMaterialImageSmall(String str) {
        this.materialImageSmall = str;
    }

    public void setMaterialIncreasePrice(String str) {
        this.materialIncreasePrice = str;
    }

    public void setMaterialIncreaseRate(String str) {
        this.materialIncreaseRate = str;
    }

    public void setMaterialName(String str) {
        this.materialName = str;
    }

    public void setMaterialNameMarathi(String str) {
        this.materialNameMarathi = str;
    }

    public void setMaterialOfferNote(String str) {
        this.materialOfferNote = str;
    }

    public void setMaterialOfferQty(String str) {
        this.materialOfferQty = str;
    }

    public void setMaterialOfferRate(String str) {
        this.materialOfferRate = str;
    }

    public void setMaterialPer(String str) {
        this.materialPer = str;
    }

    /**
     * Shares its field with setCartCount; for example, setMaterialQty("2") followed by
     * setCartCount("3") leaves getQuantity returning "3".
     */
    public void setMaterialQty(String str) {
        this.materialQty = str;
    }

    /**
     * Sets the value returned by getMaterialRate, getPrice, getRate and getStock; for example,
     * "40" makes all four return "40".
     */
    public void setMaterialRate(String str) {
        this.materialRate = str;
    }

    public void setMaterialStatus(String str) {
        this.materialStatus = str;
    }

    public void setMaterialTag(String str) {
        this.materialTag = str;
    }

    public void setMaterialTotal(String str) {
        this.materialTotal = str;
    }

    public void setMaterialType(String str) {
        this.materialType = str;
    }

    public void setMaterialUnitId(String str) {
        this.materialUnitId = str;
    }

    public void setMaterialWeight(String str) {
        this.materialWeight = str;
    }

    public void setUnitCode(String str) {
        this.unitCode = str;
    }

    public void setWishlistStatus(String str) {
        this.wishlistStatus = str;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getMaterialWishlist() {
        return this.materialWishlist;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getMaterialAbout() {
        return this.materialAbout;
    }

    public String getMaterialBenefits() {
        return this.materialBenefits;
    }

    public String getMaterialCategoryId() {
        return this.materialCategoryId;
    }

    public String getMaterialFacts() {
        return this.materialFacts;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public String getMaterialImageBig() {
        return this.materialImageBig;
    }

    public String getMaterialImageSmall() {
        return this.materialImageSmall;
    }

    public String getMaterialIncreasePrice() {
        return this.materialIncreasePrice;
    }

    public String getMaterialIncreaseRate() {
        return this.materialIncreaseRate;
    }

    public String getMaterialName() {
        return this.materialName;
    }

    public String getMaterialNameMarathi() {
        return this.materialNameMarathi;
    }

    public String getMaterialOfferNote() {
        return this.materialOfferNote;
    }

    public String getMaterialOfferQty() {
        return this.materialOfferQty;
    }

    public String getMaterialOfferRate() {
        return this.materialOfferRate;
    }

    public String getMaterialPer() {
        return this.materialPer;
    }

    public String getMaterialQty() {
        return this.materialQty;
    }

    public String getMaterialRate() {
        return this.materialRate;
    }

    public String getMaterialStatus() {
        return this.materialStatus;
    }

    public String getMaterialTag() {
        return this.materialTag;
    }

    public String getMaterialTotal() {
        return this.materialTotal;
    }

    public String getMaterialType() {
        return this.materialType;
    }

    public String getMaterialUnitId() {
        return this.materialUnitId;
    }

    /*
     * Names the cart adapters and order requests use. Each returns the field that the product
     * table column in the same argument slot of insertProduct/updateProduct is read back into by
     * AppDatabaseHelper.getProducts (e.g. the product_price slot is getPrice, so materialRate).
     */
    public String getPrice() {
        return this.materialRate;
    }

    public String getRate() {
        return this.materialRate;
    }

    public String getStock() {
        // Returns the rate rather than a separate stock count, because it reads materialRate just
        // as getPrice and getRate do.
        return this.materialRate;
    }

    public String getProductId() {
        return this.materialId;
    }

    /**
     * Returns the same value as getMaterialId and getProductId.
     */
    public String getId() {
        return this.materialId;
    }

    public String getQuantity() {
        return this.materialQty;
    }

    public String getTotal() {
        return this.materialTotal;
    }

    public String getProductImage() {
        return this.materialImageSmall;
    }

    /**
     * Reads materialImageSmall, so for the same object it equals getProductImage and getOffer.
     */
    public String getSubcategoryId() {
        return this.materialImageSmall;
    }

    public String getOffer() {
        return this.materialImageSmall;
    }

    public String getOfferNote() {
        return this.materialOfferNote;
    }

    /**
     * Returns the offer note, identical to getOfferNote and getMaterialOfferNote.
     */
    public String getSubCategory() {
        return this.materialOfferNote;
    }

    public String getOfferMaxQty() {
        return this.materialOfferQty;
    }

    /**
     * getBrand, getSellerId, getOfferMaxQty and getMaterialOfferQty all return materialOfferQty.
     */
    public String getBrand() {
        return this.materialOfferQty;
    }

    public String getSellerId() {
        return this.materialOfferQty;
    }

    public String getOfferDiscountPrice() {
        return this.materialOfferRate;
    }

    /**
     * getType, getTax, getOfferDiscountPrice and getMaterialOfferRate all return
     * materialOfferRate.
     */
    public String getType() {
        return this.materialOfferRate;
    }

    public String getTax() {
        return this.materialOfferRate;
    }

    /**
     * Reads categoryId, the same value that getImage and getCategoryId return.
     */
    public String getOfferCount() {
        return this.categoryId;
    }

    public String getImage() {
        return this.categoryId;
    }

    /**
     * getOfferDiscount and getDescription both return materialName, the same value as
     * getMaterialName.
     */
    public String getOfferDiscount() {
        return this.materialName;
    }

    public String getDescription() {
        return this.materialName;
    }

    /**
     * getShopId and getMrp both return materialNameMarathi.
     */
    public String getShopId() {
        return this.materialNameMarathi;
    }

    public String getMrp() {
        return this.materialNameMarathi;
    }

    /**
     * getSelectedAttr and getCode read materialAbout. getSelectedVariant and getName below read
     * materialFacts, and getSelectedVariantId, getLocalName and getCategory read materialBenefits.
     */
    public String getSelectedAttr() {
        return this.materialAbout;
    }

    public String getCode() {
        return this.materialAbout;
    }

    public String getSelectedVariant() {
        return this.materialFacts;
    }

    public String getName() {
        return this.materialFacts;
    }

    public String getSelectedVariantId() {
        return this.materialBenefits;
    }

    public String getLocalName() {
        return this.materialBenefits;
    }

    public String getCategory() {
        return this.materialBenefits;
    }

    /**
     * Returns materialIncreasePrice, not materialIncreaseRate; the two are separate fields, each
     * with its own setter.
     */
    public String getDiscount() {
        return this.materialIncreasePrice;
    }

    public String getWeight() {
        return this.materialWeight;
    }

    /**
     * getUnit, getWeightUnit and getUnitCode return unitCode, while getMaterialUnit returns
     * materialUnitId.
     */
    public String getUnit() {
        return this.unitCode;
    }

    public String getWeightUnit() {
        return this.unitCode;
    }

    public String getMaterialUnit() {
        return this.materialUnitId;
    }

    public String getWishlist() {
        return this.wishlistStatus;
    }

    /**
     * Writes the same field as setMaterialUnitId.
     */
    public void setMaterialUnit(String str) {
        this.materialUnitId = str;
    }

    public void setWishlist(String str) {
        this.wishlistStatus = str;
    }

    /** The count shown on a product row, read back through getMaterialQty. */
    public void setCartCount(String str) {
        this.materialQty = str;
    }

    @Override
    public String toString() {
        // Builds one line of the form Model_get_order_list{category_name='…', …} covering every
        // field. Each appendField call is given a value plus the closing quote and the label that
        // follows it, so each label string appears one call before its value.
        StringBuilder newBuilder = CartUtils.newBuilder("Model_get_order_list{category_name='");
        CartUtils.appendField(newBuilder, this.categoryName, '\'', ", item_count='");
        CartUtils.appendField(newBuilder, this.itemCount, '\'', ", material_total='");
        CartUtils.appendField(newBuilder, this.materialTotal, '\'', ", material_id='");
        CartUtils.appendField(newBuilder, this.materialId, '\'', ", material_category_id='");
        CartUtils.appendField(newBuilder, this.materialCategoryId, '\'', ", material_image_small='");
        CartUtils.appendField(newBuilder, this.materialImageSmall, '\'', ", material_image_big='");
        CartUtils.appendField(newBuilder, this.materialImageBig, '\'', ", material_name='");
        CartUtils.appendField(newBuilder, this.materialName, '\'', ", material_name_marathi='");
        CartUtils.appendField(newBuilder, this.materialNameMarathi, '\'', ", material_weight='");
        CartUtils.appendField(newBuilder, this.materialWeight, '\'', ", material_unit_id='");
        CartUtils.appendField(newBuilder, this.materialUnitId, '\'', ", material_rate='");
        CartUtils.appendField(newBuilder, this.materialRate, '\'', ", material_increase_price='");
        CartUtils.appendField(newBuilder, this.materialIncreasePrice, '\'', ", material_qty='");
        CartUtils.appendField(newBuilder, this.materialQty, '\'', ", material_status='");
        CartUtils.appendField(newBuilder, this.materialStatus, '\'', ", material_type='");
        CartUtils.appendField(newBuilder, this.materialType, '\'', ", unit_code='");
        CartUtils.appendField(newBuilder, this.unitCode, '\'', ", category_id='");
        // categoryId and materialWishlist are appended with plain StringBuilder calls, and
        // StringBuilder.append writes a null String as the text null.
        newBuilder.append(this.categoryId);
        newBuilder.append('\'');
        newBuilder.append(", material_wishlist='");
        // The material_wishlist slot prints whatever materialWishlist holds.
        newBuilder.append(this.materialWishlist);
        newBuilder.append('\'');
        newBuilder.append(", material_per='");
        CartUtils.appendField(newBuilder, this.materialPer, '\'', ", wishlist_status='");
        CartUtils.appendField(newBuilder, this.wishlistStatus, '\'', ", material_tag='");
        CartUtils.appendField(newBuilder, this.materialTag, '\'', ", material_offer_qty='");
        CartUtils.appendField(newBuilder, this.materialOfferQty, '\'', ", material_offer_rate='");
        CartUtils.appendField(newBuilder, this.materialOfferRate, '\'', ", material_offer_note='");
        CartUtils.appendField(newBuilder, this.materialOfferNote, '\'', ", material_about='");
        CartUtils.appendField(newBuilder, this.materialAbout, '\'', ", material_facts='");
        CartUtils.appendField(newBuilder, this.materialFacts, '\'', ", material_benefits='");
        CartUtils.appendField(newBuilder, this.materialBenefits, '\'', ", material_increase_rate='");
        // The last field is appended directly before the closing quote and brace, so a null
        // materialIncreaseRate prints as null.
        newBuilder.append(this.materialIncreaseRate);
        newBuilder.append('\'');
        newBuilder.append('}');
        return newBuilder.toString();
    }

    /**
     * No-argument constructor; every field starts as null.
     */
    public OrderListItem() {
    }
}
