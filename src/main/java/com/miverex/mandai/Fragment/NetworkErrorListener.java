/*
 * Volley error handler for CartFragment requests. On any failure it closes the owner's loading
 * dialog and shows a short "Network Problem" toast, without looking at the error itself.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener {
    final CartFragment owner;
    NetworkErrorListener(CartFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
