package com.miverex.mandai.Fragment;

import android.widget.Toast;

/**
 * Error path for placing an order. It closes the loading dialog so the user can try again.
 */
class OrderErrorListener implements d.a.c.q.a_2 {
    final PaymentOptionFragment owner;

    @Override
    public void onErrorResponse(d.a.c.v volleyError) {
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }

    OrderErrorListener(PaymentOptionFragment paymentOptionFragment) {
        this.owner = paymentOptionFragment;
    }
}
