package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import d.e.a.a.a_2;

class LastChoiceErrorListener implements Response.ErrorListener {
    final LastChoiceFragment lastChoiceFragment;

    LastChoiceErrorListener(LastChoiceFragment m) {
        lastChoiceFragment = m;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // error Listener method in case the data fails to be fetched from the server
        lastChoiceFragment.loadingDialog.dismiss();
        a_2.a(lastChoiceFragment.context,"Network Issue ", Toast.LENGTH_LONG, a_2.c, false).show();
    }
}
