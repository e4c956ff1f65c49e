/*
 * Opens the home screen in place of the product screen: on a click it builds a new HomeFragment,
 * stores it in the owning ProductFragment's parentFragment field and swaps it into the frame
 * container.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;
import androidx.fragment.app.FragmentTransaction;

class ProductCartClickListener implements View.OnClickListener {

    final ProductFragment owner;
ProductCartClickListener(ProductFragment productFragment) {
    owner = productFragment;
}

    @Override
    public void onClick(View arg0) {
        owner.parentFragment = new HomeFragment();
        Fragment fragment = owner.parentFragment;
        FragmentTransaction fragmentTransaction = owner.getFragmentManager().beginTransaction();
        // The entry is added to the back stack, so pressing back returns to the product screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();

    }
}
