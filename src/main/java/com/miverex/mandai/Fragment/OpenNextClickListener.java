/*
 * A click handler for CartListFragment that replaces the content of R.id.frame with a new
 * HomeFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.miverex.mandai.R;

class OpenNextClickListener implements View.OnClickListener {
    final CartListFragment fragment;
    @Override
    public void onClick(View view) {
        // The new fragment is also stored in CartListFragment's nextFragment field before the
        // transaction runs.
        this.fragment.nextFragment = new HomeFragment();
        Fragment fragment = this.fragment.nextFragment;
        FragmentTransaction fragmentTransaction = this.fragment.getFragmentManager().beginTransaction();
        // Adding the transaction to the back stack lets Back return to CartListFragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();

    }
        OpenNextClickListener(CartListFragment fragment){
this.fragment=fragment;
        }
    }
