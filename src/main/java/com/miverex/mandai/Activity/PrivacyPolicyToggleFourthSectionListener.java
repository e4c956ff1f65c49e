package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleFourthSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleFourthSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.fourthSectionDetail.getVisibility() == View.VISIBLE) {
                privacyPolicy.fourthSectionDetail.setVisibility(View.GONE);
            } else {
                privacyPolicy.fourthSectionDetail.setVisibility(View.VISIBLE);
            }
        }
    }
