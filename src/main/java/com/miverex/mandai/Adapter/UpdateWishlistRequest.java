/*
 * Volley string request that sends a wishlist update for one material. Its form parameters are
 * built from the TopSellGridAdapter's mKey and the material id and status given to the
 * constructor.
 */
package com.miverex.mandai.Adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

class UpdateWishlistRequest extends StringRequest {
    final TopSellGridAdapter adapter;
    final String materialId;
    final String status;

    UpdateWishlistRequest(TopSellGridAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String materialId, String status) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.materialId = materialId;
        this.status = status;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        // mKey is read when Volley builds the body, not when the request is constructed.
        hashMap.put("m_key", this.adapter.mKey);
        // String.valueOf turns a null material id into the text "null".
        hashMap.put("material_id", String.valueOf(this.materialId));
        hashMap.put("status", this.status);
        return hashMap;
    }
}
