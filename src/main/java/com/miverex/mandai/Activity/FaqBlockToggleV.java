/*
 * Click listener that flips the registrationDetail35 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleV implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleV(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail35.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail35.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail35.setVisibility(View.VISIBLE);
            }
        }
    }
