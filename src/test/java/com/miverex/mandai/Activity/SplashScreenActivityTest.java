/*
 * Runs the launcher with different stored users and checks where it sends them: with nothing
 * stored to the terms, with a registered key through check_key and the list downloads to home, and
 * with no network to a retry banner that goes on once the network is back. The registered state is
 * written into the "ServiceUser" preferences before the splash is built, since it reads them on
 * start.
 */
package com.miverex.mandai.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.Fragment.HomeFragment;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher routes by the stored user: terms for a new one, check_key then home for a registered one. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * A key the seeded backend accepts in check_key.
     */
    private static final String KNOWN_KEY = "mk-demo-0001";

    @Before
    public void startHost() throws Exception {
        AppHarness.start();
    }

    /**
     * status "True" marks the user as past the profile step, so the splash calls check_key instead
     * of opening onboarding.
     */
    private static void registered(String mKey) {
        AppHarness.serviceUser().edit().putString("M_KEY", mKey).putString("status", "True").commit();
    }

    @Test
    public void newUserIsTakenToTheTerms() throws Exception {
        // With empty preferences the splash sends the user to the terms.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = AppHarness.nextStarted(10_000);
        assertEquals(TermsAndConditionActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registeredUserGetsCheckKeyListsAndHome() throws Exception {
        registered(KNOWN_KEY);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = AppHarness.nextStarted(10_000);
        assertEquals(MainFragment.class.getName(), next.getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences su = AppHarness.serviceUser();
        // check_key's reply fills min_shop and notify_no in the stored user.
        assertEquals("200", su.getString("min_shop", null));
        assertEquals("2", su.getString("notify_no", null));
        // The downloaded lists are kept as strings in the default preferences; each check only
        // looks for one seeded item name.
        SharedPreferences lists = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(lists.getString("list_category", "").contains("Dry Fruits"));
        assertTrue(lists.getString("top_list", "").contains("Tomato"));
        assertTrue(lists.getString("top_list_fruites", "").contains("Banana"));
        // The user's single seeded address is copied into the local database.
        assertEquals(1, new AppDatabaseHelper(app).countAddresses());

        MainFragment main = (MainFragment) AppHarness.launch(next);
        // Home is the main screen with HomeFragment in its frame container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
    }

    @Test
    public void offlineShowsTheRetryBannerAndRetryGoesOn() throws Exception {
        registered(KNOWN_KEY);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored for the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network makes the app offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity splash = controller.get();
        // Offline, the retry banner shows instead of a request.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.custom_toast_layout).getVisibility());
        // Switching away and back keeps the splash, as an update flow does.
        controller.pause().resume();
        // Pausing and resuming must neither finish the splash nor bring the splash image back over
        // the banner.
        assertFalse(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.splashScreen).getVisibility());

        // The network is restored before the retry, or it would only show the banner again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // img1 is the retry control; the retry takes the same check_key path to home and closes
        // the splash.
        splash.findViewById(R.id.img1).performClick();
        Intent next = AppHarness.nextStarted(10_000);
        assertEquals(MainFragment.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
