/*
 * Handles a tap on the fifth rating icon. It sets the fragment's rank to 5, switches all five star
 * icons to their feedback drawables and colours all four dividers between them green, so the whole
 * row shows as filled.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

class FeedbackRatingClickListener implements View.OnClickListener {
    final RateServiceFragment ratingFragment;

    FeedbackRatingClickListener(RateServiceFragment rateServiceFragment) {
        this.ratingFragment = rateServiceFragment;
    }

    @Override
    public void onClick(View v) {
        // FeedbackSubmitClickListener checks this rank, and a rank of 0 there means no rating was
        // chosen.
        this.ratingFragment.rank = 5;
        CartUtils.setDrawable(this.ratingFragment, R.drawable.feedback_1, this.ratingFragment.star1);
        CartUtils.setColor(this.ratingFragment, R.color.col_green, this.ratingFragment.divider1);
        CartUtils.setDrawable(this.ratingFragment, R.drawable.feedback_2, this.ratingFragment.star2);
        CartUtils.setColor(this.ratingFragment, R.color.col_green, this.ratingFragment.divider2);
        CartUtils.setDrawable(this.ratingFragment, R.drawable.feedback_3, this.ratingFragment.star3);
        CartUtils.setColor(this.ratingFragment, R.color.col_green, this.ratingFragment.divider3);
        CartUtils.setDrawable(this.ratingFragment, R.drawable.feedback_4, this.ratingFragment.star4);
        CartUtils.setColor(this.ratingFragment, R.color.col_green, this.ratingFragment.divider4);
        CartUtils.setDrawable(this.ratingFragment, R.drawable.feedback_5, this.ratingFragment.star5);
    }
}
