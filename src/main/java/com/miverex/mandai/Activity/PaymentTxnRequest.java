package com.miverex.mandai.Activity;

import java.util.HashMap;
import java.util.Map;

class PaymentTxnRequest extends d.a.c.x.l {

        final PaymentActivity paymentActivity;
        final String txnId;

    PaymentTxnRequest(PaymentActivity paymentActivity, int method, String url, d.a.c.q.b_2<String> listener, d.a.c.q.a_2 errorListener, String txnId) {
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
