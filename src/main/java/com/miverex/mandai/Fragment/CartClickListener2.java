package com.miverex.mandai.Fragment;

import android.view.View;

class CartClickListener2 implements View.OnClickListener {

final WishlistFragment wishlistFragment;

CartClickListener2(WishlistFragment wishlistFragment) {
        this.wishlistFragment = wishlistFragment;
        }

@Override
public void onClick(View view) {
        wishlistFragment.currentFragment = new CartFragment();
        wishlistFragment.openFragment(wishlistFragment, wishlistFragment.currentFragment);
        }
        }
