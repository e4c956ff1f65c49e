/*
 * Click handler for the profile screen's cart icon: it stores a new HomeFragment in the owner's
 * selectedFragment, then swaps it in through ProfileFragment.replaceFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class CartClickListener implements View.OnClickListener {
    final ProfileFragment owner;
    CartClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectedFragment = new HomeFragment();
        ProfileFragment.replaceFragment(owner, owner.selectedFragment);
    }
}
