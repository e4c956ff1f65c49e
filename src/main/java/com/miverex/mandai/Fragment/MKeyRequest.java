/*
 * Volley string request for the address fragment whose form body holds only the stored key under
 * "m_key", read from the fragment when Volley asks for the body rather than when the request is
 * built.
 */
package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class MKeyRequest extends StringRequest {

    MKeyRequest(AddressSheetMapFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    final AddressSheetMapFragment owner;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("m_key", owner.mKey);

        return params;
    }
}
