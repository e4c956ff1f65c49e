package com.miverex.mandai.Activity;

import android.content.Context;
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
    public void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String status = jObj.getString("status");
            if (status.equals("True")) {
                activity.loadingDialog.dismiss();
                activity.userPrefs.saveLoginSession(jObj.getString("m_key"), "False");
                activity.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE).edit()
                        .putString("user_mobile_number", activity.mobileNumberEdit.getText().toString()).apply();
                Intent intent = new Intent(activity, VerifyOTPActivity.class);
                intent.putExtra("OTP", jObj.getString("otp"));
                activity.startActivity(intent);
            } else if (status.equalsIgnoreCase("False")) {
                activity.loadingDialog.dismiss();
                FancyToast.makeText(activity, "" + jObj.getString("messages"), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingDialog.dismiss();
            FancyToast.makeText(activity, "Something went wrong, please try again", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        }
    }
}
