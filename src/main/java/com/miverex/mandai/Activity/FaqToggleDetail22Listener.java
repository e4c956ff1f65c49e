package com.miverex.mandai.Activity;

import android.view.View;

class FaqToggleDetail22Listener implements View.OnClickListener {
    final FAQs faqs;
   FaqToggleDetail22Listener(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail22.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail22.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail22.setVisibility(View.VISIBLE);
            }
        }
    }
