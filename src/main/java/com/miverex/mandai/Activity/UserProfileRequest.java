/*
 * Supplies the form body for the profile update that updateProfile posts, built from
 * LoginActivity's fields when Volley sends the request.
 */
package com.miverex.mandai.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UserProfileRequest extends StringRequest {
    final LoginActivity activity;

    UserProfileRequest(LoginActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("m_key", activity.mKey);
        // First name and surname are joined with one space, which the first-space split in
        // onCreate turns back into the two fields.
        hashMap.put("user_name", activity.nameField.getText().toString() + " " + activity.surnameField.getText().toString());
        hashMap.put("user_email", activity.emailField.getText().toString());
        // An empty string unless a photo was picked and encoded while this activity was alive.
        hashMap.put("user_image", activity.encodedImage);
        return hashMap;
    }
}
