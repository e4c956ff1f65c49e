package com.miverex.mandai.Fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/** What the screens' tests share: registered users and their start, the screen in R.id.frame, taps, list rows, the cart, checkout steps. */
final class Ui {

    private static final String IMG = "http://shop.example/uploads/material/";

    private Ui() {
    }

    /** The app's start for the seed's registered user, up to the MainFragment intent it asks for. */
    static Intent signIn() throws Exception {
        AppHarness.start();
        return AppHarness.signIn("mk-demo-0001");
    }

    static MainFragment launch(Intent intent) throws Exception {
        return (MainFragment) AppHarness.launch(intent);
    }

    static MainFragment home() throws Exception {
        return launch(signIn());
    }

    static Fragment frame(MainFragment main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens' timers (the 1 s cart loop, the 100 ms payment loop, delays) run. */
    static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The laid-out row of a list (RecyclerView or ExpandableListView) whose view nameId shows the name. */
    static View row(ViewGroup list, int nameId, String name) {
        int positions = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : 1;
        for (int position = 0; position < positions; position++) {
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(position);
            }
            idle();
            int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
            list.measure(size, size);
            list.layout(0, 0, 4000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(nameId);
                if (shown != null && name.contentEquals(shown.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static View row(ViewGroup list, String name) {
        return row(list, R.id.item_eng_name, name);
    }

    /** A column of a product's cart row, or null when it is not in the cart. */
    static String cart(String productId, String column) {
        try (Cursor row = new AppDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select " + column + " from product where product_id=?", new String[] {productId})) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** The cart row of a product as "qty,total", or null. */
    static String cart(String productId) {
        return cart(productId, "product_qty || ',' || product_total");
    }

    /** Sets the active network (null: offline) and answers the one before. */
    static NetworkInfo network(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    /** The backend's user with this key (made from the seed user once), with one saved address if asked. */
    static void register(Backend backend, String mKey, String userId, boolean withAddress) {
        if (backend.table("user").stream().anyMatch(u -> mKey.equals(u.get("m_key")))) {
            return;
        }
        Map<String, Object> user = new LinkedHashMap<>(backend.table("user").get(0));
        user.put("user_id", userId);
        user.put("m_key", mKey);
        user.put("user_wallet", "150");
        backend.table("user").add(user);
        if (withAddress) {
            Map<String, Object> address = new LinkedHashMap<>(backend.table("address").get(0));
            address.put("UA_id", userId + "00");
            address.put("UA_user_id", userId);
            backend.table("address").add(address);
        }
    }

    /** Starts the app as that user (the launcher, check_key) and opens the main screen it reaches. */
    static MainFragment home(String mKey, String userId) throws Exception {
        AppHarness.serviceUser().edit().putString("user_id", userId).commit();
        return (MainFragment) AppHarness.launch(AppHarness.signIn(mKey));
    }

    /** Tomato, Onion and Banana (Rs. 240 in all), as the product screens put them in the cart. */
    static void fillCart(AppDatabaseHelper db) {
        db.insertProduct("", "", "", "", "1", "101", "Tomato", "2", "40", "80", IMG + "tomato.png", "Tomato", "1 Kg", "40", "3", "35", db.getWritableDatabase());
        db.insertProduct("", "", "", "", "1", "102", "Onion", "2", "30", "60", IMG + "onion.png", "Onion", "1 Kg", "30", "5", "27", db.getWritableDatabase());
        db.insertProduct("", "", "", "", "2", "201", "Banana", "2", "50", "100", IMG + "banana.png", "Banana", "12 Dozen", "50", "0", "0", db.getWritableDatabase());
    }

    static <T extends Fragment> T await(MainFragment main, Class<T> screen) throws InterruptedException {
        AppHarness.idleUntil(() -> screen.isInstance(frame(main)), 10_000);
        return screen.cast(frame(main));
    }

    /** Home's cart icon, then the cart's checkout: with no address chosen the cart opens the address sheet. */
    static void checkout(MainFragment main) throws InterruptedException {
        if (!(frame(main) instanceof CartFragment)) {
            main.findViewById(R.id.cartClick).performClick();
            await(main, CartFragment.class);
        }
        main.findViewById(R.id.checkout_button_new).performClick();
        AppHarness.idleUntil(() -> false, 200);
    }

    /** Chooses the sheet's first address and confirms it. */
    static void chooseAddress(MainFragment main) throws InterruptedException {
        AppHarness.idleUntil(() -> sheet(main) != null && sheet(main).addressList.getChildCount() > 0, 10_000);
        AddressSheetFragment sheet = sheet(main);
        sheet.addressList.getChildAt(0).findViewById(R.id.rb_room).performClick();
        sheet.okButton.performClick();
        tick(1_000);
    }

    static AddressSheetFragment sheet(MainFragment main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddressSheetFragment) {
                return (AddressSheetFragment) fragment;
            }
        }
        return null;
    }

    /** From home with a full cart to the payment options, choosing the first saved address on the way. */
    static PaymentOptionFragment toPayment(MainFragment main) throws InterruptedException {
        checkout(main);
        chooseAddress(main);
        checkout(main);
        PaymentOptionFragment pay = await(main, PaymentOptionFragment.class);
        AppHarness.idleUntil(() -> pay.maxWalletUse != null, 10_000);
        return pay;
    }
}
