package com.miverex.mandai.Activity;

import d.e.a.a.a_2;

/**
 * Handles a failed login request by clearing the progress dialog.
 */
class LoginErrorListener implements d.a.c.q.a_2 {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onErrorResponse(d.a.c.v vVar) {
        this.activity.progressDialog.dismiss();
        LoginActivity loginActivity = this.activity;
        int toastType = a_2.c;
        // Every failure type gets the same generic message; the details in vVar are ignored.
        a_2.a(loginActivity, "Network Issue ", 1, 3, false).show();
    }
}
