package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for a TopSellGridAdapter network request; any failure shows a short toast.
 */
class TopSellWishlistErrorListener implements Response.ErrorListener {
    final TopSellGridAdapter adapter;

    TopSellWishlistErrorListener(TopSellGridAdapter topSellAdapter) {
        adapter = topSellAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The adapter's context must still be valid when this runs, or the toast cannot be shown.
        Toast.makeText(adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
