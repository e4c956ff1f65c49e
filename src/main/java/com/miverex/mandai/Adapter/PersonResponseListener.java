/*
 * Handles the server reply to an order adapter request. It closes the progress dialog, parses the
 * JSON, and stores status and messages on the adapter. A status of "True" opens a new
 * MyOrderFragment through OrderAdapter.openFragment; any other status shows the message in a
 * toast.
 */
package com.miverex.mandai.Adapter;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.miverex.mandai.Fragment.MyOrderFragment;

import org.json.JSONException;
import org.json.JSONObject;

class PersonResponseListener implements Response.Listener {
    final OrderAdapter adapter;

    PersonResponseListener(OrderAdapter orderAdapter) {
        this.adapter = orderAdapter;
    }

    public void onResponse(Object response) {
        this.adapter.progressDialog.dismiss();

        JSONObject json;
        try {
            // Text that does not parse, or a missing status or messages key, throws JSONException,
            // which leads to the "Network Problem" toast.
            json = new JSONObject((String)response);
            Log.e("person", String.valueOf(json));
            this.adapter.status = json.getString("status");
            this.adapter.message = json.getString("messages");
            // The comparison is case sensitive, so "true" takes the else branch.
            if (this.adapter.status.equals("True")) {
                this.adapter.fragment = new MyOrderFragment();
                OrderAdapter.openFragment(this.adapter, this.adapter.fragment);
            } else {
                this.adapter.progressDialog.dismiss();
                Toast.makeText(adapter.context, this.adapter.message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
