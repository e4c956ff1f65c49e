/*
 * Asks the user to confirm before starting the deletion of one address row. The click only builds
 * and shows a Yes/No dialog. Yes checks connectivity and then passes the adapter, its stored key,
 * the row's category value and the position to AddressRecyclerAdapter.deleteAddress. No just
 * closes the dialog.
 */
package com.miverex.mandai.Adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.miverex.mandai.Activity.NetworkUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * AddressRecyclerAdapter's delete icon: asks for confirmation, then deletes the address when a
 * connection is available.
 */
class AddressDeleteClickListener implements View.OnClickListener {
    final AddressRecyclerAdapter outer;
    /**
     * The row index is captured when the listener is created but read only when Yes is pressed, so
     * it indexes outer.items as they stand at that moment.
     */
    final int position;

    AddressDeleteClickListener(AddressRecyclerAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(outer.context)
                .setTitle("Delete Address")
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Zero from getConnectivityStatus means no connection.
                        if (NetworkUtils.getConnectivityStatus(outer.context) != 0) {
                            AddressRecyclerAdapter.deleteAddress(outer, outer.mKey, outer.items.get(position).getCategory(), position);
                        } else {
                            FancyToast.makeText(outer.context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling changes neither the list nor the local table.
                        dialog.cancel();
                    }
                }).show();
    }
}
