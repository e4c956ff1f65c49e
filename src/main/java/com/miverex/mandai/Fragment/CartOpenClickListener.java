package com.miverex.mandai.Fragment;

import android.view.View;

/**
 * The cart icon of the address list: opens the cart screen.
 */
class CartOpenClickListener implements View.OnClickListener {
    final AddressListFragment fragment;

    CartOpenClickListener(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextFragment = new CartFragment();
        AddressListFragment.replaceFragment(fragment, fragment.nextFragment);
    }
}
