package com.miverex.mandai.Activity;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed login request by clearing the progress dialog.
 */
class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.progressDialog.dismiss();
        // Every failure type gets the same generic message; the details in error are ignored.
        FancyToast.makeText(this.activity, "Network Issue ", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
