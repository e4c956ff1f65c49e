package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleThirdSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleThirdSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.thirdSectionDetail.getVisibility() == View.VISIBLE) {
                privacyPolicy.thirdSectionDetail.setVisibility(View.GONE);
            } else {
                privacyPolicy.thirdSectionDetail.setVisibility(View.VISIBLE);
            }
        }
    }
