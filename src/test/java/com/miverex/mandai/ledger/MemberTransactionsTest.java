/*
 * Runs the app under Robolectric against the in-memory backend and checks two paths from a
 * member's transaction list: a farmer's list that loads its second page when scrolled, and a
 * trader's payment row whose click opens a details dialog filled from the backend.
 */
package com.miverex.mandai.ledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.TabActivity.Tab_Farmer;
import com.miverex.mandai.TabActivity.Tab_Trader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberTransactionsTest {

    @Test
    public void aMembersRowOpensItsTransactionsPageAfterPage() throws Exception {
        Ledger.start();
        MainFragment host = Ledger.host();
        // page 1 holds the newest five; scrolled to its end, the list asks for page 2
        RecyclerView rows = Ledger.transactions(host, new Tab_Farmer(), R.id.farmer_listview, 2, 5);
        // The row it returns is unused; reaching index 4, the fifth and last row of page 1, is
        // what brings the list to its end.
        Ledger.row(rows, 4);
        Ledger.idleUntil(() -> rows.getAdapter().getItemCount() == 7);
        // Seven is page 1's five plus the rest that page 2 adds, since the backend pages five rows
        // at a time.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Ramesh Jadhav (9800000001) ", ((TextView) host.findViewById(R.id.member_name)).getText().toString());
        assertEquals("₹ 3400.00", ((TextView) host.findViewById(R.id.balance)).getText().toString());
        // The backend sorts a member's transactions by date, newest first, so index 0 holds the
        // latest one.
        assertTrue(Ledger.text(Ledger.row(rows, 0)).contains("Purchase P-4"));
    }

    @Test
    public void aPaymentRowShowsItsDetails() throws Exception {
        Ledger.start();
        MainFragment host = Ledger.host();
        RecyclerView rows = Ledger.transactions(host, new Tab_Trader(), R.id.saler_listview, 1, 3);
        assertTrue(Ledger.text(Ledger.row(rows, 0)).contains("Cash received"));
        Ledger.row(rows, 0).findViewById(R.id.credit_layout).performClick();
        Ledger.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.amount) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Mahalaxmi Traders", ((TextView) details.findViewById(R.id.name)).getText().toString());
        // The backend sends credit plus debit formatted with two decimals; the screen adds the Rs.
        // suffix.
        assertEquals("2000.00 Rs.", ((TextView) details.findViewById(R.id.amount)).getText().toString());
    }
}
