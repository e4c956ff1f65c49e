/*
 * Attached by FAQs to registrationSection6; each tap hides registrationDetail6 when it is VISIBLE
 * and otherwise shows it, INVISIBLE included.
 */
package com.miverex.mandai.Activity;

import android.view.View;

// When TOGGLE 6 is Clicked

class RegistrationDetail6ToggleListener implements View.OnClickListener {

    final FAQs faqs;

    RegistrationDetail6ToggleListener(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View v) {
        if (faqs.registrationDetail6.getVisibility() == View.VISIBLE) {
            faqs.registrationDetail6.setVisibility(View.GONE);
        } else {
            faqs.registrationDetail6.setVisibility(View.VISIBLE);
        }
    }
}
