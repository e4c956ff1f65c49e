package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed address request: it closes the loading dialog and reports the failure.
 */
class CartErrorListener3 implements Response.ErrorListener {
    final AddressFragment2 fragment;

    CartErrorListener3(AddressFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
