package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miverex.mandai.R;

/**
 * Cart-icon handler for the order detail screen. It opens HomeFragment in R.id.frame and keeps a
 * reference to it in nextFragment.
 */
class OrderDoneHomeClickListener implements View.OnClickListener {
    final OrderDoneFragment orderDetailFragment;

    OrderDoneHomeClickListener(OrderDoneFragment orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void onClick(View view) {
        orderDetailFragment.nextFragment = new HomeFragment();
        Fragment f1 = orderDetailFragment.nextFragment;
        FragmentManager fm = orderDetailFragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, f1);
        fragmentTransaction.commit();
    }
}
