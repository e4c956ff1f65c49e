/*
 * Handles the server reply that lists a user's addresses. It parses the JSON, stores the status
 * and message on the owning fragment, and on a "True" status writes each entry into the local
 * database through the fragment's helper, then swaps in the cart screen and opens the address
 * sheet. A "False" status or an unparsable reply closes the loading dialog and shows an error
 * toast. A status that matches neither branch leaves the dialog open.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListResponseListener implements Response.Listener {
    final AddressSheetMapFragment owner;

    AddressListResponseListener(AddressSheetMapFragment addressFragment) {
        owner = addressFragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener hands the body over as an Object; the cast assumes it arrives as a
        // String.
        String strResp = (String) response;

        try {

            //converting the string to a json object
            JSONObject j = new JSONObject(strResp);
            Log.e("person", String.valueOf(j));
            owner.status = j.getString("status");
            owner.messages = j.getString("messages");

            // This match is case-sensitive while the else branch ignores case, so "true" or "TRUE"
            // falls through both branches.
            if (owner.status.equals("True")) {

                owner.loadingDialog.dismiss();

                JSONArray array = j.getJSONArray("data");

                try {

                    //traversing through all the object
                    for (int i = 0; i < array.length(); i++) {

                        //getting product object from json array
                        JSONObject product = array.getJSONObject(i);

                        //saving the address to the local database

                        owner.database = owner.dbHelper.getReadableDatabase();

                        // The writable handle kept on the owner is the one passed to insertAddress
                        // for this row.
                        owner.database = owner.dbHelper.getWritableDatabase();

                        // Each row is stored with the literal flag "False" as its last value. A
                        // missing key in any entry throws JSONException, which skips the rest of
                        // the array and the screen change; rows inserted before it stay in the
                        // database and the "Network Issue" toast appears.
                        owner.dbHelper.insertAddress(product.getString("UA_id"),
                                product.getString("UA_user_id"),
                                product.getString("UA_name"),
                                product.getString("UA_address"),
                                product.getString("UA_address1"),
                                product.getString("UA_area"),
                                product.getString("UA_city"),
                                product.getString("UA_pincode"),
                                product.getString("UA_latitude"),
                                product.getString("UA_longitude"),
                                product.getString("UA_status"),
                                product.getString("UA_delivery_charges"),
                                "False",
                                owner.database);
                    }

                    // Navigation runs only after the whole array was inserted without an
                    // exception.
                    owner.childFragment = new CartFragment();
                    AddressSheetMapFragment.replaceFragment(owner, owner.childFragment);
                    AddressSheetFragment addressSheetFragment = new AddressSheetFragment();
                    addressSheetFragment.show(owner.getFragmentManager(), addressSheetFragment.getTag());

                } catch (NullPointerException e) {
                    // A null during the inserts or the screen change is only logged; the dialog is
                    // already dismissed on this path.
                    e.printStackTrace();

                }

            } else if (owner.status.equalsIgnoreCase("False")) {

                owner.loadingDialog.dismiss();
                FancyToast.makeText(owner.context, "" + owner.messages, Toast.LENGTH_LONG, FancyToast.ERROR, false).show();


            }
        } catch (JSONException e) {

            e.printStackTrace();
            owner.loadingDialog.dismiss();
            FancyToast.makeText(owner.context, "Network Issue", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException e) {

            // A null outside the inner block is only logged; this path dismisses no dialog and
            // shows no toast.
            e.printStackTrace();
        }

    }
}
