/*
 * Click listener that flips the registrationDetail2 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleJ implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleJ(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail2.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail2.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail2.setVisibility(View.VISIBLE);
            }
        }
    }
