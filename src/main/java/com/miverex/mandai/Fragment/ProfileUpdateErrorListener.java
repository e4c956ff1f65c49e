/*
 * Volley error callback for the profile update: it dismisses the owner's loading dialog and shows
 * a long "Network Issue" toast in the owner's context.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.shashank.sony.fancytoastlib.FancyToast;

class ProfileUpdateErrorListener implements Response.ErrorListener {

final ProfileUpdatedActionBottom profileFragment;

ProfileUpdateErrorListener(ProfileUpdatedActionBottom profileFragment) {
        this.profileFragment = profileFragment;
        }

@Override
public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first so the blocking spinner closes on every request failure,
        // including timeouts.
        profileFragment.loadingDialog.dismiss();
        int toastDuration = Toast.LENGTH_LONG;
        Toast custoast = FancyToast.makeText(profileFragment.context, "Network Issue ", toastDuration, 3, false);
        custoast.show();
        }
        }
