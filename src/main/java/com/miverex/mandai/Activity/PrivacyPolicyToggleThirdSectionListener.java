package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleThirdSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleThirdSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.sectionDetail3.getVisibility() == View.VISIBLE) {
                privacyPolicy.sectionDetail3.setVisibility(View.GONE);
            } else {
                privacyPolicy.sectionDetail3.setVisibility(View.VISIBLE);
            }
        }
    }
