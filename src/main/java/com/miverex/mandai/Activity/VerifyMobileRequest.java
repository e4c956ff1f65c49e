package com.miverex.mandai.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VerifyMobileRequest extends StringRequest {
    final VerifyMobileActivity activity;

    VerifyMobileRequest(VerifyMobileActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("user_mobile_number", activity.mobileNumberEdit.getText().toString());
        hashMap.put("user_mobile_token", activity.pushToken);
        return hashMap;
    }
}
