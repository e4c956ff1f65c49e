/*
 * Parses the server's string reply as JSON, logs it, and copies its "status" and "messages" values
 * into the owning TopSellAdapter's status and message fields. A parse failure or a missing key
 * throws JSONException, which is caught and printed.
 */
package com.miverex.mandai.Adapter;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the material status request.
 */
class StatusResponseListener implements Response.Listener {
    StatusResponseListener(TopSellAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the request delivering its body as a String, as a StringRequest does.
        String jsonString = (String) response;
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            Log.e("person", String.valueOf(jsonObj));
            owner.status = jsonObj.getString("status");
            // If "status" is present but "messages" is missing, status is already updated while
            // message keeps its previous value.
            owner.message = jsonObj.getString("messages");
            if (owner.status.equals("True")) {

            } else if (owner.status.equalsIgnoreCase("False")) {


            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    final TopSellAdapter owner;
}
