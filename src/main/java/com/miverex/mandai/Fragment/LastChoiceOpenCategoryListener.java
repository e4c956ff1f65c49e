/*
 * Home-button handler for LastChoiceFragment. It creates a HomeFragment, records it in
 * currentFragment and swaps it into the R.id.frame container. Adding the transaction to the back
 * stack lets Back restore the last-choice list.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class LastChoiceOpenCategoryListener implements View.OnClickListener {
    final LastChoiceFragment lastChoiceFragment;

    LastChoiceOpenCategoryListener(LastChoiceFragment m) {
        lastChoiceFragment = m;
    }

    @Override
    public void onClick(View v) {
        lastChoiceFragment.currentFragment = new HomeFragment();
        Fragment myFragment2 = lastChoiceFragment.currentFragment;
        androidx.fragment.app.FragmentTransaction fragmentTransaction2 = lastChoiceFragment.getFragmentManager().beginTransaction();
        fragmentTransaction2.addToBackStack(null);
        fragmentTransaction2.replace(R.id.frame, myFragment2);
        fragmentTransaction2.commit();
    }
}
