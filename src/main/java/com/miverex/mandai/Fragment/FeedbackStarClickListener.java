/*
 * Handles a tap on the first rating icon in OrderDoneFragment's feedback dialog. It records a
 * rating of 1 and redraws every icon and divider through CartUtils helpers. Icon 1 gets the
 * feedback_1 image, icons 2 to 5 get their feedback_N_N images, and all four dividers are coloured
 * dark gray.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

class FeedbackStarClickListener implements View.OnClickListener {
    final OrderDoneFragment fragment;

    FeedbackStarClickListener(OrderDoneFragment orderDoneFragment) {
        this.fragment = orderDoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // FeedbackRequest.getParams later reads this value and sends it as rank.
        this.fragment.rating = 1;
        OrderDoneFragment orderDoneFragment = this.fragment;
        // All five icons and four dividers are set on every tap, so the dialog shows the same
        // state however it looked before.
        CartUtils.setDrawable(orderDoneFragment, R.drawable.feedback_1, orderDoneFragment.rating1Image);
        OrderDoneFragment orderDoneFragment2 = this.fragment;
        CartUtils.setColor(orderDoneFragment2, R.color.col_dark_gray, orderDoneFragment2.divider1);
        OrderDoneFragment orderDoneFragment3 = this.fragment;
        CartUtils.setDrawable(orderDoneFragment3, R.drawable.feedback_2_2, orderDoneFragment3.rating2Image);
        OrderDoneFragment orderDoneFragment4 = this.fragment;
        CartUtils.setColor(orderDoneFragment4, R.color.col_dark_gray, orderDoneFragment4.divider2);
        OrderDoneFragment orderDoneFragment5 = this.fragment;
        CartUtils.setDrawable(orderDoneFragment5, R.drawable.feedback_3_3, orderDoneFragment5.rating3Image);
        OrderDoneFragment orderDoneFragment6 = this.fragment;
        CartUtils.setColor(orderDoneFragment6, R.color.col_dark_gray, orderDoneFragment6.divider3);
        OrderDoneFragment orderDoneFragment7 = this.fragment;
        CartUtils.setDrawable(orderDoneFragment7, R.drawable.feedback_4_4, orderDoneFragment7.rating4Image);
        OrderDoneFragment orderDoneFragment8 = this.fragment;
        CartUtils.setColor(orderDoneFragment8, R.color.col_dark_gray, orderDoneFragment8.divider4);
        OrderDoneFragment orderDoneFragment9 = this.fragment;
        CartUtils.setDrawable(orderDoneFragment9, R.drawable.feedback_5_5, orderDoneFragment9.rating5Image);
    }
}
