package com.miverex.mandai.Activity;

import android.view.View;

class FaqToggleDetail23Listener implements View.OnClickListener {

    final FAQs faqs;
   FaqToggleDetail23Listener(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail23.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail23.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail23.setVisibility(View.VISIBLE);
            }
        }
    }
