package com.miverex.mandai.Adapter;

import android.widget.Toast;

/**
 * Any request failure closes the progress dialog and shows a generic network message.
 */
class CartErrorListener implements d.a.c.q.a_2 {
    private final OrderAdapter orderAdapter;

    public void onErrorResponse(d.a.c.v error) {
        this.orderAdapter.progressDialog.dismiss();
        Toast.makeText(this.orderAdapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }

    CartErrorListener(OrderAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }
}
