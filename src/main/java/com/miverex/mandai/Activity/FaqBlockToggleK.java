/*
 * Click listener that flips the registrationDetail3 view held by an FAQs instance: a VISIBLE view
 * becomes GONE, and a GONE or INVISIBLE one becomes VISIBLE.
 */
package com.miverex.mandai.Activity;

import android.view.View;

class FaqBlockToggleK implements View.OnClickListener {
        final FAQs faqs;
       FaqBlockToggleK(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail3.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail3.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail3.setVisibility(View.VISIBLE);
            }
        }
    }
