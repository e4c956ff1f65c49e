package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

/**
 * Opens the home screen in place of the wallet screen.
 */
class WalletBackClickListener implements View.OnClickListener {
    final WalletHistoryFragment owner;

    @Override
    public void onClick(View paramView) {
        owner.childFragment = new HomeFragment();
        Fragment fragment = owner.childFragment;
        androidx.fragment.app.x fragmentTransaction = owner.getFragmentManager().h();
        // Added to the back stack, so Back returns to the wallet.
        fragmentTransaction.e(null);
        // Replaces whatever is in R.id.frame, which must exist in the host layout.
        fragmentTransaction.j(R.id.frame, fragment);
        fragmentTransaction.f();
    }

    WalletBackClickListener(WalletHistoryFragment paramWalletHistoryFragment) {
        owner = paramWalletHistoryFragment;
    }
}
