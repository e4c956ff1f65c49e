/*
 * Handles a failed rating submission. It dismisses RateServiceFragment's progress dialog and shows
 * a short "Network Problem" toast, using the fragment's context read when the error arrives.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RateServiceErrorListener implements Response.ErrorListener {
    final RateServiceFragment fragment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.loadingDialog.dismiss();
        Toast.makeText(this.fragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }

    RateServiceErrorListener(RateServiceFragment rateServiceFragment) {
        this.fragment = rateServiceFragment;
    }
}
