/*
 * Handles the reply to a ProductAdapter wishlist update by parsing it as JSON and copying its
 * status and messages strings onto the adapter's fields.
 */
package com.miverex.mandai.Adapter;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ProductWishlistResponseListener implements Response.Listener<String> {
    final ProductAdapter adapter;

    ProductWishlistResponseListener(ProductAdapter productAdapter) {
        this.adapter = productAdapter;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            Log.e("person", String.valueOf(jSONObject));
            // status is written before messages is read, so a reply without messages still updates
            // status but keeps the old message; a missing key throws JSONException, which is only
            // printed.
            this.adapter.status = jSONObject.getString("status");
            this.adapter.message = jSONObject.getString("messages");
            if (this.adapter.status.equals("True")) {
                return;
            }
            this.adapter.status.equalsIgnoreCase("False");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
    }
}
