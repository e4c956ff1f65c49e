package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class MaterialWishlistRequest extends StringRequest {

    final MaterialDetail owner;
    
    final String materialId;
    final String status;

    MaterialWishlistRequest(MaterialDetail owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String materialId, String status) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.materialId = materialId;

        this.status = status;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("m_key", owner.userKey);
        params.put("material_id", String.valueOf(materialId));
        params.put("status", status);

        return params;
    }
}
