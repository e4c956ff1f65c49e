package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleSecondSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleSecondSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.secondSectionDetail.getVisibility() == View.VISIBLE) {
                privacyPolicy.secondSectionDetail.setVisibility(View.GONE);
            } else {
                privacyPolicy.secondSectionDetail.setVisibility(View.VISIBLE);
            }
        }
    }
