package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import d.a.b.a.CartUtils;

class Rating2ClickListener implements View.OnClickListener {
    final RateServiceFragment fragment;

    Rating2ClickListener(RateServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rank = 2;
        CartUtils.setServiceRatingIcon(fragment, R.drawable.feedback_1, fragment.star1);
        CartUtils.setServiceDividerColor(fragment, R.color.col_green, fragment.divider1);
        CartUtils.setServiceRatingIcon(fragment, R.drawable.feedback_2, fragment.star2);
        CartUtils.setServiceDividerColor(fragment, R.color.col_dark_gray, fragment.divider2);
        CartUtils.setServiceRatingIcon(fragment, R.drawable.feedback_3_3, fragment.star3);
        CartUtils.setServiceDividerColor(fragment, R.color.col_dark_gray, fragment.divider3);
        CartUtils.setServiceRatingIcon(fragment, R.drawable.feedback_4_4, fragment.star4);
        CartUtils.setServiceDividerColor(fragment, R.color.col_dark_gray, fragment.divider4);
        CartUtils.setServiceRatingIcon(fragment, R.drawable.feedback_5_5, fragment.star5);
    }
}
