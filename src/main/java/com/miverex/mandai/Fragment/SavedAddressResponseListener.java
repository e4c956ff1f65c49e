/*
 * Handles the server reply that lists saved addresses for AddressListFragment, sharing state with
 * it by writing its fields directly. It parses the JSON, records "status" and "messages" on the
 * fragment, writes each returned address row to the local database through dbHelper, then calls
 * AddressListFragment.refreshAddresses to redraw. A "False" status or an empty list hides the
 * list, shows the no-data layout and dismisses the loading dialog. A JSON parse failure dismisses
 * the dialog and shows a "Network Problem" toast.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SavedAddressResponseListener implements Response.Listener {
    /**
     * The fragment whose status, messages, views, dialog and database handle this listener reads
     * and writes.
     */
    final AddressListFragment fragment;

    @Override
    public void onResponse(Object o) {
        // The listener is a raw Response.Listener, so the reply arrives as Object and is cast to
        // the String the request delivers.
        String response = (String) o;
        try {
            JSONObject object = new JSONObject(response);
            Log.e("person", String.valueOf(object));
            // getString throws JSONException when a key is absent, which lands in the "Network
            // Problem" branch below.
            this.fragment.status = object.getString("status");
            this.fragment.messages = object.getString("messages");
            // Case-sensitive match here, while the "False" branch below ignores case.
            if (this.fragment.status.equals("True")) {
                this.fragment.loadingDialog.dismiss();
                // getJSONArray also throws JSONException if "data" is absent or not an array.
                JSONArray jSONArray = object.getJSONArray("data");
                try {
                    // An empty array shows the no-data layout; the loop then runs zero times and
                    // refreshAddresses is still called.
                    if (jSONArray.length() == 0) {
                        this.fragment.addressList.setVisibility(View.GONE);
                        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                        this.fragment.loadingDialog.dismiss();
                    }
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        this.fragment.db = this.fragment.dbHelper.getReadableDatabase();
                        // The writable handle replaces the readable one and is the handle passed
                        // to insertAddress.
                        this.fragment.db = this.fragment.dbHelper.getWritableDatabase();
                        // Every key is read with getString, so one missing key throws and stops
                        // the loop, leaving rows already inserted in place; the constant "False"
                        // is passed as the thirteenth value for each row.
                        this.fragment.dbHelper.insertAddress(jSONObject.getString("UA_id"), jSONObject.getString("UA_user_id"), jSONObject.getString("UA_name"), jSONObject.getString("UA_address"), jSONObject.getString("UA_address1"), jSONObject.getString("UA_area"), jSONObject.getString("UA_city"), jSONObject.getString("UA_pincode"), jSONObject.getString("UA_latitude"), jSONObject.getString("UA_longitude"), jSONObject.getString("UA_status"), jSONObject.getString("UA_delivery_charges"), "False", this.fragment.db);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Runs after the inserts so the redraw sees the newly stored rows.
                AddressListFragment.refreshAddresses(this.fragment);
            } else if (this.fragment.messages.equals("Address Data Found")) {
                this.fragment.addressList.setVisibility(View.GONE);
                this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                this.fragment.loadingDialog.dismiss();
            } else if (this.fragment.status.equalsIgnoreCase("False")) {
                this.fragment.addressList.setVisibility(View.GONE);
                this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                this.fragment.loadingDialog.dismiss();
                Context context = this.fragment.context;
                String string = "" + this.fragment.messages;
                FancyToast.makeText(context, string, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            this.fragment.loadingDialog.dismiss();
            FancyToast.makeText(this.fragment.context, "Network Problem", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        }
    }

    SavedAddressResponseListener(AddressListFragment addressListFragment) {
        this.fragment = addressListFragment;
    }
}
