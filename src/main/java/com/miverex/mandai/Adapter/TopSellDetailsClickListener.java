/*
 * Each click builds a new MaterialDetail fragment, keeps it in the TopSellGridAdapter's shared
 * fragment field and hands it, together with the row index captured at construction, to
 * openProductFragment.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.MaterialDetail;

/**
 * Opens the product details screen for one TopSellGridAdapter row.
 */
class TopSellDetailsClickListener implements View.OnClickListener {
    final TopSellGridAdapter owner;
    /**
     * Captured when the listener is created; the click opens whatever item is at this index at
     * that moment.
     */
    final int position;

    TopSellDetailsClickListener(TopSellGridAdapter adapter, int i) {
        owner = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        owner.fragment = new MaterialDetail();
        TopSellGridAdapter.openProductFragment(owner, owner.fragment, position);
    }
}
