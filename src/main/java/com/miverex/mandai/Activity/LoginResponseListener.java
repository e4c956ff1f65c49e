/*
 * Handles the login request's string reply by parsing it as JSON. When the status is "True", it
 * copies app settings, catalogue lists, sliders, categories, geofences, cards and addresses into
 * the owning LoginActivity and its stores, then opens MainFragment. All state is shared through
 * the held activity: its progress dialog, settings helper, database helper and item lists are read
 * and written directly. Sections are parsed in a fixed order inside one outer try. A JSONException
 * anywhere abandons the rest and shows an error toast, while a NullPointerException in one of the
 * later sections skips only that section's remaining entries and its save.
 */
package com.miverex.mandai.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.model.CategoryItem;
import com.miverex.mandai.model.ProductDetail;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.squareup.picasso.Picasso;

class LoginResponseListener implements Response.Listener<String> {
    /**
     * The owning screen. Every result of this listener is written into that activity's fields and
     * stores rather than returned.
     */
    final LoginActivity activity;

    /**
     * Only keeps the reference. The activity's progress dialog, settings, dbHelper and item lists
     * must already exist when a reply arrives, because onResponse uses them without checks.
     */
    LoginResponseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Runs once per successful reply. If the text is not a JSON object, the JSONObject constructor
     * throws JSONException and only the error toast results.
     */
    @Override
    public void onResponse(String response) {
        try {
            // Any missing key read with getString throws JSONException, which skips every later
            // step; the progress dialog is then dismissed and an error is shown.
            JSONObject jSONObject = new JSONObject(response);
            // optString does not throw for a missing key, so this log always runs; the getString
            // on the next line is what fails when status is absent.
            Log.e("person", String.valueOf(jSONObject.optString("status")));
            this.activity.status = jSONObject.getString("status");
            this.activity.message = jSONObject.getString("messages");
            // Only the exact text "True" enters the success path, while the next branch accepts
            // "False" in any case. Any other value, such as "TRUE", reaches the final else and
            // returns with the progress dialog still showing and the activity open.
            if (this.activity.status.equals("True")) {
                this.activity.progressDialog.dismiss();
                // Any app_status other than "1" (compared ignoring case) stops processing before
                // any setting is saved. The progress dialog was dismissed just above, so the alert
                // is the only thing left on screen.
                if (!jSONObject.getString("app_status").equalsIgnoreCase("1")) {
                    // App is disabled on the server side: show its message and close on confirm.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setCancelable(false);
                    builder.setMessage(jSONObject.getString("app_status_msg"));
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            LoginResponseListener.this.activity.finish();
                        }
                    });
                    builder.show();
                    // Returning here skips the finish call after the branches, so on this path the
                    // activity closes only through the Ok button.
                    return;
                }
                // All eleven values are required keys and are read before the call, so one missing
                // key saves none of them. These saves happen before any list is parsed and stay
                // stored even if a later section throws.
                this.activity.settings.saveAppSettings(jSONObject.getString("min_wallet"), jSONObject.getString("min_shop"), jSONObject.getString("version"), jSONObject.getString("version_update_msg"), jSONObject.getString("close_day"), jSONObject.getString("key_id"), jSONObject.getString("online_payment"), jSONObject.getString("delivery_time"), jSONObject.getString("mobile_no"), jSONObject.getString("email_id"), jSONObject.getString("whatsapp_no"));
                this.activity.settings.saveNotifyNumber(jSONObject.getString("notify_cnt"));
                this.activity.settings.saveOrderCount(jSONObject.getString("order_cnt"));
                this.activity.settings.saveComplaintCount(jSONObject.getString("complaint_cnt"));
                this.activity.settings.saveOfferStatus(jSONObject.getString("offer_status"));
                this.activity.settings.saveGoogleKey(jSONObject.getString("google_key"));
                // Every later section sits inside this outer try. The vegetable loop has no inner
                // catch of its own, so a NullPointerException there skips all later sections but
                // still reaches the MainFragment start.
                JSONArray jSONArray = jSONObject.getJSONArray("top_vegitable_material");
                try {
                    // Items are appended to the activity's list, which this method never clears.
                    // The whole list is saved once, after the loop ends.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        ProductDetail productDetail = new ProductDetail();
                        // These open calls discard their results; getProductSummary below does its
                        // own lookup.
                        this.activity.dbHelper.getWritableDatabase();
                        this.activity.dbHelper.getReadableDatabase();
                        // Cart lookup returns comma-separated values; the first one is a count.
                        String[] split = this.activity.dbHelper.getProductSummary(jSONObject2.getString("material_id")).split(",");
                        // The summary must split into at least three fields with a numeric first
                        // one. For example, "1,2,x" gives count 1, so quantity "2" and detail "x";
                        // "0,5,x" gives quantity "0" and still detail "x".
                        if (Integer.parseInt(split[0]) > 0) {
                            productDetail.setCartQuantity(split[1]);
                            productDetail.setCartDetail(split[2]);
                        } else {
                            productDetail.setCartQuantity("0");
                            productDetail.setCartDetail(split[2]);
                        }
                        productDetail.setCategoryParentId(jSONObject2.getString("category_parent_id"));
                        productDetail.setCategoryImage(jSONObject2.getString("category_image"));
                        productDetail.setMaterialCategoryId(jSONObject2.getString("material_category_id"));
                        productDetail.setMaterialImageSmall(jSONObject2.getString("material_image_small"));
                        productDetail.setMaterialImageBig(jSONObject2.getString("material_image_big"));
                        productDetail.setMaterialName(jSONObject2.getString("material_name"));
                        productDetail.setMaterialNameMarathi(jSONObject2.getString("material_name_marathi"));
                        productDetail.setMaterialWeight(jSONObject2.getString("material_weight"));
                        productDetail.setMaterialUnitId(jSONObject2.getString("material_unit_id"));
                        productDetail.setMaterialRate(jSONObject2.getString("material_rate"));
                        productDetail.setMaterialIncreasePrice(jSONObject2.getString("material_increase_price"));
                        productDetail.setMaterialStatus(jSONObject2.getString("material_status"));
                        productDetail.setMaterialType(jSONObject2.getString("material_type"));
                        productDetail.setUnitCode(jSONObject2.getString("unit_code"));
                        productDetail.setWishlistStatus(jSONObject2.getString("wishlist_status"));
                        productDetail.setPer(jSONObject2.getString("per"));
                        productDetail.setMaterialOfferQty(jSONObject2.getString("material_offer_qty"));
                        productDetail.setMaterialOfferRate(jSONObject2.getString("material_offer_rate"));
                        productDetail.setOfferNote(jSONObject2.getString("offer_note"));
                        // The category_name value is passed to setPhoneNumber, and the fruit and
                        // dry-fruit loops do the same, so that property holds the category name
                        // for these items.
                        productDetail.setPhoneNumber(jSONObject2.getString("category_name"));
                        productDetail.setMaterialAbout(jSONObject2.getString("material_about"));
                        productDetail.setMaterialFacts(jSONObject2.getString("material_facts"));
                        productDetail.setMaterialBenefits(jSONObject2.getString("material_benefits"));
                        this.activity.vegetableItems.add(productDetail);
                    }
                    // Reached only after every vegetable entry parsed. A failure mid-loop skips
                    // this save, while the in-memory list keeps the entries already added.
                    this.activity.settings.saveProductList(this.activity.vegetableItems, "top_list");
                    // Fruit entries use the same cart lookup and field mapping as the vegetable
                    // loop. A NullPointerException here is caught for this section alone, so
                    // addresses and later sections still run.
                    JSONArray jSONArray2 = jSONObject.getJSONArray("top_fruit_material");
                    try {
                        for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                            JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                            this.activity.dbHelper.getWritableDatabase();
                            this.activity.dbHelper.getReadableDatabase();
                            ProductDetail productDetail2 = new ProductDetail();
                            String[] split2 = this.activity.dbHelper.getProductSummary(jSONObject3.getString("material_id")).split(",");
                            if (Integer.parseInt(split2[0]) > 0) {
                                productDetail2.setCartQuantity(split2[1]);
                                productDetail2.setCartDetail(split2[2]);
                            } else {
                                productDetail2.setCartQuantity("0");
                                productDetail2.setCartDetail(split2[2]);
                            }
                            productDetail2.setCategoryParentId(jSONObject3.getString("category_parent_id"));
                            productDetail2.setCategoryImage(jSONObject3.getString("category_image"));
                            productDetail2.setMaterialCategoryId(jSONObject3.getString("material_category_id"));
                            productDetail2.setMaterialImageSmall(jSONObject3.getString("material_image_small"));
                            productDetail2.setMaterialImageBig(jSONObject3.getString("material_image_big"));
                            productDetail2.setMaterialName(jSONObject3.getString("material_name"));
                            productDetail2.setMaterialNameMarathi(jSONObject3.getString("material_name_marathi"));
                            productDetail2.setMaterialWeight(jSONObject3.getString("material_weight"));
                            productDetail2.setMaterialUnitId(jSONObject3.getString("material_unit_id"));
                            productDetail2.setMaterialRate(jSONObject3.getString("material_rate"));
                            productDetail2.setMaterialIncreasePrice(jSONObject3.getString("material_increase_price"));
                            productDetail2.setMaterialStatus(jSONObject3.getString("material_status"));
                            productDetail2.setMaterialType(jSONObject3.getString("material_type"));
                            productDetail2.setUnitCode(jSONObject3.getString("unit_code"));
                            productDetail2.setWishlistStatus(jSONObject3.getString("wishlist_status"));
                            productDetail2.setPer(jSONObject3.getString("per"));
                            productDetail2.setMaterialOfferQty(jSONObject3.getString("material_offer_qty"));
                            productDetail2.setMaterialOfferRate(jSONObject3.getString("material_offer_rate"));
                            productDetail2.setOfferNote(jSONObject3.getString("offer_note"));
                            productDetail2.setMaterialAbout(jSONObject3.getString("material_about"));
                            productDetail2.setPhoneNumber(jSONObject3.getString("category_name"));
                            productDetail2.setMaterialFacts(jSONObject3.getString("material_facts"));
                            productDetail2.setMaterialBenefits(jSONObject3.getString("material_benefits"));
                            this.activity.fruitItems.add(productDetail2);
                        }
                        this.activity.settings.saveProductList(this.activity.fruitItems, "top_list_fruites");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // The array is fetched before the delete, so a missing "address" key throws
                    // before any stored row is removed.
                    JSONArray jSONArray3 = jSONObject.getJSONArray("address");
                    // as on the splash, the server's addresses replace the stored ones
                    this.activity.dbHelper.getWritableDatabase().execSQL("delete from Address;");
                    // Rows deleted above are not restored if an entry then fails. Addresses
                    // inserted before the failure stay, and the rest are absent until another
                    // reply replaces them.
                    try {
                        for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                            JSONObject jSONObject4 = jSONArray3.getJSONObject(i3);
                            this.activity.database = this.activity.dbHelper.getReadableDatabase();
                            // The second assignment wins, so insertAddress receives the writable
                            // database.
                            this.activity.database = this.activity.dbHelper.getWritableDatabase();
                            // Every server address is inserted with "False" as the last flag
                            // value.
                            this.activity.dbHelper.insertAddress(jSONObject4.getString("UA_id"), jSONObject4.getString("UA_user_id"), jSONObject4.getString("UA_name"), jSONObject4.getString("UA_address"), jSONObject4.getString("UA_address1"), jSONObject4.getString("UA_area"), jSONObject4.getString("UA_city"), jSONObject4.getString("UA_pincode"), jSONObject4.getString("UA_latitude"), jSONObject4.getString("UA_longitude"), jSONObject4.getString("UA_status"), jSONObject4.getString("UA_delivery_charges"), "False", this.activity.database);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Dry-fruit entries map the same fields as the other two product loops and are
                    // saved under their own key only if the whole loop completes.
                    JSONArray jSONArray4 = jSONObject.getJSONArray("top_dryfruit_material");
                    try {
                        for (int i4 = 0; i4 < jSONArray4.length(); i4++) {
                            JSONObject jSONObject5 = jSONArray4.getJSONObject(i4);
                            ProductDetail productDetail3 = new ProductDetail();
                            // Unlike the two loops above, this one does not open the database
                            // first and relies on getProductSummary alone.
                            String[] split3 = this.activity.dbHelper.getProductSummary(jSONObject5.getString("material_id")).split(",");
                            if (Integer.parseInt(split3[0]) > 0) {
                                productDetail3.setCartQuantity(split3[1]);
                                productDetail3.setCartDetail(split3[2]);
                            } else {
                                productDetail3.setCartQuantity("0");
                                productDetail3.setCartDetail(split3[2]);
                            }
                            productDetail3.setCategoryParentId(jSONObject5.getString("category_parent_id"));
                            productDetail3.setMaterialCategoryId(jSONObject5.getString("material_category_id"));
                            productDetail3.setCategoryImage(jSONObject5.getString("category_image"));
                            productDetail3.setMaterialImageSmall(jSONObject5.getString("material_image_small"));
                            productDetail3.setMaterialImageBig(jSONObject5.getString("material_image_big"));
                            productDetail3.setMaterialName(jSONObject5.getString("material_name"));
                            productDetail3.setMaterialNameMarathi(jSONObject5.getString("material_name_marathi"));
                            productDetail3.setMaterialWeight(jSONObject5.getString("material_weight"));
                            productDetail3.setMaterialUnitId(jSONObject5.getString("material_unit_id"));
                            productDetail3.setMaterialRate(jSONObject5.getString("material_rate"));
                            productDetail3.setMaterialIncreasePrice(jSONObject5.getString("material_increase_price"));
                            productDetail3.setMaterialStatus(jSONObject5.getString("material_status"));
                            productDetail3.setMaterialType(jSONObject5.getString("material_type"));
                            productDetail3.setUnitCode(jSONObject5.getString("unit_code"));
                            productDetail3.setWishlistStatus(jSONObject5.getString("wishlist_status"));
                            productDetail3.setPhoneNumber(jSONObject5.getString("category_name"));
                            productDetail3.setPer(jSONObject5.getString("per"));
                            productDetail3.setMaterialOfferQty(jSONObject5.getString("material_offer_qty"));
                            productDetail3.setMaterialOfferRate(jSONObject5.getString("material_offer_rate"));
                            productDetail3.setOfferNote(jSONObject5.getString("offer_note"));
                            productDetail3.setMaterialAbout(jSONObject5.getString("material_about"));
                            productDetail3.setMaterialFacts(jSONObject5.getString("material_facts"));
                            productDetail3.setMaterialBenefits(jSONObject5.getString("material_benefits"));
                            this.activity.dryFruitItems.add(productDetail3);
                        }
                        this.activity.settings.saveProductList(this.activity.dryFruitItems, "top_list_dry");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Slider entries carry only app_slider_path on a ProductDetail. The same model
                    // type also holds geofences and cards, and saveProductList stores each list
                    // under its own key.
                    JSONArray jSONArray5 = jSONObject.getJSONArray("slider_home");
                    try {
                        for (int i5 = 0; i5 < jSONArray5.length(); i5++) {
                            JSONObject jSONObject6 = jSONArray5.getJSONObject(i5);
                            ProductDetail productDetail4 = new ProductDetail();
                            productDetail4.setSliderPath(jSONObject6.getString("app_slider_path"));
                            this.activity.bannerItems.add(productDetail4);
                        }
                        this.activity.settings.saveProductList(this.activity.bannerItems, "list_home");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Categories use their own model type and go through saveCategoryList instead
                    // of saveProductList.
                    JSONArray jSONArray6 = jSONObject.getJSONArray("category");
                    try {
                        for (int i6 = 0; i6 < jSONArray6.length(); i6++) {
                            JSONObject jSONObject7 = jSONArray6.getJSONObject(i6);
                            CategoryItem categoryItem = new CategoryItem();
                            categoryItem.setCategoryId(jSONObject7.getString("category_id"));
                            categoryItem.setCategoryName(jSONObject7.getString("category_name"));
                            categoryItem.setCategoryImage(jSONObject7.getString("category_image"));
                            // The result is discarded, but the call still throws JSONException
                            // when category_parent_id is absent, which aborts the whole reply.
                            jSONObject7.getString("category_parent_id");
                            // Every category image is loaded into the same loadingImage view. Each
                            // new Picasso request on that target replaces the previous one, so the
                            // last category's image is what remains.
                            Picasso.with(this.activity).load(jSONObject7.getString("category_image")).into(this.activity.loadingImage);
                            this.activity.categories.add(categoryItem);
                        }
                        this.activity.settings.saveCategoryList(this.activity.categories, "list_category");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    JSONArray jSONArray7 = jSONObject.getJSONArray("slider_veggie");
                    try {
                        for (int i7 = 0; i7 < jSONArray7.length(); i7++) {
                            JSONObject jSONObject8 = jSONArray7.getJSONObject(i7);
                            ProductDetail productDetail5 = new ProductDetail();
                            productDetail5.setSliderPath(jSONObject8.getString("app_slider_path"));
                            this.activity.veggieSliderItems.add(productDetail5);
                        }
                        this.activity.settings.saveProductList(this.activity.veggieSliderItems, "list_veggie");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    JSONArray jSONArray8 = jSONObject.getJSONArray("geofence");
                    try {
                        for (int i8 = 0; i8 < jSONArray8.length(); i8++) {
                            JSONObject jSONObject9 = jSONArray8.getJSONObject(i8);
                            ProductDetail productDetail6 = new ProductDetail();
                            // The discarded read still makes geofence_id a required key: its
                            // absence throws JSONException and ends all processing.
                            jSONObject9.getString("geofence_id");
                            productDetail6.setGeofenceLat(jSONObject9.getString("geofence_lat"));
                            productDetail6.setGeofenceLng(jSONObject9.getString("geofence_lng"));
                            // The radius key is read exactly as the server spells it,
                            // geofence_radious; a different spelling would throw JSONException.
                            productDetail6.setGeofenceRadius(jSONObject9.getString("geofence_radious"));
                            this.activity.geofenceItems.add(productDetail6);
                        }
                        this.activity.settings.saveProductList(this.activity.geofenceItems, "list_geofense");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    JSONArray jSONArray9 = jSONObject.getJSONArray("sodexo_list");
                    try {
                        for (int i9 = 0; i9 < jSONArray9.length(); i9++) {
                            JSONObject jSONObject10 = jSONArray9.getJSONObject(i9);
                            ProductDetail productDetail7 = new ProductDetail();
                            // sodexo_id here and sodexo_user_id below are read only to require
                            // them, since their values are not kept.
                            jSONObject10.getString("sodexo_id");
                            productDetail7.setSodexoSourceId(jSONObject10.getString("sodexo_sourceId"));
                            jSONObject10.getString("sodexo_user_id");
                            productDetail7.setSodexoType(jSONObject10.getString("sodexo_type"));
                            productDetail7.setSodexoOwnerName(jSONObject10.getString("sodexo_ownerName"));
                            productDetail7.setMaskedPan(jSONObject10.getString("maskedPan"));
                            this.activity.sodexoItems.add(productDetail7);
                        }
                        this.activity.settings.saveProductList(this.activity.sodexoItems, "list_sodexo");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // This is the last section. Its catch, like the others, lets control continue
                    // to the MainFragment start.
                    JSONArray jSONArray10 = jSONObject.getJSONArray("slider_fruit");
                    try {
                        for (int i10 = 0; i10 < jSONArray10.length(); i10++) {
                            JSONObject jSONObject11 = jSONArray10.getJSONObject(i10);
                            ProductDetail productDetail8 = new ProductDetail();
                            productDetail8.setSliderPath(jSONObject11.getString("app_slider_path"));
                            this.activity.fruitSliderItems.add(productDetail8);
                        }
                        this.activity.settings.saveProductList(this.activity.fruitSliderItems, "list_fruit");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Reached whether or not a NullPointerException cut the sections short, so
                // MainFragment opens with whatever lists were saved by then.
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainFragment.class));
            } else if (this.activity.status.equalsIgnoreCase("False")) {
                this.activity.progressDialog.dismiss();
                Intent intent = new Intent(this.activity.getApplicationContext(), VerifyMobileActivity.class);
                FancyToast.makeText(this.activity, "" + this.activity.message, FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                this.activity.startActivity(intent);
            } else {
                return;
            }
            // Shared by the "True" and "False" paths, so the login screen is closed after handing
            // off to either next screen.
            this.activity.finish();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.progressDialog.dismiss();
            FancyToast.makeText(this.activity, "Something went wrong, please try again", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        }
    }
}
