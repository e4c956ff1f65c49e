/*
 * Reports a failed status request for the product adapter with a "Network Problem" toast. The
 * error is not inspected, so every failure shows the same text.
 */
package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StatusErrorListener implements Response.ErrorListener {
    final ProductExpandableAdapter owner;

    StatusErrorListener(ProductExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
