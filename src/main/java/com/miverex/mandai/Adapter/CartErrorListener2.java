package com.miverex.mandai.Adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for a TopSellAdapter2 network request; any failure shows a short toast.
 */
class CartErrorListener2 implements Response.ErrorListener {
    final TopSellAdapter2 adapter;

    CartErrorListener2(TopSellAdapter2 topSellAdapter) {
        adapter = topSellAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The adapter's context must still be valid when this runs, or the toast cannot be shown.
        Toast.makeText(adapter.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
