/*
 * Handles a failed order-details request by closing the progress dialog it was given and showing a
 * short "Network Issue" toast in the order fragment's context.
 */
package com.miverex.mandai.Fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrdersErrorListener implements Response.ErrorListener {
    final OrderDetailsFragment orderFragment;
    final ProgressDialog progressDialog;

    OrdersErrorListener(OrderDetailsFragment orderDetailsFragment, ProgressDialog progressDialog) {
        this.orderFragment = orderDetailsFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.progressDialog.dismiss();
        Toast.makeText(this.orderFragment.context, "Network Issue", Toast.LENGTH_SHORT).show();
    }
}
