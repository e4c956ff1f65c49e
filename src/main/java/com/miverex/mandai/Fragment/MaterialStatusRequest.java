/*
 * Form request that sets a material's status for the current user. It sends the fragment's userKey
 * together with the material id and status passed to the constructor.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MaterialStatusRequest extends StringRequest {
    final ProductDetailsFragment fragment;
    final String materialId;
    final String status;

    MaterialStatusRequest(ProductDetailsFragment fragment, int method, String materialStatusUrl, Response.Listener<String> listener, Response.ErrorListener errorListener, String materialId, String status) {
        super(method, materialStatusUrl, listener, errorListener);
        this.fragment = fragment;
        this.materialId = materialId;
        this.status = status;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("m_key", fragment.userKey);
        // String.valueOf turns a null materialId into the text "null" instead of throwing.
        params.put("material_id", String.valueOf(materialId));
        params.put("status", status);
        return params;
    }
}
