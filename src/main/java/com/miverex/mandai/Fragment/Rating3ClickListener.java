/*
 * Handles a tap on the third rating icon of RateServiceFragment by storing rank 3 and restyling
 * all icons and dividers through CartUtils.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

class Rating3ClickListener implements View.OnClickListener {
    final RateServiceFragment fragment;

    Rating3ClickListener(RateServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The rule for rank k, here 3: icons 1 to k get feedback_i and dividers 1 to k-1 get
        // col_green. The rest get col_dark_gray or their doubled-suffix drawables.
        fragment.rank = 3;
        CartUtils.setDrawable(fragment, R.drawable.feedback_1, fragment.star1);
        CartUtils.setColor(fragment, R.color.col_green, fragment.divider1);
        CartUtils.setDrawable(fragment, R.drawable.feedback_2, fragment.star2);
        CartUtils.setColor(fragment, R.color.col_green, fragment.divider2);
        CartUtils.setDrawable(fragment, R.drawable.feedback_3, fragment.star3);
        CartUtils.setColor(fragment, R.color.col_dark_gray, fragment.divider3);
        CartUtils.setDrawable(fragment, R.drawable.feedback_4_4, fragment.star4);
        CartUtils.setColor(fragment, R.color.col_dark_gray, fragment.divider4);
        CartUtils.setDrawable(fragment, R.drawable.feedback_5_5, fragment.star5);
    }
}
