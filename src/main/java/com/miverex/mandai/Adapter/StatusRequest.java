/*
 * A Volley string request that sends a material id and a status for the product adapter, together
 * with the adapter's user key. The id and status are fixed at construction, while userKey is read
 * from the owner when Volley asks for the parameters.
 */
package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class StatusRequest extends StringRequest {
    final ProductExpandableAdapter owner;
    final String materialId;
    final String status;

    StatusRequest(ProductExpandableAdapter owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String materialId, String status) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.materialId = materialId;
        this.status = status;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("m_key", owner.userKey);
        // A null id is sent as the text "null".
        hashMap.put("material_id", String.valueOf(materialId));
        hashMap.put("status", status);

        return hashMap;
    }
}
