package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

/**
 * Opens a new HomeFragment in R.id.frame. The change is added to the back stack, so Back returns
 * to this page.
 */
class FragmentClickListener implements View.OnClickListener {
    final AboutUsFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.childFragment = new HomeFragment();
        AboutUsFragment fragment = this.fragment;
        Fragment childFragment = fragment.childFragment;
        androidx.fragment.app.x transaction = fragment.getFragmentManager().h();
        transaction.e(null);
        transaction.j(R.id.frame, childFragment);
        transaction.f();
    }

    FragmentClickListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }
}
