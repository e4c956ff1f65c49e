/*
 * Opens the details screen for a tapped order by storing a new OrderDetailsFragment on the adapter
 * and passing it, with the row position, to OrderAdapter.openOrderDetail.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.OrderDetailsFragment;

class ShowFragmentClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    ShowFragmentClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.adapter.fragment = new OrderDetailsFragment();
        OrderAdapter.openOrderDetail(this.adapter, this.adapter.fragment, this.position);
    }
}
