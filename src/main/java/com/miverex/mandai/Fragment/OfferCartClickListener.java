/*
 * On click, replaces the R.id.frame container with a new HomeFragment and keeps a reference to it
 * in promoFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;
import androidx.fragment.app.FragmentTransaction;

class OfferCartClickListener implements View.OnClickListener
{
    final OfferPromotionFragment fragment;

    @Override
    public void onClick(View view)
    {
        fragment.promoFragment = new HomeFragment();
        OfferPromotionFragment offerpomotionfragment = fragment;
        Fragment promoFragment = offerpomotionfragment.promoFragment;
        FragmentTransaction transaction = offerpomotionfragment.getFragmentManager().beginTransaction();
        // Adding the transaction to the back stack lets Back return to the offers screen.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, promoFragment);
        transaction.commit();
    }

    OfferCartClickListener(OfferPromotionFragment fragment)
    {
        this.fragment = fragment;
    }
}
