/*
 * Click listener that flips the registrationDetail36 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleW implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleW(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail36.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail36.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail36.setVisibility(View.VISIBLE);
            }
        }
    }
