package com.miverex.mandai.Activity;

import android.view.View;

class FaqToggleDetail21Listener implements View.OnClickListener {
        final FAQs faqs;
       FaqToggleDetail21Listener(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail21.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail21.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail21.setVisibility(View.VISIBLE);
            }
        }
    }
