package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose form body carries only the address screen's member key under "m_key".
 */
class CartMKeyRequest extends StringRequest {
    final AddressListFragment owner;

    CartMKeyRequest(AddressListFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("m_key", owner.memberKey);
        return hashMap;
    }
}
