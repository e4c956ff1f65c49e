/*
 * Volley error handler for the complaint screen's order list request: it dismisses
 * AddComplaintFragment's progress dialog and shows a short "Network Issue" toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderListErrorListener implements Response.ErrorListener {
    final AddComplaintFragment owner;

    OrderListErrorListener(AddComplaintFragment paramAddComplaintFragment) {
        owner = paramAddComplaintFragment;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        owner.progressHelper.dismiss();
        Toast.makeText(owner.context, "Network Issue", Toast.LENGTH_SHORT).show();
    }
}
