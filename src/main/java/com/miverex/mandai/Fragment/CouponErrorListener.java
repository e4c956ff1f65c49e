/*
 * Volley error callback for the owning product fragment: on any failure it closes that fragment's
 * progress dialog and shows a short "Network Issue" toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CouponErrorListener implements Response.ErrorListener {
    final ProductFragment owner;

    CouponErrorListener(ProductFragment productFragment) {
        owner = productFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        owner.progressDialog.dismiss();

        //showing toast with error message
        Toast.makeText(owner.context, "Network Issue", Toast.LENGTH_SHORT).show();
    }
}
