/*
 * Click handler for the cart icon on MyOrderFragment's action bar. It creates a HomeFragment,
 * stores it in the fragment's nextFragment field and swaps it into the frame container. The change
 * is added to the back stack, so Back returns to the order list.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miverex.mandai.R;

class OpenFragmentClickListener implements View.OnClickListener {
    final MyOrderFragment orderFragment;

    OpenFragmentClickListener(MyOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View view) {
        orderFragment.nextFragment = new HomeFragment();
        Fragment f1 = orderFragment.nextFragment;
        FragmentManager fm = orderFragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, f1);
        fragmentTransaction.commit();
    }
}
