package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed cart request: it closes the loading dialog and reports the failure.
 */
class CartAddressErrorListener implements Response.ErrorListener {
    final CartFragment fragment;

    CartAddressErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.loadingDialog.dismiss();
        Toast.makeText(this.fragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
