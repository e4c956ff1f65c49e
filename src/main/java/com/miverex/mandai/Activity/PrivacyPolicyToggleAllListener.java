package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleAllListener implements View.OnClickListener {

        final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleAllListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.sectionDetail10.getVisibility() == View.VISIBLE) {
                privacyPolicy.sectionDetail10.setVisibility(View.GONE);
                privacyPolicy.sectionDetail11.setVisibility(View.GONE);
                privacyPolicy.sectionDetail12.setVisibility(View.GONE);
            } else {
                privacyPolicy.sectionDetail10.setVisibility(View.VISIBLE);
                privacyPolicy.sectionDetail11.setVisibility(View.VISIBLE);
                privacyPolicy.sectionDetail12.setVisibility(View.VISIBLE);
            }
        }
    }
