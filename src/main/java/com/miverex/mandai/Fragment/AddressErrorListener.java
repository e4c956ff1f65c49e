/*
 * Handles a failed Volley address request for the given AddressFragment. It closes the fragment's
 * loading dialog and shows a long error toast reading Network Issue.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.shashank.sony.fancytoastlib.FancyToast;

class AddressErrorListener implements Response.ErrorListener {
    final AddressFragment addressFragment;

    AddressErrorListener(AddressFragment fragment) {
        this.addressFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.addressFragment.loadingDialog.dismiss();
        FancyToast.makeText(this.addressFragment.context, "Network Issue", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
