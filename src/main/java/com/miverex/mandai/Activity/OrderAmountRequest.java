package com.miverex.mandai.Activity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class OrderAmountRequest extends StringRequest {
        final String orderNo;
        final int finalAmount;
            OrderAmountRequest(PaymentActivity paymentActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String orderNo,int finalAmount) {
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
