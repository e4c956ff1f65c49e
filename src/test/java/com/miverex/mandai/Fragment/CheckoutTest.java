/*
 * Drives checkout from end to end against the in-process backend that AppHarness.start returns,
 * then reads that backend's tables to check what each payment path stored. Most tests build a
 * registered user with a filled cart through fullCart, move to PaymentOptionFragment, act on its
 * views, and look up the resulting order row with order. Online payments pass through
 * PaymentActivity and the Razorpay checkout intent, and the other gateway passes through
 * SodexoActivity's WebView. Each step starts the next screen, so the tests take every intent from
 * AppHarness.nextStarted and launch it themselves, in sequence. The backend updates stored row
 * maps in place, so the tests poll those maps with idleUntil.
 */
package com.miverex.mandai.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import backend.Backend;
import com.miverex.mandai.Activity.PaymentActivity;
import com.miverex.mandai.Activity.SodexoActivity;
import com.miverex.mandai.AppHarness;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment options (totals, coupon, wallet, cash, Razorpay, Sodexo) and the order-done screen with its rating. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Set by startHost before each test; its tables hold the live rows that the app's requests
     * change.
     */
    private Backend backend;

    @Before
    public void startHost() throws Exception {
        backend = AppHarness.start();
    }

    /**
     * Registers the user under the given key, opens the home screen and fills the local cart
     * database. The cash test shows this cart as three items with a payable of 240.
     */
    private MainFragment fullCart(String mKey, String userId) throws Exception {
        Ui.register(backend, mKey, userId, true);
        MainFragment main = Ui.home(mKey, userId);
        Ui.fillCart(new AppDatabaseHelper(main));
        return main;
    }

    /**
     * Returns the first order row for the user, or null when the backend stored none; the failure
     * tests use the null to prove that no order was placed.
     */
    private Map<String, Object> order(String userId) {
        return backend.table("order").stream().filter(o -> userId.equals(o.get("UO_user_id"))).findFirst().orElse(null);
    }

    @Test
    public void cashOrderOfSeveralItemsIsStoredAndShownDone() throws Exception {
        MainFragment main = fullCart("mk-cash", "31");
        PaymentOptionFragment pay = Ui.toPayment(main);
        // With the default service-user settings no delivery charge is added, so the payable
        // equals the cart's sub total of 240. The totals test shows the same cart at 240 before
        // its delivery charge of 20.
        assertEquals("Rs.240", pay.totalPayableView.getText().toString());
        // Cash must be picked before pay is pressed; when no radio is clicked, the online path in
        // the next test is taken.
        pay.cashRadio.performClick();
        pay.paymentNameView.performClick();

        OrderDoneFragment done = Ui.await(main, OrderDoneFragment.class);
        Map<String, Object> order = order("31");
        // The five fields are joined into one string so that a failure shows all of them: 3 items,
        // final amount 240, the address id, payment type 0 for cash and an empty coupon code.
        assertEquals("3|240|3100|0|", order.get("UO_total_item") + "|" + order.get("UO_final_amount") + "|"
                + order.get("UO_UA_id") + "|" + order.get("UO_payment_type") + "|" + order.get("UO_coupon_code"));
        // The delivery date comes from the selectedDate preference, not from anything entered on
        // this screen.
        assertEquals(AppHarness.serviceUser().getString("selectedDate", ""), order.get("UO_delivery_date"));
        // Each cart product becomes its own order_item row, linked to the new order's UO_id
        // through UOI_UO_id.
        assertEquals(3, backend.table("order_item").stream().filter(i -> order.get("UO_id").equals(i.get("UOI_UO_id"))).count());
        // Placing the order empties the local cart.
        assertEquals(0, new AppDatabaseHelper(main).countProducts());
        assertEquals("#" + order.get("UO_order_no"), done.orderNoText.getText().toString());
    }

    @Test
    public void onlinePaymentOpensRazorpayWithTheAmountAndPostsTheOrderOnItsSuccess() throws Exception {
        MainFragment main = fullCart("mk-online", "32");
        // No payment radio is clicked, so pressing pay starts PaymentActivity, which the test then
        // launches by hand.
        Ui.toPayment(main).paymentNameView.performClick();
        PaymentActivity payment = (PaymentActivity) AppHarness.launch(AppHarness.nextStarted(10_000));
        // PaymentActivity in turn starts the Razorpay checkout; the test only reads its OPTIONS
        // extra and never launches it.
        Intent razorpay = AppHarness.nextStarted(10_000);
        assertEquals("com.razorpay.CheckoutActivity", razorpay.getComponent().getClassName());
        JSONObject options = new JSONObject(razorpay.getStringExtra("OPTIONS"));
        // The payable of 240 is passed as 24000, the amount in paise.
        assertEquals("24000", options.getString("amount"));
        // Nothing is stored until Razorpay reports success, so a payment that never completes
        // leaves no order.
        assertEquals(null, order("32"));

        payment.onPaymentSuccess("pay_T32");   // as Razorpay's host hands the result back
        // On success the app starts the main screen again; the intent is kept and launched later
        // to reach the done screen.
        Intent back = AppHarness.nextStarted(10_000);
        Map<String, Object> order = order("32");
        Map<String, Object> razorpayOrder = backend.table("razorpay_order").stream()
                .filter(o -> options.optString("order_id").equals(o.get("id"))).findFirst().get();
        // The order number equals the receipt of the Razorpay order the backend created, which is
        // found through the order_id sent in the options.
        assertEquals(razorpayOrder.get("receipt"), order.get("UO_order_no"));
        // The Razorpay payment id is stored as UO_txnid, and payment type 1 marks an online order.
        assertEquals("pay_T32|1", order.get("UO_txnid") + "|" + order.get("UO_payment_type"));
        assertEquals(0, new AppDatabaseHelper(main).countProducts());
        OrderDoneFragment done = Ui.await((MainFragment) AppHarness.launch(back), OrderDoneFragment.class);
        // orderUio must name this order so that the rating the done screen offers is posted
        // against it.
        assertEquals(order.get("UO_id"), done.orderUio);
        assertEquals("#" + order.get("UO_order_no"), done.orderNoText.getText().toString());
    }

    @Test
    public void orderDoneRatingPostsTheFeedbackOfThatOrder() throws Exception {
        Ui.register(backend, "mk-rate", "33", true);
        MainFragment home = Ui.home("mk-rate", "33");
        // A mutable HashMap is used because the backend writes the feedback into this same map; a
        // map from Map.of alone could not be changed.
        Map<String, Object> order = new java.util.HashMap<>(Map.of("UO_id", "3300", "UO_user_id", "33", "UO_feedback_rank", "0"));
        backend.table("order").add(order);
        // as PaymentStatusResponseListener opens it after an online payment
        MainFragment main = (MainFragment) AppHarness.launch(new Intent(home, MainFragment.class).putExtra("sample_number", "1")
                .putExtra("order_id", "3320261218090000").putExtra("order_uio", "3300").putExtra("delivery_date", "2026-12-21"));
        // sample_number 1 routes the main screen to OrderDoneFragment, which takes the order
        // number, order id and delivery date from the extras and shows the yyyy-MM-dd date in
        // day-month-year form.
        OrderDoneFragment done = Ui.await(main, OrderDoneFragment.class);
        assertTrue(done.deliveryText.getText().toString().contains("21 Dec 2026"));
        assertEquals("#3320261218090000", done.orderNoText.getText().toString());

        // The done screen opens the rating dialog by itself, so the dialog is captured before any
        // click.
        Dialog rating = ShadowDialog.getLatestDialog();
        // Submitting with no star selected only shows a toast and posts nothing.
        done.submitButton.performClick();
        assertEquals("Please select rating", ShadowToast.getTextOfLatestToast());
        rating.findViewById(R.id.feegback4).performClick();
        ((TextView) rating.findViewById(R.id.etFeedback)).setText("Fresh and on time");
        done.submitButton.performClick();
        // The post is asynchronous, so the test waits up to ten seconds for the backend to set
        // rank 4 on the stored map.
        AppHarness.idleUntil(() -> "4".equals(order.get("UO_feedback_rank")), 10_000);
        assertEquals("Fresh and on time", order.get("UO_feedback_text"));
        // A successful post dismisses the dialog.
        assertFalse(rating.isShowing());

        // My order and Back again: the answered rating does not come back
        done.orderLayout.performClick();
        Ui.await(main, MyOrderFragment.class);
        main.getSupportFragmentManager().popBackStackImmediate();
        Ui.await(main, OrderDoneFragment.class);
        // Every dialog shown so far is checked because the dismissed one stays in that list; only
        // a showing dialog that has a submitBtn view would be the rating coming back.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.submitBtn) != null));
    }

    /** Payable = sub total + delivery (free from SU min_wallet up) - coupon - wallet, and the order carries each part. */
    @Test
    public void totalsTakeTheDeliveryChargeTheCouponAndTheWallet() throws Exception {
        MainFragment main = fullCart("mk-totals", "34");
        // Raising min_wallet to 500 puts the sub total of 240 below the free-delivery threshold,
        // so 20 is added: 240 + 20 = 260.
        AppHarness.serviceUser().edit().putString("min_wallet", "500").commit();
        PaymentOptionFragment pay = Ui.toPayment(main);
        assertEquals("Rs.20 Rs.260", pay.deliveryChargeView.getText() + " " + pay.totalPayableView.getText());

        pay.couponToggleView.performClick();
        pay.couponText.setText("NOPE");
        pay.applyCouponButton.performClick();
        // An unknown code gives a toast and no discount; the test waits on the toast because the
        // check is a server round trip.
        AppHarness.idleUntil(() -> "Invalid coupon code.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        pay.couponText.setText("fresh20");
        pay.applyCouponButton.performClick();
        // A valid code sets discount to 20 once the server answers; the tick lets the total redraw
        // as 260 - 20 = 240.
        AppHarness.idleUntil(() -> pay.discount == 20, 10_000);
        Ui.tick(100);
        assertEquals("Rs.240", pay.totalPayableView.getText().toString());
        pay.walletCheckBox.performClick();
        Ui.tick(100);
        // Using the wallet takes 150 from the payable: 240 - 150 = 90.
        assertEquals("Rs.90", pay.totalPayableView.getText().toString());

        pay.cashRadio.performClick();
        pay.paymentNameView.performClick();
        Ui.await(main, OrderDoneFragment.class);
        Map<String, Object> order = order("34");
        // The order records each term of the formula: delivery 20, discount 20, the coupon code,
        // wallet 150 and final amount 90.
        assertEquals("20|20|fresh20|150|90", order.get("UO_delivery_charges") + "|" + order.get("UO_discount") + "|"
                + order.get("UO_coupon_code") + "|" + order.get("UO_wallet_amount") + "|" + order.get("UO_final_amount"));
        // The wallet amount used is deducted from the user's backend row, which leaves 0 here.
        assertEquals("0", backend.table("user").stream().filter(u -> "34".equals(u.get("user_id"))).findFirst().get().get("user_wallet"));
    }

    /** A failed Razorpay payment, and a Sodexo return the server can't verify, place no order; Sodexo's failure page asks to try again. */
    @Test
    public void paymentsNotReceivedPlaceNoOrder() throws Exception {
        MainFragment main = fullCart("mk-unpaid", "35");
        PaymentOptionFragment pay = Ui.toPayment(main);
        pay.paymentNameView.performClick();
        PaymentActivity payment = (PaymentActivity) AppHarness.launch(AppHarness.nextStarted(10_000));
        // Drains the Razorpay checkout intent, so that the next nextStarted call returns the
        // SodexoActivity one.
        AppHarness.nextStarted(10_000);
        // The error callback shows Payment Failed and finishes PaymentActivity; the later null
        // lookup shows that no order was posted.
        payment.onPaymentError(0, "Payment cancelled by user");
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());

        pay.sodexoRadio.performClick();
        pay.paymentNameView.performClick();
        Intent sodexo = AppHarness.nextStarted(10_000);
        // The success page hands back an intent with unique_id 46, which routes the main screen to
        // PaymentOptionFragment to verify the payment.
        Intent returned = sodexoPageLoads(sodexo, "https://shop.example/cart/sodexo-success");
        assertEquals("46", returned.getStringExtra("unique_id"));
        Ui.await((MainFragment) AppHarness.launch(returned), PaymentOptionFragment.class);
        // The server cannot verify this return, so only a toast appears and the cart keeps its
        // three items.
        AppHarness.idleUntil(() -> "Payment not received.".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(null, order("35"));
        assertEquals(3, new AppDatabaseHelper(main).countProducts());

        // Reuses the same intent for a second SodexoActivity instance, which this time lands on
        // the failure page.
        MainFragment retry = (MainFragment) AppHarness.launch(sodexoPageLoads(sodexo, "https://shop.example/cart/sodexo-failed"));
        Ui.await(retry, PaymentOptionFragment.class);
        // The condition is never true, so this only runs the loop for half a second and lets any
        // stray request finish.
        AppHarness.idleUntil(() -> false, 500);
        assertEquals("Payment not received.", ShadowToast.getTextOfLatestToast());   // no verification without a transaction
        // The failure route shows a dialog that has a failed_message view; matching on that view
        // tells it apart from other dialogs.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.failed_message) != null
                && "Transacation Failed".equals(((TextView) d.findViewById(R.id.failed_message)).getText().toString())));
    }

    /** SodexoActivity's WebView moves to the gateway's answer page: the screen it then starts. */
    private static Intent sodexoPageLoads(Intent sodexo, String page) throws Exception {
        // Each call starts a new SodexoActivity from the intent.
        SodexoActivity activity = (SodexoActivity) AppHarness.launch(sodexo);
        WebView web = activity.findViewById(R.id.webView);
        // Calls the installed WebViewClient the way the WebView would on a redirect; the client
        // picks the screen to start from the URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page);
        return AppHarness.nextStarted(10_000);
    }
}
