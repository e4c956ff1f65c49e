package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts only the user key, so the address list is fetched for that user.
 */
class AddressKeyRequest extends StringRequest {
    final AddressFragment owner;

    AddressKeyRequest(AddressFragment addressFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = addressFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        // authKey must be set on the fragment before Volley builds the body, or the server receives
        // an empty value.
        hashMap.put("m_key", this.owner.authKey);
        return hashMap;
    }
}
