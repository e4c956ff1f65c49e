package com.miverex.mandai.Activity;

import android.view.View;

class FaqToggleDetail13Listener implements View.OnClickListener {

        final FAQs faqs;
       FaqToggleDetail13Listener(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail13.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail13.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail13.setVisibility(View.VISIBLE);
            }
        }
    }
