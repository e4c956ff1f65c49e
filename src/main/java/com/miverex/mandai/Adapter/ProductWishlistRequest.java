/*
 * Builds a Volley form request for one wishlist change: the constructor stores the adapter,
 * material id and status, and getParams sends them along with the adapter's key as m_key,
 * material_id and status.
 */
package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that sends the wishlist change for one material as form parameters.
 */
class ProductWishlistRequest extends StringRequest {
    final String status;
    final String materialId;
    final ProductAdapter adapter;

    ProductWishlistRequest(ProductAdapter productAdapter, int method, String URL, Response.Listener<String> listener, Response.ErrorListener errorListener, String materialIds, String stats) {
        super(method, URL, listener, errorListener);
        adapter = productAdapter;
        materialId = materialIds;
        status = stats;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when Volley builds the request body, not at construction, so the key the adapter
        // holds at send time is the one sent.
        params.put("m_key", adapter.mKey);
        params.put("material_id", String.valueOf(materialId));
        params.put("status", status);
        return params;
    }
}
