package com.miverex.mandai.Fragment;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a generic network message when the order request fails.
 */
class OrderErrorListener implements Response.ErrorListener {
    final PaymentOptionFragment owner;

    OrderErrorListener(PaymentOptionFragment paramPaymentOptionFragment) {
        owner = paramPaymentOptionFragment;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        // The dialog is dismissed before the toast so the message is not hidden behind it.
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
