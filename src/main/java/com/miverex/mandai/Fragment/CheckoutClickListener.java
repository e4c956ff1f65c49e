/*
 * On click, swaps the OrderTrackingFragment's container to a new NotificationFragment through its
 * static replaceFragment, then stores "0" as the notify number in that fragment's config.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class CheckoutClickListener implements View.OnClickListener {
    final OrderTrackingFragment fragment;

    CheckoutClickListener(OrderTrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextFragment = new NotificationFragment();
        OrderTrackingFragment.replaceFragment(fragment, fragment.nextFragment);
        fragment.config.saveNotifyNumber("0");
    }
}
