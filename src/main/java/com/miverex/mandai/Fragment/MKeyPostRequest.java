/*
 * Volley string request whose form body carries one parameter, m_key, taken from the owning
 * CartFragment's apiKey. getParams reads the field when Volley builds the body, so the value sent
 * is the one apiKey holds at send time.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MKeyPostRequest extends StringRequest {
    final  CartFragment owner;
    MKeyPostRequest(CartFragment owner, int method, String URL, Response.Listener callback, Response.ErrorListener onError) {
        super(method, URL, callback, onError);
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("m_key", owner.apiKey);
        return hashMap;
    }
}
