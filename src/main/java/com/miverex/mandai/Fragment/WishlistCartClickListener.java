/*
 * Stores a new CartFragment in the wishlist fragment's currentFragment field and opens it through
 * openFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class WishlistCartClickListener implements View.OnClickListener {

final WishlistFragment wishlistFragment;

WishlistCartClickListener(WishlistFragment wishlistFragment) {
        this.wishlistFragment = wishlistFragment;
        }

@Override
public void onClick(View view) {
        wishlistFragment.currentFragment = new CartFragment();
        wishlistFragment.openFragment(wishlistFragment, wishlistFragment.currentFragment);
        }
        }
