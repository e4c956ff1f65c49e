package com.miverex.mandai.Activity;

import android.view.View;

class FaqToggleDetail25Listener implements View.OnClickListener {
        final FAQs faqs;
      FaqToggleDetail25Listener(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail25.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail25.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail25.setVisibility(View.VISIBLE);
            }
        }
    }
