/*
 * Click handler that stores a new HomeFragment in the support fragment's nextFragment and swaps it
 * into R.id.frame. The change is added to the back stack, so Back returns to the support screen.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.miverex.mandai.R;

class SupportCartClickListener implements View.OnClickListener {

final SupportFragment supportFragment;

SupportCartClickListener(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
        }

@Override
public void onClick(View view) {
        supportFragment.nextFragment = new HomeFragment();
        Fragment nextFragment = supportFragment.nextFragment;
        FragmentTransaction fragmentTransaction = supportFragment.getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, nextFragment);
        fragmentTransaction.commit();
        }
        }
