/*
 * Builds the resend request's form body from the OTP screen's fields.
 */
package com.miverex.mandai.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Resends the code: posts the stored number and push token to user_registration again.
 */
class VerifyOtpRequest extends StringRequest {
    final VerifyOTPActivity activity;

    VerifyOtpRequest(VerifyOTPActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this at send time, so both values are the OTP screen's current ones.
     */
    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("user_mobile_number", activity.mobileNumber);
        hashMap.put("user_mobile_token", activity.pushToken);
        return hashMap;
    }
}
