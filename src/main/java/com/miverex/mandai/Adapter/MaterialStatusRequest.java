/*
 * A Volley string request for TopSellAdapter that sends m_key, material_id and status as form
 * parameters. Volley calls getParams when it builds the request body.
 */
package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Used for material status requests
 */
class MaterialStatusRequest extends StringRequest {
    MaterialStatusRequest(TopSellAdapter outer, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String materialId, String status) {
        super(method, url, listener, errorListener);
        this.outer = outer;
        this.materialId = materialId;
        this.status = status;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // mKey is read from the adapter when the body is built, not when the request is
        // constructed.
        params.put("m_key", outer.mKey);
        params.put("material_id", String.valueOf(materialId));
        params.put("status", status);
        return params;
    }

    final TopSellAdapter outer;
    final String materialId;
    final String status;
}
