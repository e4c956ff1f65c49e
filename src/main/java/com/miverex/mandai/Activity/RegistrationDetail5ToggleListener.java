/*
 * Click listener from FAQs that flips registrationDetail5 between VISIBLE and GONE; the field is
 * read at each tap, and any non-VISIBLE state becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

// When TOGGLE 5 is Clicked

class RegistrationDetail5ToggleListener implements View.OnClickListener {

    final FAQs faqs;
    RegistrationDetail5ToggleListener(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View v) {
        if (faqs.registrationDetail5.getVisibility() == View.VISIBLE) {
            faqs.registrationDetail5.setVisibility(View.GONE);
        } else {
            faqs.registrationDetail5.setVisibility(View.VISIBLE);
        }
    }
}
