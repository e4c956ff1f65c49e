package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class MenuFragmentClickListener implements View.OnClickListener
{
    final ProductDetailsFragment2 fragment;

    @Override
    public void onClick(View view)
    {
        fragment.detailFragment = new HomeFragment();
        ProductDetailsFragment2 productdetailsfragment2 = fragment;
        Fragment detailFragment = productdetailsfragment2.detailFragment;
        androidx.fragment.app.x transaction = productdetailsfragment2.getFragmentManager().h();
        transaction.e(null);
        transaction.j(R.id.frame, detailFragment);
        transaction.f();
    }

    MenuFragmentClickListener(ProductDetailsFragment2 fragment)
    {
        this.fragment = fragment;
    }
}
