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
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

/** What the shopping tests share: the registered user's start, the screen in R.id.frame, taps, list rows, the cart table. */
final class Ui {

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

    /** One turn of the screens' one-second refresh loops. */
    static void second() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
}
