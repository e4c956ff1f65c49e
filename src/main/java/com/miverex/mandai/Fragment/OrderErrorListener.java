/*
 * Volley error callback for the order request of a PaymentOptionFragment: it closes the loading
 * dialog and shows a short network toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderErrorListener implements Response.ErrorListener {
    final PaymentOptionFragment owner;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Closing the dialog first keeps the screen from staying blocked after the request fails.
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }

    OrderErrorListener(PaymentOptionFragment paymentOptionFragment) {
        this.owner = paymentOptionFragment;
    }
}
