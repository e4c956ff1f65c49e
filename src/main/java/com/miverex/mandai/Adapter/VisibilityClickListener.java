/*
 * Handles the more tap on a promotion card by showing its terms-and-conditions view and hiding the
 * more button; the adapter argument is accepted but never stored.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

class VisibilityClickListener implements View.OnClickListener {
    final OfferPromotionAdapter.OfferViewHolder holder;

    VisibilityClickListener(OfferPromotionAdapter adapter, OfferPromotionAdapter.OfferViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.termsAndConditions.setVisibility(View.VISIBLE);
        holder.moreButton.setVisibility(View.GONE);
    }
}
