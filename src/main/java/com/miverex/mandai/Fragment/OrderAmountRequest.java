package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the card payment page of an order: the order number, the amount to pay and the saved
 * card's source id ("" for a new card).
 */
class OrderAmountRequest extends StringRequest {
    final PaymentOptionFragment owner;
    final String orderNo;
    final String sourceId;

    OrderAmountRequest(PaymentOptionFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String orderNo, String sourceId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.orderNo = orderNo;
        this.sourceId = sourceId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("m_key", owner.mKey);
        params.put("UO_order_no", orderNo);
        params.put("UO_final_amount", String.valueOf(owner.payableAmount));
        params.put("sourceId", sourceId);
        return params;
    }
}
