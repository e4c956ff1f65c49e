/*
 * Cart-button handler for MaterialDetail. It creates a CartFragment, stores it in nextFragment and
 * swaps it into the R.id.frame container. Because the transaction is on the back stack, Back
 * returns to the material detail view.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class WishlistOpenShopListener implements View.OnClickListener {
    final MaterialDetail materialDetail;

    WishlistOpenShopListener(MaterialDetail materialDetail) {
        this.materialDetail = materialDetail;
    }

    @Override
    public void onClick(View v) {
        materialDetail.nextFragment = new CartFragment();
        Fragment myFragment2 = materialDetail.nextFragment;
        androidx.fragment.app.FragmentTransaction fragmentTransaction2 = materialDetail.getFragmentManager().beginTransaction();
        fragmentTransaction2.addToBackStack(null);
        fragmentTransaction2.replace(R.id.frame, myFragment2);
        fragmentTransaction2.commit();
    }
}
