/*
 * On click, stores a new CartFragment in the AddressSheetMapFragment's childFragment and shows it
 * through that fragment's static replaceFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class ShowFragmentClickListener implements View.OnClickListener {
    final AddressSheetMapFragment owner;

    @Override
    public void onClick(View paramView) {
        owner.childFragment = new CartFragment();
        AddressSheetMapFragment.replaceFragment(owner, owner.childFragment);
    }

    ShowFragmentClickListener(AddressSheetMapFragment sheetMapFragment) {
        owner = sheetMapFragment;
    }
}
