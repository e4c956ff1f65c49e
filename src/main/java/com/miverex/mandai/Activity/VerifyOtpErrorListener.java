package com.miverex.mandai.Activity;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyOtpErrorListener implements Response.ErrorListener {

    final VerifyOTPActivity activity ;

    VerifyOtpErrorListener(VerifyOTPActivity verifyOTPActivity) {
       this.activity =verifyOTPActivity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed before the toast so the user is not left behind a spinner after
        // a failed request.
        activity.progressDialog.dismiss();
        // This value is read but never used; the toast below passes its own arguments.
        int longDuration = FancyToast.ERROR;
        FancyToast.makeText(activity, "Network Issue ", 1, 3, false).show();
    }
}
