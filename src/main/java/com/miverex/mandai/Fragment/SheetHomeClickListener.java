/*
 * Stores a new HomeFragment in the owner's childFragment field and passes it to
 * AddressSheetMapFragment.replaceFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

/**
 * Opens the home screen from the address screen.
 */
class SheetHomeClickListener implements View.OnClickListener {
    final AddressSheetMapFragment owner;

    SheetHomeClickListener(AddressSheetMapFragment sheetMapFragment) {
        owner = sheetMapFragment;
    }

    @Override
    public void onClick(View paramView) {
        // A fresh instance on each click.
        owner.childFragment = new HomeFragment();
        AddressSheetMapFragment.replaceFragment(owner, owner.childFragment);
    }
}
