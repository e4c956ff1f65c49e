/*
 * Parses the reply to a top-sell wishlist update and stores its status and messages strings on the
 * adapter. Malformed JSON, a missing key or a null pointer is only printed.
 */
package com.miverex.mandai.Adapter;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TopSellWishlistResponseListener implements Response.Listener<String> {
    final TopSellGridAdapter adapter;

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("person", String.valueOf(jsonObject));
            // status is written before messages is read, so a reply without messages updates
            // status only.
            adapter.status = jsonObject.getString("status");
            adapter.message = jsonObject.getString("messages");
            if (adapter.status.equals("True")) {
            } else if (adapter.status.equalsIgnoreCase("False")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    TopSellWishlistResponseListener(TopSellGridAdapter topSellAdapter2) {
        adapter = topSellAdapter2;
    }
}
