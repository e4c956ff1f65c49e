package com.miverex.mandai.Activity;

import android.view.View;

class FaqToggleDetail24Listener implements View.OnClickListener {
        final FAQs faqs;

    FaqToggleDetail24Listener(FAQs faqs){this.faqs=faqs;}
        @Override
        public void onClick(View v) {
            if (faqs.registrationDetail24.getVisibility() == View.VISIBLE) {
                faqs.registrationDetail24.setVisibility(View.GONE);
            } else {
                faqs.registrationDetail24.setVisibility(View.VISIBLE);
            }
        }
    }
