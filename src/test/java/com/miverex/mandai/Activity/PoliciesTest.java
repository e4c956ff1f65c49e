/*
 * Checks the collapsible sections of the policy and FAQ screens, finding headers and details by
 * resource name since their ids follow a numbered pattern. A map from header number to the detail
 * numbers it controls drives checkSections: all details start hidden, each header tap must show
 * its own details only, and a second tap hides them again. Most headers own one detail of the same
 * number; privacy section 10 owns details 10 to 12.
 */
package com.miverex.mandai.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import com.miverex.mandai.AppHarness;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The policy screens open with every section collapsed; a tap on a section shows its own details only, a second hides them. */
@RunWith(RobolectricTestRunner.class)
public class PoliciesTest {

    /**
     * Index 0 is the header prefix and index 1 the detail prefix; the section number is appended
     * to each.
     */
    private static final String[] SECTION = {"section_", "section_detail_"};
    /**
     * The FAQ screen uses the same pattern with its own prefixes.
     */
    private static final String[] QUESTION = {"registration_", "registration_detail_"};

    /** The host's start, which also drops the replies that an earlier test left open. */
    @Before
    public void startHost() throws Exception {
        AppHarness.start();
    }

    @Test
    public void privacyPolicySectionsExpandAndCollapse() {
        Map<Integer, int[]> sections = numbered(1, 9);
        // Section 10 controls three details, so one header tap must show 10, 11 and 12 together.
        sections.put(10, new int[]{10, 11, 12});
        checkSections(Robolectric.setupActivity(PrivacyPolicy.class), SECTION, sections);
    }

    @Test
    public void cookiesSectionsExpandAndCollapse() {
        checkSections(Robolectric.setupActivity(Cookies.class), SECTION, numbered(1, 5));
    }

    @Test
    public void termsOfApplicationSectionsExpandAndCollapse() {
        checkSections(Robolectric.setupActivity(TermsofApplication.class), SECTION, numbered(1, 19));
    }

    @Test
    public void faqAnswersExpandAndCollapse() {
        // FAQ questions come in four numbered groups with gaps between them: 1 to 7, 11 to 13, 21
        // to 27 and 31 to 38.
        Map<Integer, int[]> questions = numbered(1, 7);
        questions.putAll(numbered(11, 13));
        questions.putAll(numbered(21, 27));
        questions.putAll(numbered(31, 38));
        checkSections(Robolectric.setupActivity(FAQs.class), QUESTION, questions);
    }

    /**
     * Both ends are included; the LinkedHashMap keeps ascending order, so headers are tapped in
     * that order.
     */
    private static Map<Integer, int[]> numbered(int from, int to) {
        Map<Integer, int[]> sections = new LinkedHashMap<>();
        for (int n = from; n <= to; n++) {
            sections.put(n, new int[]{n});
        }
        return sections;
    }

    private static void checkSections(Activity activity, String[] names, Map<Integer, int[]> sections) {
        // First pass: every detail must start hidden; the message names the failing id.
        for (int[] details : sections.values()) {
            for (int detail : details) {
                assertEquals(names[1] + detail, View.GONE, view(activity, names[1] + detail).getVisibility());
            }
        }
        for (Map.Entry<Integer, int[]> section : sections.entrySet()) {
            View header = view(activity, names[0] + section.getKey());
            header.performClick();
            for (Map.Entry<Integer, int[]> other : sections.entrySet()) {
                // Only the tapped header's details may be visible, so a header wired to another
                // section's detail fails here.
                int expected = other.getKey().equals(section.getKey()) ? View.VISIBLE : View.GONE;
                for (int detail : other.getValue()) {
                    assertEquals("after tapping " + names[0] + section.getKey() + ": " + names[1] + detail,
                            expected, view(activity, names[1] + detail).getVisibility());
                }
            }
            // A second tap must collapse it; only its own details need checking, as the rest were
            // asserted hidden above.
            header.performClick();
            for (int detail : section.getValue()) {
                assertEquals(View.GONE, view(activity, names[1] + detail).getVisibility());
            }
        }
    }

    private static View view(Activity activity, String idName) {
        // getIdentifier turns the id name into the resource id, returning 0 when no such name
        // exists.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }
}
