package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.PaymentOptionFragment;

/**
 * Opens the payment options screen with the offer's coupon code.
 */
class OpenCouponListener implements View.OnClickListener {
    final OfferAdapter2 outer;
    final int position;

    OpenCouponListener(OfferAdapter2 outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A new fragment is created on every tap so each coupon gets its own arguments bundle.
        outer.fragment = new PaymentOptionFragment();
        OfferAdapter2.openCouponFragment(outer, outer.fragment, position);
    }

}
