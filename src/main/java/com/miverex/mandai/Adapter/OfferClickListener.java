/*
 * Handles the apply tap on an offer card by storing a new PaymentOptionFragment in the adapter's
 * currentFragment and opening it with the coupon code at this position.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.PaymentOptionFragment;

class OfferClickListener implements View.OnClickListener {
    final OfferAdapter adapter;
    final int position;

    OfferClickListener(OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.currentFragment = new PaymentOptionFragment();

        OfferAdapter.showCouponFragment(adapter, adapter.currentFragment, position);
    }
}
