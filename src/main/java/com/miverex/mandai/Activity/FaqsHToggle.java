package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener that expands or collapses the registrationDetail26 section of FAQs, reading the
 * field fresh on every click.
 */
class FaqsHToggle implements View.OnClickListener{
    final FAQs faqs;
    FaqsHToggle(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View view) {
        LinearLayout linearLayout;
        // 0 is View.VISIBLE; any other state, INVISIBLE included, is treated as collapsed.
        if (this.faqs.registrationDetail26.getVisibility() == View.VISIBLE) {
            linearLayout = this.faqs.registrationDetail26;
            // 8 is View.GONE, so the collapsed section takes no room.
            int n = View.GONE;
            linearLayout.setVisibility(n);
        } else {
            linearLayout = this.faqs.registrationDetail26;
            int n = View.VISIBLE;
            linearLayout.setVisibility(n);
        }
    }
}
