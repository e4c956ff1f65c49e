/*
 * On click, puts a new HomeFragment in the product fragment's detailFragment field and shows it in
 * the R.id.frame container.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;
import androidx.fragment.app.FragmentTransaction;

class MenuFragmentClickListener implements View.OnClickListener
{
    final ProductDetailsFragment fragment;

    @Override
    public void onClick(View view)
    {
        fragment.detailFragment = new HomeFragment();
        ProductDetailsFragment productdetailsfragment2 = fragment;
        Fragment detailFragment = productdetailsfragment2.detailFragment;
        FragmentTransaction transaction = productdetailsfragment2.getFragmentManager().beginTransaction();
        // Adding the transaction to the back stack lets Back undo the replacement and return to
        // the product details.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, detailFragment);
        transaction.commit();
    }

    MenuFragmentClickListener(ProductDetailsFragment fragment)
    {
        this.fragment = fragment;
    }
}
