package com.miverex.mandai.Activity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class OrderSubmitRequest extends StringRequest {
        final PaymentActivity paymentActivity;
        final String txnId;

    OrderSubmitRequest(PaymentActivity paymentActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String txnId) {
        super(method, url, listener, errorListener);
                this.paymentActivity=paymentActivity;
                this.txnId=txnId;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("m_key",paymentActivity.mKey);
                params.put("UO_order_no",paymentActivity.orderNo);
                params.put("UO_total_item",String.valueOf(paymentActivity.totalItems));
                params.put("UO_total_amount",String.valueOf(paymentActivity.totalAmount));
                params.put("UO_delivery_charges",String.valueOf(paymentActivity.deliveryCharges));
                params.put("UO_delivery_date",paymentActivity.deliveryDate);
                params.put("UO_UA_id",paymentActivity.uaId);
                params.put("UO_discount",String.valueOf(paymentActivity.discount));
                params.put("UO_coupon_code",paymentActivity.couponCode);
                params.put("UO_wallet_amount",String.valueOf(paymentActivity.walletAmount));
                params.put("UO_final_amount",String.valueOf(paymentActivity.finalAmount));
                params.put("UO_payment_type","1");
                params.put("UO_payment_status","0");
                params.put("UO_txnid",txnId);

                for (int i=0;i<paymentActivity.items.size();i++)
                {
                    params.put("material_id["+i+"]", paymentActivity.items.get(i).getMaterialId());
                    params.put("material_qty["+i+"]",paymentActivity.items.get(i).getQuantity());
                    params.put("material_rate["+i+"]",paymentActivity.items.get(i).getRate());
                    params.put("material_total["+i+"]",paymentActivity.items.get(i).getTotal());
                }
                return params;
            }
        }
