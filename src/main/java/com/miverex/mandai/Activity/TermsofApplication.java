/*
 * Shows a screen of nineteen collapsible sections, where tapping a header row shows or hides the
 * detail panel paired with it. onCreate inflates the layout and looks up the nineteen header and
 * nineteen detail LinearLayouts by id. It then hides every detail panel and attaches one click
 * listener per header. Each listener reads and flips only its own panel, so any number of panels
 * can be open together. Every panel starts collapsed whenever onCreate runs.
 */
package com.miverex.mandai.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.miverex.mandai.R;

/**
 * The views are held in fields so that the anonymous listeners created in onCreate can still reach
 * them after onCreate returns.
 */
public class TermsofApplication extends AppCompatActivity {
    /**
     * sectionN is the tappable header and sectionDetailN is the panel it toggles; the shared
     * number from 1 to 19 pairs them.
     */
    LinearLayout section1,section2,section3,section4,section5,section6,section7,section8,section9,section10,
            section11,section12,section13,section14,section15,section16,section17,section18,section19,
            sectionDetail1,sectionDetail2,sectionDetail3,sectionDetail4,sectionDetail5,sectionDetail6,sectionDetail7,sectionDetail8,sectionDetail9,sectionDetail10,
            sectionDetail11,sectionDetail12,sectionDetail13,sectionDetail14,sectionDetail15,sectionDetail16,sectionDetail17,sectionDetail18,sectionDetail19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below search this layout, so it must be set first; an id missing from it
        // yields null, and the setVisibility calls below would then throw NullPointerException.
        setContentView(R.layout.activity_termsof_application);

        // Headers section_1 to section_19; each cast assumes the id belongs to a LinearLayout, and
        // any other view type throws ClassCastException here.
        section1=(LinearLayout)findViewById(R.id.section_1);
        section2=(LinearLayout)findViewById(R.id.section_2);
        section3=(LinearLayout)findViewById(R.id.section_3);
        section4=(LinearLayout)findViewById(R.id.section_4);
        section5=(LinearLayout)findViewById(R.id.section_5);
        section6=(LinearLayout)findViewById(R.id.section_6);
        section7=(LinearLayout)findViewById(R.id.section_7);
        section8=(LinearLayout)findViewById(R.id.section_8);
        section9=(LinearLayout)findViewById(R.id.section_9);
        section10=(LinearLayout)findViewById(R.id.section_10);
        section11=(LinearLayout)findViewById(R.id.section_11);
        section12=(LinearLayout)findViewById(R.id.section_12);
        section13=(LinearLayout)findViewById(R.id.section_13);
        section14=(LinearLayout)findViewById(R.id.section_14);
        section15=(LinearLayout)findViewById(R.id.section_15);
        section16=(LinearLayout)findViewById(R.id.section_16);
        section17=(LinearLayout)findViewById(R.id.section_17);
        section18=(LinearLayout)findViewById(R.id.section_18);
        section19=(LinearLayout)findViewById(R.id.section_19);

        // Detail panels section_detail_1 to section_detail_19, paired by number with the headers
        // above.
        sectionDetail1=(LinearLayout)findViewById(R.id.section_detail_1);
        sectionDetail2=(LinearLayout)findViewById(R.id.section_detail_2);
        sectionDetail3=(LinearLayout)findViewById(R.id.section_detail_3);
        sectionDetail4=(LinearLayout)findViewById(R.id.section_detail_4);
        sectionDetail5=(LinearLayout)findViewById(R.id.section_detail_5);
        sectionDetail6=(LinearLayout)findViewById(R.id.section_detail_6);
        sectionDetail7=(LinearLayout)findViewById(R.id.section_detail_7);
        sectionDetail8=(LinearLayout)findViewById(R.id.section_detail_8);
        sectionDetail9=(LinearLayout)findViewById(R.id.section_detail_9);
        sectionDetail10=(LinearLayout)findViewById(R.id.section_detail_10);
        sectionDetail11=(LinearLayout)findViewById(R.id.section_detail_11);
        sectionDetail12=(LinearLayout)findViewById(R.id.section_detail_12);
        sectionDetail13=(LinearLayout)findViewById(R.id.section_detail_13);
        sectionDetail14=(LinearLayout)findViewById(R.id.section_detail_14);
        sectionDetail15=(LinearLayout)findViewById(R.id.section_detail_15);
        sectionDetail16=(LinearLayout)findViewById(R.id.section_detail_16);
        sectionDetail17=(LinearLayout)findViewById(R.id.section_detail_17);
        sectionDetail18=(LinearLayout)findViewById(R.id.section_detail_18);
        sectionDetail19=(LinearLayout)findViewById(R.id.section_detail_19);

        // Collapse every panel at start, whatever visibility the layout gives it, so the first tap
        // on any header opens its panel.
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
        sectionDetail13.setVisibility(View.GONE);
        sectionDetail14.setVisibility(View.GONE);
        sectionDetail15.setVisibility(View.GONE);
        sectionDetail16.setVisibility(View.GONE);
        sectionDetail17.setVisibility(View.GONE);
        sectionDetail18.setVisibility(View.GONE);
        sectionDetail19.setVisibility(View.GONE);


        // Toggle for pair 1, the pattern the other eighteen repeat: the listener reads the panel's
        // visibility at tap time instead of keeping its own flag, so it stays correct if anything
        // else changes the panel.
        section1.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                // Only VISIBLE counts as open; GONE or INVISIBLE both fall to the else branch and
                // open the panel. Closing uses GONE rather than INVISIBLE, so the panel gives up
                // its space and the rows below it move up.
                if(sectionDetail1.getVisibility()==View.VISIBLE){
                    sectionDetail1.setVisibility(View.GONE);

                }
                else{
                    sectionDetail1.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same toggle for pair 2; it touches only sectionDetail2, so opening it leaves panel 1 as
        // it was.
        section2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail2.getVisibility()==View.VISIBLE){
                    sectionDetail2.setVisibility(View.GONE);

                }
                else{
                    sectionDetail2.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pair 3: the first tap turns the collapsed panel VISIBLE, the next turns it GONE, and
        // later taps keep alternating.
        section3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail3.getVisibility()==View.VISIBLE){
                    sectionDetail3.setVisibility(View.GONE);

                }
                else{
                    sectionDetail3.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pair 4; the listener uses sectionDetail4 without a null check, so both ids must exist in
        // the layout.
        section4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail4.getVisibility()==View.VISIBLE){
                    sectionDetail4.setVisibility(View.GONE);

                }
                else{
                    sectionDetail4.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pair 5; only the header row section5 toggles this panel, because taps on the panel
        // itself are not handled here.
        section5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail5.getVisibility()==View.VISIBLE){
                    sectionDetail5.setVisibility(View.GONE);

                }
                else{
                    sectionDetail5.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pair 6; the check runs on every click, so rapid repeated taps simply alternate the
        // state.
        section6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail6.getVisibility()==View.VISIBLE){
                    sectionDetail6.setVisibility(View.GONE);

                }
                else{
                    sectionDetail6.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pair 7; like the others, this anonymous listener holds a reference to the activity for
        // as long as the header view keeps it.
        section7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail7.getVisibility()==View.VISIBLE){
                    sectionDetail7.setVisibility(View.GONE);

                }
                else{
                    sectionDetail7.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pair 8; a further section would need its own header field, detail field, lookup, initial
        // GONE and a listener like this one.
        section8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail8.getVisibility()==View.VISIBLE){
                    sectionDetail8.setVisibility(View.GONE);

                }
                else{
                    sectionDetail8.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pair 9, with the same rule that only VISIBLE closes.
        section9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail9.getVisibility()==View.VISIBLE){
                    sectionDetail9.setVisibility(View.GONE);

                }
                else{
                    sectionDetail9.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pair 10; the two-digit ids keep the same section_N and section_detail_N naming.
        section10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail10.getVisibility()==View.VISIBLE){
                    sectionDetail10.setVisibility(View.GONE);

                }
                else{
                    sectionDetail10.setVisibility(View.VISIBLE);
                }
            }
        });
        section11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail11.getVisibility()==View.VISIBLE){
                    sectionDetail11.setVisibility(View.GONE);

                }
                else{
                    sectionDetail11.setVisibility(View.VISIBLE);
                }
            }
        });
        section12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail12.getVisibility()==View.VISIBLE){
                    sectionDetail12.setVisibility(View.GONE);

                }
                else{
                    sectionDetail12.setVisibility(View.VISIBLE);
                }
            }
        });
        section13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail13.getVisibility()==View.VISIBLE){
                    sectionDetail13.setVisibility(View.GONE);

                }
                else{
                    sectionDetail13.setVisibility(View.VISIBLE);
                }
            }
        });
        section14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail14.getVisibility()==View.VISIBLE){
                    sectionDetail14.setVisibility(View.GONE);

                }
                else{
                    sectionDetail14.setVisibility(View.VISIBLE);
                }
            }
        });
        section15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail15.getVisibility()==View.VISIBLE){
                    sectionDetail15.setVisibility(View.GONE);

                }
                else{
                    sectionDetail15.setVisibility(View.VISIBLE);
                }
            }
        });

        section16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail16.getVisibility()==View.VISIBLE){
                    sectionDetail16.setVisibility(View.GONE);

                }
                else{
                    sectionDetail16.setVisibility(View.VISIBLE);
                }
            }
        });
        section17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail17.getVisibility()==View.VISIBLE){
                    sectionDetail17.setVisibility(View.GONE);

                }
                else{
                    sectionDetail17.setVisibility(View.VISIBLE);
                }
            }
        });
        section18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail18.getVisibility()==View.VISIBLE){
                    sectionDetail18.setVisibility(View.GONE);

                }
                else{
                    sectionDetail18.setVisibility(View.VISIBLE);
                }
            }
        });
        // Last pair, 19; opening any panel never collapses the others, so all nineteen can be
        // shown at once.
        section19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sectionDetail19.getVisibility()==View.VISIBLE){
                    sectionDetail19.setVisibility(View.GONE);

                }
                else{
                    sectionDetail19.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
