/*
 * Volley string request for one material. It posts the user key and product id, reading both from
 * ProductDetailsFragment when Volley asks for parameters.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MaterialRequest extends StringRequest {
    final ProductDetailsFragment owner;

    MaterialRequest(ProductDetailsFragment productDetailsFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = productDetailsFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        // Both fields are read at send time, so the fragment must set them before Volley calls
        // getParams.
        hashMap.put("m_key", this.owner.userKey);
        hashMap.put("material_id", this.owner.productId);
        return hashMap;
    }
}
