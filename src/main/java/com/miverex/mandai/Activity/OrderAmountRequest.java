package com.miverex.mandai.Activity;

import java.util.HashMap;
import java.util.Map;

class OrderAmountRequest extends d.a.c.x.l {
        final String orderNo;
        final int finalAmount;
            OrderAmountRequest(PaymentActivity paymentActivity, int method, String url, d.a.c.q.b_2<String> listener, d.a.c.q.a_2 errorListener, String orderNo,int finalAmount) {
                super(method, url, listener, errorListener);
                this.orderNo=orderNo;
                this.finalAmount=finalAmount;
            }
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                params.put("UO_order_no",orderNo);
                params.put("UO_final_amount",String.valueOf(finalAmount));
                return params;
            }
        }
