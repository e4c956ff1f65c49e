/*
 * Robolectric tests of CartFragment and its see-all list, which write cart rows straight into the
 * local product table and then work the screen through taps. Each test signs in with Ui.signIn,
 * stores its rows with put, and opens the cart from the action bar's cart icon. Ui.tick then lets
 * delayed work such as the total refresh run before anything is read. The tests cover quantity
 * changes, deletion, running totals, the seven-day delivery strip with closed days, the refresh of
 * stale rates and missing addresses, and the checkout rules for network, minimum value, address
 * and item count.
 */
package com.miverex.mandai.Fragment;

import static com.miverex.mandai.Fragment.Ui.cart;
import static com.miverex.mandai.Fragment.Ui.frame;
import static com.miverex.mandai.Fragment.Ui.tap;
import static com.miverex.mandai.Fragment.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: its rows, + and -, delete, totals, the delivery-date strip, stale rates, addresses and the checkout rules. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** A cart row as the product screens store it. */
    private static void put(String id, String name, int qty, int rate, int offerQty, int offerRate) {
        // Writes a row the way the product screens do, with the stored total set to qty × rate,
        // for example 3 × 40 = 120.
        AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertProduct("", "", "", "", "1", id, name, String.valueOf(qty), String.valueOf(rate), String.valueOf(qty * rate),
                "http://shop.example/uploads/material/" + id + ".png", name, "1 Kg", "0", String.valueOf(offerQty),
                String.valueOf(offerRate), db.getWritableDatabase());
    }

    private static CartFragment openCart(Intent start) throws Exception {
        // Ui.launch starts MainFragment from the sign-in intent.
        MainFragment main = Ui.launch(start);
        // The cart icon lives in the action bar's custom view, not in the content view.
        tap(main.getSupportActionBar().getCustomView(), R.id.cartClick);
        CartFragment cart = (CartFragment) frame(main);
        // One second of time lets the cart load its rows and totals before the test reads them.
        Ui.tick(1_000);
        return cart;
    }

    private static View row(CartFragment cart, String name) {
        return Ui.row(cart.orderList, R.id.product_name, name);
    }

    /**
     * The date fromToday days away, formatted in the default locale, to match the cart's date
     * strip and stored dates.
     */
    private static String day(int fromToday, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void cartListsItemsChangesThemAndKeepsTheTotals() throws Exception {
        Intent start = Ui.signIn();
        put("101", "Tomato", 3, 40, 3, 35);
        put("102", "Onion", 2, 30, 5, 27);
        CartFragment cart = openCart(start);
        // Two rows, and their stored totals 120 + 60 make 180.
        assertEquals("Items : 2 Rs. 180", cart.itemCountView.getText() + " " + cart.itemRateView.getText());
        View tomato = row(cart, "Tomato");
        assertEquals("3", text(tomato, R.id.OL_qty));
        tap(tomato, R.id.add_count);
        // After +, Tomato's cart row reads "4,155", the same Rs. 155 the row shows.
        assertEquals("4,155", cart("101"));
        assertEquals("Rs. 155", text(tomato, R.id.save_prize));
        tap(row(cart, "Onion"), R.id.minus_count);
        // Onion goes from 2 to 1, and its total drops to 1 × 30.
        assertEquals("1,30", cart("102"));
        Ui.tick(1_000);
        // The header total refreshes after the tick: 155 + 30 = 185.
        assertEquals("Rs. 185", cart.itemRateView.getText().toString());

        tap(row(cart, "Onion"), R.id.product_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.tick(1_000);
        // No row is left for material 102.
        assertNull(cart("102"));
        assertEquals(1, cart.orderList.getAdapter().getItemCount());
        assertEquals("Items : 1 Rs. 155", cart.itemCountView.getText() + " " + cart.itemRateView.getText());

        MainFragment main = (MainFragment) cart.getActivity();
        // See-all shows the same rows and totals in a list screen, whose checkout button leads
        // back to the cart.
        cart.seeAllView.performClick();
        View all = frame(main).getView();
        assertEquals("Tomato", text(all, R.id.product_name));
        assertEquals("Items : 1 Rs. 155", text(all, R.id.item_quantity) + " " + text(all, R.id.item_rate));
        tap(all, R.id.checkout_button);
        assertTrue(frame(main) instanceof CartFragment);
    }

    @Test
    public void seeAllListKeepsItsTotalAfterTheAppPausesAndResumes() throws Exception {
        Intent start = Ui.signIn();
        put("101", "Tomato", 3, 40, 3, 35);
        // Built with a controller so the test can pause and resume the activity.
        ActivityController<MainFragment> app = Robolectric.buildActivity(MainFragment.class, start).setup();
        tap(app.get().getSupportActionBar().getCustomView(), R.id.cartClick);
        Ui.tick(1_000);
        tap(frame(app.get()).getView(), R.id.see_list);
        CartListFragment list = Ui.await(app.get(), CartListFragment.class);
        // Pause and resume come before the tap, so the list must still update its total after a
        // resume.
        app.pause().resume();
        tap(Ui.row(list.getView().findViewById(R.id.order_list), R.id.product_name, "Tomato"), R.id.add_count);
        Ui.tick(1_000);
        assertEquals("Rs. 155", list.itemRateView.getText().toString());
    }

    @Test
    public void deliveryStripClosesTheClosedDaysAndKeepsTheChosenDate() throws Exception {
        Intent start = Ui.signIn();
        // close_day holds short day names joined by commas, here tomorrow and three days from
        // today.
        AppHarness.serviceUser().edit().putString("close_day", day(1, "EEE") + "," + day(3, "EEE")).commit();
        View view = openCart(start).getView();
        // The strip runs seven days from today: date1 is today's day of the month and day7 is six
        // days ahead.
        assertEquals(day(0, "dd") + " " + day(6, "EEE"), text(view, R.id.date1) + " " + text(view, R.id.day7));
        // Today, tomorrow (date2) and today + 3 (date4) are disabled; today + 2 (date3) stays
        // enabled.
        assertFalse(view.findViewById(R.id.layout_date1).isEnabled());
        assertFalse(view.findViewById(R.id.layout_date2).isEnabled());
        assertFalse(view.findViewById(R.id.layout_date4).isEnabled());
        assertTrue(view.findViewById(R.id.layout_date3).isEnabled());
        // A closed day shows its date in red.
        assertEquals(view.getResources().getColor(R.color.col_red), ((TextView) view.findViewById(R.id.date2)).getCurrentTextColor());
        // The first open day, today + 2, is stored as the selected date when the cart opens.
        assertEquals(day(2, "yyyy-MM-dd"), AppHarness.serviceUser().getString("selectedDate", ""));
        tap(view, R.id.layout_date6);
        // Tapping the sixth cell stores today + 5.
        assertEquals(day(5, "yyyy-MM-dd"), AppHarness.serviceUser().getString("selectedDate", ""));
    }

    @Test
    public void staleRatesAndMissingAddressesAreFetched() throws Exception {
        Intent start = Ui.signIn();
        put("101", "Tomato", 2, 30, 3, 35);
        AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        // An old c_date marks the row's rate as stale, and the local address table is emptied.
        db.getWritableDatabase().execSQL("update product set c_date='2020-01-01'");
        db.getWritableDatabase().execSQL("delete from Address");
        CartFragment cart = openCart(start);
        // Waits until the adapter exists and the addresses have been fetched back from the server.
        AppHarness.idleUntil(() -> cart.cartAdapter != null && db.countAddresses() > 0, 10_000);
        // The rate is refreshed to 40, so the total becomes 2 × 40 = 80, and c_date becomes today.
        assertEquals("2,80", cart("101"));
        assertEquals(day(0, "yyyy-MM-dd"), cart("101", "c_date"));
        assertEquals("Rs. 40", text(row(cart, "Tomato"), R.id.original_price));
        assertEquals(1, db.countAddresses());
    }

    @Test
    public void checkoutNeedsNetworkMinimumValueAddressAndItemsAndAnEmptyCartLeadsToSearch() throws Exception {
        Intent start = Ui.signIn();
        put("101", "Tomato", 2, 40, 3, 35);
        CartFragment cart = openCart(start);
        MainFragment main = (MainFragment) cart.getActivity();
        // Ui.network(null) takes the device offline and returns the previous network, which the
        // next step restores.
        NetworkInfo wifi = Ui.network(null);
        cart.checkoutButton.performClick();
        assertEquals("Internet  Connection not available", ShadowToast.getTextOfLatestToast());
        Ui.network(wifi);
        cart.checkoutButton.performClick();
        // The cart value of 80 is below the minimum of 200.
        assertEquals("In-Order to Submit Cart...;\nMinimum Cart Value should be Rs.200", ShadowToast.getTextOfLatestToast());

        // Adding Almonds at 240 brings the cart to 80 + 240 = 320, which passes the minimum.
        put("301", "Almonds", 1, 240, 0, 0);
        Ui.tick(1_000);
        cart.checkoutButton.performClick();
        frame(main);
        // With no chosen address, checkout opens the address bottom sheet tagged
        // ActionBottomDialog.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") instanceof AddressSheetFragment);
        // Once an address id is stored, checkout gets through to payment.
        AppHarness.serviceUser().edit().putString("UserAdrID", "1").commit();
        Ui.tick(1_000);
        cart.checkoutButton.performClick();
        assertTrue(frame(main) instanceof PaymentOptionFragment);

        new AppDatabaseHelper(main).getWritableDatabase().execSQL("delete from product");
        // With the cart emptied and min_shop at 0, checkout is expected to report the empty cart.
        AppHarness.serviceUser().edit().putString("min_shop", "0").commit();
        // Back from payment brings up the cart again.
        main.getSupportFragmentManager().popBackStackImmediate();
        cart = (CartFragment) frame(main);
        Ui.tick(1_000);
        assertEquals(View.VISIBLE, cart.noDataLayout.getVisibility());
        cart.checkoutButton.performClick();
        assertEquals("Please add at least 1 item in Cart", ShadowToast.getTextOfLatestToast());
        // The empty-state button opens the search screen.
        cart.addDataButton.performClick();
        assertTrue(frame(main) instanceof SearchFragment);
    }
}
