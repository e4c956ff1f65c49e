package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class WishlistOpenCategoryListener implements View.OnClickListener {
    final MaterialDetail wishlistFragment;

    WishlistOpenCategoryListener(MaterialDetail m) {
        wishlistFragment = m;
    }

    @Override
    public void onClick(View v) {
        wishlistFragment.nextFragment = new HomeFragment();
        Fragment myFragment2 = wishlistFragment.nextFragment;
        androidx.fragment.app.FragmentTransaction fragmentTransaction2 = wishlistFragment.getFragmentManager().beginTransaction();
        fragmentTransaction2.addToBackStack(null);
        fragmentTransaction2.replace(R.id.frame, myFragment2);
        fragmentTransaction2.commit();
    }
}
