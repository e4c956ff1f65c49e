/*
 * Opens product details for one ProductListAdapter row: each click makes a new
 * ProductDetailsFragment, stores it in the adapter's fragment field and passes it to
 * ProductListAdapter.showFragment with the position fixed at construction.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.ProductDetailsFragment;

class OpenFragmentClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;

    OpenFragmentClickListener(ProductListAdapter productListAdapter, int i) {
        this.adapter = productListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment = new ProductDetailsFragment();
        ProductListAdapter.showFragment(this.adapter, this.adapter.fragment, this.position);
    }
}
