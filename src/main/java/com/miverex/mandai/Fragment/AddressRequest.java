/*
 * Form-encoded request that sends the address entered in AddressFragment. Every value is read from
 * the fragment's fields when Volley asks for the body, not when the request is built.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AddressRequest extends StringRequest {
    final AddressFragment addressFragment;

    /**
     * The int named post is the Volley method code and is passed through unchanged.
     */
    AddressRequest(AddressFragment addressFragment, int post, String urls, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(post, urls, listener, errorListener);
        this.addressFragment = addressFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // Add your parameters in HashMap
        Map<String, String> params = new HashMap<>();
        params.put("m_key", addressFragment.authKey);
        params.put("label", addressFragment.labelAddressField.getText().toString());
        // Two fields are joined with a comma into one parameter. For example, flat "12" and
        // apartment "Rose Court" give "12,Rose Court", and two empty fields still send ",". The
        // address1 parameter is built the same way from street and landmark.
        params.put("address", addressFragment.flatNoField.getText().toString() + "," + addressFragment.apartmentField.getText().toString());
        params.put("address1", addressFragment.streetField.getText().toString() + "," + addressFragment.landmarkField.getText().toString());
        params.put("area", addressFragment.selectedArea);
        params.put("city", addressFragment.selectedCity);
        params.put("pincode", addressFragment.pincodeField.getText().toString());
        params.put("latitude", addressFragment.latitudeText);
        params.put("longitude", addressFragment.longitudeText);
        params.put("delivery_charges", addressFragment.selectedDeliveryCharge);
        params.put("google_ref_add", addressFragment.referenceAddressText.getText().toString());


        return params;
    }
}
