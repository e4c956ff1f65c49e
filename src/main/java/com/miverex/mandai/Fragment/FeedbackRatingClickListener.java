package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

/**
 * Handles a tap on the highest rating: it sets rank to 5 and fills all five stars.
 */
class FeedbackRatingClickListener implements View.OnClickListener {
    final RateServiceFragment val$ratingFragment;

    FeedbackRatingClickListener(RateServiceFragment rateServiceFragment) {
        this.val$ratingFragment = rateServiceFragment;
    }

    @Override
    public void onClick(View v) {
        // rank 0 means no rating is chosen, and FeedbackSubmitClickListener refuses to submit it.
        this.val$ratingFragment.rank = 5;
        CartUtils.setDrawable(this.val$ratingFragment, R.drawable.feedback_1, this.val$ratingFragment.star1);
        // A divider is coloured between each pair of filled stars, so four dividers join five
        // stars.
        CartUtils.setColor(this.val$ratingFragment, R.color.col_green, this.val$ratingFragment.divider1);
        CartUtils.setDrawable(this.val$ratingFragment, R.drawable.feedback_2, this.val$ratingFragment.star2);
        CartUtils.setColor(this.val$ratingFragment, R.color.col_green, this.val$ratingFragment.divider2);
        CartUtils.setDrawable(this.val$ratingFragment, R.drawable.feedback_3, this.val$ratingFragment.star3);
        CartUtils.setColor(this.val$ratingFragment, R.color.col_green, this.val$ratingFragment.divider3);
        CartUtils.setDrawable(this.val$ratingFragment, R.drawable.feedback_4, this.val$ratingFragment.star4);
        CartUtils.setColor(this.val$ratingFragment, R.color.col_green, this.val$ratingFragment.divider4);
        CartUtils.setDrawable(this.val$ratingFragment, R.drawable.feedback_5, this.val$ratingFragment.star5);
    }
}
