/*
 * Payment takes three network steps. onCreate posts the order number and payable amount to
 * payment_order. startPayment opens Razorpay Checkout with an order id and amount. Razorpay's
 * success callback then sends a final request chosen by orderType. Each request object is handed
 * this activity, and all of them go through one static Volley queue.
 */
package com.miverex.mandai.Activity;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderItem;
import com.miverex.mandai.model.OrderListItem;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Online payment through Razorpay's Checkout for the order passed as the one-item list
 * "myPayment". The server first makes the payment order; only Razorpay's success callback then
 * posts the order ("payment_option") or the transaction of an unpaid past order ("order_history").
 */
public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {
    GifProgressDialog progressDialog;
    /**
     * String copies of the order's values, taken in onCreate; orderType later picks the request
     * sent after a successful payment.
     */
    String mKey, orderNo, totalItems, totalAmount, deliveryCharges, deliveryDate, uaId, discount, couponCode, walletAmount, finalAmount, orderType;
    String status, message;
    ArrayList<OrderListItem> items;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    /**
     * Static, so every instance of this screen reuses one queue; it is built on the application
     * context, so it keeps no activity alive.
     */
    private static RequestQueue sRequestQueue;

    private RequestQueue requestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be an ArrayList of OrderItem with at least one element: a missing extra
        // throws NullPointerException, an empty list throws IndexOutOfBoundsException, and only
        // the first order is used.
        OrderItem order = ((ArrayList<OrderItem>) getIntent().getSerializableExtra("myPayment")).get(0);
        orderNo = order.getOrderNo();
        totalItems = order.getItemCount();
        totalAmount = order.getSubTotal();
        deliveryCharges = order.getDeliveryCharge();
        uaId = order.getAddressId();
        discount = order.getDiscount();
        couponCode = order.getCouponCode();
        walletAmount = order.getWalletUsed();
        finalAmount = order.getPayableAmount();
        orderType = order.getSource();

        // Keys that are absent read as empty strings.
        SharedPreferences pref = getSharedPreferences("ServiceUser", MODE_PRIVATE);
        mKey = pref.getString("M_KEY", "");
        deliveryDate = pref.getString("selectedDate", "");
        dbHelper = new AppDatabaseHelper(this);
        items = dbHelper.getProducts();
        progressDialog = new GifProgressDialog(this, new PreferenceStore(this).randomNumber());
        // Preloading Checkout's resources makes the later open faster.
        Checkout.preload(getApplicationContext());

        progressDialog.show();
        // While the request runs, the dialog ignores Back and taps outside it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        RequestQueue requestQueue = requestQueue();
        // finalAmount must be a whole-number string: "250" posts 250, while "250.50" or "" throws
        // NumberFormatException here.
        OrderAmountRequest request = new OrderAmountRequest(this, Request.Method.POST, "https://shop.example/api/payment_order", new PaymentOrderResponseListener(this), new PaymentNetworkErrorListener(this), orderNo, Integer.parseInt(finalAmount));
        // The arguments are a 0 ms timeout (no timeout for HttpURLConnection), one retry and a
        // backoff of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(request);
    }

    void startPayment(String orderId, String amount) {
        Checkout checkout = new Checkout();
        // The key id comes from stored preferences; a missing entry gives an empty key.
        checkout.setKeyID(getSharedPreferences("ServiceUser", MODE_PRIVATE).getString("Secret_Key", ""));
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Order " + orderNo);
            options.put("order_id", orderId);
            // Razorpay reads amount in the smallest currency unit (paise for INR), so the value
            // given is passed on unchanged; 250 rupees would be 25000.
            options.put("currency", "INR");
            options.put("amount", amount);
            checkout.open(this, options);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // The dialog is shown again to cover the request below.
        progressDialog.show();
        RequestQueue requestQueue = requestQueue();
        StringRequest request;
        // "order_history" pays an existing order through order_payment; any other orderType, such
        // as "payment_option", places the order through add_order. A null orderType throws here.
        if (orderType.equals("order_history")) {
            request = new PaymentTxnRequest(this, Request.Method.POST, "https://shop.example/api/order_payment", new PaymentSuccessResponseListener(this), new PaymentDismissErrorListener(this), razorpayPaymentId);
        } else {
            request = new OrderSubmitRequest(this, Request.Method.POST, "https://shop.example/api/add_order", new PaymentStatusResponseListener(this), new PaymentErrorToastListener(this), razorpayPaymentId);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(request);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Every error code, a user cancel included, gets the same handling: a toast, then the
        // screen closes without telling the server.
        FancyToast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        finish();
    }
}
