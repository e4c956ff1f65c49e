/*
 * Exercises the complaint list and the add-complaint form through a Shopper, which holds the
 * backend, the user's key and id, and the current main screen. Orders are created with
 * Shopper.order at a delivery date relative to today and with a status code, and complaints are
 * read back from the backend's complaint table by user id. Spinner choices go through pick. submit
 * presses the form's button and replaces shopper.main with the main screen started next, so later
 * screen lookups find fragments on that new instance.
 */
package com.miverex.mandai.Fragment;

import static com.miverex.mandai.Fragment.OrdersTest.text;
import static com.miverex.mandai.Fragment.Shopper.inDays;
import static com.miverex.mandai.Fragment.Shopper.row;
import static com.miverex.mandai.Fragment.Shopper.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The complaint list and new complaints on delivered orders the backend stored. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /**
     * Built anew before each test by newShopper.
     */
    private Shopper shopper;

    @Before
    public void newShopper() throws Exception {
        shopper = new Shopper();
    }

    /**
     * Rows that lack the key are skipped; value must not be null, because equals is called on it.
     */
    private List<Map<String, Object>> where(String table, String key, Object value) {
        return shopper.backend.table(table).stream().filter(row -> value.equals(row.get(key))).collect(Collectors.toList());
    }

    private List<Map<String, Object>> complaints() {
        return where("complaint", "complaint_user_id", shopper.userId);
    }

    /**
     * Reaches the form the way a user does: through the drawer entry, then the list's add button.
     */
    private AddComplaintFragment addFromTheList() throws Exception {
        shopper.open();
        shopper.tap(R.id.menuComplaint);
        shopper.screen(ComplaintFragment.class).getView().findViewById(R.id.add_complaint).performClick();
        return shopper.screen(AddComplaintFragment.class);
    }

    /** Selects as a device does: one selection callback, on the next layout. */
    private static void pick(View screen, int spinner, int position) {
        // The property holds only around this one setSelection call; the 250 ms tick runs the
        // layout pass that delivers the selection callback.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        Ui.tick(250);
        // Cleared at once so that other spinners in the run keep the default behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Submits the complaint and opens the main screen it leads to; its routing extra. */
    private String submit(View screen, String note) throws Exception {
        ((EditText) screen.findViewById(R.id.note_edittext)).setText(note);
        // Submitting starts a new main screen instead of swapping fragments in place.
        screen.findViewById(R.id.bt_submit).performClick();
        Intent next = AppHarness.nextStarted(10_000);
        // Reassigned so that shopper.screen searches the new instance.
        shopper.main = (MainFragment) AppHarness.launch(next);
        // sample_number picks the first screen: 13 opens the complaint list and 12 opens My
        // orders, as the two submit tests check.
        return next.getStringExtra("sample_number");
    }

    @Test
    public void complaintListPagesAsItScrolls() throws Exception {
        // Status 3 is a delivered order, which the complaints are attached to.
        Object orderNo = shopper.order(inDays(-1), "3").get("UO_order_no");
        for (int i = 0; i < 12; i++) {
            // Posted straight to the backend, which avoids twelve trips through the form.
            shopper.post("add_complaint", "m_key=" + shopper.mKey + "&complaint_UO_order_no=" + orderNo + "&complaint_msg=Complaint-" + i);
        }
        // Complaint rows come back in stored order, so index 11 is the twelfth one posted; it is
        // marked resolved, with a note, directly in its stored row.
        complaints().get(11).put("complaint_admin_note", "Refund sent");
        complaints().get(11).put("complaint_status", "1");
        shopper.open();
        shopper.tap(R.id.menuComplaint);
        // rows waits for the first page of ten rows.
        RecyclerView list = rows(shopper.screen(ComplaintFragment.class).getView().findViewById(R.id.offers), 10);

        // The newest complaint is listed first, so row 0 is the resolved one.
        View resolved = row(list, 0);
        assertEquals("Order No. : " + orderNo, text(resolved, R.id.offer_header));
        assertEquals("Complaint-11", text(resolved, R.id.offer_description));
        assertEquals("Admin Note : Refund sent", text(resolved, R.id.offer_note));
        assertEquals("Resolved", text(resolved, R.id.offer_status));
        // A complaint without an admin note hides the note line.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.offer_note).getVisibility());
        // Scrolling to row 9, the last row of the first page, loads the next page, after which the
        // list holds all twelve.
        row(list, 9);
        rows(list, 12);
        // The oldest complaint ends the list and is still pending.
        assertEquals("Complaint-0", text(row(list, 11), R.id.offer_description));
        assertEquals("Pending", text(row(list, 11), R.id.offer_status));
    }

    @Test
    public void badItemComplaintOnARecentDeliveryWithAPhoto() throws Exception {
        // Three orders: one delivered yesterday, one delivered ten days ago, and one not yet
        // delivered.
        Map<String, Object> delivered = shopper.order(inDays(-1), "3");
        shopper.order(inDays(-10), "3");
        shopper.order(inDays(2), "0");
        View screen = addFromTheList().getView();
        // Reason position 4 is Bad Food Item, as the stored message shows; the order spinner then
        // gets its adapter asynchronously, hence the wait.
        pick(screen, R.id.spinner, 4);
        Spinner orders = screen.findViewById(R.id.spinnerPart);
        AppHarness.idleUntil(() -> orders.getAdapter() != null, 10_000);
        // Two entries; position 1, picked next, loads the delivered order's two items.
        assertEquals(2, orders.getAdapter().getCount());
        pick(screen, R.id.spinnerPart, 1);
        // Checking the first item stores its UOI_id in the material_list preference, and the
        // submit sends that value as complaint_UOI_id.
        row(rows(screen.findViewById(R.id.order_list), 2), 0).findViewById(R.id.item_check).performClick();
        Object tomato = where("order_item", "UOI_UO_id", delivered.get("UO_id")).get(0).get("UOI_id");
        assertEquals(tomato, AppHarness.serviceUser().getString("material_list", ""));

        screen.findViewById(R.id.camera1).performClick();
        // The camera button starts an activity for result; returning an 8x8 bitmap in the data
        // extra supplies the photo that this reason requires.
        Intent capture = shadowOf(shopper.main).getNextStartedActivityForResult().intent;
        shadowOf(shopper.main).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Returns 13, the route to the complaint list.
        assertEquals("13", submit(screen, "Leaves were rotten"));

        Map<String, Object> complaint = complaints().get(0);
        assertEquals(delivered.get("UO_order_no"), complaint.get("complaint_UO_order_no"));
        assertEquals(tomato, complaint.get("complaint_UOI_id"));
        // The message joins the reason label and the typed note with a newline between them.
        assertEquals("Reason :- Bad Food Item\nLeaves were rotten", complaint.get("complaint_msg"));
        // The photo is uploaded, and its stored URL points under the complaint uploads path.
        assertTrue(((String) complaint.get("complaint_img_1")).startsWith("http://shop.example/uploads/complaint/"));
        // The list opened after the submit shows the new complaint.
        rows(shopper.screen(ComplaintFragment.class).getView().findViewById(R.id.offers), 1);
    }

    @Test
    public void otherComplaintFromTheOrderDetails() throws Exception {
        // The order was delivered today, so the details screen offers a complaint button.
        Map<String, Object> delivered = shopper.order(inDays(0), "3");
        View details = shopper.details().getView();
        assertEquals(View.VISIBLE, details.findViewById(R.id.complaint).getVisibility());
        details.findViewById(R.id.complaint).performClick();
        View screen = shopper.screen(AddComplaintFragment.class).getView();
        rows(screen.findViewById(R.id.order_list), 2);
        // When the form is opened from the details, the order spinner holds only that order, and
        // its items load without a pick.
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinnerPart)).getAdapter().getCount());
        // Position 5 is Other Complaint, which this test submits with no photo and no item.
        pick(screen, R.id.spinner, 5);
        assertEquals("12", submit(screen, "Driver was rude"));

        Map<String, Object> complaint = complaints().get(0);
        assertEquals(delivered.get("UO_order_no"), complaint.get("complaint_UO_order_no"));
        // With no item checked, the complaint stores UOI_id 0.
        assertEquals("0", complaint.get("complaint_UOI_id"));
        assertEquals("Reason :- Other Complaint\nDriver was rude", complaint.get("complaint_msg"));
        // Route 12 returns to My orders.
        shopper.screen(MyOrderFragment.class);
    }

    @Test
    public void submitAsksForOrderPhotoReasonAndItem() throws Exception {
        shopper.order(inDays(-2), "3");
        View screen = addFromTheList().getView();
        View submit = screen.findViewById(R.id.bt_submit);
        submit.performClick();
        // The checks run in order: order number, photo, reason text, then item. Each failure shows
        // its own toast and stores nothing.
        assertEquals("Select Order Numuber", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.spinner, 4);
        AppHarness.idleUntil(() -> ((Spinner) screen.findViewById(R.id.spinnerPart)).getAdapter() != null, 10_000);
        pick(screen, R.id.spinnerPart, 1);
        rows(screen.findViewById(R.id.order_list), 2);
        submit.performClick();
        assertEquals("Select Order Photo", ShadowToast.getTextOfLatestToast());
        // Switching to reason position 1 moves the form past the photo check.
        pick(screen, R.id.spinner, 1);
        submit.performClick();
        assertEquals("Enter Reason", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.note_edittext)).setText("Two missing");
        submit.performClick();
        // The reason text is given but no item is checked.
        assertEquals("Select Any one item", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts reached the backend.
        assertTrue(complaints().isEmpty());
    }

    @Test
    public void noComplaintsShowsTheEmptyViewAndOfflineRetryComesBack() throws Exception {
        shopper.open();
        shopper.tap(R.id.menuComplaint);
        View empty = shopper.screen(ComplaintFragment.class).getView().findViewById(R.id.relative_nodata);
        // With no complaints stored, the empty view appears once the request returns.
        AppHarness.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10_000);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the menu starts the retry screen instead of loading the list.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shopper.tap(R.id.menuComplaint);
        Activity retry = AppHarness.launch(AppHarness.nextStarted(10_000));
        // The network is restored before the retry tap, so the retry screen starts the main screen
        // again, which lands back on the complaint list.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.findViewById(R.id.img1).performClick();
        shopper.main = (MainFragment) AppHarness.launch(AppHarness.nextStarted(10_000));
        shopper.screen(ComplaintFragment.class);
    }
}
