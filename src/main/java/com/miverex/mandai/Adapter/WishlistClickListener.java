/*
 * Toggles a product's wishlist state from a ProductListAdapter row and reports each change through
 * ProductListAdapter.sendWishlistUpdate.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

class WishlistClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final ProductListAdapter.ProductViewHolder holder;
    final int position;

    WishlistClickListener(ProductListAdapter productListAdapter, int i, ProductListAdapter.ProductViewHolder productViewHolder) {
        this.adapter = productListAdapter;
        this.position = i;
        this.holder = productViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Only the exact status "0" counts as not wishlisted: the icon switches to wishlist_2 and
        // the local status becomes "1" before the update is sent. Any other value sends "0", and a
        // null status throws here.
        if (this.adapter.products.get(this.position).getWishlistStatus().equals("0")) {
            CartUtils.setDrawable(this.adapter.context, R.drawable.wishlist_2, this.holder.wishlistIcon);
            this.adapter.products.get(this.position).setWishlistStatus("1");
            ProductListAdapter.sendWishlistUpdate(this.adapter, "1", this.adapter.products.get(this.position).getProductId());
            return;
        }
        ProductListAdapter.sendWishlistUpdate(this.adapter, "0", this.adapter.products.get(this.position).getProductId());
        // The row is removed at the position captured at construction, and notifyDataSetChanged
        // then binds every row again.
        this.adapter.removeItem(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
