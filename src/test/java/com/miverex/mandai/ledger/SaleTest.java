/*
 * Opens sales in View_Sale_Activity against the in-memory backend: a credit sale reached from a
 * trader's transaction row has its hamali and freight edited and checked on screen and in the
 * backend's rows, then a second sale opened by intent is deleted. AppHarness.nextStarted hands
 * back each intent the app starts, so the test can check where the app went and launch that screen
 * itself.
 */
package com.miverex.mandai.ledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.Activity.View_Sale_Activity;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.TabActivity.Tab_Trader;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SaleTest {

    /**
     * Starts the sale screen with the sale's id and type as extras and returns only once the
     * serial field reads S- plus the id, e.g. S-2 for id 2, which shows the details have arrived.
     */
    private static View_Sale_Activity open(String id, String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Sale_Activity.class)
                .putExtra("outward_id", id).putExtra("value", "2").putExtra("outward_type", type);
        View_Sale_Activity screen = Robolectric.buildActivity(View_Sale_Activity.class, intent).setup().get();
        TextView serial = screen.findViewById(R.id.Sale_outward_serial_no);
        Ledger.idleUntil(() -> serial.getText().toString().equals("S-" + id));
        return screen;
    }

    @Test
    public void aCreditSaleShowsItsDetailsTakesNewHamaliAndIsDeleted() throws Exception {
        Backend backend = Ledger.start();
        // S-1, the oldest of the trader's three rows, as its transaction row opens it
        RecyclerView rows = Ledger.transactions(Ledger.host(), new Tab_Trader(), R.id.saler_listview, 1, 3);
        // Clicking the debit side starts the sale screen rather than showing it; the next line
        // takes that intent and launches it.
        Ledger.row(rows, 2).findViewById(R.id.debit_layout).performClick();
        View_Sale_Activity sale = (View_Sale_Activity) AppHarness.launch(AppHarness.nextStarted(10000));
        Ledger.idleUntil(() -> ((TextView) sale.findViewById(R.id.Sale_outward_serial_no)).getText().toString().equals("S-1"));
        TextView hamali = sale.findViewById(R.id.Sale_outward_hamali);
        // Hamali and freight are shown together, hamali first, each with two decimals.
        assertEquals("40.00 रु. +60.00 रु.", hamali.getText().toString());
        assertEquals("10", ((TextView) sale.findViewById(R.id.Sale_total_sale_item)).getText().toString());

        hamali.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.hamali)).setText("50");
        ((EditText) edit.findViewById(R.id.motar_bhade)).setText("70");
        edit.findViewById(R.id.dialogButtonOK).performClick();
        Intent again = AppHarness.nextStarted(10000);
        assertEquals(View_Sale_Activity.class.getName(), again.getComponent().getClassName());
        Map<String, Object> row = Ledger.row(backend, "sale", "outward_id", "1");
        // editSale takes the old hamali and freight out of the net and adds the new ones: 40 and
        // 60 become 50 and 70, so the net rises by 20 to 3275.00.
        assertEquals("3275.00", row.get("outward_net_amt"));
        // The same edit writes the new net into every amount field of the sale's ledger
        // transaction that is not "-", so its debit matches.
        assertEquals("3275.00", Ledger.row(backend, "ledger_transaction", "description", "Sale S-1").get("debit_amt"));
        TextView shown = ((View_Sale_Activity) AppHarness.launch(again)).findViewById(R.id.Sale_outward_hamali);
        Ledger.idleUntil(() -> shown.getText().toString().startsWith("50.00"));
        assertEquals("50.00 रु. +70.00 रु.", shown.getText().toString());

        View_Sale_Activity other = open("2", "2");
        assertEquals(View.VISIBLE, other.findViewById(R.id.str_delete).getVisibility());
        other.findViewById(R.id.str_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent back = AppHarness.nextStarted(10000);
        assertEquals(MainFragment.class.getName(), back.getComponent().getClassName());
        assertEquals("4", back.getStringExtra("sample_type"));
        // deleteSale also drops the sale's items and its ledger transaction, so the member's
        // balances no longer count it.
        assertNull(Ledger.row(backend, "sale", "outward_id", "2"));
    }
}
