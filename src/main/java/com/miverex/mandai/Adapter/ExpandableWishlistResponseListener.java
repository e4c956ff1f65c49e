/*
 * Volley success callback that copies a JSON reply's status and message onto the owning
 * ProductExpandableAdapter, where other code can read them.
 */
package com.miverex.mandai.Adapter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the status reply into owner.status and owner.message. Nothing more happens for either "True"
 * or "False".
 */
class ExpandableWishlistResponseListener implements Response.Listener {
    final ProductExpandableAdapter owner;

    ExpandableWishlistResponseListener(ProductExpandableAdapter owner) {
        this.owner = owner;
    }

    public void onResponse(Object response) {
        JSONObject json;
        try {
            // The listener is raw, so the reply arrives as Object and is cast; a non-String reply
            // throws ClassCastException, which neither catch handles.
            json = new JSONObject((String) response);
            this.owner.status = json.getString("status");
            // status is stored first, so a reply lacking messages throws JSONException with status
            // updated but the previous message kept.
            this.owner.message = json.getString("messages");
            if (this.owner.status.equals("True")) {
                return;
            }
            else{
                if (this.owner.status.equalsIgnoreCase("False"))
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
