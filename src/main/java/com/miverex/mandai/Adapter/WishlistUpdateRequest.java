package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used to update the product into wishlist
 */
class WishlistUpdateRequest extends StringRequest {
    final String status;
    final String materialId;
    final ProductListAdapter adapter;
    WishlistUpdateRequest(final ProductListAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String materialId, String status) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.materialId = materialId;
        this.status = status;
    }

    /**
     * params sent to update the product wishlist
     *
     * @return - member key, material id and wishlist status
     */
    @Override
    protected Map<String, String> getParams() {
        // These form fields go in the POST body. The member key is read from the adapter when the
        // request is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("m_key", adapter.memberKey);
        params.put("material_id", String.valueOf(materialId));
        params.put("status", status);
        return params;
    }

}
