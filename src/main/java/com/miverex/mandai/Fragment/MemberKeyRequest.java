/*
 * Volley string request whose only form field is m_key. The value is read from the owning
 * SearchFragment's mKey when Volley builds the body, so it uses whatever is stored at send time.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MemberKeyRequest extends StringRequest {

final SearchFragment owner;

MemberKeyRequest(SearchFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        }

@Override
protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("m_key", owner.mKey);
        return params;
        }
        }
