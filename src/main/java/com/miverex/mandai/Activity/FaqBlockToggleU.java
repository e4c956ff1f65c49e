/*
 * Click listener that flips the registrationDetail34 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleU implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleU(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail34.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail34.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail34.setVisibility(View.VISIBLE);
            }
        }
    }
