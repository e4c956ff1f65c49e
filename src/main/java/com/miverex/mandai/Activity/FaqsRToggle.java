package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener that expands or collapses the registrationDetail31 section of FAQs, reading the
 * field fresh on every click.
 */
class FaqsRToggle implements View.OnClickListener{
    final FAQs faqs;
    FaqsRToggle(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View view) {
        LinearLayout linearLayout;
        // Any state but VISIBLE, INVISIBLE included, is treated as collapsed.
        if (this.faqs.registrationDetail31.getVisibility() == View.VISIBLE) {
            linearLayout = this.faqs.registrationDetail31;
            // GONE, not INVISIBLE, so the collapsed section takes no room.
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout = this.faqs.registrationDetail31;
            linearLayout.setVisibility(View.VISIBLE);
        }
    }
}
