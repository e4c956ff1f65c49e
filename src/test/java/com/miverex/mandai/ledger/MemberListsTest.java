/*
 * Runs each ledger member tab inside MainFragment's frame against the backend replacement. check
 * adds a member through the floating button's dialog and waits for the app to return to
 * HomeFragment. It then reopens a fresh tab, finds the new member as the last row, and renames and
 * deletes it, checking the backend's ledger_member table after each step. A separate test edits a
 * trader from a filtered list and restores the seed name in finally.
 */
package com.miverex.mandai.ledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.miverex.mandai.Fragment.HomeFragment;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.TabActivity.Tab_Bank;
import com.miverex.mandai.TabActivity.Tab_Expence;
import com.miverex.mandai.TabActivity.Tab_Farmer;
import com.miverex.mandai.TabActivity.Tab_Trader;
import com.miverex.mandai.TabActivity.Tab_Transporter;
import java.util.Map;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each member list loads (its first row too), adds, edits and deletes a member; the bank list has no edit. */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {

    @Test
    public void farmers() throws Exception {
        // amountId 0 makes check skip filling an amount field in the add dialog.
        check(Tab_Farmer::new, "Ramesh Jadhav", 2, R.id.farmer_listview, R.id.fab_farmer, 0, true);
    }

    @Test
    public void transporters() throws Exception {
        // Transporters reuse the farmer list and button ids, and R.id.text1 takes the amount.
        check(Tab_Transporter::new, "Shivam Transport", 1, R.id.farmer_listview, R.id.fab_farmer, R.id.text1, true);
    }

    @Test
    public void traders() throws Exception {
        check(Tab_Trader::new, "Mahalaxmi Traders", 1, R.id.saler_listview, R.id.fab_trader, R.id.text1, true);
    }

    @Test
    public void expenseMembers() throws Exception {
        check(Tab_Expence::new, "Shop Rent", 1, R.id.farmer_listview, R.id.fab_farmer, 0, true);
    }

    @Test
    public void banks() throws Exception {
        // Passing false makes check stop after confirming the added row, before the edit and
        // delete steps.
        check(Tab_Bank::new, "State Bank", 1, R.id.farmer_listview, R.id.fab_farmer, R.id.opening_balance, false);
    }

    @Test
    public void traderEditedFromASearchKeepsItsNumberAndItsEdit() throws Exception {
        Backend backend = Ledger.start();
        // This is the seed trader, member_id "4". The test later waits on this same map changing,
        // and finally restores its name.
        Map<String, Object> trader = Ledger.row(backend, "ledger_member", "member_id", "4");
        try {
            MainFragment host = Ledger.host();
            RecyclerView list = Ledger.show(host, new Tab_Trader(), R.id.saler_listview, 1);
            EditText search = host.findViewById(R.id.filter_saler);
            // Filtering to "Maha" puts the trader in row 0 of a filtered list before its edit
            // dialog is opened.
            search.setText("Maha");
            Ledger.idleUntil(() -> Ledger.text(Ledger.row(list, 0)).contains("Mahalaxmi"));
            Dialog edit = editLast(list);
            // The dialog must show this trader's own mobile number, which shows that the filtered
            // row resolved to the right member.
            assertEquals("9800000004", ((EditText) edit.findViewById(R.id.edit_material_mob)).getText().toString());
            ((EditText) edit.findViewById(R.id.edit_material_name)).setText("Mahalaxmi Traders 2");
            edit.findViewById(R.id.edit_material_submit).performClick();
            Ledger.idleUntil(() -> "Mahalaxmi Traders 2".equals(trader.get("member_name")));
            // Only the name was changed, so the mobile number must come through the edit
            // unchanged.
            assertEquals("9800000004", trader.get("member_mobile_number"));

            // Clearing the filter must bring the renamed trader back as row 0.
            search.setText("");
            Ledger.idleUntil(() -> Ledger.text(Ledger.row(list, 0)).contains("Mahalaxmi Traders 2"));
            assertTrue(Ledger.text(Ledger.row(list, 0)).contains("Mahalaxmi Traders 2"));
        } finally {
            trader.put("member_name", "Mahalaxmi Traders");
        }
    }

    /**
     * Taps the edit icon on the last row and returns the newest dialog, which that tap opened.
     */
    private static Dialog editLast(RecyclerView list) {
        Ledger.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.edit_item).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void check(Supplier<Fragment> tab, String first, int seeded, int listId, int fabId, int amountId,
                       boolean editable) throws Exception {
        Backend backend = Ledger.start();
        MainFragment host = Ledger.host();
        RecyclerView list = Ledger.show(host, tab.get(), listId, seeded);
        assertTrue(Ledger.text(Ledger.row(list, 0)).contains(first));

        // The name is derived from the tab's first seeded row, e.g. "Zeta Ramesh Jadhav" for
        // farmers.
        String name = "Zeta " + first;
        host.findViewById(fabId).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.text)).setText(name);
        if (amountId != 0) {
            ((EditText) add.findViewById(amountId)).setText("100");
        }
        add.findViewById(R.id.dialogButtonOK).performClick();
        // Saving replaces the tab with HomeFragment, and the test waits for that before reading
        // the backend.
        Ledger.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        // The lookup by name yields the backend row, including the member_id that is later checked
        // after the delete.
        Map<String, Object> member = Ledger.row(backend, "ledger_member", "member_name", name);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);

        // A fresh tab instance reloads the list. With seeded + 1 rows, the new member is expected
        // at index seeded, the end of the list.
        RecyclerView shown = Ledger.show(host, tab.get(), listId, seeded + 1);
        assertTrue(Ledger.text(Ledger.row(shown, seeded)).contains(name));
        if (!editable) {
            return;
        }
        Dialog edit = editLast(shown);
        ((EditText) edit.findViewById(R.id.edit_material_name)).setText(name + " 2");
        edit.findViewById(R.id.edit_material_submit).performClick();
        Ledger.idleUntil(() -> Ledger.text(Ledger.row(shown, seeded)).contains(name + " 2"));
        // member is the backend's row map, so the rename is checked at its source as well as on
        // screen.
        assertEquals(name + " 2", member.get("member_name"));

        // The delete icon opens a confirmation AlertDialog, and its positive button carries out
        // the delete.
        editLast(shown).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ledger.idleUntil(() -> shown.getAdapter().getItemCount() == seeded);
        assertEquals(seeded, shown.getAdapter().getItemCount());
        // The row with that member_id must be gone from the backend too, not only from the list.
        assertNull(Ledger.row(backend, "ledger_member", "member_id", member.get("member_id")));
    }
}
