package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleSectionLayoutListener implements View.OnClickListener {

    final PrivacyPolicy privacyPolicy;

        PrivacyPolicyToggleSectionLayoutListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.sectionDetailLayout.getVisibility() == View.VISIBLE) {
                privacyPolicy.sectionDetailLayout.setVisibility(View.GONE);
            } else {
                privacyPolicy.sectionDetailLayout.setVisibility(View.VISIBLE);
            }
        }
    }
