package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed cart request: it closes the loading dialog and reports the failure.
 */
class CartErrorListener2 implements Response.ErrorListener {
    final CartFragment val$fragment;

    CartErrorListener2(CartFragment CartFragment) {
        this.val$fragment = CartFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.val$fragment.loadingDialog.dismiss();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.val$fragment.context, "Network Problem", 0).show();
    }
}
