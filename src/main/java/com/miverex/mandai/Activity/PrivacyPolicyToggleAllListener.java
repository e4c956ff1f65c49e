package com.miverex.mandai.Activity;

import android.view.View;

class PrivacyPolicyToggleAllListener implements View.OnClickListener {

        final PrivacyPolicy privacyPolicy;

      PrivacyPolicyToggleAllListener(PrivacyPolicy privacyPolicy){this.privacyPolicy=privacyPolicy;}
        @Override
        public void onClick(View v) {
            if (privacyPolicy.groupedDetailFirst.getVisibility() == View.VISIBLE) {
                privacyPolicy.groupedDetailFirst.setVisibility(View.GONE);
                privacyPolicy.groupedDetailSecond.setVisibility(View.GONE);
                privacyPolicy.groupedDetailThird.setVisibility(View.GONE);
            } else {
                privacyPolicy.groupedDetailFirst.setVisibility(View.VISIBLE);
                privacyPolicy.groupedDetailSecond.setVisibility(View.VISIBLE);
                privacyPolicy.groupedDetailThird.setVisibility(View.VISIBLE);
            }
        }
    }
