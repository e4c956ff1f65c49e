package com.miverex.mandai.Adapter;

import android.view.View;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Calling is allowed only when the order status is "2" and the user name is not the text "null".
 */
class CallClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    CallClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.orders.get(this.position).getOrderStatus().equals("2") && !this.adapter.orders.get(this.position).getUserName().equalsIgnoreCase("null") && !this.adapter.orders.get(this.position).getUserName().equalsIgnoreCase(null)) {
            // The "+91" prefix is put in front of the mobile number to form the number that gets
            // dialed.
            OrderAdapter.callNumber(this.adapter, "+91" + this.adapter.orders.get(this.position).getMobileNumber());
        } else {
            FancyToast.makeText(this.adapter.context, "Not Assign", FancyToast.LENGTH_SHORT, FancyToast.INFO, false).show();
        }
    }
}
