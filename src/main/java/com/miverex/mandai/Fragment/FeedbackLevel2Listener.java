/*
 * Click handler for rating level 2 on an OrderDoneFragment. It sets the owner's rating to 2, then
 * restyles all five rating images and all four dividers through CartUtils: images 1 and 2 get
 * their plain drawables, images 3 to 5 get their _N_N variants, and only divider1 turns green.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import com.miverex.mandai.R;

import shared.text.builder.outline.CartUtils;

class FeedbackLevel2Listener implements View.OnClickListener {
    final OrderDoneFragment owner;
    FeedbackLevel2Listener(OrderDoneFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        // Every image and divider is set on each click, so picking level 2 after a higher level
        // clears the earlier highlight.
        owner.rating = 2;
        CartUtils.setDrawable(owner, R.drawable.feedback_1, owner.rating1Image);
        CartUtils.setColor(owner, R.color.col_green, owner.divider1);
        CartUtils.setDrawable(owner, R.drawable.feedback_2, owner.rating2Image);
        // Dividers past the chosen level are set back to dark gray, whatever their earlier colour.
        CartUtils.setColor(owner, R.color.col_dark_gray, owner.divider2);
        CartUtils.setDrawable(owner, R.drawable.feedback_3_3, owner.rating3Image);
        CartUtils.setColor(owner, R.color.col_dark_gray, owner.divider3);
        CartUtils.setDrawable(owner, R.drawable.feedback_4_4, owner.rating4Image);
        CartUtils.setColor(owner, R.color.col_dark_gray, owner.divider4);
        CartUtils.setDrawable(owner, R.drawable.feedback_5_5, owner.rating5Image);
    }
}
