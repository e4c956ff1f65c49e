package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.SplashScreenActivity;
import com.miverex.mandai.Activity.TermsAndConditionActivity;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main shell: drawer, count badges, routing extras, help intents, rate us, logout; and the offline retry screen. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void startHost() throws Exception {
        AppHarness.start();
    }

    /** The app's start for the seed's registered user, up to the MainFragment intent it asks for. */
    static Intent signIn() throws Exception {
        AppHarness.serviceUser().edit().putString("M_KEY", "mk-demo-0001").putString("status", "True").commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return AppHarness.nextStarted(10_000);
    }

    static MainFragment home() throws Exception {
        return (MainFragment) AppHarness.launch(signIn());
    }

    static Fragment frame(MainFragment main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static void click(MainFragment main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the active network (null: offline) and answers the one before. */
    static NetworkInfo network(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    private static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void drawerShowsTheCountsAndOpensEachScreen() throws Exception {
        MainFragment main = home();
        SharedPreferences su = AppHarness.serviceUser();
        assertTrue(frame(main) instanceof HomeFragment);
        assertEquals("( " + su.getString("notify_no", "") + " )", ((TextView) main.findViewById(R.id.notify_cnt)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.offer_img).getVisibility());

        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.profile_name, ProfileFragment.class);
        entries.put(R.id.menu_Mywishlist, WishlistFragment.class);
        entries.put(R.id.menuComplaint, ComplaintFragment.class);
        entries.put(R.id.menu_myOrder, MyOrderFragment.class);
        entries.put(R.id.menuNotification, NotificationFragment.class);
        entries.put(R.id.menuSuportFAQ, SupportFragment.class);
        entries.put(R.id.menu_offer, OfferPromotionFragment.class);
        entries.put(R.id.menu_wallet, WalletHistoryFragment.class);
        entries.put(R.id.menu_lastChoice, LastChoiceFragment.class);
        entries.put(R.id.menu_home, HomeFragment.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            click(main, entry.getKey());
            assertEquals(entry.getValue(), frame(main).getClass());
        }
        assertEquals("", ((TextView) main.findViewById(R.id.notify_cnt)).getText().toString());

        RecyclerView categories = main.findViewById(R.id.recycler);
        assertEquals(View.GONE, categories.getVisibility());
        click(main, R.id.menu_product);
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(4, categories.getAdapter().getItemCount());
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 1000);
        categories.getChildAt(1).findViewById(R.id.menu_veg).performClick();
        assertTrue(frame(main) instanceof OrderTrackingFragment);
        assertEquals("2", su.getString("veg_id", ""));
    }

    @Test
    public void greetingAndCountBadgesHideAtZero() throws Exception {
        Intent start = signIn();
        AppHarness.serviceUser().edit().putString("user_name", "Asha Patil").putString("notify_no", "0").putString("order_cnt", "3")
                .putString("complaint_cnt", "0").putString("offer_status", "0").commit();
        MainFragment main = (MainFragment) AppHarness.launch(start);
        assertEquals("Hi, Asha Patil", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.notify_cnt).getVisibility());
        assertEquals("( 3 )", ((TextView) main.findViewById(R.id.order_cnt)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.complaint_cnt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.offer_img).getVisibility());
    }

    @Test
    public void routingExtrasPickTheFirstScreen() throws Exception {
        Intent start = signIn();
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("sample_number=1", OrderDoneFragment.class);
        routes.put("sample_number=2", PaymentOptionFragment.class);
        routes.put("sample_number=12", MyOrderFragment.class);
        routes.put("sample_number=13", ComplaintFragment.class);
        routes.put("sample_number=99", HomeFragment.class);
        routes.put("unique_id=45", PaymentOptionFragment.class);
        routes.put("unique_id=46", PaymentOptionFragment.class);
        routes.put("unique_id=15", ProductFragment.class);
        routes.put("unique_id=11", OrderTrackingFragment.class);
        routes.put("unique_id=12", OrderTrackingFragment.class);
        routes.put("unique_id=13", OrderTrackingFragment.class);
        routes.put("unique_id=14", LastChoiceFragment.class);
        routes.put("unique_id=16", WishlistFragment.class);
        routes.put("unique_id=17", WalletHistoryFragment.class);
        routes.put("unique_id=18", MyOrderFragment.class);
        routes.put("unique_id=19", NotificationFragment.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            String[] extra = route.getKey().split("=");
            Intent intent = new Intent(start).putExtra(extra[0], extra[1])
                    .putExtra("order_id", "1202601010101").putExtra("delivery_date", "2026-01-02")
                    .putExtra("txtID", "SDX1").putExtra("generate_order_id", "1202601010101");
            Fragment shown = frame((MainFragment) AppHarness.launch(intent));
            assertEquals(route.getKey(), route.getValue(), shown.getClass());
            if (extra[1].equals("1")) {
                assertEquals("1202601010101", shown.getArguments().getString("order_no"));
                assertEquals("2026-01-02", shown.getArguments().getString("delivery_date"));
            } else if (extra[1].equals("45")) {
                assertEquals("TRY_AGAIN", shown.getArguments().getString("TRY_AGAIN"));
            } else if (extra[1].equals("46")) {
                assertEquals("SDX1", shown.getArguments().getString("txn_id"));
                assertEquals("1202601010101", shown.getArguments().getString("generate_order_id"));
            }
        }
    }

    @Test
    public void helpIntentsAndRateUs() throws Exception {
        MainFragment main = home();
        while (started() != null) {
            // drops what the start asked for
        }
        click(main, R.id.call_help);
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("+919000000001", call.getData().getSchemeSpecificPart());

        click(main, R.id.whatsapp_help);
        assertEquals("https://api.whatsapp.com/send?phone=919000000002&text=", started().getData().toString());

        click(main, R.id.gmail_help);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getData().toString());
        assertArrayEquals(new String[] {"support@mandai.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Green Cart Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(main, R.id.message_help);
        Intent sms = started();
        assertEquals("smsto:9000000001", sms.getData().toString());
        assertEquals("Green Cart Report", sms.getStringExtra("sms_body"));

        click(main, R.id.menuRateUs);
        assertEquals("market://details?id=com.miverex.mandai", started().getData().toString());

        // Without a store app the market link fails and the web store page opens instead.
        String web = "https://play.google.com/store/apps/details?id=com.miverex.mandai";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Open";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.menuRateUs);
        assertEquals(web, started().getData().toString());
    }

    @Test
    public void logoutClearsCartAddressesAndSessionThenShowsTerms() throws Exception {
        MainFragment main = home();
        AppDatabaseHelper db = new AppDatabaseHelper(main);
        db.getWritableDatabase().execSQL("insert into product (product_id, product_qty, product_total) values (101, 2, 80)");
        assertEquals(1, db.countAddresses());

        click(main, R.id.menu_logout);
        assertEquals(TermsAndConditionActivity.class.getName(), AppHarness.nextStarted(2_000).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(0, db.countProducts());
        assertEquals(0, db.countAddresses());
        SharedPreferences su = AppHarness.serviceUser();
        assertEquals("", su.getString("M_KEY", null));
        assertEquals("False", su.getString("status", null));
        assertEquals("", su.getString("user_name", null));
        assertEquals("", su.getString("token", null));
        assertEquals("Select Your Address", su.getString("address", null));
        assertEquals("", su.getString("UserAdrID", null));
    }

    @Test
    public void offlineCategoryOpensTheRetryScreenWhichReturnsToIt() throws Exception {
        MainFragment main = home();
        NetworkInfo wifi = network(null);
        ((HomeFragment) frame(main)).getView().findViewById(R.id.second_cat).performClick();
        Intent retry = AppHarness.nextStarted(2_000);
        assertEquals(InternetChecking.class.getName(), retry.getComponent().getClassName());
        assertEquals("11", retry.getStringExtra("unique_id"));

        InternetChecking screen = (InternetChecking) AppHarness.launch(retry);
        screen.findViewById(R.id.img1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.nextStarted(200));

        network(wifi);
        screen.findViewById(R.id.img1).performClick();
        Intent back = AppHarness.nextStarted(2_000);
        assertEquals(MainFragment.class.getName(), back.getComponent().getClassName());
        assertEquals("11", back.getStringExtra("unique_id"));
        OrderTrackingFragment category = (OrderTrackingFragment) frame((MainFragment) AppHarness.launch(back));
        AppHarness.idleUntil(() -> category.groupAdapter != null, 5_000);
        assertEquals("Fruits", category.vegTitle.getText().toString());
        assertEquals("[Fruits,1]", category.groupNames.toString());
    }
}
