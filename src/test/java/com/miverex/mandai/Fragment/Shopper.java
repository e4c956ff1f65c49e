package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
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
        userId = String.valueOf(backend.table("user").stream().mapToInt(u -> Integer.parseInt((String) u.get("user_id"))).max().getAsInt() + 1);
        Ui.register(backend, mKey, userId, true);
    }

    static String inDays(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    /** Places 2 kg tomatoes and 1 kg onions to be delivered on the date; the stored order, now in the status. */
    Map<String, Object> order(String deliveryDate, String status) throws Exception {
        List<Map<String, Object>> orders = backend.table("order");
        String form = "m_key=" + mKey + "&UO_order_no=" + userId + "0" + orders.size() + "&UO_total_item=2&UO_total_amount=110"
                + "&UO_delivery_charges=20&UO_delivery_date=" + deliveryDate + "&UO_UA_id=" + userId + "00"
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
        Ui.tick(250);
    }

    /** The screen in the main frame once it is of the type. */
    <T extends Fragment> T screen(Class<T> type) throws InterruptedException {
        T screen = Ui.await(main, type);
        Ui.tick(250);
        return screen;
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
        Ui.tick(250);
        assertEquals(n, recycler.getAdapter().getItemCount());
        return recycler;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Ui.tick(250);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
