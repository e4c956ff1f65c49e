package com.miverex.mandai.Adapter;

import android.view.View;

/**
 * OfferAdapter's twin of VisibilityClickListener: shows the terms and conditions and hides the
 * "more" button; nothing here switches them back.
 */
class ToggleVisibilityListener implements View.OnClickListener {
    final OfferAdapter.OfferViewHolder holder;

    ToggleVisibilityListener(OfferAdapter adapter, OfferAdapter.OfferViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.termsView.setVisibility(View.VISIBLE);
        holder.moreView.setVisibility(View.GONE);
    }
}
