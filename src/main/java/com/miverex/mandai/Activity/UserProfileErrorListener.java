package com.miverex.mandai.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import d.e.a.a.a_2;

class UserProfileErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    UserProfileErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        a_2.a(activity, "Network Issue ", 1, 3, false).show();
    }
}
