/*
 * Toggles a product's wishlist flag when its icon is tapped: a flag of "0" becomes "1" and any
 * other value becomes "0". The icon, the stored flag (through ProductAdapter.updateWishlist) and
 * the in-memory product are all changed to the same new value.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

class FavoriteClickListener implements View.OnClickListener {
    final ProductAdapter owner;
    final int position;
    final ProductAdapter.ProductViewHolder holder;

    FavoriteClickListener(ProductAdapter adapter, int position, ProductAdapter.ProductViewHolder viewHolder) {
        owner = adapter;
        this.position = position;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Only "0", in any case, counts as not yet wished; every other value, including unexpected
        // ones, takes the branch that clears the flag.
        if (owner.products.get(position).getWishlist().equalsIgnoreCase("0")) {
            CartUtils.setDrawable(owner.context, R.drawable.wishlist_2, holder.wishlistIcon);

            ProductAdapter.updateWishlist(owner, "1", owner.products.get(position).getProductId());
            owner.products.get(position).setWishlist("1");
        } else {
            CartUtils.setDrawable(owner.context, R.drawable.wishlist_1, holder.wishlistIcon);

            ProductAdapter.updateWishlist(owner, "0", owner.products.get(position).getProductId());
            owner.products.get(position).setWishlist("0");

        }

        // Rebinds every row of the adapter, not only the tapped one.
        owner.notifyDataSetChanged();
    }
}
