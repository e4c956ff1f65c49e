/*
 * Shows the terms screen that the splash opens when no key or status is saved. Three text views
 * open the privacy policy, cookies and terms-of-application screens, and onAgree moves on to
 * mobile verification.
 */
package com.miverex.mandai.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverex.mandai.R;

public class TermsAndConditionActivity extends AppCompatActivity {
TextView privacyPolicyView,cookiesView,termsView;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);

        privacyPolicyView=(TextView)findViewById(R.id.privacy_Policy);
        cookiesView=(TextView)findViewById(R.id.cookies);
        termsView=(TextView)findViewById(R.id.terms);

        // Each detail screen is started without finishing this one, so back returns here.
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),PrivacyPolicy.class);
                startActivity(intent);
            }
        });
        cookiesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Cookies.class);
                startActivity(intent);
            }
        });
        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),TermsofApplication.class);
                startActivity(intent);

            }
        });


    }


    /**
     * Public and taking a single View, which is the signature a layout android:onClick handler
     * needs. This activity is not finished, so it stays in the back stack after verification
     * opens.
     */
    public void onAgree(View view) {
        Intent intent=new Intent(TermsAndConditionActivity.this, VerifyMobileActivity.class);
        startActivity(intent);
    }
}
