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
        // 0 is View.VISIBLE; INVISIBLE (4) also counts as not visible and so gets shown.
        if (this.policy.sectionDetail6.getVisibility() == View.VISIBLE) {
            textView = this.policy.sectionDetail6;
            // 8 is View.GONE, which frees the layout space too.
            int n = View.GONE;
            textView.setVisibility(n);
        } else {
            textView = this.policy.sectionDetail6;
            int n = View.VISIBLE;
            textView.setVisibility(n);
        }
    }
}
