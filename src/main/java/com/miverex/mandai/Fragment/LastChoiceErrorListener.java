package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.shashank.sony.fancytoastlib.FancyToast;

class LastChoiceErrorListener implements Response.ErrorListener {
    final LastChoiceFragment lastChoiceFragment;

    LastChoiceErrorListener(LastChoiceFragment m) {
        lastChoiceFragment = m;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // error Listener method in case the data fails to be fetched from the server
        lastChoiceFragment.loadingDialog.dismiss();
        FancyToast.makeText(lastChoiceFragment.context,"Network Issue ", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }
}
