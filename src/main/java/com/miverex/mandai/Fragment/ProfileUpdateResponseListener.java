/*
 * Handles the JSON reply to a profile update and stores its status and messages on the owning
 * fragment. Status "True" saves the twelve user fields from "data" through the owner's config,
 * removes the owner, and shows a new ProfileFragment in R.id.frame on the back stack. Status
 * "False" or any other status dismisses the dialog and shows the server message as an error toast.
 * Malformed JSON or a missing key dismisses the dialog and shows a network toast.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.miverex.mandai.R;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateResponseListener implements Response.Listener {

final ProfileUpdatedActionBottom profileFragment;

ProfileUpdateResponseListener(ProfileUpdatedActionBottom profileFragment) {
        this.profileFragment = profileFragment;
        }

@Override
public void onResponse(Object response) {
        // The listener is raw, so the reply arrives as Object; a non-String value would throw
        // ClassCastException, which neither catch handles.
        String tempResponse = (String) response;
        try {
        JSONObject jsonResponse = new JSONObject(tempResponse);
        Log.e("person", jsonResponse.optString("status"));
        // getString throws JSONException when "status" or "messages" is absent, which jumps to the
        // network-issue branch.
        profileFragment.status = jsonResponse.getString("status");
        profileFragment.messages = jsonResponse.getString("messages");
        // This check is case-sensitive while the next uses equalsIgnoreCase. A reply of "true"
        // therefore falls through to the final error branch, but "FALSE" matches the second one.
        if (profileFragment.status.equals("True")) {
        profileFragment.loadingDialog.dismiss();
        // Each field is read with getString, so one missing key in "data" throws before anything
        // is saved or the screen changes.
        profileFragment.config.saveUserProfile(jsonResponse.getJSONObject("data").getString("user_id")
        , jsonResponse.getJSONObject("data").getString("user_timestamp")
        , jsonResponse.getJSONObject("data").getString("user_reg_date")
        , jsonResponse.getJSONObject("data").getString("user_group_id")
        , jsonResponse.getJSONObject("data").getString("user_image")
        , jsonResponse.getJSONObject("data").getString("user_name")
        , jsonResponse.getJSONObject("data").getString("user_email")
        , jsonResponse.getJSONObject("data").getString("user_mobile_number")
        , jsonResponse.getJSONObject("data").getString("user_password")
        , jsonResponse.getJSONObject("data").getString("user_mobile_token")
        , jsonResponse.getJSONObject("data").getString("user_wallet")
        , jsonResponse.getJSONObject("data").getString("user_referral_code"));
        // Removal and replacement are separate transactions; only the second goes on the back
        // stack.
        FragmentTransaction fragTx = profileFragment.getFragmentManager().beginTransaction();
        fragTx.remove(profileFragment);
        fragTx.commit();
        profileFragment.targetFragment = new ProfileFragment();
        FragmentTransaction childFragTx = profileFragment.getFragmentManager().beginTransaction();
        childFragTx.addToBackStack(null);
        // The new ProfileFragment is kept in the owner's targetFragment before it is shown.
        childFragTx.replace(R.id.frame, profileFragment.targetFragment);
        childFragTx.commit();
        } else if (profileFragment.status.equalsIgnoreCase("False")) {
        profileFragment.loadingDialog.dismiss();
        int toastDuration = Toast.LENGTH_LONG;
        Toast custoast = FancyToast.makeText(profileFragment.context, "" + profileFragment.messages, toastDuration, FancyToast.ERROR, false);
        custoast.show();
        } else {
        profileFragment.loadingDialog.dismiss();
        FancyToast.makeText(profileFragment.context, "" + profileFragment.messages, Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
        }
        } catch (JSONException e) {
        profileFragment.loadingDialog.dismiss();
        FancyToast.makeText(profileFragment.context, "Network Issue ", Toast.LENGTH_LONG, 3, false).show();
        e.printStackTrace();
        } catch (NullPointerException e) {
        e.printStackTrace();
        }
        }
        }
