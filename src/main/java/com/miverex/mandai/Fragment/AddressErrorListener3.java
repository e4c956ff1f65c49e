package com.miverex.mandai.Fragment;

import android.widget.Toast;

import d.e.a.a.a_2;

class AddressErrorListener3 implements d.a.c.q.a_2 {

    final AddressFragment3 owner;

    AddressErrorListener3(AddressFragment3 addressFragment32) {
        owner = addressFragment32;
    }

    @Override
    public void onErrorResponse(d.a.c.v error) {

        owner.loadingDialog.dismiss();

        //showing toast with error message
        a_2.a(owner.context, "Network Issue", Toast.LENGTH_LONG, 3, false).show();
    }
}
