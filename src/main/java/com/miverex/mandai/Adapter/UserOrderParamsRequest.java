package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Form POST request that sends the user order id under the "UO_id" key.
 */
class UserOrderParamsRequest extends StringRequest {
    private final String userId;

    UserOrderParamsRequest(OrderAdapter orderAdapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.userId = userId;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("UO_id", this.userId);
        return hashMap;
    }
}
