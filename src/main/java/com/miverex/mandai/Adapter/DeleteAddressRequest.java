/*
 * Volley string request that deletes one saved address: the caller picks the method, url and
 * callbacks, and getParams supplies the user key and the address id.
 */
package com.miverex.mandai.Adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteAddressRequest extends StringRequest {
    final String mKey;
    final String userAddressId;

    /**
     * The adapter argument (AddressAdapter or AddressRecyclerAdapter) is accepted but never stored.
     */
    DeleteAddressRequest(RecyclerView.Adapter<?> addressRecyclerAdapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mKey, String userAddressId) {
        super(method, url, listener, errorListener);
        this.mKey = mKey;
        this.userAddressId = userAddressId;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Volley reads this map only for methods that carry a body, such as POST or PUT, and sends
        // it form-encoded.
        params.put("m_key", this.mKey);
        params.put("UA_id", this.userAddressId);
        return params;
    }
}
