/*
 * Error handler for AddressFragment requests. When the error has no HTTP response, or one whose
 * status is not 200, it dismisses the loading dialog and shows a "Network Issue" toast.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.shashank.sony.fancytoastlib.FancyToast;

class VolleyErrorListener implements Response.ErrorListener {
    final AddressFragment addressFragment;

    VolleyErrorListener(AddressFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    /**
     * An error that carries a 200 response does nothing, leaving the dialog open.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // No network response (e.g. timeout) is treated as an error as well
        if (error.networkResponse == null || error.networkResponse.statusCode != 200) {
            addressFragment.loadingDialog.dismiss();
            FancyToast.makeText(addressFragment.context, "Network Issue", 1, FancyToast.ERROR, false).show();
        }
    }
}
