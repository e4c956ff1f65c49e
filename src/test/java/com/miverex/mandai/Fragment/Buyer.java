package com.miverex.mandai.Fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** A registered user of its own (so the seed user stays as it is) who starts the app and shops. */
final class Buyer {

    private static final String IMG = "http://shop.example/uploads/material/";

    private Buyer() {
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

    static Fragment shown(MainFragment main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static <T extends Fragment> T await(MainFragment main, Class<T> screen) throws InterruptedException {
        AppHarness.idleUntil(() -> screen.isInstance(shown(main)), 10_000);
        return screen.cast(shown(main));
    }

    /** Lets the screens' timers (the 1 s cart loop, the 100 ms payment loop) run. */
    static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Home's cart icon, then the cart's checkout: with no address chosen the cart opens the address sheet. */
    static void checkout(MainFragment main) throws InterruptedException {
        if (!(shown(main) instanceof CartFragment)) {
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
