/*
 * Handles a tap on a top-sell card's wishlist icon. It swaps the icon, sends the new flag to the
 * server through sendWishlistUpdate and stores it on the item without waiting for the reply.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

/**
 * Toggles a TopSellGridAdapter item between wishlisted "1" and not wishlisted "0".
 */
class TopSellWishlistClickListener implements View.OnClickListener {
    final TopSellGridAdapter owner;
    final int position;
    final TopSellGridAdapter.ItemViewHolder holder;

    TopSellWishlistClickListener(TopSellGridAdapter adapter, int i, TopSellGridAdapter.ItemViewHolder viewHolder) {
        owner = adapter;
        position = i;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "0" counts as not wishlisted; any other value, "1" included, takes
        // the else branch and is reset to "0".
        if (owner.items.get(position).getWishlist().equals("0")) {
            CartUtils.setDrawable(owner.context, R.drawable.wishlist_2, holder.wishlistIcon);
            TopSellGridAdapter.sendWishlistUpdate(owner, "1", owner.items.get(position).getProductId());
            owner.items.get(position).setWishlist("1");

        } else {
            CartUtils.setDrawable(owner.context, R.drawable.wishlist_1, holder.wishlistIcon);
            TopSellGridAdapter.sendWishlistUpdate(owner, "0", owner.items.get(position).getProductId());
            owner.items.get(position).setWishlist("0");
        }
        // Rebinds every row, so onBindViewHolder redraws the icons from the item data.
        owner.notifyDataSetChanged();
    }
}
