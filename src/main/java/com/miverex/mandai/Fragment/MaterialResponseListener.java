/*
 * Parses the wishlist reply for a WishlistFragment and fills its list. The JSON status picks the
 * branch. "True" shows the main layout, turns each entry of data into an OrderListItem with the
 * quantity already in the local cart, and hands the list to loadWishlistAdapter. "False" in any
 * letter case shows the empty layout and the server message. Status and messages are written onto
 * the owner, where the rest of the fragment reads them.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miverex.mandai.model.OrderListItem;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MaterialResponseListener implements Response.Listener {
    final WishlistFragment owner;

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("person", String.valueOf(jsonObject));
            // Both keys must be present; a missing one throws JSONException and goes to the
            // empty-layout handler below.
            owner.status = jsonObject.getString("status");
            owner.messages = jsonObject.getString("messages");
            // Exact, case-sensitive match; the False branch below ignores case, and any other
            // status takes neither branch.
            if (owner.status.equals("True"))
            {
                owner.loadingDialog.dismiss();
                owner.mainLayout.setVisibility(View.VISIBLE);
                owner.emptyLayout.setVisibility(View.GONE);
                // Items are appended to owner.wishlistItems; this listener never clears that list.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        OrderListItem item = new OrderListItem();
                        // Cart summary is "count,quantity,id"
                        String summary = this.owner.dbHelper.getProductSummary(object.getString("material_id"));
                        // Example: a summary of "1,3,42" splits into "1", "3" and "42"; the count
                        // 1 is above zero, so quantity 3 and id 42 are copied. With "0,0,42" the
                        // quantity is forced to "0" and only the id is kept.
                        String parts[] = summary.split(",");
                        if (Integer.parseInt(parts[0]) > 0) {
                            item.setMaterialQty(parts[1]);
                            item.setMaterialId(parts[2]);
                        } else {
                            item.setMaterialQty("0");
                            item.setMaterialId(parts[2]);
                        }
                        // Each field is read with getString, so a missing key stops the whole
                        // parse with JSONException; items added before that point remain in the
                        // list, but the adapter is not reloaded.
                        item.setMaterialCategoryId(object.getString("material_category_id"));
                        item.setCategoryId(object.getString("category_parent_id"));
                        item.setMaterialImageSmall(object.getString("material_image_small"));
                        item.setMaterialImageBig(object.getString("material_image_big"));
                        item.setMaterialName(object.getString("material_name"));
                        item.setMaterialNameMarathi(object.getString("material_name_marathi"));
                        item.setMaterialWeight(object.getString("material_weight"));
                        item.setMaterialUnitId(object.getString("material_unit_id"));
                        item.setMaterialRate(object.getString("material_rate"));
                        item.setMaterialIncreasePrice(object.getString("material_increase_price"));
                        item.setMaterialStatus(object.getString("material_status"));
                        item.setMaterialType(object.getString("material_type"));
                        item.setUnitCode(object.getString("unit_code"));
                        item.setMaterialPer(object.getString("per"));
                        item.setWishlistStatus(object.getString("wishlist_status"));
                        item.setMaterialOfferQty(object.getString("material_offer_qty"));
                        item.setMaterialOfferRate(object.getString("material_offer_rate"));
                        item.setMaterialOfferNote(object.getString("offer_note"));
                        item.setMaterialAbout(object.getString("material_about"));
                        item.setMaterialFacts(object.getString("material_facts"));
                        item.setMaterialBenefits(object.getString("material_benefits"));
                        item.setCategoryName(object.getString("category_name"));
                        owner.wishlistItems.add(item);
                    }
                    // Called once after the loop, so the adapter is built from the complete list.
                    WishlistFragment.loadWishlistAdapter(owner);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            else if (owner.status.equalsIgnoreCase("False"))
            {
                owner.loadingDialog.dismiss();
                owner.mainLayout.setVisibility(View.GONE);
                owner.emptyLayout.setVisibility(View.VISIBLE);
                FancyToast.makeText(owner.context, ""+ owner.messages, Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            owner.mainLayout.setVisibility(View.GONE);
            owner.emptyLayout.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    MaterialResponseListener(WishlistFragment wishlistFragment) {
        this.owner = wishlistFragment;
    }
}
