/*
 * Volley string request that submits an order as form parameters read from the
 * PaymentOptionFragment's checkout fields. It carries an order number fixed at construction and
 * sends an empty transaction id.
 */
package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class OrderRequest extends StringRequest {
    final PaymentOptionFragment owner;

    final String orderNo;

    OrderRequest(PaymentOptionFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderNo) {
        super(method, url, listener, errorListener);
        this.orderNo = orderNo;
        this.owner = owner;
    }

    /**
     * Volley reads this map as the form body for POST or PUT, so the fragment's amounts, date,
     * address, coupon text and cart are taken at send time.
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
        // Status depends only on the sign of payableAmount: 120.0 sends "1", while 0 or any
        // negative amount sends "3".
        if (owner.payableAmount > 0) {
            hashMap.put("UO_payment_status", "1");
        } else {
            hashMap.put("UO_payment_status", "3");
        }
        // Payment type "0" and an empty UO_txnid set this apart from OnlinePaymentRequest, which
        // sends type "1", status "0" and the transaction id it was given.
        hashMap.put("UO_payment_type", "0");
        hashMap.put("UO_txnid", "");
        // Cart lines become indexed keys material_id[i], material_qty[i], material_rate[i] and
        // material_total[i], four per item in cart order.
        for (int i = 0; i < owner.cartItems.size(); i++) {
            hashMap.put("material_id[" + i + "]", owner.cartItems.get(i).getId());
            hashMap.put("material_qty[" + i + "]", owner.cartItems.get(i).getQuantity());
            hashMap.put("material_rate[" + i + "]", owner.cartItems.get(i).getRate());
            hashMap.put("material_total[" + i + "]", owner.cartItems.get(i).getTotal());
        }
        return hashMap;
    }
};
