/*
 * Handles a tap on the fifth rating icon for OrderDoneFragment, not RateServiceFragment. It sets
 * that fragment's rating field, which FeedbackSubmitListener checks against 0 before sending.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

class Rating5ClickListener implements View.OnClickListener {
    final OrderDoneFragment fragment;

    Rating5ClickListener(OrderDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Top rating: all four dividers get col_green and all five icons get their plain
        // drawables, leaving nothing dark gray.
        fragment.rating = 5;
        CartUtils.setDrawable(fragment, R.drawable.feedback_1, fragment.rating1Image);
        CartUtils.setColor(fragment, R.color.col_green, fragment.divider1);
        CartUtils.setDrawable(fragment, R.drawable.feedback_2, fragment.rating2Image);
        CartUtils.setColor(fragment, R.color.col_green, fragment.divider2);
        CartUtils.setDrawable(fragment, R.drawable.feedback_3, fragment.rating3Image);
        CartUtils.setColor(fragment, R.color.col_green, fragment.divider3);
        CartUtils.setDrawable(fragment, R.drawable.feedback_4, fragment.rating4Image);
        CartUtils.setColor(fragment, R.color.col_green, fragment.divider4);
        CartUtils.setDrawable(fragment, R.drawable.feedback_5, fragment.rating5Image);
    }
}
