/*
 * A Volley string request that sends a service rating as form parameters, using the HTTP method
 * chosen by the caller.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RateServiceRequest extends StringRequest {
    final RateServiceFragment fragment;

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("m_key", this.fragment.memberKey);
        hashMap.put("rank", String.valueOf(this.fragment.rank));
        hashMap.put("text", this.fragment.feedbackInput.getText().toString());
        hashMap.put("UO_id", this.fragment.uoId);
        return hashMap;
    }

    RateServiceRequest(RateServiceFragment rateServiceFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = rateServiceFragment;
    }
}
