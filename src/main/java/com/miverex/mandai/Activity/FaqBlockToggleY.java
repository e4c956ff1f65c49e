/*
 * Click listener that flips the registrationDetail38 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleY implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleY(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail38.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail38.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail38.setVisibility(View.VISIBLE);
            }
        }
    }
