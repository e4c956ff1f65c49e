/*
 * Turns the last-choice reply into OrderListItem rows for LastChoiceFragment. On a "True" status,
 * each element of the items array becomes an OrderListItem. Its cart quantity and id come from the
 * local database summary for its material_id; every other field is copied from the JSON. The items
 * are appended to the fragment's list, and updateAdapter redraws it. A "False" status or a JSON
 * error hides the list and shows the empty layout.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.miverex.mandai.model.OrderListItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LastChoiceResponseListener implements Response.Listener<String> {
    final LastChoiceFragment lastChoiceFragment;

    LastChoiceResponseListener(LastChoiceFragment m) {
        lastChoiceFragment = m;
    }

    @Override
    public void onResponse(String ServerResponse) {
        // response Listener method after the data being fetched from the server
        try {
            JSONObject verifyResponse = new JSONObject(ServerResponse);
            Log.e("person", String.valueOf(verifyResponse));
            lastChoiceFragment.status = verifyResponse.getString("status");
            lastChoiceFragment.messages = verifyResponse.getString("messages");
            // This check is case-sensitive, while the "False" check below ignores case.
            if (lastChoiceFragment.status.equals("True")) {
                // The dialog is dismissed before parsing starts, so a later failure in the loop
                // does not leave it showing.
                lastChoiceFragment.loadingDialog.dismiss();
                JSONArray productArray = verifyResponse.getJSONArray("items");
                try {
                    for (int i = 0; i < productArray.length(); i++) {
                        JSONObject proructResult = productArray.getJSONObject(i);
                        OrderListItem item = new OrderListItem();

                        String materialId = proructResult.getString("material_id");
                        // The summary is split on commas and read by position. For "2,5,17", the
                        // first field 2 is above zero, so the quantity is "5" and the id is "17".
                        // For "0,5,17", the quantity becomes "0" and the id is still "17".
                        String quantitySummary = lastChoiceFragment.materialDb.getProductSummary(materialId);
                        String[] quantityArray = quantitySummary.split(",");
                        if ((Integer.parseInt(quantityArray[0]) > 0)) {
                            item.setMaterialQty(quantityArray[1]);
                            // The item's material id comes from the summary's third field, not
                            // from the JSON material_id.
                            item.setMaterialId(quantityArray[2]);
                        } else {
                            item.setMaterialQty("0");
                            item.setMaterialId(quantityArray[2]);
                        }
                        // Each getString below throws JSONException if its key is missing. That
                        // aborts the whole loop: items added so far stay in the list,
                        // updateAdapter is skipped, and the outer catch shows the empty layout.
                        item.setMaterialCategoryId(proructResult.getString("material_category_id"));
                        item.setCategoryId(proructResult.getString("category_parent_id"));
                        item.setMaterialImageSmall(proructResult.getString("material_image_small"));
                        item.setMaterialImageBig(proructResult.getString("material_image_big"));
                        item.setMaterialName(proructResult.getString("material_name"));
                        item.setMaterialNameMarathi(proructResult.getString("material_name_marathi"));
                        item.setMaterialWeight(proructResult.getString("material_weight"));
                        item.setMaterialUnitId(proructResult.getString("material_unit_id"));
                        item.setMaterialRate(proructResult.getString("material_rate"));
                        item.setMaterialIncreasePrice(proructResult.getString("material_increase_price"));
                        item.setMaterialStatus(proructResult.getString("material_status"));
                        item.setMaterialType(proructResult.getString("material_type"));
                        item.setUnitCode(proructResult.getString("unit_code"));
                        item.setMaterialPer(proructResult.getString("per"));
                        item.setWishlistStatus(proructResult.getString("wishlist_status"));
                        item.setMaterialOfferQty(proructResult.getString("material_offer_qty"));
                        item.setMaterialOfferRate(proructResult.getString("material_offer_rate"));
                        item.setMaterialOfferNote(proructResult.getString("offer_note"));
                        item.setMaterialAbout(proructResult.getString("material_about"));
                        item.setMaterialFacts(proructResult.getString("material_facts"));
                        item.setMaterialBenefits(proructResult.getString("material_benefits"));
                        item.setCategoryName(proructResult.getString("category_name"));
                        lastChoiceFragment.items.add(item);
                    }

                    // Called once after the loop, so the list is redrawn a single time with every
                    // parsed item.
                    LastChoiceFragment.updateAdapter(lastChoiceFragment);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (lastChoiceFragment.status.equalsIgnoreCase("False")) {
                lastChoiceFragment.loadingDialog.dismiss();
                lastChoiceFragment.orderList.setVisibility(View.GONE);
                lastChoiceFragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            lastChoiceFragment.loadingDialog.dismiss();
            lastChoiceFragment.orderList.setVisibility(View.GONE);
            lastChoiceFragment.emptyLayout.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
