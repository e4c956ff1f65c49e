/*
 * Frequently asked questions screen built from 25 header and detail layout pairs in four groups,
 * numbered 1 to 7, 11 to 13, 21 to 27 and 31 to 38. onCreate inflates the layout, looks up every
 * header and detail, gives each header its own listener object holding this activity, and then
 * hides every detail. The detail fields are package-private because listener classes in this
 * package read them through that activity reference when a header is tapped.
 */
package com.miverex.mandai.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.miverex.mandai.R;

/**
 * Holds nothing beyond view references; what is shown lives in each detail view's visibility.
 */
public class FAQs extends AppCompatActivity {



    /**
     * Headers of the first group, seven in all; registrationSectionN pairs with
     * registrationDetailN.
     */
    LinearLayout registrationSection1,registrationSection2,registrationSection3,registrationSection4,registrationSection5,registrationSection6, registrationSection7;
    /**
     * Detail blocks of the first group, read directly by the listener classes, so renaming one of
     * these fields means changing its listener too.
     */
    LinearLayout registrationDetail1, registrationDetail2, registrationDetail3,registrationDetail4, registrationDetail5, registrationDetail6, registrationDetail7;

    /**
     * Second group: three pairs, numbered 11 to 13.
     */
    LinearLayout registrationSection11, registrationSection12,registrationSection13;
    LinearLayout registrationDetail11, registrationDetail12, registrationDetail13 ;

    /**
     * Third group: seven pairs, numbered 21 to 27.
     */
    LinearLayout  registrationSection21, registrationSection22, registrationSection23, registrationSection24, registrationSection25,registrationSection26,registrationSection27;
    LinearLayout  registrationDetail21, registrationDetail22, registrationDetail23, registrationDetail24, registrationDetail25,registrationDetail26,registrationDetail27;


    /**
     * Fourth group: eight pairs, numbered 31 to 38, the largest group.
     */
    LinearLayout  registrationSection31, registrationSection32, registrationSection33, registrationSection34, registrationSection35,registrationSection36,registrationSection37,registrationSection38;
    /**
     * A detail id missing from the layout leaves its field null, and the setVisibility call for it
     * in onCreate then throws.
     */
    LinearLayout  registrationDetail31, registrationDetail32, registrationDetail33, registrationDetail34, registrationDetail35,registrationDetail36,registrationDetail37,registrationDetail38;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first; every findViewById below searches this layout, and a header id it lacks
        // leaves a null field whose setOnClickListener call throws.
        setContentView(R.layout.activity_faqs);

        // Each header field is looked up by the id with the same number, registration_N.
        registrationSection1 = (LinearLayout) findViewById(R.id.registration_1);
        registrationSection2 = (LinearLayout) findViewById(R.id.registration_2);
        registrationSection3 = (LinearLayout) findViewById(R.id.registration_3);
        registrationSection4 = (LinearLayout) findViewById(R.id.registration_4);
        registrationSection5 = (LinearLayout) findViewById(R.id.registration_5);
        registrationSection6 = (LinearLayout) findViewById(R.id.registration_6);
        registrationSection7 = (LinearLayout) findViewById(R.id.registration_7);


        // First group details, looked up as registration_detail_N; these are the views the
        // listeners show and hide.
        registrationDetail1 = (LinearLayout) findViewById(R.id.registration_detail_1);
        registrationDetail2 = (LinearLayout) findViewById(R.id.registration_detail_2);
        registrationDetail3 = (LinearLayout) findViewById(R.id.registration_detail_3);
        registrationDetail4 = (LinearLayout) findViewById(R.id.registration_detail_4);
        registrationDetail5 = (LinearLayout) findViewById(R.id.registration_detail_5);
        registrationDetail6 = (LinearLayout) findViewById(R.id.registration_detail_6);
        registrationDetail7 = (LinearLayout) findViewById(R.id.registration_detail_7);

        // Second group headers, same naming with numbers 11 to 13.
        registrationSection11 = (LinearLayout) findViewById(R.id.registration_11);
        registrationSection12 = (LinearLayout) findViewById(R.id.registration_12);
        registrationSection13 = (LinearLayout) findViewById(R.id.registration_13);

        // Second group details, 11 to 13.
        registrationDetail11 = (LinearLayout) findViewById(R.id.registration_detail_11);
        registrationDetail12 = (LinearLayout) findViewById(R.id.registration_detail_12);
        registrationDetail13 = (LinearLayout) findViewById(R.id.registration_detail_13);

        // Third group headers, 21 to 27.
        registrationSection21 = (LinearLayout) findViewById(R.id.registration_21);
        registrationSection22 = (LinearLayout) findViewById(R.id.registration_22);
        registrationSection23 = (LinearLayout) findViewById(R.id.registration_23);
        registrationSection24 = (LinearLayout) findViewById(R.id.registration_24);
        registrationSection25 = (LinearLayout) findViewById(R.id.registration_25);
        registrationSection26 = (LinearLayout) findViewById(R.id.registration_26);
        registrationSection27 = (LinearLayout) findViewById(R.id.registration_27);

        // Third group details, 21 to 27.
        registrationDetail21 = (LinearLayout) findViewById(R.id.registration_detail_21);
        registrationDetail22 = (LinearLayout) findViewById(R.id.registration_detail_22);
        registrationDetail23 = (LinearLayout) findViewById(R.id.registration_detail_23);
        registrationDetail24 = (LinearLayout) findViewById(R.id.registration_detail_24);
        registrationDetail25 = (LinearLayout) findViewById(R.id.registration_detail_25);
        registrationDetail26 = (LinearLayout) findViewById(R.id.registration_detail_26);
        registrationDetail27 = (LinearLayout) findViewById(R.id.registration_detail_27);

        // Fourth group headers, 31 to 38.
        registrationSection31 = (LinearLayout) findViewById(R.id.registration_31);
        registrationSection32 = (LinearLayout) findViewById(R.id.registration_32);
        registrationSection33 = (LinearLayout) findViewById(R.id.registration_33);
        registrationSection34 = (LinearLayout) findViewById(R.id.registration_34);
        registrationSection35 = (LinearLayout) findViewById(R.id.registration_35);
        registrationSection36 = (LinearLayout) findViewById(R.id.registration_36);
        registrationSection37 = (LinearLayout) findViewById(R.id.registration_37);
        registrationSection38 = (LinearLayout) findViewById(R.id.registration_38);

        // Fourth group details, 31 to 38.
        registrationDetail31 = (LinearLayout) findViewById(R.id.registration_detail_31);
        registrationDetail32 = (LinearLayout) findViewById(R.id.registration_detail_32);
        registrationDetail33 = (LinearLayout) findViewById(R.id.registration_detail_33);
        registrationDetail34 = (LinearLayout) findViewById(R.id.registration_detail_34);
        registrationDetail35 = (LinearLayout) findViewById(R.id.registration_detail_35);
        registrationDetail36 = (LinearLayout) findViewById(R.id.registration_detail_36);
        registrationDetail37 = (LinearLayout) findViewById(R.id.registration_detail_37);
        registrationDetail38 = (LinearLayout) findViewById(R.id.registration_detail_38);

        // One new listener per header, each given this activity so it can reach the matching
        // detail field; the listener class names vary, but no two headers share an instance.
        registrationSection1.setOnClickListener(new FaqVisibilityToggle(this));
        registrationSection2.setOnClickListener(new FaqBlockToggleJ(this));
        registrationSection3.setOnClickListener(new FaqBlockToggleK(this));
        registrationSection4.setOnClickListener(new FaqBlockToggleL(this));
        // Headers 5, 6 and 7 use listeners that flip registrationDetail5, 6 and 7 between VISIBLE
        // and GONE, treating any state other than VISIBLE as hidden.
        registrationSection5.setOnClickListener(new RegistrationDetail5ToggleListener(this) );
        registrationSection6.setOnClickListener(new RegistrationDetail6ToggleListener(this) );
        registrationSection7.setOnClickListener(new RegistrationDetail7ToggleListener(this) );

        // Headers 11 and 12 get the same flip on registrationDetail11 and registrationDetail12.
        registrationSection11.setOnClickListener(new RegistrationDetail11ToggleListener(this));
        registrationSection12.setOnClickListener(new RegistrationDetail12ToggleListener(this));
        registrationSection13.setOnClickListener(new FaqToggleDetail13Listener(this));


        registrationSection21.setOnClickListener(new FaqToggleDetail21Listener(this));
        registrationSection22.setOnClickListener(new FaqToggleDetail22Listener(this));
        registrationSection23.setOnClickListener(new FaqToggleDetail23Listener(this));
        registrationSection24.setOnClickListener(new FaqToggleDetail24Listener(this));
        registrationSection25.setOnClickListener(new FaqToggleDetail25Listener(this));
        registrationSection26.setOnClickListener(new FaqsHToggle(this));
        registrationSection27.setOnClickListener(new FaqsIToggle(this));

        // Fourth group listeners, one for each header 31 to 38.
        registrationSection31.setOnClickListener(new FaqsRToggle(this));
        registrationSection32.setOnClickListener(new FaqsSToggle(this));
        registrationSection33.setOnClickListener(new FaqBlockToggleT(this));
        registrationSection34.setOnClickListener(new FaqBlockToggleU(this));
        registrationSection35.setOnClickListener(new FaqBlockToggleV(this));
        registrationSection36.setOnClickListener(new FaqBlockToggleW(this));
        registrationSection37.setOnClickListener(new FaqBlockToggleX(this));
        registrationSection38.setOnClickListener(new FaqBlockToggleY(this));

        // All 25 details start hidden, so the first tap on any header reveals its answer; the
        // listeners were attached above, but no tap is handled before onCreate returns, so the
        // order of the two steps makes no visible difference.
        registrationDetail1.setVisibility(View.GONE);
        registrationDetail2.setVisibility(View.GONE);
        registrationDetail3.setVisibility(View.GONE);
        registrationDetail4.setVisibility(View.GONE);
        registrationDetail5.setVisibility(View.GONE);
        registrationDetail6.setVisibility(View.GONE);
        registrationDetail7.setVisibility(View.GONE);

        // Second group starts collapsed as well.
        registrationDetail11.setVisibility(View.GONE);
        registrationDetail12.setVisibility(View.GONE);
        registrationDetail13.setVisibility(View.GONE);


        registrationDetail21.setVisibility(View.GONE);
        registrationDetail22.setVisibility(View.GONE);
        registrationDetail23.setVisibility(View.GONE);
        registrationDetail24.setVisibility(View.GONE);
        registrationDetail25.setVisibility(View.GONE);
        registrationDetail26.setVisibility(View.GONE);
        registrationDetail27.setVisibility(View.GONE);

        // Eight details hidden here, matching the eight headers 31 to 38.
        registrationDetail31.setVisibility(View.GONE);
        registrationDetail32.setVisibility(View.GONE);
        registrationDetail33.setVisibility(View.GONE);
        registrationDetail34.setVisibility(View.GONE);
        registrationDetail35.setVisibility(View.GONE);
        registrationDetail36.setVisibility(View.GONE);
        registrationDetail37.setVisibility(View.GONE);
        registrationDetail38.setVisibility(View.GONE);

    }


}
