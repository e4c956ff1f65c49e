package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;

/**
 * Listener class for errors of the wishlist update request
 */
class WishlistErrorListener implements com.android.volley.Response.ErrorListener {
    final ProductListAdapter adapter;

    WishlistErrorListener(final ProductListAdapter adapter) {this.adapter = adapter;}

    /**
     * show a network problem message
     *
     * @param volleyError - error of the wishlist update request
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Any Volley failure, including a timeout or an HTTP error, shows the same short toast on
        // the adapter's context.
        Toast.makeText(adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
