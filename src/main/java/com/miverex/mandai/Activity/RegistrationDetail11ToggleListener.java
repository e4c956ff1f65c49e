/*
 * Click listener from FAQs that flips registrationDetail11 between VISIBLE and GONE, reading the
 * field at each tap; any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

// When TOGGLE 11 is Clicked

class RegistrationDetail11ToggleListener implements View.OnClickListener {

    final FAQs faqs;

    RegistrationDetail11ToggleListener(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View v) {
        if (faqs.registrationDetail11.getVisibility() == View.VISIBLE) {
            faqs.registrationDetail11.setVisibility(View.GONE);
        } else {
            faqs.registrationDetail11.setVisibility(View.VISIBLE);
        }
    }
}
