/*
 * Handles a failed order adapter request by closing the adapter's progress dialog and showing a
 * "Network Problem" toast.
 */
package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DismissingErrorListener implements Response.ErrorListener {
    final OrderAdapter adapter;

    DismissingErrorListener(OrderAdapter orderAdapter) {
        this.adapter = orderAdapter;
    }

    public void onErrorResponse(VolleyError error) {
        // The dialog is closed first so that it does not stay on screen after the failure.
        this.adapter.progressDialog.dismiss();
        Toast.makeText(adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
