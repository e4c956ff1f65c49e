/*
 * Asks for a cancellation reason in a dialog built from alert_dialog. On OK it cancels the tapped
 * order through OrderAdapter.cancelOrder if a connection is reported. The dialog is not cancelable
 * by back or by touching outside, so only OK or Cancel closes it.
 */
package com.miverex.mandai.Adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class EnterTextClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    EnterTextClickListener(OrderAdapter orderAdapter, int position) {
        this.adapter = orderAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        View dialogView = LayoutInflater.from(this.adapter.context).inflate(R.layout.alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setView(dialogView);
        // The field is final so that the OK handler can read its text after the user has typed.
        final EditText input = dialogView.findViewById(R.id.etUserInput);
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // The entered text is echoed in a long toast before the network check, so it is
                // shown even when no cancel is sent.
                Toast.makeText(adapter.context, (new StringBuilder("Entered: ").append(input.getText().toString())).toString(), Toast.LENGTH_LONG).show();
                // A connectivity status of 0 sends nothing and shows an error toast instead.
                if (NetworkUtils.getConnectivityStatus(adapter.context) != 0) {
                    // The order number comes from getOrderNo(). An empty reason is still sent as it
                    // is.
                    OrderAdapter.cancelOrder(adapter, adapter.orders.get(position).getOrderNo(), input.getText().toString());
                } else {
                    FancyToast.makeText(adapter.context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                }

            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
