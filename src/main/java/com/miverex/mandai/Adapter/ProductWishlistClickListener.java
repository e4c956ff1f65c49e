/*
 * Click handler that toggles the wishlist state of the product at the position captured when the
 * row was bound. It reads the product's status from the adapter's list, swaps the heart icon,
 * sends the new status with the product's material id through
 * ProductListAdapter.sendWishlistUpdate, and stores the new status on the model.
 */
package com.miverex.mandai.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.miverex.mandai.R;
import shared.text.builder.outline.CartUtils;

class ProductWishlistClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;
    final ProductListAdapter.ProductViewHolder holder;

    ProductWishlistClickListener(ProductListAdapter productListAdapter, int index, ProductListAdapter.ProductViewHolder itemViewHolder) {
        adapter = productListAdapter;
        position = index;
        holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Toggles the wishlist state: "0" means not in the wishlist
        if (this.adapter.products.get(position).getWishlistStatus().equals("0")) {
            ImageView wishlistIcon = holder.wishlistIcon;
            CartUtils.setDrawable(this.adapter.context, R.drawable.wishlist_2, wishlistIcon);
            ProductListAdapter.sendWishlistUpdate(this.adapter, "1", this.adapter.products.get(position).getMaterialId());
            this.adapter.products.get(position).setWishlistStatus("1");
        } else {
            ImageView wishlistIcon = holder.wishlistIcon;
            CartUtils.setDrawable(this.adapter.context, R.drawable.wishlist_1, wishlistIcon);
            ProductListAdapter.sendWishlistUpdate(this.adapter, "0", this.adapter.products.get(position).getMaterialId());
            this.adapter.products.get(position).setWishlistStatus("0");
        }
        // Rebinds every row so each icon matches the stored status.
        this.adapter.notifyDataSetChanged();
    }
}
