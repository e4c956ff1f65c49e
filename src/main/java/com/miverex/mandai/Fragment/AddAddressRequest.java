package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class AddAddressRequest extends StringRequest {

    AddAddressRequest(AddressFragment3 owner, int i, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, url, listener, errorListener);
        this.owner = owner;
    }

    final AddressFragment3 owner;

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("m_key", owner.mKey);

        params.put("label", owner.labelEdit.getText().toString());
        params.put("address", owner.flatEdit.getText().toString() + "," + owner.roadEdit.getText().toString());
        params.put("address1", owner.altFlatEdit.getText().toString() + "," + owner.altRoadEdit.getText().toString());
        params.put("area", owner.area);
        params.put("city", owner.city);
        params.put("pincode", owner.pincodeEdit.getText().toString());
        params.put("latitude", owner.latitude);
        params.put("longitude", owner.longitude);
        params.put("delivery_charges", owner.deliveryCharges);
        params.put("google_ref_add", owner.googleRefEdit.getText().toString());

        return params;
    }
}
