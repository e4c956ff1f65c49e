package com.miverex.mandai.Adapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Form POST request that sends the user order id under the "UO_id" key.
 */
class UserOrderParamsRequest extends d.a.c.x.l {
    private final String userId;

    UserOrderParamsRequest(OrderAdapter orderAdapter, int method, String url, d.a.c.q.b_2 listener, d.a.c.q.a_2 errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.userId = userId;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("UO_id", this.userId);
        return hashMap;
    }
}
