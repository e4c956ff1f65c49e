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
    public void onErrorResponse(VolleyError vVar) {
        this.activity.progressDialog.dismiss();
        LoginActivity loginActivity = this.activity;
        int toastType = FancyToast.ERROR;
        // Every failure type gets the same generic message; the details in vVar are ignored.
        FancyToast.makeText(loginActivity, "Network Issue ", 1, 3, false).show();
    }
}
