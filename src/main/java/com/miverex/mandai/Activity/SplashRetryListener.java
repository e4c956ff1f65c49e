package com.miverex.mandai.Activity;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed check_key request from the splash screen by clearing the loading dialog.
 */
class SplashRetryListener implements Response.ErrorListener {
    final SplashScreenActivity activity;

    SplashRetryListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingDialog.dismiss();
        FancyToast.makeText(this.activity, "Network Issue ", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
