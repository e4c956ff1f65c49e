/*
 * Volley string request that sends the cart fragment's key and a material id as form parameters.
 * The key is read from the fragment when Volley asks for the parameters, not when the request is
 * built.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class MaterialCartRequest extends StringRequest{
        final CartFragment fragment;
        final String materialId;

        MaterialCartRequest(CartFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String materialId) {
            super(method, url, listener, errorListener);
            this.fragment = fragment;
            this.materialId = materialId;
        }

        /**
         * Volley puts these parameters in the body only for methods that carry one, such as POST.
         */
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> items = new HashMap<>();
            items.put("m_key", fragment.apiKey);
            items.put("material_id", materialId);
            Log.d("fragmentCartData", "getParams: " + fragment.apiKey + "\n" + materialId);
            return items;
        }
    }
