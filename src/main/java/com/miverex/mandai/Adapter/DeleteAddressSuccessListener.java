/*
 * Handles the server reply to an address delete started from AddressAdapter. It follows the same
 * steps as AddressDeleteListener and differs only in the catch message. The dismiss comes before
 * parsing, so the dialog closes even when the reply is not JSON.
 */
package com.miverex.mandai.Adapter;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an AddressAdapter delete. It clears the blocking dialog; on "True" the address leaves
 * the local Address table and the list, otherwise the server message is shown.
 */
class DeleteAddressSuccessListener implements Response.Listener<String> {
    final AddressAdapter adapter;
    final int position;

    DeleteAddressSuccessListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        adapter.progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            Log.e("person", String.valueOf(object));
            // For example, {"status":"False","messages":"Not found"} fails this test and shows
            // "Not found". A missing messages key throws instead.
            if (object.getString("status").equals("True")) {
                // This must run before removeItem because it reads the UA_id from items at
                // position.
                adapter.database.execSQL("delete from Address where UA_id=?;", new Object[]{adapter.items.get(position).getCategory()});
                adapter.removeItem(position);
            } else {
                FancyToast.makeText(adapter.context, object.getString("messages"), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeText(adapter.context, "Could not delete the address. Please try again.", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        }
    }
}
