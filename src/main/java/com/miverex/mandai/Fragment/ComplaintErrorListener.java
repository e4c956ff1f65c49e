/*
 * Handles a failed complaint submission by dismissing AddComplaintFragment's progress dialog, so
 * the screen can be used again, then showing a short network-problem toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ComplaintErrorListener implements Response.ErrorListener {
    final AddComplaintFragment complaintFragment;

    ComplaintErrorListener(AddComplaintFragment m) {
        complaintFragment = m;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        complaintFragment.progressHelper.dismiss();
        Toast.makeText(complaintFragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
