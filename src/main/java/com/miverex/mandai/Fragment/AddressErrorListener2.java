package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import d.e.a.a.a_2;

class AddressErrorListener2 implements Response.ErrorListener {
    final AddressFragment3 addressFragment;

    AddressErrorListener2(AddressFragment3 m) {
        this.addressFragment = m;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        addressFragment.loadingDialog.dismiss();
        a_2.a(addressFragment.context,"Network Issue", Toast.LENGTH_LONG, a_2.c, false).show();
    }
}
