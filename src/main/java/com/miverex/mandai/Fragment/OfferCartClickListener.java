package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class OfferCartClickListener implements View.OnClickListener
{
    final OfferPromotionFragment fragment;

    @Override
    public void onClick(View view)
    {
        fragment.promoFragment = new HomeFragment();
        OfferPromotionFragment offerpomotionfragment = fragment;
        Fragment promoFragment = offerpomotionfragment.promoFragment;
        androidx.fragment.app.x transaction = offerpomotionfragment.getFragmentManager().h();
        transaction.e(null);
        transaction.j(R.id.frame, promoFragment);
        transaction.f();
    }

    OfferCartClickListener(OfferPromotionFragment fragment)
    {
        this.fragment = fragment;
    }
}
