package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for an AddressAdapter delete. It clears the blocking dialog that
 * deleteAddress showed and reports a generic network failure.
 */
class AddressDeleteErrorListener implements Response.ErrorListener {
    final AddressAdapter adapter;

    AddressDeleteErrorListener(AddressAdapter addressAdapter) {
        this.adapter = addressAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.adapter.progressDialog.dismiss();
        Toast.makeText(this.adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
