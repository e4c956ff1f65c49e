package com.miverex.mandai.Fragment;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class MaterialCartRequest extends d.a.c.x.l{
        final CartFragment fragment;
        final String materialId;

        MaterialCartRequest(CartFragment fragment, int method, String url, d.a.c.q.b_2<String> listener, d.a.c.q.a_2 errorListener, String materialId) {
            super(method, url, listener, errorListener);
            this.fragment = fragment;
            this.materialId = materialId;
        }

        @Override
        protected Map<String, String> getParams() {
            Map<String, String> items = new HashMap<>();
            items.put("m_key", fragment.apiKey);
            items.put("material_id", materialId);
            Log.d("fragmentCartData", "getParams: " + fragment.apiKey + "\n" + materialId);
            return items;
        }
    }
