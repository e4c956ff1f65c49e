package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import d.a.b.a.CartUtils;

class Rating5ClickListener implements View.OnClickListener {
    final OrderDoneFragment fragment;

    Rating5ClickListener(OrderDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rating = 5;
        CartUtils.setRatingIcon(fragment, R.drawable.feedback_1, fragment.rating1Image);
        CartUtils.setDividerColor(fragment, R.color.col_green, fragment.divider1);
        CartUtils.setRatingIcon(fragment, R.drawable.feedback_2, fragment.rating2Image);
        CartUtils.setDividerColor(fragment, R.color.col_green, fragment.divider2);
        CartUtils.setRatingIcon(fragment, R.drawable.feedback_3, fragment.rating3Image);
        CartUtils.setDividerColor(fragment, R.color.col_green, fragment.divider3);
        CartUtils.setRatingIcon(fragment, R.drawable.feedback_4, fragment.rating4Image);
        CartUtils.setDividerColor(fragment, R.color.col_green, fragment.divider4);
        CartUtils.setRatingIcon(fragment, R.drawable.feedback_5, fragment.rating5Image);
    }
}
