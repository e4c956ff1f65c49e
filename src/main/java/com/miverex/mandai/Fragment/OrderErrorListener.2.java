package com.miverex.mandai.Fragment;

import android.widget.Toast;

/**
 * Shows a generic network message when the order request fails.
 */
class OrderErrorListener implements d.a.c.q.a_2 {
    final PaymentOptionFragment owner;

    OrderErrorListener(PaymentOptionFragment paramPaymentOptionFragment) {
        owner = paramPaymentOptionFragment;
    }

    @Override
    public void onErrorResponse(d.a.c.v paramVolleyError) {
        // The dialog is dismissed before the toast so the message is not hidden behind it.
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
