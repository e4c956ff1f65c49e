package com.miverex.mandai.Fragment;

import android.view.View;

/**
 * Opens the home screen from the address screen.
 */
class ReplaceFragmentClickListener2 implements View.OnClickListener {
    final AddressFragment3 owner;

    ReplaceFragmentClickListener2(AddressFragment3 paramAddressFragment3) {
        owner = paramAddressFragment3;
    }

    @Override
    public void onClick(View paramView) {
        owner.childFragment = new HomeFragment();
        AddressFragment3.replaceFragment(owner, owner.childFragment);
    }
}
