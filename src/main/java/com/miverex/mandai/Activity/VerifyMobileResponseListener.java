package com.miverex.mandai.Activity;

import android.content.Intent;

import com.android.volley.Response;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user_registration reply: on "True" the new m_key is kept with status "False" (number
 * not yet verified) and the OTP screen opens with the code the server sent; on "False" the server
 * message is shown.
 */
class VerifyMobileResponseListener implements Response.Listener<String> {
    final VerifyMobileActivity activity;

    VerifyMobileResponseListener(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String str) {
        try {
            JSONObject jObj = new JSONObject(str);
            String status = jObj.getString("status");
            if (status.equals("True")) {
                activity.loadingDialog.dismiss();
                activity.userPrefs.saveLoginSession(jObj.getString("m_key"), "False");
                activity.getSharedPreferences("ServiceUser", 0).edit()
                        .putString("user_mobile_number", activity.mobileNumberEdit.getText().toString()).apply();
                Intent intent = new Intent(activity, VerifyOTPActivity.class);
                intent.putExtra("OTP", jObj.getString("otp"));
                activity.startActivity(intent);
            } else if (status.equalsIgnoreCase("False")) {
                activity.loadingDialog.dismiss();
                FancyToast.makeText(activity, "" + jObj.getString("messages"), 1, 3, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingDialog.dismiss();
            FancyToast.makeText(activity, "Something went wrong, please try again", 1, 3, false).show();
        }
    }
}
