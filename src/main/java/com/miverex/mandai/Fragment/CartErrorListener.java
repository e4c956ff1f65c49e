/*
 * Reacts to a failed Volley request from ProductDetailsFragment by closing its progress dialog and
 * showing a long error toast.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.shashank.sony.fancytoastlib.FancyToast;

class CartErrorListener implements Response.ErrorListener {
    final ProductDetailsFragment fragment;

    CartErrorListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.progressDialog.dismiss();
        Context context = this.fragment.context;
        // The message ends in a space, unlike the toast in AddressErrorListener.
        FancyToast.makeText(context, "Network Issue ", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
