/*
 * Handles picks in the complaint screen's order spinner. While the AddComplaintFragment's
 * firstSelection flag is set, a callback only clears it; Spinner fires one such callback once an
 * adapter is set. Later picks load that order's details if the network status is nonzero, and
 * otherwise show a toast.
 */
package com.miverex.mandai.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.miverex.mandai.Activity.NetworkUtils;

import com.shashank.sony.fancytoastlib.FancyToast;

class OrderItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final OrderListResponseListener owner;

    OrderItemSelectedListener(OrderListResponseListener paramOrderListResponseListener) {
        owner = paramOrderListResponseListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (!owner.owner.firstSelection) {
            if (NetworkUtils.getConnectivityStatus(owner.owner.context) != 0) {
                // orderId receives the order number shown in the spinner, while loadOrderDetails
                // gets the UO_id value that the response listener stored as the entry's orderId.
                owner.owner.orderId = owner.owner.orderItems.get(paramInt).getOrderNo();
                owner.owner.loadOrderDetails(owner.owner.orderItems.get(paramInt).getOrderId());
            } else {
                FancyToast.makeText(owner.owner.context, "Internet  Connection not available", 0, 3, false).show();
            }
        }
        owner.owner.firstSelection = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView) {
    }
}
