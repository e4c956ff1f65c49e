/*
 * Lets the user repeat an order from its row. For status "3" it asks for confirmation and then
 * calls OrderAdapter.repeatOrder with the order id, if a connection is reported. Any other status
 * shows a warning toast instead of the dialog.
 */
package com.miverex.mandai.Adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.miverex.mandai.Activity.NetworkUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

class ReorderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    ReorderClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Only the exact string "3" opens the dialog. Every other value goes to the warning
        // branch.
        if (this.adapter.orders.get(this.position).getOrderStatus().equals("3")) {
            // setCancelable(false) means the dialog closes only through its two buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context).setTitle("Reorder").setCancelable(false).setMessage("Are you sure again reorder this item").setPositiveButton("I agree", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before the network check, so it closes in both
                    // outcomes.
                    dialog.dismiss();
                    // A connectivity status of 0 sends no request and shows an error toast.
                    if (NetworkUtils.getConnectivityStatus(ReorderClickListener.this.adapter.context) != 0) {
                        // The order id is what gets passed to the reorder call.
                        OrderAdapter.repeatOrder(ReorderClickListener.this.adapter, ReorderClickListener.this.adapter.orders.get(ReorderClickListener.this.position).getOrderId());
                    } else {
                        FancyToast.makeText(ReorderClickListener.this.adapter.context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                    }

                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            FancyToast.makeText(this.adapter.context, "Already this Order is Pending", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
        }

    }
}
