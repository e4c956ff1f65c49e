/*
 * Handles a tap on an order row's contact button by opening a WhatsApp chat with the order's
 * mobile number, or by showing a "Not Assign" toast.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.MainFragment;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Opens WhatsApp for the order row, under the same status "2" and user name rule as the call button.
 */
class ContactClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    ContactClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The order is read again from adapter.orders for each check, so the stored position must
        // still be valid in that list when the button is tapped.
        if (this.adapter.orders.get(this.position).getOrderStatus().equals("2") && !this.adapter.orders.get(this.position).getUserName().equalsIgnoreCase("null") && !this.adapter.orders.get(this.position).getUserName().equalsIgnoreCase(null)) {
            // The number is "91" plus the mobile number, with no plus sign, and the prefilled
            // message is empty.
            MainFragment.openWhatsApp(this.adapter.context, "91" + this.adapter.orders.get(this.position).getMobileNumber(), "");
        } else {
            FancyToast.makeText(this.adapter.context, "Not Assign", FancyToast.LENGTH_SHORT, FancyToast.INFO, false).show();
        }

    }
}
