package com.miverex.mandai.Activity;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener that flips the sectionDetail8 text between shown and hidden, reading the field fresh on
 * every click.
 */
class PrivacyPolicySToggle implements View.OnClickListener{
    final PrivacyPolicy policy;
    PrivacyPolicySToggle(PrivacyPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        // INVISIBLE also counts as not visible and gets shown.
        if (this.policy.sectionDetail8.getVisibility() == View.VISIBLE) {
            textView = this.policy.sectionDetail8;
            // GONE frees the layout space too.
            textView.setVisibility(View.GONE);
        } else {
            textView = this.policy.sectionDetail8;
            textView.setVisibility(View.VISIBLE);
        }
    }
}
