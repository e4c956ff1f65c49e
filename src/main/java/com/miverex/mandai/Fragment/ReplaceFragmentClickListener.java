/*
 * Click handler for the cart icon in OrderTrackingFragment's action bar; it opens a new
 * CartFragment through replaceFragment, which keeps the tracking screen on the back stack.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class ReplaceFragmentClickListener implements View.OnClickListener {
    final OrderTrackingFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.nextFragment = new CartFragment();
        OrderTrackingFragment.replaceFragment(this.fragment,this.fragment.nextFragment);
    }

    ReplaceFragmentClickListener(OrderTrackingFragment orderTrackingFragment) {
        this.fragment = orderTrackingFragment;
    }
}
