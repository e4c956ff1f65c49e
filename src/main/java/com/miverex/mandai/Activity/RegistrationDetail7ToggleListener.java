/*
 * Click listener from FAQs that flips registrationDetail7 between VISIBLE and GONE through the
 * held activity; any state other than VISIBLE becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

// When TOGGLE 7 is Clicked

class RegistrationDetail7ToggleListener implements View.OnClickListener {
    final FAQs faqs;

    RegistrationDetail7ToggleListener(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View v) {
        if (faqs.registrationDetail7.getVisibility() == View.VISIBLE) {
            faqs.registrationDetail7.setVisibility(View.GONE);
        } else {
            faqs.registrationDetail7.setVisibility(View.VISIBLE);
        }
    }
}
