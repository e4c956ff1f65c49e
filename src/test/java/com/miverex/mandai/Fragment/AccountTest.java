/*
 * Robolectric tests that drive the wishlist, wallet, last-choice, offers and notification screens
 * of MainFragment against the in-process Backend from AppHarness. Each test first seeds server
 * tables (wishlist, wallet, order, order_item, material) for a user registered in the @Before
 * step. It then signs that user in, taps a menu entry and checks three things: which fragment
 * fills the frame, what its RecyclerView rows show, and what changed in the local cart table or on
 * the server. The static backend and user fields are reassigned before every test and are read by
 * the static helpers, so a helper called before startHost would see the previous test's values.
 */
package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Wishlist, wallet, offers and last choice, opened from MainFragment as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Static so that the static helpers (wish, wished, openMain) can reach the backend the current
     * test started.
     */
    static Backend backend;
    /**
     * The server row of this test's user; its user_id keys every seeded row and its m_key signs
     * the app in.
     */
    static Map<String, Object> user;

    @Before
    public void startHost() throws Exception {
        // Started before each test, before any helper touches its tables.
        backend = AppHarness.start();
        user = newUser(backend);
    }

    /** A registered user of its own, so each test finds only the server data it sets up. */
    static Map<String, Object> newUser(Backend backend) {
        // The id comes from the current size of the user table, so with three users it is "1003",
        // and each registration gets the next number.
        String id = String.valueOf(1000 + backend.table("user").size());
        Ui.register(backend, "mk-test-" + id, id, false);
        // Takes the last row of the table on the premise that register has just appended this user
        // there.
        Map<String, Object> user = backend.table("user").get(backend.table("user").size() - 1);
        // Builds the mobile number around the id; for id "1003" that is "98765" + "1003" + "0" =
        // "9876510030".
        user.put("user_mobile_number", "98765" + id + "0");
        return user;
    }

    /** The app's start for the user (check_key fills SU), then MainFragment with the routing extra, if any. */
    static MainFragment openMain(String uniqueId) throws Exception {
        // signIn runs the start-up with the user's key and hands back the intent the app would
        // start next.
        Intent next = AppHarness.signIn((String) user.get("m_key"));
        // With null the app opens its default screen; the offers test passes "15", which lands on
        // ProductFragment.
        if (uniqueId != null) {
            next.putExtra("unique_id", uniqueId);
        }
        return (MainFragment) AppHarness.launch(next);
    }

    /** The list once it holds the rows, laid out tall enough to show them all. */
    static RecyclerView listShowing(MainFragment main, int id, int rows) throws Exception {
        RecyclerView list = main.findViewById(id);
        // Checks for a null adapter first, since the adapter may not be set yet; waits up to 10 s
        // for at least the expected number of rows.
        AppHarness.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows, 10_000);
        // Robolectric lays nothing out by itself, so the list gets an explicit 480 by 4000 size;
        // without it findViewHolderForAdapterPosition can return null for rows that were never
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Adds a server wishlist row that marks one material for this test's user.
     */
    static void wish(String materialId) {
        Map<String, Object> wish = new LinkedHashMap<>();
        wish.put("user_id", user.get("user_id"));
        wish.put("material_id", materialId);
        backend.table("wishlist").add(wish);
    }

    @Test
    public void wishlistShowsMarkedMaterialsAndAddsToCart() throws Exception {
        wish("101");
        wish("201");
        MainFragment main = openMain(null);
        main.findViewById(R.id.menu_Mywishlist).performClick();
        // The wishlist menu entry must put WishlistFragment in the main frame.
        assertTrue(Ui.frame(main) instanceof WishlistFragment);
        RecyclerView list = listShowing(main, R.id.order_list, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 should be the first material seeded, 101, shown as Tomato.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tomato", ((TextView) row.findViewById(R.id.item_eng_name)).getText().toString());
        row.findViewById(R.id.add_button).performClick();
        // One tap on add stores quantity 1 of material 101 in the local cart.
        assertEquals("101:1", cart(main));

        // The heart on row 1 (material 201) unmarks it: the row leaves the list at once, while the
        // server delete is awaited below.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_wishlist).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        AppHarness.idleUntil(() -> wished().equals("[101]"), 10_000);
        assertEquals("[101]", wished());
    }

    /** The material ids of the user's wishlist on the server. */
    static String wished() {
        // Keeps only this user's rows and prints their material ids as a list, for example
        // "[101]".
        return backend.table("wishlist").stream().filter(w -> w.get("user_id").equals(user.get("user_id")))
                .map(w -> w.get("material_id")).collect(java.util.stream.Collectors.toList()).toString();
    }

    /** The local cart as "product_id:qty" rows. */
    static String cart(MainFragment main) {
        StringBuilder rows = new StringBuilder();
        // Ordered by id so rows appear in the order they were inserted; try-with-resources closes
        // the cursor.
        try (Cursor cart = new AppDatabaseHelper(main).getReadableDatabase().rawQuery("select product_id, product_qty from product order by id", null)) {
            while (cart.moveToNext()) {
                // A comma goes only between rows, so two rows read "101:1,102:2" and an empty cart
                // reads "".
                rows.append(rows.length() == 0 ? "" : ",").append(cart.getString(0)).append(':').append(cart.getString(1));
            }
        }
        return rows.toString();
    }

    @Test
    public void walletShowsBalanceAndHistoryPageByPage() throws Exception {
        // Twelve history rows: the first eleven are credits of 10 and the twelfth, with the latest
        // date, is a debit of 40; "-" fills the unused side.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", "w" + i);
            row.put("user_id", user.get("user_id"));
            row.put("type", "1");
            row.put("date", "2026-02-" + (10 + i));
            row.put("description", "Cashback " + i);
            row.put("debit_amt", i < 12 ? "-" : "40");
            row.put("credit_amt", i < 12 ? "10" : "-");
            backend.table("wallet").add(row);
        }
        MainFragment main = openMain(null);
        main.findViewById(R.id.menu_wallet).performClick();
        assertTrue(Ui.frame(main) instanceof WalletHistoryFragment);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The first page holds ten rows.
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() >= 10, 10_000);
        // The same Rs. 150.00 appears when the wallet history is empty, so the balance does not
        // come from these rows.
        assertEquals("Rs. 150.00", ((TextView) main.findViewById(R.id.wallet_amount)).getText().toString());
        // Position 0 is the debit row, the newest, so the list shows the latest date first.
        View used = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("40", ((TextView) used.findViewById(R.id.debit_amount)).getText().toString());
        // A debit row keeps its credit area in the layout but hides it with INVISIBLE.
        assertEquals(View.INVISIBLE, used.findViewById(R.id.credit_layout).getVisibility());
        // Scrolling to row 9, the last of the first page, should load the next page; the 300 ms
        // idle lets the scroll callbacks run.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppHarness.idleUntil(() -> list.getAdapter().getItemCount() > 10, 10_000);
        // Ten from the first page plus the two remaining rows make twelve.
        assertEquals(12, list.getAdapter().getItemCount());

        // the cart icon opens home; Back shows the wallet again from its first page
        main.findViewById(R.id.cartClick).performClick();
        Ui.await(main, HomeFragment.class);
        main.getSupportFragmentManager().popBackStackImmediate();
        Ui.await(main, WalletHistoryFragment.class);
        RecyclerView again = main.findViewById(R.id.recycler_view);
        AppHarness.idleUntil(() -> again.getAdapter().getItemCount() >= 10, 10_000);
        // The wallet is rebuilt after Back, so it holds only its first page of ten again.
        assertEquals(10, again.getAdapter().getItemCount());
    }

    /** Last choice for a user whose stored order holds Onion and Almonds. */
    private static MainFragment openLastChoice() throws Exception {
        Map<String, Object> order = new LinkedHashMap<>();
        // The order id is built from the user id, and both order items point back to it through
        // UOI_UO_id.
        order.put("UO_id", "lc" + user.get("user_id"));
        order.put("UO_user_id", user.get("user_id"));
        backend.table("order").add(order);
        // Material 102 is Onion and 301 is Almonds, in that order in the list.
        for (String material : new String[] {"102", "301"}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("UOI_UO_id", order.get("UO_id"));
            item.put("UOI_material_id", material);
            backend.table("order_item").add(item);
        }
        MainFragment main = openMain(null);
        main.findViewById(R.id.menu_lastChoice).performClick();
        assertTrue(Ui.frame(main) instanceof LastChoiceFragment);
        return main;
    }

    @Test
    public void lastChoiceListsMaterialsOfStoredOrdersAndAddsToCart() throws Exception {
        MainFragment main = openLastChoice();
        RecyclerView list = listShowing(main, R.id.order_list, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        View almonds = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Almonds", ((TextView) almonds.findViewById(R.id.item_eng_name)).getText().toString());
        almonds.findViewById(R.id.add_button).performClick();
        assertEquals("301:1", cart(main));
        // Minus at quantity 1 removes the cart row entirely, so the cart string becomes empty.
        almonds.findViewById(R.id.sub_icon).performClick();
        assertEquals("", cart(main));

        // the heart redraws the rows: Almonds offers its add button again
        almonds.findViewById(R.id.product_wishlist).performClick();
        // The list is looked up again because redrawing rebinds the rows and the old item view may
        // be stale.
        list = listShowing(main, R.id.order_list, 2);
        almonds = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, almonds.findViewById(R.id.add_button).getVisibility());
    }

    @Test
    public void lastChoiceCountsAWeightWithAFractionAndShowsItAgain() throws Exception {
        // Changes the shared server material row for Onion; the finally block puts the weight back
        // to "1" even if an assertion fails.
        Map<String, Object> onion = backend.table("material").stream().filter(m -> "102".equals(m.get("material_id"))).findFirst().get();
        onion.put("material_weight", "1.5");
        try {
            MainFragment main = openLastChoice();
            RecyclerView list = listShowing(main, R.id.order_list, 2);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            row.findViewById(R.id.add_button).performClick();
            // One unit at weight 1.5 shows "1.5 Kg".
            assertEquals("1.5 Kg", ((TextView) row.findViewById(R.id.total_weight)).getText().toString());
            row.findViewById(R.id.add_icon).performClick();
            // add_icon raises the quantity from 1 to 2.
            assertEquals("102:2", cart(main));
            // Rebinding makes the row read the stored quantity: 2 × 1.5 = 3, shown as "3 Kg" with
            // no decimal part.
            list.getAdapter().notifyDataSetChanged();
            list = listShowing(main, R.id.order_list, 2);
            row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("3 Kg", ((TextView) row.findViewById(R.id.total_weight)).getText().toString());
        } finally {
            onion.put("material_weight", "1");
        }
    }

    @Test
    public void offersListCouponsAndApplyOneAtPayment() throws Exception {
        MainFragment main = openMain(null);
        main.findViewById(R.id.menu_offer).performClick();
        assertTrue(Ui.frame(main) instanceof OfferPromotionFragment);
        // The offers list needs at least two coupons; the second one is FRESH20.
        RecyclerView list = listShowing(main, R.id.offers, 2);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Rs.20 off fresh vegetables", ((TextView) second.findViewById(R.id.offer_header)).getText().toString());
        assertEquals("Expiry date : 31-Dec-2030", ((TextView) second.findViewById(R.id.expiry_date)).getText().toString());
        // Apply opens the payment screen with the coupon code already filled in.
        second.findViewById(R.id.offer_apply).performClick();
        assertTrue(Ui.frame(main) instanceof PaymentOptionFragment);
        assertEquals("FRESH20", ((TextView) main.findViewById(R.id.couponText)).getText().toString());

        // The routing extra "15" opens ProductFragment, which carries its own offers list; its
        // first coupon is WELCOME50.
        main = openMain("15");
        assertTrue(Ui.frame(main) instanceof ProductFragment);
        list = listShowing(main, R.id.offers, 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.offer_apply).performClick();
        assertTrue(Ui.frame(main) instanceof PaymentOptionFragment);
        assertEquals("WELCOME50", ((TextView) main.findViewById(R.id.couponText)).getText().toString());
    }

    private static void showsNoData(MainFragment main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        Ui.frame(main);
        // Waits up to 10 s for the screen's empty-state view to appear after its fetch.
        AppHarness.idleUntil(() -> main.findViewById(R.id.relative_nodata).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_nodata).getVisibility());
    }

    @Test
    public void emptyListsShowTheirNoDataViews() throws Exception {
        // This test seeds nothing, so every screen it visits gets empty data from the server.
        MainFragment main = openMain(null);
        showsNoData(main, R.id.menu_Mywishlist);
        assertEquals("Your wishlist is empty.", ShadowToast.getTextOfLatestToast());
        showsNoData(main, R.id.menu_wallet);
        // The balance still shows while the history is empty.
        assertEquals("Rs. 150.00", ((TextView) main.findViewById(R.id.wallet_amount)).getText().toString());
        showsNoData(main, R.id.menuNotification);
        showsNoData(main, R.id.menu_lastChoice);
    }

    @Test
    public void offlineScreensRetryIntoThemselves() throws Exception {
        MainFragment main = openMain(null);
        // Robolectric's shadow of this manager lets the test swap the active network.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so each round can restore the connection after going offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Parallel arrays: entry i should come back to screens[i] after the retry; the offers
        // entry returns to ProductFragment, not OfferPromotionFragment.
        int[] entries = {R.id.menu_Mywishlist, R.id.menu_wallet, R.id.menuNotification, R.id.menu_lastChoice, R.id.menu_offer};
        Class<?>[] screens = {WishlistFragment.class, WalletHistoryFragment.class, NotificationFragment.class, LastChoiceFragment.class,
            ProductFragment.class};
        for (int i = 0; i < entries.length; i++) {
            // With no active network, tapping the entry must start the InternetChecking activity.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            main.findViewById(entries[i]).performClick();
            Ui.frame(main);
            Intent offline = AppHarness.nextStarted(10_000);
            assertEquals(InternetChecking.class.getName(), offline.getComponent().getClassName());
            shadowOf(connectivity).setActiveNetworkInfo(network);
            // Network back on, the retry image starts MainFragment again, and the started intent
            // is launched to see which screen it restores.
            AppHarness.launch(offline).findViewById(R.id.img1).performClick();
            assertTrue(screens[i].isInstance(Ui.frame((MainFragment) AppHarness.launch(AppHarness.nextStarted(10_000)))));
        }
    }
}
