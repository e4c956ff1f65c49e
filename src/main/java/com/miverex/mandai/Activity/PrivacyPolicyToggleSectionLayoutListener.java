package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleSectionLayoutListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

        PrivacyPolicyToggleSectionLayoutListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.sectionDetail5.getVisibility() == View.VISIBLE) {
                privacyPolicy.sectionDetail5.setVisibility(View.GONE);
            } else {
                privacyPolicy.sectionDetail5.setVisibility(View.VISIBLE);
            }
        }
    }
