/*
 * Error handler for AddressFragment requests. It dismisses the loading dialog and shows a short
 * plain toast for any kind of Volley error.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkIssueErrorListener implements Response.ErrorListener {
    final AddressFragment addressFragment;

    NetworkIssueErrorListener(AddressFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        addressFragment.loadingDialog.dismiss();
        Toast.makeText(addressFragment.context, "network_issue", Toast.LENGTH_SHORT).show();

    }
}
