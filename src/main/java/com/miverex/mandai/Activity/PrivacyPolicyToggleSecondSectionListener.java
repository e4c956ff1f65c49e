package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleSecondSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleSecondSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.sectionDetail2.getVisibility() == View.VISIBLE) {
                privacyPolicy.sectionDetail2.setVisibility(View.GONE);
            } else {
                privacyPolicy.sectionDetail2.setVisibility(View.VISIBLE);
            }
        }
    }
