package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Toggles the FAQ detail panel between shown and hidden on each click.
 */
class FaqVisibilityToggle implements View.OnClickListener {
    final FAQs faqs;

    FaqVisibilityToggle(FAQs fAQs) {
        this.faqs = fAQs;
    }

    @Override
    public void onClick(View view) {
        LinearLayout linearLayout;
        int i;
        // 0 is VISIBLE and 8 is GONE, so a hidden panel takes no layout space and INVISIBLE (4)
        // counts as not visible and shows it.
        if (this.faqs.registrationDetail1.getVisibility() == 0) {
            linearLayout = this.faqs.registrationDetail1;
            i = 8;
        } else {
            linearLayout = this.faqs.registrationDetail1;
            i = 0;
        }
        linearLayout.setVisibility(i);
    }
}
