/*
 * Volley string request carrying the profile edit form: member key, full name, email and encoded
 * image. Each value is read from the owning fragment's fields and inputs when Volley builds the
 * body.
 */
package com.miverex.mandai.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfileUpdateRequest extends StringRequest {

final ProfileUpdatedActionBottom profileFragment;

ProfileUpdateRequest(ProfileUpdatedActionBottom profileFragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.profileFragment = profileFragment;
        }

@Override
protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("m_key", profileFragment.mKey);
        // First name and surname are joined with one space, so "Ann" and "Lee" become "Ann Lee",
        // and two empty inputs send " ".
        params.put("user_name", profileFragment.firstNameInput.getText().toString() + " " + profileFragment.surnameInput.getText().toString());
        params.put("user_email", profileFragment.emailInput.getText().toString());
        params.put("user_image", profileFragment.encodedImage);
        return params;
        }
        }
