package com.miverex.mandai.Activity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class PaymentTxnRequest extends StringRequest {

        final PaymentActivity paymentActivity;
        final String txnId;

    PaymentTxnRequest(PaymentActivity paymentActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String txnId) {
                super(method, url, listener, errorListener);
                this.paymentActivity=paymentActivity;
                this.txnId=txnId;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("m_key",paymentActivity.mKey);
                params.put("UO_order_no",paymentActivity.orderNo);
                params.put("UO_txnid",txnId);
                return params;
            }
        }
