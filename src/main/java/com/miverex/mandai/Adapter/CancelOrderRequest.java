/*
 * Builds a Volley string request that cancels one order, with the order number and reason fixed
 * when the request is made. The adapter's key is added when the parameters are read.
 */
package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CancelOrderRequest extends StringRequest {
    final OrderAdapter adapter;
    final String orderNo;
    final String reason;

    CancelOrderRequest(OrderAdapter orderAdapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderNo, String reason) {
        super(method, url, listener, errorListener);
        this.adapter = orderAdapter;
        this.orderNo = orderNo;
        this.reason = reason;
    }


    @Override
    protected Map<String, String> getParams() {
        // Volley reads this map when it encodes the request body, so mKey is taken from the
        // adapter at that moment, not at construction.
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("m_key", this.adapter.mKey);
        hashMap.put("UO_order_no", orderNo);
        hashMap.put("UO_cancel_reason", reason);

        return hashMap;
    }
}
