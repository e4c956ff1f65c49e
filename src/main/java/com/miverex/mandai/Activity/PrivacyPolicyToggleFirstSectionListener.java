package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleFirstSectionListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleFirstSectionListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.sectionDetail1.getVisibility() == View.VISIBLE) {
                privacyPolicy.sectionDetail1.setVisibility(View.GONE);
            } else {
                privacyPolicy.sectionDetail1.setVisibility(View.VISIBLE);
            }
        }
    }
