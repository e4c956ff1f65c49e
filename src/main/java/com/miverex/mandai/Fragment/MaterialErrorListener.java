package com.miverex.mandai.Fragment;

import android.widget.Toast;

import d.e.a.a.a_2;

/**
 * Error path for the wishlist request. It closes the loading dialog so the screen does not stay
 * blocked.
 */
class MaterialErrorListener implements d.a.c.q.a_2 {
    final WishlistFragment owner;

    @Override
    public void onErrorResponse(d.a.c.v volleyError) {
        owner.loadingDialog.dismiss();
        a_2.a(owner.context, "Network Issue ", Toast.LENGTH_LONG, 3,false).show();
    }

    MaterialErrorListener(WishlistFragment wishlistFragment) {
        owner = wishlistFragment;
    }
}
