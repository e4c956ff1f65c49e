/*
 * Click handler that expands one list row, showing the holder's expanded view and hiding its
 * collapsed view; it does nothing to collapse it again.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final ItemListAdapter.ItemViewHolder holder;

    ExpandClickListener(ItemListAdapter adapter, ItemListAdapter.ItemViewHolder itemViewHolder) {
        holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        holder.expandedView.setVisibility(View.VISIBLE);
        holder.collapsedView.setVisibility(View.GONE);
    }
}
