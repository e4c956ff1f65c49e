/*
 * Cart-icon handler for the wallet screen. It swaps the R.id.frame container to a new HomeFragment
 * and records the transaction on the back stack, so the Back button returns to the wallet history.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;
import androidx.fragment.app.FragmentTransaction;

class WalletBackClickListener implements View.OnClickListener {
    final WalletHistoryFragment owner;

    @Override
    public void onClick(View paramView) {
        owner.childFragment = new HomeFragment();
        Fragment fragment = owner.childFragment;
        FragmentTransaction fragmentTransaction = owner.getFragmentManager().beginTransaction();
        // addToBackStack may come before replace because nothing in the transaction runs until
        // commit.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

    WalletBackClickListener(WalletHistoryFragment paramWalletHistoryFragment) {
        owner = paramWalletHistoryFragment;
    }
}
