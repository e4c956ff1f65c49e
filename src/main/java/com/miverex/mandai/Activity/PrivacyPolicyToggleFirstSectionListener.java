package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleFirstSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleFirstSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.firstSectionDetail.getVisibility() == View.VISIBLE) {
                privacyPolicy.firstSectionDetail.setVisibility(View.GONE);
            } else {
                privacyPolicy.firstSectionDetail.setVisibility(View.VISIBLE);
            }
        }
    }
