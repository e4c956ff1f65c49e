package com.miverex.mandai.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * String request that sends the member key as the form parameter m_key. Parameters are only sent
 * with the body of a method that carries a body.
 */
class MKeyStringRequest extends d.a.c.x.l {
    final WishlistFragment owner;

    MKeyStringRequest(WishlistFragment wishlistFragment, int i, String str, d.a.c.q.b_2 listener, d.a.c.q.a_2 errorListener) {
        super(i, str, listener, errorListener);
        owner = wishlistFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("m_key", owner.memberKey);
        return hashMap;
    }
}
