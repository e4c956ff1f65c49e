/*
 * Drives the Show_Bank_Details screen for bank member 5 against the backend replacement. Two date
 * pickers set a range, the search button loads that range's transactions into a RecyclerView, and
 * the closing-balance label follows. The second test adds a transaction dated today and checks
 * that it loads without any search while the default locale writes Devanagari digits. That test
 * restores both the locale and the backend table afterwards.
 */
package com.miverex.mandai.ledger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.Activity.Show_Bank_Details;
import com.miverex.mandai.R;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BankTransactionsTest {

    @Test
    public void showsABanksTransactionsBetweenTwoDatesWithTheClosingBalance() throws Exception {
        Ledger.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show_Bank_Details.class).putExtra("bank_id", "5");
        Show_Bank_Details screen = Robolectric.buildActivity(Show_Bank_Details.class, intent).setup().get();
        // DatePickerDialog months are zero-based: 0 is January, so this sets 5 Jan 2026 and the
        // label reads 05-01-2026 (day-month-year). Month 1 below is February.
        pick(screen.findViewById(R.id.date_pasun), 2026, 0, 5);
        pick(screen.findViewById(R.id.date_prynt), 2026, 1, 28);
        assertEquals("05-01-2026", ((TextView) screen.findViewById(R.id.date_pasun)).getText().toString());
        screen.findViewById(R.id.search_transaction).performClick();

        RecyclerView rows = screen.findViewById(R.id.show_bank_details);
        Ledger.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The row's texts are joined by spaces: the date, the description, then three amounts with
        // two decimals.
        assertEquals("2026-01-10 Cheque to Ramesh Jadhav 0.00 1000.00 24000.00",
                Ledger.text(rows.findViewHolderForAdapterPosition(0).itemView).trim());
        assertEquals("26500.00", ((TextView) screen.findViewById(R.id.close_bal)).getText().toString());

        // A range in March 2025 with no seeded rows. Waiting for a different adapter instance
        // confirms that the new search finished before the empty count and blank closing balance
        // are checked.
        pick(screen.findViewById(R.id.date_pasun), 2025, 2, 1);
        pick(screen.findViewById(R.id.date_prynt), 2025, 2, 5);
        RecyclerView.Adapter<?> before = rows.getAdapter();
        screen.findViewById(R.id.search_transaction).performClick();
        Ledger.idleUntil(() -> rows.getAdapter() != before);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("", ((TextView) screen.findViewById(R.id.close_bal)).getText().toString());
    }

    @Test
    public void todaysTransactionsLoadFirstOnAPhoneThatWritesDevanagariDigits() throws Exception {
        // Map.of is immutable, so the row is copied into a LinkedHashMap before it joins the
        // backend table. Its date is today's date in ISO form.
        Map<String, Object> today = new LinkedHashMap<>(Map.of("member_id", "5", "id", "99", "type", "1",
                "date", LocalDate.now().toString(), "description", "Cash deposit today", "credit_amt", "100.00", "debit_amt", "-"));
        List<Map<String, Object>> transactions = Ledger.start().table("ledger_transaction");
        // The default locale is process-wide, so the old one is saved and restored in finally. The
        // u-nu-deva extension makes locale-aware number formatting produce Devanagari digits.
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("mr-IN-u-nu-deva"));
        try {
            // The row goes into the live table after the locale switch and is removed in finally,
            // so later tests see the seed unchanged.
            transactions.add(today);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show_Bank_Details.class).putExtra("bank_id", "5");
            Show_Bank_Details screen = Robolectric.buildActivity(Show_Bank_Details.class, intent).setup().get();
            RecyclerView rows = screen.findViewById(R.id.show_bank_details);
            // No date is picked here, so the list filling with the single row shows that the
            // screen's own first load covered today's date.
            Ledger.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            assertEquals(1, rows.getAdapter().getItemCount());
        } finally {
            Locale.setDefault(phone);
            transactions.remove(today);
        }
    }

    /**
     * Clicks the date view to open its DatePickerDialog, sets the date, confirms with the positive
     * button, then idles so the label update is visible.
     */
    private static void pick(android.view.View dateView, int year, int month, int day) {
        dateView.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
