/*
 * Handles a server reply for an AddressSheetMapFragment, recording "status" and "messages" on it.
 * On "True" it dismisses the loading dialog, deletes every row of the local Address table, then
 * calls AddressSheetMapFragment.fetchAddress if the device is connected, or shows a no-connection
 * toast. On any-case "False" it shows the server message. A parse failure shows "Network Issue".
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.miverex.mandai.Activity.NetworkUtils;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class SheetAddAddressResponseListener implements Response.Listener<String> {
    final AddressSheetMapFragment addressFragment;

    SheetAddAddressResponseListener(AddressSheetMapFragment m) {
        this.addressFragment = m;
    }

    @Override
    public void onResponse(String ServerResponse) {

        // response Listener method after the data being fetched from the server
        try {
            JSONObject verifyResponse = new JSONObject(ServerResponse);
            Log.e("person", String.valueOf(verifyResponse));
            addressFragment.status = verifyResponse.getString("status");
            addressFragment.messages = verifyResponse.getString("messages");
            // Case-sensitive; a status that is neither "True" nor any-case "false" matches no
            // branch and shows nothing.
            if (addressFragment.status.equals("True")) {
                addressFragment.loadingDialog.dismiss();
                addressFragment.database = addressFragment.dbHelper.getReadableDatabase();
                // Empties the whole local Address table before fetchAddress runs, so stored rows
                // are replaced rather than added to.
                addressFragment.database.execSQL("delete from " + "Address" + ";");

                // A connectivity status of 0 is taken as offline, so no fetch is made and the
                // table stays empty.
                if (NetworkUtils.getConnectivityStatus(addressFragment.context) != 0) {
                    AddressSheetMapFragment.fetchAddress(addressFragment);
                } else {
                    FancyToast.makeText(addressFragment.context,"Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                }
            } else if (addressFragment.status.equalsIgnoreCase("False")) {
                addressFragment.loadingDialog.dismiss();
                FancyToast.makeText(addressFragment.context,"" + addressFragment.messages, Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            addressFragment.loadingDialog.dismiss();
            FancyToast.makeText(addressFragment.context,"Network Issue", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
