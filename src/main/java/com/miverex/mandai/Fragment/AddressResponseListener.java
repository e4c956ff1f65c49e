/*
 * Turns the raw text of an address response into JSON and copies its status and messages into the
 * owning AddressFragment. When status is True, each entry of the data array is stored as an
 * address row through the fragment's dbHelper. It then swaps in an AddressListFragment and opens
 * an AddressSheetFragment. When status is False in any letter case, the server message is shown as
 * an error toast. Text that is not valid JSON, or a missing key, dismisses the dialog and shows
 * Network Issue instead.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressResponseListener implements Response.Listener<String> {
    final AddressFragment addressFragment;

    @Override
    public void onResponse(String responseText) {
        try {
            JSONObject response = new JSONObject(responseText);
            Log.e("person", String.valueOf(response));
            // getString throws JSONException when a key is absent, which lands in the outer catch
            // where the progress dialog is dismissed.
            this.addressFragment.status = response.getString("status");
            this.addressFragment.messages = response.getString("messages");
            // True must match exactly, while False ignores case. Any other value, such as
            // lower-case true, matches neither branch and leaves the loading dialog open.
            if (this.addressFragment.status.equals("True")) {
                this.addressFragment.loadingDialog.dismiss();
                JSONArray data = response.getJSONArray("data");
                try {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        // The second call replaces the readable handle, so the writable database
                        // is the one passed to insertAddress.
                        this.addressFragment.database = this.addressFragment.dbHelper.getReadableDatabase();
                        this.addressFragment.database = this.addressFragment.dbHelper.getWritableDatabase();
                        // Every row gets the literal "False" as its thirteenth value. A missing
                        // key in one item throws JSONException, so rows inserted before it stay
                        // and the fragment switch below is skipped.
                        this.addressFragment.dbHelper.insertAddress(item.getString("UA_id"), item.getString("UA_user_id"), item.getString("UA_name"), item.getString("UA_address"), item.getString("UA_address1"), item.getString("UA_area"), item.getString("UA_city"), item.getString("UA_pincode"), item.getString("UA_latitude"), item.getString("UA_longitude"), item.getString("UA_status"), item.getString("UA_delivery_charges"), "False", this.addressFragment.database);
                    }
                    this.addressFragment.childFragment = new AddressListFragment();
                    AddressFragment.replaceFragment(this.addressFragment, this.addressFragment.childFragment);
                    AddressSheetFragment sheetFragment = new AddressSheetFragment();
                    sheetFragment.show(this.addressFragment.getFragmentManager(), sheetFragment.getTag());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (this.addressFragment.status.equalsIgnoreCase("False")) {
                this.addressFragment.loadingDialog.dismiss();
                Context context = this.addressFragment.context;
                String message = "" + this.addressFragment.messages;
                FancyToast.makeText(context, message, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            this.addressFragment.loadingDialog.dismiss();
            FancyToast.makeText(this.addressFragment.context, "Network Issue", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    AddressResponseListener(AddressFragment fragment) {
        this.addressFragment = fragment;
    }
}
