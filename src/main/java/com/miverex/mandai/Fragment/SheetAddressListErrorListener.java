/*
 * Volley error callback for an AddressSheetMapFragment: for any error it dismisses the owner's
 * loading dialog and shows a long "Network Issue" error toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SheetAddressListErrorListener implements Response.ErrorListener {

    final AddressSheetMapFragment owner;

    SheetAddressListErrorListener(AddressSheetMapFragment addressFragment) {
        owner = addressFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        owner.loadingDialog.dismiss();

        //showing toast with error message
        FancyToast.makeText(owner.context, "Network Issue", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
