/*
 * Volley error callback for an AddressSheetMapFragment: whatever the error, it dismisses the
 * owner's loading dialog and shows a long "Network Issue" error toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.shashank.sony.fancytoastlib.FancyToast;

class SheetAddAddressErrorListener implements Response.ErrorListener {
    final AddressSheetMapFragment addressFragment;

    SheetAddAddressErrorListener(AddressSheetMapFragment m) {
        this.addressFragment = m;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        addressFragment.loadingDialog.dismiss();
        // Toast.LENGTH_LONG is passed as FancyToast's duration.
        FancyToast.makeText(addressFragment.context,"Network Issue", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
