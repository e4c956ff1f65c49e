/*
 * Covers order history, order details, cancelling, reordering and rating through a Shopper whose
 * backend holds the orders made with Shopper.order. The status code on each stored order drives
 * what the screens show, as the assertions read them: 0 Placed, 1 Packed, 3 delivered, 4
 * Cancelled, and 2 an order the server refuses to cancel. Actions that use a dialog go through
 * answer. Results are read back from the same order maps the backend updates in place, which is
 * why the tests poll them with idleUntil.
 */
package com.miverex.mandai.Fragment;

import static com.miverex.mandai.Fragment.Shopper.inDays;
import static com.miverex.mandai.Fragment.Shopper.row;
import static com.miverex.mandai.Fragment.Shopper.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Order history, details, cancel, repeat and rating, on orders the backend stored. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private Shopper shopper;

    @Before
    public void newShopper() throws Exception {
        shopper = new Shopper();
    }

    /**
     * Assumes the view with that id is a TextView; ComplaintsTest uses this helper too.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types into the latest dialog's field and presses its positive button. */
    static void answer(String reason) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null reason leaves the dialog's field untouched, for confirmations such as reorder
        // that need no text.
        if (reason != null) {
            ((EditText) dialog.findViewById(R.id.etUserInput)).setText(reason);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click handler, and any request it starts, run before the caller asserts.
        Ui.tick(250);
    }

    @Test
    public void historyPagesAsTheListScrolls() throws Exception {
        // Twelve orders, made oldest to newest: one placed, nine packed, one cancelled and one
        // delivered.
        Map<String, Object> first = shopper.order(inDays(2), "0");
        for (int i = 0; i < 9; i++) {
            shopper.order(inDays(2), "1");
        }
        shopper.order(inDays(-1), "4");
        Map<String, Object> last = shopper.order(inDays(-1), "3");
        // history opens My orders and waits for its first page of ten rows.
        RecyclerView list = shopper.history(10);

        // Newest first: the delivered order comes first and offers reorder.
        View delivered = row(list, 0);
        assertEquals("#" + last.get("UO_order_no"), text(delivered, R.id.order_no));
        assertEquals(View.VISIBLE, delivered.findViewById(R.id.reorder).getVisibility());
        assertEquals("Cancelled", text(row(list, 1), R.id.cancelled));
        // Rows 2 to 10 are the nine packed orders.
        assertEquals("Packed", text(row(list, 9), R.id.cancelled));
        // Reaching row 9 loaded the next page, after which the list holds all twelve.
        rows(list, 12);
        View placed = row(list, 11);
        assertEquals("#" + first.get("UO_order_no"), text(placed, R.id.order_no));
        assertEquals("Placed", text(placed, R.id.cancelled));
        assertEquals(View.VISIBLE, placed.findViewById(R.id.cancel_order).getVisibility());
        // The oldest order ends the list, still placed and so cancellable, with its amount of 130
        // written with two decimals.
        assertEquals("Rs.130.00", text(placed, R.id.final_amount));
    }

    @Test
    public void detailsShowTheOrderAddressPaymentAndItems() throws Exception {
        // A packed order due in two days, with an admin note set directly on the stored row.
        shopper.order(inDays(2), "1").put("UO_admin_note", "Packed with care");
        View screen = shopper.details().getView();

        SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy");
        // The placed date is today, and both dates use the day-month-year pattern.
        assertEquals(shown.format(new Date()), text(screen, R.id.placedOn_date));
        assertEquals(shown.format(new SimpleDateFormat("yyyy-MM-dd").parse(inDays(2))), text(screen, R.id.delivery_date));
        assertTrue(text(screen, R.id.address_text).contains("Sai Residency"));
        assertEquals("Rs.130", text(screen, R.id.total_payble));
        assertEquals("Pay On Delivery", text(screen, R.id.pay_on_delivery));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.admin_note_layout).getVisibility());
        assertEquals("Admin Note : Packed with care", text(screen, R.id.admin_note));
        // A packed order can still be cancelled but has no complaint button, which appears only on
        // the delivered order in ComplaintsTest.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_order).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.complaint).getVisibility());
        assertEquals("Tomato", text(row(rows(screen.findViewById(R.id.item_list), 2), 0), R.id.eng_name));
    }

    @Test
    public void cancelWithAReasonGoesBackToTheHistory() throws Exception {
        Map<String, Object> order = shopper.order(inDays(2), "0");
        // Cancel opens a dialog that asks for a reason.
        shopper.details().getView().findViewById(R.id.cancel_order).performClick();
        answer("Ordered twice");
        // The backend sets status 4 and keeps the reason, and the app then returns to the history.
        AppHarness.idleUntil(() -> "4".equals(order.get("UO_status")), 10_000);
        assertEquals("Ordered twice", order.get("UO_cancel_reason"));
        assertNotNull(shopper.screen(MyOrderFragment.class));
    }

    @Test
    public void repeatOrderPutsItsItemsInTheCart() throws Exception {
        shopper.order(inDays(-1), "3");
        // history(1) waits for the single row; reorder asks for confirmation, which answer(null)
        // accepts.
        row(shopper.history(1), 0).findViewById(R.id.reorder).performClick();
        answer(null);
        AppDatabaseHelper cart = new AppDatabaseHelper(shopper.main);
        // Both items of the order land in the local cart once the request returns.
        AppHarness.idleUntil(() -> cart.countProducts() == 2, 10_000);
        assertEquals("1,2,101", cart.getProductSummary("101"));
        assertEquals("1,1,102", cart.getProductSummary("102"));
    }

    @Test
    public void feedbackIsPostedAndShownOnTheDetails() throws Exception {
        Map<String, Object> order = shopper.order(inDays(-1), "3");
        shopper.details().getView().findViewById(R.id.give_us_feedback).performClick();
        RateServiceFragment rate = shopper.screen(RateServiceFragment.class);
        // Four stars and a comment.
        rate.getView().findViewById(R.id.feegback4).performClick();
        ((EditText) rate.getView().findViewById(R.id.etFeedback)).setText("Fresh and on time");
        rate.getView().findViewById(R.id.submitBtn).performClick();

        AppHarness.idleUntil(() -> "4".equals(order.get("UO_feedback_rank")), 10_000);
        assertEquals("Fresh and on time", order.get("UO_feedback_text"));
        OrderDetailsFragment details = shopper.screen(OrderDetailsFragment.class);
        // uoIdValue is set when the reopened details screen finishes loading.
        AppHarness.idleUntil(() -> details.uoIdValue != null, 10_000);
        View screen = details.getView();
        // Once the order is rated, the details hide the feedback button and show the comment and
        // the smiley row.
        assertEquals(View.GONE, screen.findViewById(R.id.give_us_feedback).getVisibility());
        assertTrue(screen.findViewById(R.id.feedback).isShown());
        assertEquals("Fresh and on time", text(screen, R.id.feedback));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.smilly_layout).getVisibility());
    }

    @Test
    public void cancelNeedsAReasonAndIsRefusedOnceShipped() throws Exception {
        Map<String, Object> order = shopper.order(inDays(2), "0");
        View cancel = shopper.details().getView().findViewById(R.id.cancel_order);
        cancel.performClick();
        // An empty reason shows a toast, and nothing is sent.
        answer("");
        assertEquals("Please type cancel reason", ShadowToast.getTextOfLatestToast());

        // The status is changed directly in the backend, so the screen still offers cancel from
        // its earlier load.
        order.put("UO_status", "2");
        cancel.performClick();
        answer("Too late");
        AppHarness.idleUntil(() -> "This order can no longer be cancelled.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The server refuses, so the status stays 2 and the app stays on the details.
        assertEquals("2", order.get("UO_status"));
        assertNotNull(shopper.screen(OrderDetailsFragment.class));
    }

    @Test
    public void noOrdersShowsTheEmptyViewAndRatingNeedsAStarAndAnOrder() throws Exception {
        // history(0) expects no rows.
        RecyclerView list = shopper.history(0);
        View empty = shopper.screen(MyOrderFragment.class).getView().findViewById(R.id.relative_nodata);
        AppHarness.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10_000);
        // The empty view replaces the list.
        assertEquals(View.GONE, list.getVisibility());

        shopper.tap(R.id.profile_name);
        // Rate us on the profile opens the same rating screen, with no order attached.
        shopper.screen(ProfileFragment.class).getView().findViewById(R.id.menuRateUs).performClick();
        RateServiceFragment rate = shopper.screen(RateServiceFragment.class);
        rate.getView().findViewById(R.id.submitBtn).performClick();
        // With no star chosen, a toast appears and no request is made.
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
        rate.getView().findViewById(R.id.feegback1).performClick();
        rate.getView().findViewById(R.id.submitBtn).performClick();
        // With a star but no order to rate, the server answers Order not found.
        AppHarness.idleUntil(() -> "Order not found.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("Order not found.", ShadowToast.getTextOfLatestToast());
    }
}
