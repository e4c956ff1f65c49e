/*
 * Volley delivers the resend reply here. The status decides between storing the new code and
 * showing the server's text, and each matched path dismisses the progress dialog.
 */
package com.miverex.mandai.Activity;

import com.android.volley.Response;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply to a resend: on "True" the new code replaces the expected one; on "False" the
 * server message is shown.
 */
class VerifyOtpResponseListener implements Response.Listener<String> {
    final VerifyOTPActivity activity;

    VerifyOtpResponseListener(VerifyOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String status = jObj.getString("status");
            // "True" must match exactly while "False" ignores case; any other status changes
            // nothing and leaves the dialog showing.
            if (status.equals("True")) {
                activity.progressDialog.dismiss();
                activity.expectedOtp = jObj.getString("otp");
            } else if (status.equalsIgnoreCase("False")) {
                activity.progressDialog.dismiss();
                FancyToast.makeText(activity, "" + jObj.getString("messages"), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks status, otp or messages, is reported as a
            // network issue.
            activity.progressDialog.dismiss();
            FancyToast.makeText(activity, "Network Issue ", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            e.printStackTrace();
        }
    }
}
