/*
 * Handles the splash screen's server response, which arrives as a JSON string. When status is
 * "True" and app_status is "1", it stores settings and counters in the session manager, replaces
 * the local Address table, and builds the product, slider, category, geofence and sodexo lists
 * before starting MainFragment. Results are written into fields of the shared
 * SplashScreenActivity, so that activity's lists, helpers, dialog and image view must already be
 * set up when the response arrives. Sections run in a fixed order. A missing key throws
 * JSONException, which skips every later section and shows the generic error toast.
 */
package com.miverex.mandai.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.model.CategoryItem;
import com.miverex.mandai.model.ProductDetail;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.squareup.picasso.Picasso;

/**
 * Holds the activity it writes into; onResponse returns nothing and works only by mutating that
 * activity's fields.
 */
class SplashResponseHandler implements Response.Listener<String> {
    final SplashScreenActivity activity;

    SplashResponseHandler(final SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The outer try catches two failures: JSONException, which dismisses the dialog and
        // toasts, and NullPointerException, which is only logged and leaves the dialog up.
        try {
            JSONObject jSONObject = new JSONObject(response);
            // status and messages are read before any branching, so a response missing either key
            // goes straight to the JSONException path.
            activity.status = jSONObject.getString("status");
            activity.message = jSONObject.getString("messages");
            // This match is case-sensitive while the "False" match below ignores case, so a status
            // such as "true" matches neither branch and nothing further happens.
            if (activity.status.equals("True")) {
                // Checked before dismissing here, unlike the "False" and error paths, which
                // dismiss unconditionally.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // Any app_status other than "1" (compared ignoring case), e.g. "0", blocks the
                // app: the server's app_status_msg is shown and Ok finishes the activity.
                if (!jSONObject.getString("app_status").equalsIgnoreCase("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Not cancelable, so back or an outside tap cannot dismiss it; Ok is the only
                    // way out.
                    builder.setCancelable(false);
                    builder.setMessage(jSONObject.getString("app_status_msg"));
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.finish();
                        }
                    });
                    builder.show();
                    // Returning here skips all caching and navigation, so nothing from this
                    // response is stored while the app is blocked.
                    return;
                }
                // The Address table is emptied before the address loop below re-inserts the
                // server's list, so each launch replaces the local rows rather than adding to
                // them.
                activity.database = activity.dbHelper.getReadableDatabase();
                activity.database.execSQL("delete from Address;");
                // The eleven values are passed by position, so their order must match
                // saveAppSettings' parameter order; all are kept as raw strings.
                activity.sessionManager.saveAppSettings(jSONObject.getString("min_wallet"), jSONObject.getString("min_shop"), jSONObject.getString("version"), jSONObject.getString("version_update_msg"), jSONObject.getString("close_day"), jSONObject.getString("key_id"), jSONObject.getString("online_payment"), jSONObject.getString("delivery_time"), jSONObject.getString("mobile_no"), jSONObject.getString("email_id"), jSONObject.getString("whatsapp_no"));
                // Counts are saved as the strings the server sent, with no numeric conversion or
                // validation.
                activity.sessionManager.saveNotifyNumber(jSONObject.getString("notify_cnt"));
                activity.sessionManager.saveOrderCount(jSONObject.getString("order_cnt"));
                activity.sessionManager.saveComplaintCount(jSONObject.getString("complaint_cnt"));
                activity.sessionManager.saveOfferStatus(jSONObject.getString("offer_status"));
                activity.sessionManager.saveGoogleKey(jSONObject.getString("google_key"));
                // Each list section follows the same pattern: read the array by its exact key,
                // build one object per element, append it to an activity list, then save that list
                // under a fixed session key.
                JSONArray jSONArray = jSONObject.getJSONArray("top_vegitable_material");
                // Only NullPointerException is caught here. After one mid-loop, items already
                // added stay in productList but saveProductList is skipped. A JSONException
                // escapes to the outer handler and abandons every later section.
                try {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        ProductDetail productDetail = new ProductDetail();
                        // stored cart record as comma-separated fields; a positive first field means the quantity applies
                        String[] split = activity.dbHelper.getProductSummary(jSONObject2.getString("material_id")).split(",");
                        // getProductSummary must return at least three fields with a numeric first
                        // one, or the resulting index or parse exception is not caught here.
                        // Example: "1,2,80" gives quantity "2" and value "80", while "0,5,80"
                        // gives quantity "0" and value "80".
                        if (Integer.parseInt(split[0]) > 0) {
                            productDetail.setCartQuantity(split[1]);
                            productDetail.setCartValue(split[2]);
                        } else {
                            productDetail.setCartQuantity("0");
                            // The cart value comes from the summary even when the quantity is
                            // forced to "0".
                            productDetail.setCartValue(split[2]);
                        }
                        productDetail.setCategoryParentId(jSONObject2.getString("category_parent_id"));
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
                        productDetail.setMaterialOfferQty(jSONObject2.getString("material_offer_qty"));
                        productDetail.setMaterialOfferRate(jSONObject2.getString("material_offer_rate"));
                        productDetail.setOfferNote(jSONObject2.getString("offer_note"));
                        productDetail.setMaterialAbout(jSONObject2.getString("material_about"));
                        productDetail.setMaterialFacts(jSONObject2.getString("material_facts"));
                        productDetail.setCategoryImage(jSONObject2.getString("category_image"));
                        productDetail.setMaterialBenefits(jSONObject2.getString("material_benefits"));
                        // category_name is stored through setPhoneNumber, so code reading these
                        // cached products finds the category name in that field.
                        productDetail.setPhoneNumber(jSONObject2.getString("category_name"));
                        productDetail.setPer(jSONObject2.getString("per"));
                        // Items are appended to the activity's existing list, which this handler
                        // never clears, so anything already in it is saved along with them.
                        activity.productList.add(productDetail);
                    }
                    // Saved under "top_list" only after every element has been built; an exception
                    // partway leaves the stored list unchanged.
                    activity.sessionManager.saveProductList(activity.productList, "top_list");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Addresses go into the local database, not the session manager, and fill the
                // table cleared above.
                JSONArray jSONArray2 = jSONObject.getJSONArray("address");
                try {
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                        activity.database = activity.dbHelper.getReadableDatabase();
                        // The writable handle fetched last replaces the readable one and is the
                        // database handed to insertAddress.
                        activity.database = activity.dbHelper.getWritableDatabase();
                        // Every inserted address gets the literal "False" as its thirteenth value,
                        // whatever the server sent.
                        activity.dbHelper.insertAddress(jSONObject3.getString("UA_id"), jSONObject3.getString("UA_user_id"), jSONObject3.getString("UA_name"), jSONObject3.getString("UA_address"), jSONObject3.getString("UA_address1"), jSONObject3.getString("UA_area"), jSONObject3.getString("UA_city"), jSONObject3.getString("UA_pincode"), jSONObject3.getString("UA_latitude"), jSONObject3.getString("UA_longitude"), jSONObject3.getString("UA_status"), jSONObject3.getString("UA_delivery_charges"), "False", activity.database);
                    }
                } catch (NullPointerException e1) {
                    e1.printStackTrace();
                }
                // Same mapping as the vegetable section except for the target list and the session
                // key "top_list_dry"; the cart summary is looked up per material_id in the same
                // way.
                JSONArray jSONArray3 = jSONObject.getJSONArray("top_dryfruit_material");
                try {
                    for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                        JSONObject jSONObject4 = jSONArray3.getJSONObject(i3);
                        ProductDetail productDetail2 = new ProductDetail();
                        String[] split2 = activity.dbHelper.getProductSummary(jSONObject4.getString("material_id")).split(",");
                        if (Integer.parseInt(split2[0]) > 0) {
                            productDetail2.setCartQuantity(split2[1]);
                            productDetail2.setCartValue(split2[2]);
                        } else {
                            productDetail2.setCartQuantity("0");
                            productDetail2.setCartValue(split2[2]);
                        }
                        productDetail2.setCategoryParentId(jSONObject4.getString("category_parent_id"));
                        productDetail2.setMaterialCategoryId(jSONObject4.getString("material_category_id"));
                        productDetail2.setMaterialImageSmall(jSONObject4.getString("material_image_small"));
                        productDetail2.setMaterialImageBig(jSONObject4.getString("material_image_big"));
                        productDetail2.setMaterialName(jSONObject4.getString("material_name"));
                        productDetail2.setMaterialNameMarathi(jSONObject4.getString("material_name_marathi"));
                        productDetail2.setMaterialWeight(jSONObject4.getString("material_weight"));
                        productDetail2.setMaterialUnitId(jSONObject4.getString("material_unit_id"));
                        productDetail2.setMaterialRate(jSONObject4.getString("material_rate"));
                        productDetail2.setMaterialIncreasePrice(jSONObject4.getString("material_increase_price"));
                        productDetail2.setMaterialStatus(jSONObject4.getString("material_status"));
                        productDetail2.setMaterialType(jSONObject4.getString("material_type"));
                        productDetail2.setUnitCode(jSONObject4.getString("unit_code"));
                        productDetail2.setWishlistStatus(jSONObject4.getString("wishlist_status"));
                        productDetail2.setPer(jSONObject4.getString("per"));
                        productDetail2.setCategoryImage(jSONObject4.getString("category_image"));
                        productDetail2.setMaterialOfferQty(jSONObject4.getString("material_offer_qty"));
                        productDetail2.setMaterialOfferRate(jSONObject4.getString("material_offer_rate"));
                        productDetail2.setOfferNote(jSONObject4.getString("offer_note"));
                        productDetail2.setMaterialAbout(jSONObject4.getString("material_about"));
                        productDetail2.setMaterialFacts(jSONObject4.getString("material_facts"));
                        productDetail2.setMaterialBenefits(jSONObject4.getString("material_benefits"));
                        productDetail2.setPhoneNumber(jSONObject4.getString("category_name"));
                        activity.dryFruitList.add(productDetail2);
                    }
                    activity.sessionManager.saveProductList(activity.dryFruitList, "top_list_dry");
                } catch (NullPointerException e3) {
                    e3.printStackTrace();
                }
                // Fruit products follow the same pattern and are saved under "top_list_fruites".
                JSONArray jSONArray4 = jSONObject.getJSONArray("top_fruit_material");
                try {
                    for (int i4 = 0; i4 < jSONArray4.length(); i4++) {
                        JSONObject jSONObject5 = jSONArray4.getJSONObject(i4);
                        ProductDetail productDetail3 = new ProductDetail();
                        String[] split3 = activity.dbHelper.getProductSummary(jSONObject5.getString("material_id")).split(",");
                        if (Integer.parseInt(split3[0]) > 0) {
                            productDetail3.setCartQuantity(split3[1]);
                            productDetail3.setCartValue(split3[2]);
                        } else {
                            productDetail3.setCartQuantity("0");
                            productDetail3.setCartValue(split3[2]);
                        }
                        productDetail3.setCategoryParentId(jSONObject5.getString("category_parent_id"));
                        productDetail3.setCategoryImage(jSONObject5.getString("category_image"));
                        productDetail3.setMaterialCategoryId(jSONObject5.getString("material_category_id"));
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
                        productDetail3.setPer(jSONObject5.getString("per"));
                        productDetail3.setMaterialOfferQty(jSONObject5.getString("material_offer_qty"));
                        productDetail3.setMaterialOfferRate(jSONObject5.getString("material_offer_rate"));
                        productDetail3.setOfferNote(jSONObject5.getString("offer_note"));
                        productDetail3.setMaterialAbout(jSONObject5.getString("material_about"));
                        productDetail3.setMaterialFacts(jSONObject5.getString("material_facts"));
                        productDetail3.setMaterialBenefits(jSONObject5.getString("material_benefits"));
                        productDetail3.setPhoneNumber(jSONObject5.getString("category_name"));
                        activity.fruitList.add(productDetail3);
                    }
                    activity.sessionManager.saveProductList(activity.fruitList, "top_list_fruites");
                } catch (NullPointerException e4) {
                    e4.printStackTrace();
                }
                // Geofence entries reuse ProductDetail and fill only the latitude, longitude and
                // radius fields.
                JSONArray jSONArray5 = jSONObject.getJSONArray("geofence");
                try {
                    for (int i5 = 0; i5 < jSONArray5.length(); i5++) {
                        JSONObject jSONObject6 = jSONArray5.getJSONObject(i5);
                        ProductDetail productDetail4 = new ProductDetail();
                        // geofence_id is read and discarded, but the key must still be present, or
                        // getString throws and aborts the remaining sections.
                        jSONObject6.getString("geofence_id");
                        productDetail4.setGeofenceLat(jSONObject6.getString("geofence_lat"));
                        productDetail4.setGeofenceLng(jSONObject6.getString("geofence_lng"));
                        // The server key is "geofence_radious" as written; it must match exactly
                        // for the radius to load.
                        productDetail4.setGeofenceRadius(jSONObject6.getString("geofence_radious"));
                        activity.geofenceList.add(productDetail4);
                    }
                    activity.sessionManager.saveProductList(activity.geofenceList, "list_geofense");
                } catch (NullPointerException e5) {
                    e5.printStackTrace();
                }
                // Home slider entries carry only app_slider_path and are saved under "list_home".
                JSONArray jSONArray6 = jSONObject.getJSONArray("slider_home");
                try {
                    for (int i6 = 0; i6 < jSONArray6.length(); i6++) {
                        JSONObject jSONObject7 = jSONArray6.getJSONObject(i6);
                        ProductDetail productDetail5 = new ProductDetail();
                        productDetail5.setSliderPath(jSONObject7.getString("app_slider_path"));
                        activity.homeSliderList.add(productDetail5);
                    }
                    activity.sessionManager.saveProductList(activity.homeSliderList, "list_home");
                } catch (NullPointerException e6) {
                    e6.printStackTrace();
                }
                // Categories use CategoryItem rather than ProductDetail and are saved through
                // saveCategoryList under "list_category".
                JSONArray jSONArray7 = jSONObject.getJSONArray("category");
                try {
                    for (int i7 = 0; i7 < jSONArray7.length(); i7++) {
                        JSONObject jSONObject8 = jSONArray7.getJSONObject(i7);
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setCategoryId(jSONObject8.getString("category_id"));
                        categoryItem.setCategoryName(jSONObject8.getString("category_name"));
                        categoryItem.setCategoryImage(jSONObject8.getString("category_image"));
                        // category_parent_id is read only to require its presence; the value is
                        // not kept.
                        jSONObject8.getString("category_parent_id");
                        // Every category image is loaded into the same loadingImage view. Picasso
                        // replaces the previous request for a target, so the last category's image
                        // is the one left showing.
                        Picasso.with(activity).load(jSONObject8.getString("category_image")).into(activity.loadingImage);
                        activity.categories.add(categoryItem);
                    }
                    activity.sessionManager.saveCategoryList(activity.categories, "list_category");
                } catch (NullPointerException e7) {
                    e7.printStackTrace();
                }
                // Vegetable slider paths are collected the same way as the home slider and saved
                // under "list_veggie".
                JSONArray jSONArray8 = jSONObject.getJSONArray("slider_veggie");
                try {
                    for (int i8 = 0; i8 < jSONArray8.length(); i8++) {
                        JSONObject jSONObject9 = jSONArray8.getJSONObject(i8);
                        ProductDetail productDetail6 = new ProductDetail();
                        productDetail6.setSliderPath(jSONObject9.getString("app_slider_path"));
                        activity.veggieSliderList.add(productDetail6);
                    }
                    activity.sessionManager.saveProductList(activity.veggieSliderList, "list_veggie");
                } catch (NullPointerException e8) {
                    e8.printStackTrace();
                }
                // Sodexo entries keep the source id, type, owner name and masked card number;
                // saved under "list_sodexo".
                JSONArray jSONArray9 = jSONObject.getJSONArray("sodexo_list");
                try {
                    for (int i9 = 0; i9 < jSONArray9.length(); i9++) {
                        JSONObject jSONObject10 = jSONArray9.getJSONObject(i9);
                        ProductDetail productDetail7 = new ProductDetail();
                        // sodexo_id and, two lines below, sodexo_user_id are read and dropped, but
                        // both keys must exist or the section throws.
                        jSONObject10.getString("sodexo_id");
                        productDetail7.setSodexoSourceId(jSONObject10.getString("sodexo_sourceId"));
                        jSONObject10.getString("sodexo_user_id");
                        productDetail7.setSodexoType(jSONObject10.getString("sodexo_type"));
                        productDetail7.setSodexoOwnerName(jSONObject10.getString("sodexo_ownerName"));
                        productDetail7.setMaskedPan(jSONObject10.getString("maskedPan"));
                        activity.sodexoList.add(productDetail7);
                    }
                    activity.sessionManager.saveProductList(activity.sodexoList, "list_sodexo");
                } catch (NullPointerException e9) {
                    e9.printStackTrace();
                }
                // Fruit slider is the last section cached; navigation happens only if every
                // section before it completed without a JSONException.
                JSONArray jSONArray10 = jSONObject.getJSONArray("slider_fruit");
                try {
                    for (int i10 = 0; i10 < jSONArray10.length(); i10++) {
                        JSONObject jSONObject11 = jSONArray10.getJSONObject(i10);
                        ProductDetail productDetail8 = new ProductDetail();
                        productDetail8.setSliderPath(jSONObject11.getString("app_slider_path"));
                        activity.fruitSliderList.add(productDetail8);
                    }
                    activity.sessionManager.saveProductList(activity.fruitSliderList, "list_fruit");
                } catch (NullPointerException e10) {
                    e10.printStackTrace();
                }
                try {
                    // MainFragment is launched with startActivity, so it is started as an
                    // activity. Finishing the splash afterwards removes it from the back stack.
                    activity.startActivity(new Intent(activity.getApplicationContext(), MainFragment.class));
                    activity.finish();
                } catch (NullPointerException e11) {
                    e11.printStackTrace();
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                // Dismissed without an isShowing check, unlike the success path.
                activity.loadingDialog.dismiss();
                // Shows the server's messages text as an error toast before redirecting.
                FancyToast.makeText(activity, "" + activity.message, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                // A "False" status sends the user to mobile verification, and the splash is
                // finished so back does not return to it.
                activity.startActivity(new Intent(activity.getApplicationContext(), VerifyMobileActivity.class));
                activity.finish();
            }
        } catch (JSONException e12) {
            e12.printStackTrace();
            // On malformed or incomplete JSON the splash stays open with no navigation; only the
            // dialog is dismissed and a generic error toast is shown.
            activity.loadingDialog.dismiss();
            FancyToast.makeText(activity, "Something went wrong, please try again", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException e13) {
            // A NullPointerException that reaches here is only logged: the loading dialog is not
            // dismissed and no screen change happens.
            e13.printStackTrace();
        }
    }
}
