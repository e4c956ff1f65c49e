/*
 * Click listener that flips the registrationDetail4 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleL implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleL(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail4.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail4.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail4.setVisibility(View.VISIBLE);
            }
        }
    }
