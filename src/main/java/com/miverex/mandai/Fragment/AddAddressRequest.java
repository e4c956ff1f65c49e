/*
 * Builds the form body for a Volley string request that saves a new address, taking every value
 * from the owning address fragment at the moment Volley asks for the body.
 */
package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class AddAddressRequest extends StringRequest {

    AddAddressRequest(AddressSheetMapFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    final AddressSheetMapFragment owner;

    @Override
    protected Map<String, String> getParams() {

        // The fragment's inputs and selected area, city, coordinates and charge are read here, not
        // when the request is built, so they must already hold their final values when the request
        // is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("m_key", owner.mKey);

        params.put("label", owner.labelInput.getText().toString());
        // Flat and apartment become one field joined by a comma; "12" and "Block A" give "12,Block
        // A", and two empty inputs give a lone comma.
        params.put("address", owner.flatInput.getText().toString() + "," + owner.apartmentInput.getText().toString());
        // Street and landmark are joined the same way into the second address line.
        params.put("address1", owner.streetInput.getText().toString() + "," + owner.landmarkInput.getText().toString());
        params.put("area", owner.selectedArea);
        params.put("city", owner.selectedCity);
        params.put("pincode", owner.pincodeInput.getText().toString());
        params.put("latitude", owner.latitudeText);
        params.put("longitude", owner.longitudeText);
        params.put("delivery_charges", owner.selectedDeliveryCharge);
        params.put("google_ref_add", owner.referenceAddressView.getText().toString());

        return params;
    }
}
