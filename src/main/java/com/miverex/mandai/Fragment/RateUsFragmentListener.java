/*
 * Click handler that sets the owning RateServiceFragment's nextFragment to a new HomeFragment and
 * swaps it into R.id.frame in a transaction added to the back stack. These are the same steps as
 * ProfileFragment.replaceFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class RateUsFragmentListener implements View.OnClickListener {
    final RateServiceFragment owner;
    @Override
    public void onClick(View view) {
        owner.nextFragment = new HomeFragment();
        Fragment fragmentName = owner.nextFragment;
        androidx.fragment.app.FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, fragmentName);
        transaction.commit();
    }

    RateUsFragmentListener(RateServiceFragment owner) {
        this.owner = owner;
    }
}
