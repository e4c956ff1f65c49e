/*
 * Tests the main activity shell: drawer entries, badges read from the service-user preferences,
 * the extras that choose the first fragment, the help and rate-us intents, logout, and the
 * InternetChecking retry screen. Most tests sign in through Ui and launch MainFragment with that
 * start intent. They then tap views in its decor view and assert on the fragment shown in its
 * frame or on the next intent the application started.
 */
package com.miverex.mandai.Fragment;

import static com.miverex.mandai.Fragment.Ui.frame;
import static com.miverex.mandai.Fragment.Ui.launch;
import static com.miverex.mandai.Fragment.Ui.tap;
import static com.miverex.mandai.Fragment.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.TermsAndConditionActivity;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main shell: drawer, count badges, routing extras, help intents, rate us, logout; and the offline retry screen. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Pulls the next intent recorded by the application shadow, or null once the queue is empty;
     * it does not wait.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void drawerShowsTheGreetingAndCountsAndOpensEachScreen() throws Exception {
        Intent start = Ui.signIn();
        // Set before launch, because the drawer reads these values as it starts.
        AppHarness.serviceUser().edit().putString("user_name", "Asha Patil").putString("order_cnt", "3")
                .putString("complaint_cnt", "0").putString("offer_status", "0").commit();
        MainFragment main = launch(start);
        View drawer = main.getWindow().getDecorView();
        assertTrue(frame(main) instanceof HomeFragment);
        assertEquals("Hi, Asha Patil", text(drawer, R.id.profile_name));
        // Counts are wrapped in parentheses, so order_cnt 3 shows as ( 3 ).
        assertEquals("( 2 ) ( 3 )", text(drawer, R.id.notify_cnt) + " " + text(drawer, R.id.order_cnt));
        // complaint_cnt 0 hides its badge, and offer_status 0 hides the offer image.
        assertEquals(View.GONE, drawer.findViewById(R.id.complaint_cnt).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(R.id.offer_img).getVisibility());
        // The two arrays pair by index: each drawer entry must show the fragment class at the same
        // position.
        int[] entries = {R.id.profile_name, R.id.menu_Mywishlist, R.id.menuComplaint, R.id.menu_myOrder, R.id.menuNotification,
            R.id.menuSuportFAQ, R.id.menu_offer, R.id.menu_wallet, R.id.menu_lastChoice, R.id.menu_home};
        Class<?>[] screens = {ProfileFragment.class, WishlistFragment.class, ComplaintFragment.class, MyOrderFragment.class,
            NotificationFragment.class, SupportFragment.class, OfferPromotionFragment.class, WalletHistoryFragment.class,
            LastChoiceFragment.class, HomeFragment.class};
        for (int i = 0; i < entries.length; i++) {
            tap(drawer, entries[i]);
            assertEquals(screens[i], frame(main).getClass());
        }
        // Visiting notifications clears their badge.
        assertEquals("", text(drawer, R.id.notify_cnt));

        RecyclerView categories = main.findViewById(R.id.recycler);
        // The category list stays hidden until the products entry opens it.
        assertEquals(View.GONE, categories.getVisibility());
        tap(drawer, R.id.menu_product);
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Picking the Fruits category passes id 2 both as a fragment argument and in the veg_id
        // preference.
        tap(Ui.row(categories, R.id.menu_veg, "Fruits"), R.id.menu_veg);
        assertEquals("2", frame(main).getArguments().getString("id"));
        assertEquals("2", AppHarness.serviceUser().getString("veg_id", ""));
    }

    @Test
    public void routingExtrasPickTheFirstScreen() throws Exception {
        Intent start = Ui.signIn();
        // Each entry gives the extra's name, its value and the expected fragment's simple name,
        // separated by spaces.
        String[] routes = {"sample_number 1 OrderDoneFragment", "sample_number 2 PaymentOptionFragment",
            "sample_number 12 MyOrderFragment", "sample_number 13 ComplaintFragment", "sample_number 99 HomeFragment",
            "unique_id 45 PaymentOptionFragment", "unique_id 46 PaymentOptionFragment", "unique_id 15 ProductFragment",
            "unique_id 11 OrderTrackingFragment", "unique_id 12 OrderTrackingFragment", "unique_id 13 OrderTrackingFragment",
            "unique_id 14 LastChoiceFragment", "unique_id 16 WishlistFragment", "unique_id 17 WalletHistoryFragment",
            "unique_id 18 MyOrderFragment", "unique_id 19 NotificationFragment"};
        for (String route : routes) {
            String[] part = route.split(" ");
            // Every launch carries all the secondary extras; only the routes that use them check
            // their arguments.
            Intent intent = new Intent(start).putExtra(part[0], part[1]).putExtra("order_id", "7")
                    .putExtra("delivery_date", "2026-01-02").putExtra("txtID", "SDX1").putExtra("generate_order_id", "8");
            androidx.fragment.app.Fragment shown = frame(launch(intent));
            // The route string is the assertion message, so a failure names the case.
            assertEquals(route, part[2], shown.getClass().getSimpleName());
            Bundle args = shown.getArguments();
            if (part[1].equals("1")) {
                // Route 1 maps order_id to the order_no argument, alongside delivery_date.
                assertEquals("7 2026-01-02", args.getString("order_no") + " " + args.getString("delivery_date"));
            } else if (part[1].equals("45")) {
                // Route 45 marks the payment screen as a retry.
                assertEquals("TRY_AGAIN", args.getString("TRY_AGAIN"));
            } else if (part[1].equals("46")) {
                // Route 46 passes txtID as txn_id together with generate_order_id; these are what
                // the payment screen verifies a SodexoActivity return with.
                assertEquals("SDX1 8", args.getString("txn_id") + " " + args.getString("generate_order_id"));
            }
        }
    }

    @Test
    public void helpIntentsAndRateUs() throws Exception {
        MainFragment main = Ui.home();
        View drawer = main.getWindow().getDecorView();
        // Empties the queue of intents from startup, so that each started call below returns the
        // intent its own tap caused.
        while (started() != null) {
            // drops what the start asked for
        }
        tap(drawer, R.id.call_help);
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("+919000000001", call.getData().getSchemeSpecificPart());
        tap(drawer, R.id.whatsapp_help);
        assertEquals("https://api.whatsapp.com/send?phone=919000000002&text=", started().getDataString());
        tap(drawer, R.id.gmail_help);
        // The mail entry starts a chooser, and the SENDTO request is the intent inside it.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:", mail.getAction() + " " + mail.getDataString());
        assertArrayEquals(new String[] {"support@mandai.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Green Cart Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        tap(drawer, R.id.message_help);
        Intent sms = started();
        assertEquals("smsto:9000000001 Green Cart Report", sms.getDataString() + " " + sms.getStringExtra("sms_body"));
        tap(drawer, R.id.menuRateUs);
        assertEquals("market://details?id=com.miverex.mandai", started().getDataString());

        // Without a store app the market link fails and the web store page opens instead.
        String web = "https://play.google.com/store/apps/details?id=com.miverex.mandai";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Open";
        // Registers a resolver only for the web URL; the market link has none.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // market link fails and the shell falls back to the web store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(drawer, R.id.menuRateUs);
        assertEquals(web, started().getDataString());
    }

    @Test
    public void logoutClearsCartAddressesAndSessionThenShowsTerms() throws Exception {
        MainFragment main = Ui.home();
        AppDatabaseHelper db = new AppDatabaseHelper(main);
        // Adds a cart row directly so that logout has something to clear; the address comes from
        // the signed-in setup.
        db.getWritableDatabase().execSQL("insert into product (product_id, product_qty, product_total) values (101, 2, 80)");
        assertEquals(1, db.countAddresses());

        tap(main.getWindow().getDecorView(), R.id.menu_logout);
        assertEquals(TermsAndConditionActivity.class.getName(), AppHarness.nextStarted(10_000).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(0, db.countProducts() + db.countAddresses());
        SharedPreferences su = AppHarness.serviceUser();
        // Joining the four values shows that the cleared ones are empty strings, not null: "" + "
        // " + "False" + " " + "" + " " + "" gives " False  ".
        assertEquals(" False  ", su.getString("M_KEY", null) + " " + su.getString("status", null) + " "
                + su.getString("user_name", null) + " " + su.getString("token", null));
        // The address preference goes back to its prompt text instead of being removed.
        assertEquals("Select Your Address", su.getString("address", null));
        assertEquals("", su.getString("UserAdrID", null));
    }

    @Test
    public void offlineCategoryOpensTheRetryScreenWhichReturnsToIt() throws Exception {
        MainFragment main = Ui.home();
        // Ui.network swaps the active network and returns the previous one, which is used to
        // restore it later.
        NetworkInfo wifi = Ui.network(null);
        tap(frame(main).getView(), R.id.second_cat);
        Intent retry = AppHarness.nextStarted(10_000);
        assertEquals(InternetChecking.class.getName(), retry.getComponent().getClassName());
        // unique_id 11 records which screen to return to once the device is online again.
        assertEquals("11", retry.getStringExtra("unique_id"));

        InternetChecking screen = (InternetChecking) AppHarness.launch(retry);
        screen.findViewById(R.id.img1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // An offline retry only shows a toast; no intent starts within 200 ms.
        assertNull(AppHarness.nextStarted(200));

        Ui.network(wifi);
        screen.findViewById(R.id.img1).performClick();
        Intent back = AppHarness.nextStarted(10_000);
        assertEquals(MainFragment.class.getName(), back.getComponent().getClassName());
        // The same unique_id comes back, so the main screen opens the category screen the user
        // left.
        assertEquals("11", back.getStringExtra("unique_id"));
        OrderTrackingFragment category = (OrderTrackingFragment) frame(launch(back));
        // The adapter is set once the category data loads.
        AppHarness.idleUntil(() -> category.groupAdapter != null, 10_000);
        assertEquals("Fruits", category.vegTitle.getText().toString());
        assertEquals("[Fruits,1]", category.groupNames.toString());
    }
}
