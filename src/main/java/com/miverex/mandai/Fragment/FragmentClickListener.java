/*
 * Click handler for an AboutUsFragment that replaces the content of the frame container with a new
 * HomeFragment and keeps the previous screen on the back stack.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;
import androidx.fragment.app.FragmentTransaction;

class FragmentClickListener implements View.OnClickListener {
    final AboutUsFragment fragment;

    @Override
    public void onClick(View view) {
        // A fresh HomeFragment is created on every click and stored on the owning fragment before
        // the transaction reads it back.
        this.fragment.childFragment = new HomeFragment();
        AboutUsFragment fragment = this.fragment;
        Fragment childFragment = fragment.childFragment;
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        // With the step on the back stack, the back button returns to the previous fragment.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, childFragment);
        transaction.commit();
    }

    FragmentClickListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }
}
