package com.miverex.mandai.ledger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.TabActivity.Fragment_Member_transaction;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the ledger tests share: the backend as the shop code leaves SU, the host screen, the looper. */
final class Ledger {

    private Ledger() {
    }

    /** The backend, with SU "URL" at its address as client_verification stores it. */
    static Backend start() throws Exception {
        Backend backend = AppHarness.start();
        AppHarness.serviceUser().edit().putString("URL", "http://127.0.0.1:" + backend.port() + "/")
                .putString("sale_img", "http://agrimarket.example/sale_header_1.png").apply();
        return backend;
    }

    /** MainFragment, whose R.id.frame the ledger's fragments go into, reached as a registered user reaches it. */
    static MainFragment host() throws Exception {
        return (MainFragment) AppHarness.launch(AppHarness.signIn("mk-demo-0001"));
    }

    /** A ledger list fragment in the host's R.id.frame, once the list shows its rows. */
    static RecyclerView show(MainFragment host, Fragment tab, int listId, int rows) throws InterruptedException {
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame, tab).commitNow();
        RecyclerView list = host.findViewById(listId);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The first page of transactions of a member list's first member, opened from its row. */
    static RecyclerView transactions(MainFragment host, Fragment tab, int listId, int members, int rows) throws InterruptedException {
        row(show(host, tab, listId, members), 0).findViewById(R.id.receipt_layout).performClick();
        idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof Fragment_Member_transaction);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row at a position, scrolled to and laid out, or null. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Runs the main looper (and its clock, for delayed posts and layout) until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** The texts of a view and its children, joined. */
    static String text(View view) {
        if (view == null) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static Map<String, Object> row(Backend backend, String table, String key, Object value) {
        List<Map<String, Object>> rows = backend.table(table);
        for (Map<String, Object> row : rows) {
            if (value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }
}
