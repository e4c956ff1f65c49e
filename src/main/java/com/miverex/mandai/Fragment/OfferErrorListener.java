package com.miverex.mandai.Fragment;

import android.widget.Toast;

class OfferErrorListener
    implements d.a.c.q.a_2
{

    final OfferPromotionFragment fragment;

    @Override
    public void onErrorResponse(d.a.c.v error)
    {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.context, "Network Issue", 0).show();
    }

    OfferErrorListener(OfferPromotionFragment fragment)
    {
        this.fragment = fragment;
    }
}
