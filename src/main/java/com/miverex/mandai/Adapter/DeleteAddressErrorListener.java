/*
 * On a failed delete-address request from AddressRecyclerAdapter, this listener hides the
 * adapter's progress dialog and shows a short "Network Problem" toast without changing the list.
 */
package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteAddressErrorListener implements Response.ErrorListener {
    final AddressRecyclerAdapter adapter;

    DeleteAddressErrorListener(AddressRecyclerAdapter addressRecyclerAdapter) {
        this.adapter = addressRecyclerAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing here is needed because deleteAddress makes the dialog non-cancelable.
        this.adapter.progressDialog.dismiss();
        Toast.makeText(this.adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
