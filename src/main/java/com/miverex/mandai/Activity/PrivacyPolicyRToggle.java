package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener that flips the sectionDetail7 text between shown and hidden, reading the field fresh on
 * every click.
 */
class PrivacyPolicyRToggle implements View.OnClickListener{
    final PrivacyPolicy policy;
    PrivacyPolicyRToggle(PrivacyPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        // INVISIBLE also counts as not visible and gets shown.
        if (this.policy.sectionDetail7.getVisibility() == View.VISIBLE) {
            textView = this.policy.sectionDetail7;
            // GONE frees the layout space too.
            textView.setVisibility(View.GONE);
        } else {
            textView = this.policy.sectionDetail7;
            textView.setVisibility(View.VISIBLE);
        }
    }
}
