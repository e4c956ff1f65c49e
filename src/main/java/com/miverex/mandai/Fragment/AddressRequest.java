package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that saves an address. Its form parameters are read from the fragment's fields and edit
 * texts when Volley sends it, not when the request is built.
 */
class AddressRequest extends StringRequest {
    final AddressFragment addressFragment;

    AddressRequest(AddressFragment addressFragment, int post, String urls, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(post, urls, listener, errorListener);
        this.addressFragment = addressFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // Add your parameters in HashMap
        Map<String, String> params = new HashMap<>();
        params.put("m_key", addressFragment.mKey);
        params.put("label", addressFragment.labelEdit.getText().toString());
        // The two lines are joined with a comma. For example, "Flat 2" and "Main Rd" become "Flat
        // 2,Main Rd", and two empty lines become ",".
        params.put("address", addressFragment.addressLine1Edit.getText().toString() + "," + addressFragment.addressLine2Edit.getText().toString());
        params.put("address1", addressFragment.address1Line1Edit.getText().toString() + "," + addressFragment.address1Line2Edit.getText().toString());
        // area, city, latitude, longitude and deliveryCharges are taken from fields set elsewhere
        // in the fragment, not from edit texts.
        params.put("area", addressFragment.area);
        params.put("city", addressFragment.city);
        params.put("pincode", addressFragment.pincodeEdit.getText().toString());
        params.put("latitude", addressFragment.latitude);
        params.put("longitude", addressFragment.longitude);
        params.put("delivery_charges", addressFragment.deliveryCharges);
        params.put("google_ref_add", addressFragment.googleRefEdit.getText().toString());


        return params;
    }
}
