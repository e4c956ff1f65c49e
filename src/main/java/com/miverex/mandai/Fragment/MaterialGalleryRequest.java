package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MaterialGalleryRequest extends StringRequest {
    final MaterialDetail material;

    MaterialGalleryRequest(MaterialDetail materialDetail, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.material = materialDetail;
    }

    @Override

    protected Map<String, String> getParams() {
        Map<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("m_key", material.userKey);
        stringStringHashMap.put("material_id", material.productId);
        return stringStringHashMap;
    }

}
