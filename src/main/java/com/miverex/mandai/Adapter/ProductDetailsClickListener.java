/*
 * Opens the product details screen for one ProductAdapter row: each click creates a fresh
 * ProductDetailsFragment, stores it in the adapter's fragment field and passes it with the
 * captured position to ProductAdapter.openFragment.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.ProductDetailsFragment;

class ProductDetailsClickListener implements View.OnClickListener {
    final ProductAdapter owner;
    final int position;

    ProductDetailsClickListener(ProductAdapter adapter, int i) {
        owner = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // The adapter's fragment field is replaced on every click, so it refers to the details
        // fragment opened last through this listener.
        owner.fragment = new ProductDetailsFragment();
        ProductAdapter.openFragment(owner, owner.fragment, position);
    }
}
