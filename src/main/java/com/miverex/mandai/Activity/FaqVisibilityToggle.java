/*
 * Click listener for the FAQ screen that toggles its registrationDetail1 panel between VISIBLE and
 * GONE on each tap, choosing the new state from the panel's current visibility.
 */
package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.LinearLayout;

class FaqVisibilityToggle implements View.OnClickListener {
    final FAQs faqs;

    FaqVisibilityToggle(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View view) {
        LinearLayout linearLayout;
        int visibility;
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the tap makes
        // the panel VISIBLE.
        if (this.faqs.registrationDetail1.getVisibility() == View.VISIBLE) {
            linearLayout = this.faqs.registrationDetail1;
            visibility = View.GONE;
        } else {
            linearLayout = this.faqs.registrationDetail1;
            visibility = View.VISIBLE;
        }
        linearLayout.setVisibility(visibility);
    }
}
