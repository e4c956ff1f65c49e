/*
 * Handles the reply to the profile update, a JSON object whose status decides the path. When the
 * status is True, it saves the login session and the returned user record to the preference store,
 * resets the saved address, and chains the key check through LoginActivity.sendCheckKeyRequest.
 * When the status is False, it shows the server's messages text. Malformed JSON or a missing field
 * dismisses the dialog and shows a generic error.
 */
package com.miverex.mandai.Activity;

import android.util.Log;

import com.android.volley.Response;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class UserProfileResponseListener implements Response.Listener {
    final LoginActivity activity;

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject jObj = new JSONObject((String) response);
            // the response carries the user's credentials, so only the status is logged
            Log.e("person", "status: " + jObj.optString("status"));
            // getString throws JSONException if status or messages is missing, which leads to the
            // generic error path below.
            activity.status = jObj.getString("status");
            activity.message = jObj.getString("messages");
            // True must match exactly, while False matches in any letter case; any other value
            // takes neither branch.
            if (activity.status.equals("True")) {
                activity.progressDialog.dismiss();
                activity.settings.saveLoginSession(activity.mKey, "True");
                // All arguments are read before saveUserProfile runs, so a missing field throws
                // after the session is saved but before any profile field is stored.
                activity.settings.saveUserProfile(jObj.getJSONObject("data").getString("user_id"), jObj.getJSONObject("data").getString("user_timestamp"),
                        jObj.getJSONObject("data").getString("user_reg_date"), jObj.getJSONObject("data").getString("user_group_id"),
                        jObj.getJSONObject("data").getString("user_image"), jObj.getJSONObject("data").getString("user_name"),
                        jObj.getJSONObject("data").getString("user_email"), jObj.getJSONObject("data").getString("user_mobile_number"),
                        jObj.getJSONObject("data").getString("user_password"), jObj.getJSONObject("data").getString("user_mobile_token"),
                        jObj.getJSONObject("data").getString("user_wallet"), jObj.getJSONObject("data").getString("user_referral_code"));
                    // Stores a placeholder address with id 0 and no detail text.
                    activity.settings.saveAddress("0","", "No Address", "Select Your Address");
                    // The key check shows its own dialog and runs on the same queue this update
                    // used.
                    LoginActivity.sendCheckKeyRequest(activity);

            } else if (activity.status.equalsIgnoreCase("False")) {
                activity.progressDialog.dismiss();
                FancyToast.makeText(activity, "" + activity.message, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
            FancyToast.makeText(activity, "Something went wrong, please try again", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException e) {
            // Only logged; this path shows no toast.
            e.printStackTrace();
        }
    }

    UserProfileResponseListener(LoginActivity activity) {
        this.activity = activity;
    }
}
