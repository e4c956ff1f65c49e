package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;

class MaterialStatusRequest2 extends d.a.c.x.l {

    final ProductDetailsFragment owner;
    
    final String materialId;
    final String status;

    MaterialStatusRequest2(ProductDetailsFragment owner, int i, String url, d.a.c.q.b_2 listener, d.a.c.q.a_2 errorListener, String materialId, String status) {
        super(i, url, listener, errorListener);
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
