/*
 * Click listener that flips the registrationDetail33 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleT implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleT(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail33.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail33.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail33.setVisibility(View.VISIBLE);
            }
        }
    }
