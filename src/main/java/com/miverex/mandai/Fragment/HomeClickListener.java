/*
 * Click handler that creates a new HomeFragment, stores it in the wishlist fragment's
 * currentFragment, and swaps it into R.id.frame on the back stack.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final WishlistFragment wishlistFragment;

    HomeClickListener(WishlistFragment wishlistFragment) {
        this.wishlistFragment = wishlistFragment;
    }

    @Override
    public void onClick(View view) {
        wishlistFragment.currentFragment = new HomeFragment();
        wishlistFragment.openFragment(wishlistFragment,wishlistFragment.currentFragment);
    }
}
