/*
 * Volley string request that sends an order as form parameters. Most values are read from the
 * PaymentOptionFragment's current checkout state; the order number and transaction id are fixed at
 * construction.
 */
package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class OnlinePaymentRequest extends StringRequest {
    final PaymentOptionFragment owner;

    final String orderNo;

    final String txnId;

    OnlinePaymentRequest(PaymentOptionFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderNo, String txnId) {
        super(method, url, listener, errorListener);
        this.orderNo = orderNo;
        this.txnId = txnId;
        this.owner = owner;
    }

    /**
     * Volley reads this map as the form body for POST or PUT, so amounts, delivery date, address
     * id, coupon text and cart items are taken from the fragment at send time, not when the
     * request was built.
     */
    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("m_key", owner.mKey);
        hashMap.put("UO_order_no", orderNo);
        hashMap.put("UO_total_item", String.valueOf(owner.itemCount));
        hashMap.put("UO_total_amount", String.valueOf(owner.subTotal));
        hashMap.put("UO_delivery_charges", String.valueOf(owner.deliveryCharge));
        hashMap.put("UO_delivery_date", owner.selectedDate);
        hashMap.put("UO_UA_id", owner.userAddressId);
        hashMap.put("UO_discount", String.valueOf(owner.discount));
        hashMap.put("UO_coupon_code", owner.couponNameView.getText().toString());
        hashMap.put("UO_wallet_amount", String.valueOf(owner.walletUsed));
        hashMap.put("UO_final_amount", String.valueOf(owner.payableAmount));
        // Payment type is fixed to "1" and status to "0" here, while OrderRequest sends type "0",
        // an empty transaction id and a status that depends on payableAmount.
        hashMap.put("UO_payment_type", "1");
        hashMap.put("UO_payment_status", "0");
        hashMap.put("UO_txnid", txnId);
        // Each cart line becomes four indexed keys in cart order; two items give eight entries,
        // material_id[0] through material_total[1].
        for (int i = 0; i < owner.cartItems.size(); i++) {
            hashMap.put("material_id[" + i + "]", owner.cartItems.get(i).getId());
            hashMap.put("material_qty[" + i + "]", owner.cartItems.get(i).getQuantity());
            hashMap.put("material_rate[" + i + "]", owner.cartItems.get(i).getRate());
            hashMap.put("material_total[" + i + "]", owner.cartItems.get(i).getTotal());
        }
        return hashMap;
    }
};
