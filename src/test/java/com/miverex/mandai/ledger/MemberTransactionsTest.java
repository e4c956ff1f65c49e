package com.miverex.mandai.ledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.TabActivity.Fragment_Member_transaction;
import com.miverex.mandai.TabActivity.Tab_Farmer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberTransactionsTest {

    @Test
    public void aMembersRowOpensItsTransactionsPageAfterPage() throws Exception {
        Ledger.start();
        MainFragment host = Ledger.host();
        RecyclerView farmers = Ledger.show(host, new Tab_Farmer(), R.id.farmer_listview, 2);
        Ledger.row(farmers, 0).findViewById(R.id.receipt_layout).performClick();

        // page 1 holds the newest five; scrolled to its end, the list asks for page 2
        Ledger.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof Fragment_Member_transaction);
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView rows = shown.getView().findViewById(R.id.recycler_view);
        Ledger.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        Ledger.row(rows, 4);
        Ledger.idleUntil(() -> rows.getAdapter().getItemCount() == 7);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Ramesh Jadhav (9800000001) ", ((TextView) shown.getView().findViewById(R.id.member_name)).getText().toString());
        assertEquals("₹ 3400.00", ((TextView) shown.getView().findViewById(R.id.balance)).getText().toString());
        assertTrue(Ledger.text(Ledger.row(rows, 0)).contains("Purchase P-4"));
    }
}
