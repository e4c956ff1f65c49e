/*
 * Shows a short "Network Problem" toast in the owning TopSellAdapter's context whenever a Volley
 * request fails, and ignores the details of the error.
 */
package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * error response listener for async stuff
 */
class ErrorResponseListener implements Response.ErrorListener {
    final TopSellAdapter owner;

    ErrorResponseListener(TopSellAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }

}
