/*
 * On a tap, creates a PaymentOptionFragment, stores it in the adapter's fragment field, and hands
 * it with the row position to OfferPromotionAdapter.openCouponFragment.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.PaymentOptionFragment;

/**
 * Opens the payment options screen with the offer's coupon code.
 */
class OpenCouponListener implements View.OnClickListener {
    final OfferPromotionAdapter outer;
    final int position;

    OpenCouponListener(OfferPromotionAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A new instance is created for each tap, so no fragment is reused between opens.
        outer.fragment = new PaymentOptionFragment();
        OfferPromotionAdapter.openCouponFragment(outer, outer.fragment, position);
    }

}
