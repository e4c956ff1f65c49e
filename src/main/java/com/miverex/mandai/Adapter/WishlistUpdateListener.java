package com.miverex.mandai.Adapter;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener class for the server response of a wishlist update
 */
class WishlistUpdateListener implements com.android.volley.Response.Listener<String> {
    final ProductListAdapter adapter;

    WishlistUpdateListener(final ProductListAdapter adapter) {this.adapter = adapter;}

    /**
     * the status and messages values of the server response are stored in the adapter
     *
     * @param response - response from server updating product on wishlist
     */
    @Override
    public void onResponse(String response) {
        // A malformed body or a missing key is caught and only printed, so the adapter keeps its
        // previous status and messages.
        try {
            JSONObject mObj = new JSONObject(response);
            Log.e("person", String.valueOf(mObj));
            // getString throws JSONException when "status" or "messages" is absent.
            adapter.status = mObj.getString("status");
            adapter.messages = mObj.getString("messages");
            if (adapter.status.equals("True")) {

            } else if (adapter.status.equalsIgnoreCase("False")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
