/*
 * Volley string request that sends the owning WishlistFragment's member key as the form parameter
 * m_key.
 */
package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class MKeyStringRequest extends StringRequest {
    final WishlistFragment owner;

    MKeyStringRequest(WishlistFragment wishlistFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        owner = wishlistFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("m_key", owner.memberKey);
        return hashMap;
    }
}
