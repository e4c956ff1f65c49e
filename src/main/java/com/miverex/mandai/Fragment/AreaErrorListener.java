/*
 * Handles a failed area-list request for AddressSheetMapFragment by dismissing the fragment's
 * loading dialog, so the screen is not left blocked, then showing a short network toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AreaErrorListener implements Response.ErrorListener {
    final AddressSheetMapFragment addressFragment;

    AreaErrorListener(AddressSheetMapFragment m) {
        this.addressFragment = m;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        addressFragment.loadingDialog.dismiss();
        Toast.makeText(addressFragment.context, "network_issue", Toast.LENGTH_SHORT).show();
    }
}
