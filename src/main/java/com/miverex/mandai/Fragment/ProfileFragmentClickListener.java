/*
 * On tap, stores a new HomeFragment in the cart fragment's currentFragment and shows it through
 * CartFragment.replaceFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class ProfileFragmentClickListener implements View.OnClickListener {
    final CartFragment fragment;

    ProfileFragmentClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.currentFragment = new HomeFragment();
        CartFragment.replaceFragment(fragment, fragment.currentFragment);
    }
}
