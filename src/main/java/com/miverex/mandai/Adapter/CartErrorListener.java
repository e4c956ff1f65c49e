/*
 * A Volley error callback for OrderAdapter's requests: whatever the error's cause, it closes the
 * adapter's progress dialog and shows a "Network Problem" toast.
 */
package com.miverex.mandai.Adapter;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CartErrorListener implements Response.ErrorListener {
    private final OrderAdapter orderAdapter;

    public void onErrorResponse(VolleyError error) {
        this.orderAdapter.progressDialog.dismiss();
        Toast.makeText(this.orderAdapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }

    CartErrorListener(OrderAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }
}
