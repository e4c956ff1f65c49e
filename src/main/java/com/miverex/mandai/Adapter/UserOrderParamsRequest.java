/*
 * A Volley string request whose form body carries a single field, UO_id, holding the id given to
 * the constructor. The method, URL and callbacks go straight to StringRequest.
 */
package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

class UserOrderParamsRequest extends StringRequest {
    private final String userOrderId;

    UserOrderParamsRequest(OrderAdapter orderAdapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userOrderId) {
        super(method, url, listener, errorListener);
        this.userOrderId = userOrderId;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads these parameters only to build the body of POST and PUT requests; a GET
        // sends no UO_id.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("UO_id", this.userOrderId);
        return hashMap;
    }
}
