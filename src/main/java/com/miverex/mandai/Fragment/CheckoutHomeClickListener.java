package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.miverex.mandai.R;

/**
 * Cart icon of the payment screen; it opens HomeFragment in R.id.frame on the back stack.
 */
class CheckoutHomeClickListener implements View.OnClickListener {
    final PaymentOptionFragment owner;

    CheckoutHomeClickListener(PaymentOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.nextFragment = new HomeFragment();
        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, owner.nextFragment);
        transaction.commit();
    }
}
