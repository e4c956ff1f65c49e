package com.miverex.mandai.Fragment;

import static com.miverex.mandai.Fragment.MainShellTest.frame;
import static com.miverex.mandai.Fragment.ShoppingTest.cart;
import static com.miverex.mandai.Fragment.ShoppingTest.tap;
import static com.miverex.mandai.Fragment.ShoppingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: its rows, + and -, delete, totals, the delivery-date strip, stale rates, addresses and the checkout rules. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void startHost() throws Exception {
        AppHarness.start();
    }

    /** A cart row as the product screens store it. */
    private static void put(String id, String name, int qty, int rate, int offerQty, int offerRate) {
        AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertProduct("", "", "", "", "1", id, name, String.valueOf(qty), String.valueOf(rate), String.valueOf(qty * rate),
                "http://shop.example/uploads/material/" + id + ".png", name, "1 Kg", "0", String.valueOf(offerQty), String.valueOf(offerRate), db.getWritableDatabase());
    }

    private static CartFragment openCart(MainFragment main) {
        main.getSupportActionBar().getCustomView().findViewById(R.id.cartClick).performClick();
        CartFragment cart = (CartFragment) frame(main);
        second();
        return cart;
    }

    private static void second() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.product_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not in the cart");
    }

    private static String day(int daysFromToday, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void cartListsItemsChangesThemAndKeepsTheTotals() throws Exception {
        Intent start = MainShellTest.signIn();
        put("101", "Tomato", 3, 40, 3, 35);
        put("102", "Onion", 2, 30, 5, 27);
        MainFragment main = (MainFragment) AppHarness.launch(start);
        CartFragment cart = openCart(main);
        assertEquals("Items : 2", cart.itemCountView.getText().toString());
        assertEquals("Rs. 180", cart.itemRateView.getText().toString());

        View tomato = row(cart.orderList, "Tomato");
        assertEquals("3", text(tomato, R.id.OL_qty));
        tap(tomato, R.id.add_count);
        assertEquals("4,155", cart("101"));
        assertEquals("Rs. 155", text(tomato, R.id.save_prize));
        tap(row(cart.orderList, "Onion"), R.id.minus_count);
        assertEquals("1,30", cart("102"));
        second();
        assertEquals("Rs. 185", cart.itemRateView.getText().toString());

        tap(row(cart.orderList, "Onion"), R.id.product_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cart("102"));
        assertEquals(1, cart.orderList.getAdapter().getItemCount());
        second();
        assertEquals("Items : 1", cart.itemCountView.getText().toString());
        assertEquals("Rs. 155", cart.itemRateView.getText().toString());

        cart.seeAllView.performClick();
        CartListFragment all = (CartListFragment) frame(main);
        assertEquals(1, ((RecyclerView) all.getView().findViewById(R.id.order_list)).getAdapter().getItemCount());
        assertEquals("Items : 1", text(all.getView(), R.id.item_quantity));
        assertEquals("Rs. 155", text(all.getView(), R.id.item_rate));
        all.getView().findViewById(R.id.checkout_button).performClick();
        assertTrue(frame(main) instanceof CartFragment);
    }

    @Test
    public void deliveryStripClosesTheShopsClosedDaysAndKeepsTheChosenDate() throws Exception {
        Intent start = MainShellTest.signIn();
        AppHarness.serviceUser().edit().putString("close_day", day(1, "EEE") + "," + day(3, "EEE")).commit();
        CartFragment cart = openCart((MainFragment) AppHarness.launch(start));
        View view = cart.getView();
        assertEquals(day(0, "dd"), text(view, R.id.date1));
        assertEquals(day(6, "EEE"), text(view, R.id.day7));
        assertFalse(view.findViewById(R.id.layout_date1).isEnabled());
        assertFalse(view.findViewById(R.id.layout_date2).isEnabled());
        assertFalse(view.findViewById(R.id.layout_date4).isEnabled());
        assertEquals(view.getResources().getColor(R.color.col_red), ((TextView) view.findViewById(R.id.date2)).getCurrentTextColor());
        assertTrue(view.findViewById(R.id.layout_date3).isEnabled());
        assertEquals(day(2, "yyyy-MM-dd"), AppHarness.serviceUser().getString("selectedDate", ""));

        view.findViewById(R.id.layout_date6).performClick();
        assertEquals(day(5, "yyyy-MM-dd"), AppHarness.serviceUser().getString("selectedDate", ""));
    }

    @Test
    public void staleRatesAndMissingAddressesAreFetched() throws Exception {
        Intent start = MainShellTest.signIn();
        put("101", "Tomato", 2, 30, 3, 35);
        AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().execSQL("update product set c_date='2020-01-01'");
        db.getWritableDatabase().execSQL("delete from Address");
        CartFragment cart = openCart((MainFragment) AppHarness.launch(start));
        AppHarness.idleUntil(() -> cart.cartAdapter != null && db.countAddresses() > 0, 5_000);
        assertEquals("2,80", cart("101"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), cart("101", "c_date"));
        assertEquals("Rs. 40", text(row(cart.orderList, "Tomato"), R.id.original_price));
        assertEquals(1, db.countAddresses());
    }

    @Test
    public void checkoutNeedsNetworkMinimumValueAddressAndItems() throws Exception {
        Intent start = MainShellTest.signIn();
        put("101", "Tomato", 2, 40, 3, 35);
        MainFragment main = (MainFragment) AppHarness.launch(start);
        CartFragment cart = openCart(main);

        android.net.NetworkInfo wifi = MainShellTest.network(null);
        cart.checkoutButton.performClick();
        assertEquals("Internet  Connection not available", ShadowToast.getTextOfLatestToast());
        MainShellTest.network(wifi);

        cart.checkoutButton.performClick();
        assertEquals("In-Order to Submit Cart...;\nMinimum Cart Value should be Rs.200", ShadowToast.getTextOfLatestToast());

        put("301", "Almonds", 1, 240, 0, 0);
        second();
        cart.checkoutButton.performClick();
        frame(main);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") instanceof AddressSheetFragment);

        AppHarness.serviceUser().edit().putString("UserAdrID", "1").commit();
        second();
        cart.checkoutButton.performClick();
        assertTrue(frame(main) instanceof PaymentOptionFragment);
    }

    @Test
    public void anEmptyCartOffersTheSearchAndRefusesCheckout() throws Exception {
        Intent start = MainShellTest.signIn();
        AppHarness.serviceUser().edit().putString("min_shop", "0").putString("UserAdrID", "1").commit();
        MainFragment main = (MainFragment) AppHarness.launch(start);
        CartFragment cart = openCart(main);
        assertEquals(View.VISIBLE, cart.noDataLayout.getVisibility());
        assertEquals(View.GONE, cart.seeAllView.getVisibility());
        cart.checkoutButton.performClick();
        assertEquals("Please add at least 1 item in Cart", ShadowToast.getTextOfLatestToast());
        cart.addDataButton.performClick();
        assertTrue(frame(main) instanceof SearchFragment);
    }
}
