/*
 * Handles a failed cancel-order request for OrderDetailsFragment. On any Volley error it dismisses
 * that fragment's progress dialog and shows a short "Network Problem" toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CancelOrderErrorListener implements Response.ErrorListener {
    final OrderDetailsFragment fragment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }

    CancelOrderErrorListener(OrderDetailsFragment orderDetailsFragment) {
        this.fragment = orderDetailsFragment;
    }
}
