package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A user the backend knows, with orders placed through its add_order, and the app opened for them from its start. */
final class Shopper {

    final Backend backend;
    final String mKey = "mk-" + System.nanoTime();
    final String userId;
    MainFragment main;

    Shopper() throws Exception {
        backend = AppHarness.start();
        List<Map<String, Object>> users = backend.table("user");
        userId = String.valueOf(users.stream().mapToInt(u -> Integer.parseInt((String) u.get("user_id"))).max().getAsInt() + 1);
        Map<String, Object> user = new LinkedHashMap<>(users.get(0));
        user.put("user_id", userId);
        user.put("m_key", mKey);
        users.add(user);
        Map<String, Object> address = new LinkedHashMap<>(backend.table("address").get(0));
        address.put("UA_id", userId);
        address.put("UA_user_id", userId);
        backend.table("address").add(address);
    }

    static String inDays(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    /** Places 2 kg tomatoes and 1 kg onions to be delivered on the date; the stored order, now in the status. */
    Map<String, Object> order(String deliveryDate, String status) throws Exception {
        List<Map<String, Object>> orders = backend.table("order");
        String form = "m_key=" + mKey + "&UO_order_no=" + userId + "0" + orders.size() + "&UO_total_item=2&UO_total_amount=110"
                + "&UO_delivery_charges=20&UO_delivery_date=" + deliveryDate + "&UO_UA_id=" + userId
                + "&UO_discount=0&UO_wallet_amount=0&UO_final_amount=130&UO_payment_type=0&UO_payment_status=1"
                + "&material_id[0]=101&material_qty[0]=2&material_rate[0]=40&material_total[0]=80"
                + "&material_id[1]=102&material_qty[1]=1&material_rate[1]=30&material_total[1]=30";
        post("add_order", form);
        Map<String, Object> order = orders.get(orders.size() - 1);
        order.put("UO_status", status);
        return order;
    }

    void post(String endpoint, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://shop.example/api/" + endpoint).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        http.getInputStream().readAllBytes();
    }

    /** The launcher, check_key, then the main screen, as the app starts for a registered user. */
    MainFragment open() throws Exception {
        main = (MainFragment) AppHarness.launch(AppHarness.signIn(mKey));
        return main;
    }

    /** Taps a view of the main screen and lets the screen settle (layout, transactions, 250 ms of delays). */
    void tap(int id) {
        main.findViewById(id).performClick();
        settle();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** The screen in the main frame once it is of the type. */
    <T> T screen(Class<T> type) throws InterruptedException {
        AppHarness.idleUntil(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame)), 10_000);
        settle();
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    /** The drawer's My Order: the history list once it holds n rows. */
    RecyclerView history(int n) throws Exception {
        open();
        tap(R.id.menu_myOrder);
        MyOrderFragment history = screen(MyOrderFragment.class);
        return rows(history.getView().findViewById(R.id.order_list), n);
    }

    /** The first order of the history, opened with its View detail button once get_order_details answered. */
    OrderDetailsFragment details() throws Exception {
        row(history(1), 0).findViewById(R.id.viewDetail).performClick();
        OrderDetailsFragment details = screen(OrderDetailsFragment.class);
        AppHarness.idleUntil(() -> details.uoIdValue != null, 10_000);
        return details;
    }

    /** The list once it holds n rows. */
    static RecyclerView rows(View list, int n) throws InterruptedException {
        RecyclerView recycler = (RecyclerView) list;
        AppHarness.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == n, 10_000);
        settle();
        assertEquals(n, recycler.getAdapter().getItemCount());
        return recycler;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
