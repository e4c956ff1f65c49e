/*
 * Shows a short "Network Problem" toast on the adapter's context whenever a wishlist update
 * request fails, without using the error details.
 */
package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateWishlistErrorListener implements Response.ErrorListener {
    final ProductAdapter adapter;

    UpdateWishlistErrorListener(ProductAdapter productAdapter) {
        adapter = productAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
