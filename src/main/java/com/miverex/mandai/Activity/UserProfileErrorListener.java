/*
 * Handles any failed profile update, whatever caused the VolleyError: it dismisses the progress
 * dialog that updateProfile showed and shows a long error toast.
 */
package com.miverex.mandai.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.shashank.sony.fancytoastlib.FancyToast;

class UserProfileErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    UserProfileErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        FancyToast.makeText(activity, "Network Issue ", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
