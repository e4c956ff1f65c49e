/*
 * Click listener that flips the registrationDetail37 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleX implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleX(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail37.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail37.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail37.setVisibility(View.VISIBLE);
            }
        }
    }
