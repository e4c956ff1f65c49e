/*
 * Handles the server's reply to an add-to-cart request made from OrderAdapter, and works entirely
 * through that adapter's fields: its progress dialog, context, status and message strings,
 * database helper and database. The reply is parsed as JSON and its status and message are stored
 * on the adapter. A status other than "True" ends with the server's message in a toast. Otherwise
 * each material in the "data" array is written to the local product table, updating it when
 * getProductSummary reports an existing count and inserting it when not. Each material written
 * also gets a success toast.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import com.android.volley.Response;

import com.miverex.mandai.model.OrderListItem;
import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartResponseListener implements Response.Listener {
    private final OrderAdapter orderAdapter;

    /**
     * The body is cast to String, so the request that feeds this listener must deliver its
     * response as text.
     */
    public void onResponse(Object response) {
        String responseText = (String) response;
        this.orderAdapter.progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(responseText);
            Log.e("person", String.valueOf(object));
            this.orderAdapter.status = object.getString("status");
            this.orderAdapter.message = object.getString("messages");
            // The check is exact and case-sensitive, so a status of "true" or "TRUE" takes the
            // error branch and shows the server message.
            if (!this.orderAdapter.status.equals("True")) {
                this.orderAdapter.progressDialog.dismiss();
                Toast.makeText(this.orderAdapter.context, this.orderAdapter.message, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray jsonArray = object.getJSONArray("data");
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject jsonObject = jsonArray.getJSONObject(n);
                OrderListItem orderListItem = new OrderListItem();
                // The summary is split on commas and read by index: 0 is a count, 1 a quantity and
                // 2 an id. For example "1,4,9" gives count 1, quantity "4" and id "9". It needs at
                // least three fields.
                String[] summary = this.orderAdapter.dbHelper.getProductSummary(jsonObject.getString("material_id")).split(",");
                // A non-numeric first field throws NumberFormatException, which neither catch
                // below handles.
                int existingCount = Integer.parseInt(summary[0]);
                if (existingCount > 0) {
                    orderListItem.setMaterialQty(summary[1]);
                    orderListItem.setMaterialId(summary[2]);
                    // The writable database is fetched again for each material and kept on the
                    // adapter for later use.
                    this.orderAdapter.database = this.orderAdapter.dbHelper.getWritableDatabase();
                    // The category is written as "1", and the weight is stored with its unit,
                    // matching the "<number> <unit>" split in the cart rows.
                    this.orderAdapter.dbHelper.updateProduct(jsonObject.getString("material_about"), jsonObject.getString("material_facts"), jsonObject.getString("material_benefits"), jsonObject.getString("material_offer_note"), "1", jsonObject.getString("material_name"), jsonObject.getString("material_id"), jsonObject.getString("material_name_marathi"), jsonObject.getString("UOI_qty"), jsonObject.getString("material_rate"), jsonObject.getString("UOI_total"), jsonObject.getString("material_image_small"), jsonObject.getString("material_weight") + " " + jsonObject.getString("unit_code"), jsonObject.getString("material_increase_price"), jsonObject.getString("material_offer_qty"), jsonObject.getString("material_offer_rate"), this.orderAdapter.database);
                } else {
                    // A material not yet stored starts with quantity "0" on the item.
                    orderListItem.setMaterialQty("0");
                    orderListItem.setMaterialId(summary[2]);
                    this.orderAdapter.database = this.orderAdapter.dbHelper.getWritableDatabase();
                    this.orderAdapter.dbHelper.insertProduct(jsonObject.getString("material_about"), jsonObject.getString("material_facts"), jsonObject.getString("material_benefits"), jsonObject.getString("material_offer_note"), "1", jsonObject.getString("material_id"), jsonObject.getString("material_name_marathi"), jsonObject.getString("UOI_qty"), jsonObject.getString("material_rate"), jsonObject.getString("UOI_total"), jsonObject.getString("material_image_small"), jsonObject.getString("material_name"), jsonObject.getString("material_weight") + " " + jsonObject.getString("unit_code"), jsonObject.getString("material_increase_price"), jsonObject.getString("material_offer_qty"), jsonObject.getString("material_offer_rate"), this.orderAdapter.database);
                }
                // These steps run inside the loop, so there is one success toast per returned
                // material, and an empty "data" array shows none.
                this.orderAdapter.progressDialog.dismiss();
                Context context = this.orderAdapter.context;
                FancyToast.makeText(context, "Successfully Add to Cart", FancyToast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
                orderListItem.setMaterialCategoryId(jsonObject.getString("material_category_id"));
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            Toast.makeText(this.orderAdapter.context, "Could not add to cart", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    AddToCartResponseListener(OrderAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }
}
