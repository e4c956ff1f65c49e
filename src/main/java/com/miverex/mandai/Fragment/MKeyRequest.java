package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;

class MKeyRequest extends d.a.c.x.l {

    MKeyRequest(AddressFragment3 owner, int i, String url, d.a.c.q.b_2 listener, d.a.c.q.a_2 errorListener) {
        super(i, url, listener, errorListener);
        this.owner = owner;
    }

    final AddressFragment3 owner;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("m_key", owner.mKey);

        return params;
    }
}
