/*
 * Privacy policy screen built as collapsible sections. onCreate looks up ten section layouts and
 * twelve detail views, hides every detail, and gives each section its own click listener that
 * receives this activity. Detail 4 is a LinearLayout while the other details are
 * JustifiedTextView, so any code that toggles it must treat it as a layout. Which details each
 * listener shows or hides is decided in the listener classes, which reach the fields here through
 * the activity reference.
 */
package com.miverex.mandai.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.codesgood.views.JustifiedTextView;
import com.miverex.mandai.R;

public class PrivacyPolicy extends AppCompatActivity {

    /**
     * Package-private so the toggle listeners in this package can read and change these views.
     */
    LinearLayout section1;
    LinearLayout section2;
    LinearLayout section3;
    LinearLayout section4;
    JustifiedTextView sectionDetail1;
    JustifiedTextView sectionDetail2;
    JustifiedTextView sectionDetail3;
    /**
     * Unlike the other details this one is a layout, not a text view, and the cast in onCreate
     * must match its type in the layout file.
     */
    LinearLayout sectionDetail4;

    LinearLayout section5;
    LinearLayout section6;
    LinearLayout section7;
    LinearLayout section8;
    LinearLayout section9;
    LinearLayout section10;

    JustifiedTextView sectionDetail5;
    JustifiedTextView sectionDetail6;
    JustifiedTextView sectionDetail7;
    JustifiedTextView sectionDetail8;
    JustifiedTextView sectionDetail9;
    JustifiedTextView sectionDetail10;
    JustifiedTextView sectionDetail11;
    JustifiedTextView sectionDetail12;

    /**
     * The lookups below must run after setContentView, or findViewById returns null and the hide
     * calls throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        section1 = (LinearLayout)findViewById(R.id.section_1);
        section2 = (LinearLayout)findViewById(R.id.section_2);
        section3 = (LinearLayout)findViewById(R.id.section_3);
        section4 = (LinearLayout)findViewById(R.id.section_4);

        sectionDetail4 = (LinearLayout)findViewById(R.id.section_detail_4);

        // Each cast throws ClassCastException if the view with that id in the layout is a
        // different type.
        sectionDetail1 = (JustifiedTextView) findViewById(R.id.section_detail_1);
        sectionDetail2 = (JustifiedTextView) findViewById(R.id.section_detail_2);
        sectionDetail3 = (JustifiedTextView) findViewById(R.id.section_detail_3);

        section5 = (LinearLayout)findViewById(R.id.section_5);
        section6 = (LinearLayout)findViewById(R.id.section_6);
        section7 = (LinearLayout)findViewById(R.id.section_7);
        section8 = (LinearLayout)findViewById(R.id.section_8);
        section9 = (LinearLayout)findViewById(R.id.section_9);
        section10 = (LinearLayout)findViewById(R.id.section_10);

        sectionDetail5 = (JustifiedTextView) findViewById(R.id.section_detail_5);
        sectionDetail6 = (JustifiedTextView) findViewById(R.id.section_detail_6);
        sectionDetail7 = (JustifiedTextView) findViewById(R.id.section_detail_7);
        sectionDetail8 = (JustifiedTextView) findViewById(R.id.section_detail_8);
        sectionDetail9 = (JustifiedTextView) findViewById(R.id.section_detail_9);
        sectionDetail10 = (JustifiedTextView) findViewById(R.id.section_detail_10);
        sectionDetail11 = (JustifiedTextView) findViewById(R.id.section_detail_11);
        sectionDetail12 = (JustifiedTextView) findViewById(R.id.section_detail_12);

        // Every detail starts hidden, so the screen opens showing only the section rows until a
        // listener expands one.
        sectionDetail1.setVisibility(View.GONE);
        sectionDetail2.setVisibility(View.GONE);
        sectionDetail3.setVisibility(View.GONE);
        sectionDetail4.setVisibility(View.GONE);

        sectionDetail5.setVisibility(View.GONE);
        sectionDetail6.setVisibility(View.GONE);
        sectionDetail7.setVisibility(View.GONE);
        sectionDetail8.setVisibility(View.GONE);
        sectionDetail9.setVisibility(View.GONE);
        sectionDetail10.setVisibility(View.GONE);
        sectionDetail11.setVisibility(View.GONE);
        sectionDetail12.setVisibility(View.GONE);

        // Each listener gets the activity rather than a single view, so it can reach the fields of
        // any section.
        section1.setOnClickListener(new PrivacyPolicyToggleFirstSectionListener(this));

        section2.setOnClickListener(new PrivacyPolicyToggleSecondSectionListener(this));

        section3.setOnClickListener(new PrivacyPolicyToggleThirdSectionListener(this));

        section4.setOnClickListener(new PrivacyPolicyToggleFourthSectionListener(this));

        section5.setOnClickListener(new PrivacyPolicyToggleSectionLayoutListener(this));

        section6.setOnClickListener(new PrivacyPolicyQToggle(this));

        section7.setOnClickListener(new PrivacyPolicyRToggle(this));

        section8.setOnClickListener(new PrivacyPolicySToggle(this));

        section9.setOnClickListener(new PrivacyPolicyTToggle(this));

        section10.setOnClickListener(new PrivacyPolicyToggleAllListener(this));

    }

}
