package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.model.ProductDetail;

/**
 * Click handler for one row of PaymentOptionFragment's SodexoAdapter. It passes that row's
 * getColorName() value on to fetchSodexoUrl.
 */
class OrderItemClickListener implements View.OnClickListener {
    final PaymentOptionFragment.SodexoAdapter adapter;
    final int position;

    /**
     * The position is captured when the view is bound. If the adapter's items change before the
     * click, it may point to a different row.
     */
    OrderItemClickListener(PaymentOptionFragment.SodexoAdapter sodexoAdapter, int position) {
        this.adapter = sodexoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PaymentOptionFragment.fetchSodexoUrl(this.adapter.owner, ((ProductDetail) this.adapter.items.get(this.position)).getColorName());
    }
}
