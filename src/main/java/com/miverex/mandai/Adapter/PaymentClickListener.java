/*
 * A click handler for an order row that opens PaymentActivity for that order. It copies the
 * order's fields at the position captured at bind time into a new OrderItem. It then wraps the
 * item in a one-element ArrayList and passes it through the intent extras.
 */
package com.miverex.mandai.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miverex.mandai.Activity.PaymentActivity;
import com.miverex.mandai.model.OrderItem;

import java.util.ArrayList;

class PaymentClickListener implements View.OnClickListener {
    private final OrderAdapter orderAdapter;
    private final int position;

    PaymentClickListener(OrderAdapter orderAdapter, int position) {
        this.orderAdapter = orderAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        ArrayList<OrderItem> payments = new ArrayList<>();
        // The fixed "0" and "order_history" values are passed unchanged for every order.
        payments.add(new OrderItem(this.orderAdapter.orders.get(this.position).getOrderNo(), this.orderAdapter.orders.get(this.position).getTotalItems(), this.orderAdapter.orders.get(this.position).getTotalAmount(), this.orderAdapter.orders.get(this.position).getDeliveryCharge(), this.orderAdapter.orders.get(this.position).getAddressId(), this.orderAdapter.orders.get(this.position).getStatus(), this.orderAdapter.orders.get(this.position).getCouponCode(), "0", this.orderAdapter.orders.get(this.position).getOrderFinalAmount(), "order_history"));
        Bundle bundle = new Bundle();
        // The receiving activity must read the key "myPayment". The list is stored as
        // Serializable, so its items must be serializable when the intent is marshalled.
        bundle.putSerializable("myPayment", payments);
        Intent intent = new Intent(this.orderAdapter.context, PaymentActivity.class);
        intent.putExtras(bundle);
        this.orderAdapter.context.startActivity(intent);
    }
}
