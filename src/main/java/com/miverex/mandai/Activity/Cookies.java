/*
 * Screen with five tappable headers, each showing or hiding its own detail view. onCreate inflates
 * the layout, looks up the five headers and five details, hides every detail, then gives each
 * header a listener that flips its detail between VISIBLE and GONE. The only state is each detail
 * view's visibility, which is read at every tap.
 */
package com.miverex.mandai.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.codesgood.views.JustifiedTextView;
import com.miverex.mandai.R;

public class Cookies extends AppCompatActivity {

    /**
     * Tappable headers; sectionN controls sectionDetailN and no other view.
     */
    LinearLayout section1, section2, section3, section4, section5;
    /**
     * Details 1 and 2 are justified text views while 3 to 5 are layouts, so the casts in onCreate
     * must match the view types in the layout.
     */
    JustifiedTextView sectionDetail1;
    JustifiedTextView sectionDetail2;

    LinearLayout sectionDetail3, sectionDetail4, sectionDetail5 ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup returns null and
        // the later setVisibility calls throw.
        setContentView(R.layout.activity_cookies);

        section1 = (LinearLayout) findViewById(R.id.section_1);
        section2 = (LinearLayout) findViewById(R.id.section_2);
        section3 = (LinearLayout) findViewById(R.id.section_3);
        section4 = (LinearLayout) findViewById(R.id.section_4);
        section5 = (LinearLayout) findViewById(R.id.section_5);



       sectionDetail1 = (JustifiedTextView) findViewById(R.id.section_detail_1);
       sectionDetail2 =(JustifiedTextView)findViewById(R.id.section_detail_2);

        // Loading linearlayout using id (LinearLayout)

        sectionDetail3 = (LinearLayout) findViewById(R.id.section_detail_3);
        sectionDetail4 = (LinearLayout) findViewById(R.id.section_detail_4);
        sectionDetail5 = (LinearLayout) findViewById(R.id.section_detail_5);

        // Initially hide the detail views (GONE)

        sectionDetail1.setVisibility(View.GONE);
        // Every detail starts hidden, so the first tap on any header shows its detail.
        sectionDetail2.setVisibility(View.GONE);

        sectionDetail3.setVisibility(View.GONE);
        sectionDetail4.setVisibility(View.GONE);
        sectionDetail5.setVisibility(View.GONE);


        // When TOGGLE 1 is clicked
        section1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if view is visible then set as GONE else VISIBLE
                if (sectionDetail1.getVisibility() == View.VISIBLE) {
                    sectionDetail1.setVisibility(View.GONE);
                } else {
                    // Any state other than VISIBLE, INVISIBLE included, ends here, so a detail
                    // hidden some other way is shown on the next tap.
                    sectionDetail1.setVisibility(View.VISIBLE);
                }
            }
        });

        // Headers 2 to 5 repeat the same flip; each anonymous listener reads its detail field at
        // click time, so reassigning a field later changes which view that header controls.
        section2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionDetail2.getVisibility() == View.VISIBLE) {
                    sectionDetail2.setVisibility(View.GONE);
                } else {
                    sectionDetail2.setVisibility(View.VISIBLE);
                }
            }
        });

        section3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionDetail3.getVisibility() == View.VISIBLE) {
                    sectionDetail3.setVisibility(View.GONE);
                } else {
                    sectionDetail3.setVisibility(View.VISIBLE);
                }
            }
        });

        section4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionDetail4.getVisibility() == View.VISIBLE) {
                    sectionDetail4.setVisibility(View.GONE);
                } else {
                    sectionDetail4.setVisibility(View.VISIBLE);
                }
            }
        });

        section5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionDetail5.getVisibility() == View.VISIBLE) {
                    sectionDetail5.setVisibility(View.GONE);
                } else {
                    sectionDetail5.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
