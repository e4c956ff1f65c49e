package com.miverex.mandai.Fragment;

import android.widget.Toast;

class CouponErrorListener implements d.a.c.q.a_2 {
    final ProductFragment owner;

    CouponErrorListener(ProductFragment productFragment) {
        owner = productFragment;
    }

    @Override
    public void onErrorResponse(d.a.c.v error) {

        owner.progressDialog.dismiss();

        //showing toast with error message
        Toast.makeText(owner.context, "Network Issue", Toast.LENGTH_SHORT).show();
    }
}
