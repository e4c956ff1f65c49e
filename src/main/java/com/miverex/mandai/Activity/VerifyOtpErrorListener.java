/*
 * Volley error callback for VerifyOTPActivity: dismisses that activity's progressDialog, which
 * must already exist, then shows a long error toast with a fixed network message; the error itself
 * is not read.
 */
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
        activity.progressDialog.dismiss();
        FancyToast.makeText(activity, "Network Issue ", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
