/*
 * A Volley string request that sends an order cancellation as form parameters: the member key, the
 * order number and the cancellation reason.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CancelOrderRequest extends StringRequest {
    final OrderDetailsFragment fragment;
    final String cancelReason;
    final String orderNo;

    CancelOrderRequest(OrderDetailsFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderNo, String cancelReason) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.orderNo = orderNo;
        this.cancelReason = cancelReason;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it builds the request body. The member key is read from the
        // fragment at that moment, while the order number and reason were fixed when the request
        // was constructed.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("m_key", this.fragment.mKey);
        hashMap.put("UO_order_no", this.orderNo);
        hashMap.put("UO_cancel_reason", this.cancelReason);
        return hashMap;
    }
}
