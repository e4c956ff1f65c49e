package com.miverex.mandai.Activity;

import d.e.a.a.a_2;

class VerifyOtpErrorListener implements d.a.c.q.a_2 {

    final VerifyOTPActivity activity ;

    VerifyOtpErrorListener(VerifyOTPActivity verifyOTPActivity) {
       this.activity =verifyOTPActivity;
    }


    @Override
    public void onErrorResponse(d.a.c.v error) {
        // The dialog is dismissed before the toast so the user is not left behind a spinner after
        // a failed request.
        activity.progressDialog.dismiss();
        // This value is read but never used; the toast below passes its own arguments.
        int longDuration = a_2.c;
        a_2.a(activity, "Network Issue ", 1, 3, false).show();
    }
}
