package com.miverex.mandai.Fragment;

import android.view.View;

/**
 * The cart icon of the address list: opens the cart screen.
 */
class CartOpenClickListener implements View.OnClickListener {
    final AddressFragment2 fragment;

    CartOpenClickListener(AddressFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextFragment = new CartFragment();
        AddressFragment2.replaceFragment(fragment, fragment.nextFragment);
    }
}
