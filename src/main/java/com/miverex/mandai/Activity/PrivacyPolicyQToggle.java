package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener that flips the sectionDetail6 text between shown and hidden; it reads the field on each
 * click, so the view need only exist then.
 */
class PrivacyPolicyQToggle implements View.OnClickListener{
    final PrivacyPolicy policy;
    PrivacyPolicyQToggle(PrivacyPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        // INVISIBLE also counts as not visible and so gets shown.
        if (this.policy.sectionDetail6.getVisibility() == View.VISIBLE) {
            textView = this.policy.sectionDetail6;
            // GONE frees the layout space too.
            textView.setVisibility(View.GONE);
        } else {
            textView = this.policy.sectionDetail6;
            textView.setVisibility(View.VISIBLE);
        }
    }
}
