/*
 * Handles any Volley failure of the mobile verification request, such as a timeout or an error
 * status, by closing the loading dialog and showing a long error toast.
 */
package com.miverex.mandai.Activity;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyMobileErrorListener implements Response.ErrorListener {

    final VerifyMobileActivity activity;

    VerifyMobileErrorListener(VerifyMobileActivity verifyMobileActivity) {
        this.activity = verifyMobileActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        FancyToast.makeText(activity, "Network Issue ", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
