package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed address request: it closes the loading dialog and reports the failure.
 */
class SavedAddressErrorListener implements Response.ErrorListener {
    final AddressListFragment fragment;

    SavedAddressErrorListener(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
