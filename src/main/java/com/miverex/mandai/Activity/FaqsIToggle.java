package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener that expands or collapses the registrationDetail27 section of FAQs, reading the
 * field fresh on every click.
 */
class FaqsIToggle implements View.OnClickListener{
    final FAQs faqs;
    FaqsIToggle(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View view) {
        LinearLayout linearLayout;
        // Any state but VISIBLE, INVISIBLE included, is treated as collapsed.
        if (this.faqs.registrationDetail27.getVisibility() == View.VISIBLE) {
            linearLayout = this.faqs.registrationDetail27;
            // GONE, not INVISIBLE, so the collapsed section takes no room.
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout = this.faqs.registrationDetail27;
            linearLayout.setVisibility(View.VISIBLE);
        }
    }
}
