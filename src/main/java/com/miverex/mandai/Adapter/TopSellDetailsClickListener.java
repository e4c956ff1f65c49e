package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.MaterialDetail;

/**
 * Opens the product details screen for one TopSellAdapter2 row.
 */
class TopSellDetailsClickListener implements View.OnClickListener {
    final TopSellAdapter2 owner;
    final int position;

    TopSellDetailsClickListener(TopSellAdapter2 adapter, int i) {
        owner = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new fragment and stores it on the adapter before opening it.
        owner.fragment = new MaterialDetail();
        TopSellAdapter2.openProductFragment(owner, owner.fragment, position);
    }
}
