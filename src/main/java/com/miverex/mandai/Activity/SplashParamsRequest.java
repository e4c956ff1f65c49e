/*
 * POST request of the splash screen whose form body sends the activity's userKey as m_key and its
 * versionName as version.
 */
package com.miverex.mandai.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SplashParamsRequest extends StringRequest {
    final SplashScreenActivity activity;

    SplashParamsRequest(SplashScreenActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("m_key", this.activity.userKey);
        hashMap.put("version", this.activity.versionName);
        return hashMap;
    }
}
