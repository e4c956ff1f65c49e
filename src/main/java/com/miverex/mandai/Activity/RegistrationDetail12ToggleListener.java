/*
 * Attached by FAQs to registrationSection12; each tap reads registrationDetail12 through the held
 * activity and sets it GONE if it was VISIBLE, otherwise VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

// When TOGGLE 12 is Clicked

class RegistrationDetail12ToggleListener implements View.OnClickListener {

    final FAQs faqs;

    RegistrationDetail12ToggleListener(FAQs faqs) {
        this.faqs = faqs;
    }

    @Override
    public void onClick(View v) {
        if (faqs.registrationDetail12.getVisibility() == View.VISIBLE) {
            faqs.registrationDetail12.setVisibility(View.GONE);
        } else {
            faqs.registrationDetail12.setVisibility(View.VISIBLE);
        }

    }
}
