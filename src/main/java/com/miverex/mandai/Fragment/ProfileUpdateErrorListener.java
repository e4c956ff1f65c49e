package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import d.e.a.a.a_2;

class ProfileUpdateErrorListener implements Response.ErrorListener {

final ProfileUpdatedActionBottom profileFragment;

ProfileUpdateErrorListener(ProfileUpdatedActionBottom profileFragment) {
        this.profileFragment = profileFragment;
        }

@Override
public void onErrorResponse(VolleyError error) {
        profileFragment.loadingDialog.dismiss();
        int toastDuration = Toast.LENGTH_LONG;
        Toast custoast = a_2.a(profileFragment.context, "Network Issue ", toastDuration, 3, false);
        custoast.show();
        }
        }
