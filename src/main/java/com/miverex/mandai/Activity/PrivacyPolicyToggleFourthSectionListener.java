package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleFourthSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleFourthSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.sectionDetail4.getVisibility() == View.VISIBLE) {
                privacyPolicy.sectionDetail4.setVisibility(View.GONE);
            } else {
                privacyPolicy.sectionDetail4.setVisibility(View.VISIBLE);
            }
        }
    }
