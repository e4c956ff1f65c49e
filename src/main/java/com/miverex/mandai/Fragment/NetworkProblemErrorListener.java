/*
 * Error handler for ProductDetailsFragment requests that only shows a short "Network Problem"
 * toast and leaves the fragment's dialogs untouched.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkProblemErrorListener implements Response.ErrorListener {
    final ProductDetailsFragment fragment;

    NetworkProblemErrorListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
