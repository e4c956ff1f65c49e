/*
 * Handles a tap on an address row's delete control by reading the saved current-address id from
 * the "ServiceUser" preferences and asking for confirmation in a yes/no dialog. On "yes" it passes
 * the adapter, its mKey, the row's category value and the row position to
 * AddressAdapter.deleteAddress, and "no" only cancels the dialog. The two branches build the same
 * dialog and differ only in what runs before the delete. Each click also writes the preference
 * value into the adapter's userAddressId field.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.miverex.mandai.Activity.NetworkUtils;
import com.shashank.sony.fancytoastlib.FancyToast;

class DeleteAddressListener implements View.OnClickListener {
    final AddressAdapter outer;
    /**
     * Captured when the listener is created, so the click acts on the row index bound at that
     * time.
     */
    final int position;

    DeleteAddressListener(AddressAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        // The preference is read again on every click, so the dialog reflects the current-address
        // id saved most recently.
        SharedPreferences preferences = outer.context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        outer.userAddressId = preferences.getString("UserAdrID", "");

        AlertDialog.Builder builder;

        // The user's current address is only deleted after a connectivity check
        if (outer.items.get(position).getCategory().equals(outer.userAddressId)) {
            builder = new AlertDialog.Builder(
                    outer.context);
            builder.setTitle("Delete Address");
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Any nonzero status counts as connected, and only 0 blocks the delete.
                    int status = NetworkUtils.getConnectivityStatus(outer.context);
                    if (status != 0) {
                        // The row's category value is sent as the address id, the same value that
                        // was compared with UserAdrID.
                        AddressAdapter.deleteAddress(outer, outer.mKey, outer.items.get(position).getCategory(), position);
                    } else {
                        FancyToast.makeText(outer.context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                    }
                }
            }).setNegativeButton(android.R.string.no,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling closes the dialog without deleting anything.
                            dialog.cancel();
                        }
                    }).show();
        } else {
            builder = new AlertDialog.Builder(
                    outer.context);
            builder.setTitle("Delete Address");
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Addresses other than the current one are deleted without any connectivity
                    // check.
                    AddressAdapter.deleteAddress(outer, outer.mKey, outer.items.get(position).getCategory(), position);
                }
            }).setNegativeButton(android.R.string.no,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
    }
}
