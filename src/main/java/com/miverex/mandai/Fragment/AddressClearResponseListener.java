/*
 * Handles the server reply to an address-clearing request for AddressFragment and writes the
 * reply's status and messages into the fragment's fields. On "True" it dismisses the loading
 * dialog and deletes every row of the local Address table. If a connection is available it then
 * reloads through AddressFragment.loadAddresses. On "False" it shows the server message as an
 * error toast.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.miverex.mandai.Activity.NetworkUtils;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class AddressClearResponseListener implements Response.Listener<String> {
    final AddressFragment addressFragment;

    AddressClearResponseListener(AddressFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            Log.e("person", String.valueOf(jobj));
            addressFragment.status = jobj.getString("status");
            addressFragment.messages = jobj.getString("messages");
            Toast toast;
            // The exact-case check for "True" and the case-insensitive check for "False" mean a
            // status such as "true" matches neither branch, so the loading dialog stays open.
            if (addressFragment.status.equals("True")) {
                addressFragment.loadingDialog.dismiss();
                addressFragment.database = addressFragment.dbHelper.getReadableDatabase();
                // Local rows are removed before any reload starts, so nothing cached in the table
                // survives the clear.
                addressFragment.database.execSQL("delete from Address;");
                int status = NetworkUtils.getConnectivityStatus(addressFragment.context);
                // A connectivity status of 0 counts as offline. The table is already empty by
                // then, so the user gets an error toast and no reload.
                if (status != 0) {
                    AddressFragment.loadAddresses(addressFragment);
                } else {
                    toast = FancyToast.makeText(addressFragment.context, "Internet " + " " + "Connection " + "not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false);
                    toast.show();
                }

            } else if (addressFragment.status.equalsIgnoreCase("False")) {
                addressFragment.loadingDialog.dismiss();
                toast = FancyToast.makeText(addressFragment.context, "" + addressFragment.messages, FancyToast.LENGTH_LONG, FancyToast.ERROR, false);
                toast.show();


            }
        } catch (JSONException e) {
            e.printStackTrace();
            addressFragment.loadingDialog.dismiss();
            FancyToast.makeText(addressFragment.context, "Network Issue", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }
}
