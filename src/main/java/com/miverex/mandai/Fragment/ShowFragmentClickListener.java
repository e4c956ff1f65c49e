package com.miverex.mandai.Fragment;

import android.view.View;

/**
 * Opens the cart screen from the address screen.
 */
class ShowFragmentClickListener implements View.OnClickListener {
    final AddressFragment3 owner;

    @Override
    public void onClick(View paramView) {
        owner.childFragment = new CartFragment();
        AddressFragment3.replaceFragment(owner, owner.childFragment);
    }

    ShowFragmentClickListener(AddressFragment3 paramAddressFragment3) {
        owner = paramAddressFragment3;
    }
}
