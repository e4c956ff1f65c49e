/*
 * Shows the details of one order. onCreateView binds the layout and reads the stored key and the
 * UO_id and order_id arguments. It then fetches the order with a GET request whose listeners
 * receive this fragment and a spinner; those listeners and refreshAdapter work through the
 * package-visible fields. The support and complaint buttons open other fragments on the back
 * stack. The cancel button asks for a reason in a dialog and then posts a cancel request. Both
 * requests share one static queue made by getRequestQueue.
 */
package com.miverex.mandai.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.OrderListAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.DatedEntry;

import shared.text.builder.outline.CartUtils;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class OrderDetailsFragment extends Fragment {

    Button complaintButton;
    Button supportButton;
    ImageView feedback1Icon, feedback2Icon, feedback3Icon, feedback4Icon, feedback5Icon;
    /**
     * Items handed to OrderListAdapter by refreshAdapter; reset to an empty list on each
     * onCreateView.
     */
    ArrayList<DatedEntry> cartItems;
    GifProgressDialog progressDialog;
    TextView deliveryDateText, titleText, cancelText, placedOnDateText;
    ImageView status1Icon, status2Icon, status3Icon, status4Icon;
    /**
     * uoId and orderId come from the arguments; uoIdValue and timestamp are only read here, when
     * the complaint screen opens.
     */
    String orderId, uoId, uoIdValue, timestamp;
    View view1, view2, view3;
    TextView itemAndPriceText, subTotalText, deliveryChargeText, couponChargesText,
            walletText, totalPayableText, addressText, adminNoteText, smillyNoteText;
    RelativeLayout mainLogoutLayout;
    Button cancelOrderButton;
    private RecyclerView itemListView;
    private OrderListAdapter itemAdapter;
    /**
     * Also reset to an empty list on each onCreateView; refreshAdapter shows cartItems, not this
     * list.
     */
    ArrayList<DatedEntry> orderItems;
    /**
     * Read from the ServiceUser preferences, or an empty string if none is stored; sent as m_key
     * with the details request.
     */
    String mKey;
    /**
     * Host activity, captured in onCreateView; null until the first view is created.
     */
    Context context;
    private View rootView;
    /**
     * Fragment most recently created by a support or complaint tap.
     */
    Fragment nextFragment;
    ImageView dataNotFoundIcon;
    LinearLayout giveUsFeedbackLayout, statusLayout, paymentLayout, adminNoteLayout, smillyLayout;
    TextView payOnDeliveryText, payOnDeliveryDescriptionText, feedbackText, cancelReasonText;
    String status;
    String messages, orderNo;
    PreferenceStore session;
    /**
     * Single queue for this class, created on first use by getRequestQueue.
     */
    private static RequestQueue sRequestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_order_data, container, false);
        // Every later step uses this activity as its context, so it must be set before the
        // preferences, dialogs and request.
        context = getActivity();
        feedback1Icon = rootView.findViewById(R.id.feegback1);
        feedback2Icon = rootView.findViewById(R.id.feegback2);
        feedback3Icon = rootView.findViewById(R.id.feegback3);
        feedback4Icon = rootView.findViewById(R.id.feegback4);
        feedback5Icon = rootView.findViewById(R.id.feegback5);
        smillyLayout = rootView.findViewById(R.id.smilly_layout);
        itemListView = rootView.findViewById(R.id.item_list);
        adminNoteText = rootView.findViewById(R.id.admin_note);
        smillyNoteText= rootView.findViewById(R.id.smilly_note);
        adminNoteLayout = rootView.findViewById(R.id.admin_note_layout);
        feedbackText = rootView.findViewById(R.id.feedback);
        dataNotFoundIcon = rootView.findViewById(R.id.data_not_found);
        mainLogoutLayout = rootView.findViewById(R.id.main_logout);
        cancelReasonText = rootView.findViewById(R.id.cancelreason);
        cancelOrderButton = rootView.findViewById(R.id.cancel_order);
        View cancelorder = rootView.findViewById(R.id.cancel_line);
        complaintButton = rootView.findViewById(R.id.complaint);
        supportButton = rootView.findViewById(R.id.support);
        giveUsFeedbackLayout = rootView.findViewById(R.id.give_us_feedback);
        deliveryDateText = rootView.findViewById(R.id.delivery_date);
        status1Icon = rootView.findViewById(R.id.status1);
        status2Icon = rootView.findViewById(R.id.status2);
        status3Icon = rootView.findViewById(R.id.status3);
        status4Icon = rootView.findViewById(R.id.status4);
        view1 = rootView.findViewById(R.id.view1);
        view2 = rootView.findViewById(R.id.view2);
        view3 = rootView.findViewById(R.id.view3);
        statusLayout = rootView.findViewById(R.id.status_layout);
        paymentLayout = rootView.findViewById(R.id.payment_layout);
        payOnDeliveryText = rootView.findViewById(R.id.pay_on_delivery);
        payOnDeliveryDescriptionText = rootView.findViewById(R.id.pay_on_delivery_description);
        itemAndPriceText = rootView.findViewById(R.id.item_and_price);
        cancelText = rootView.findViewById(R.id.cancelTxt);
        subTotalText = rootView.findViewById(R.id.sub_total);
        deliveryChargeText = rootView.findViewById(R.id.delivery_charge);
        couponChargesText = rootView.findViewById(R.id.coupon_charges);
        walletText = rootView.findViewById(R.id.wallet_text);
        totalPayableText = rootView.findViewById(R.id.total_payble);
        addressText = rootView.findViewById(R.id.address_text);
        placedOnDateText = rootView.findViewById(R.id.placedOn_date);

        adminNoteLayout.setVisibility(View.GONE);
        smillyLayout.setVisibility(View.GONE);
        // Fresh lists on each view creation, so data from an earlier view is not carried over when
        // the fragment returns from the back stack.
        orderItems = new ArrayList<>();
        cartItems = new ArrayList<>();
        // A missing key yields an empty string, which is still sent as m_key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = sharedPreferences.getString("M_KEY", "");

        // The casts require the host activity to be a MainFragment; the custom title view below is
        // installed on its action bar.
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.custom_layout_cart, null);
        titleText = mCustomView.findViewById(R.id.titleBar);
        titleText.setText("Order Details");
        RelativeLayout cartLayout = mCustomView.findViewById(R.id.cart_counter);
        ImageView cartImage = mCustomView.findViewById(R.id.cartClick);
        TextView cartCount = mCustomView.findViewById(R.id.tvcart_counter);
        cartImage.setOnClickListener(new OrderDetailsHomeClickListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(mCustomView);

        giveUsFeedbackLayout.setVisibility(View.GONE);

        session = new PreferenceStore(context);
        // The number from the preference store is passed to GifProgressDialog as is; that dialog
        // is the one shown while an order is being cancelled.
        int randomNo = session.randomNumber();
        progressDialog = new GifProgressDialog(context, randomNo);

        // getArguments() is used here without a null check, so this fragment must be created with
        // a bundle holding UO_id and order_id.
        uoId = getArguments().getString("UO_id");
        orderId = getArguments().getString("order_id");

        itemListView.setHasFixedSize(true);
        itemListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A status of 0 from NetworkUtils counts as no connection; in that case only the toast is
        // shown and no request is sent.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            // This spinner can be closed with Back but not by touching outside it, and it is
            // handed to both listeners.
            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Please Wait....");
            pDialog.show();
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            RequestQueue queue = getRequestQueue(context);
            // For example, UO_id 42 and key abc give get_order_details?UO_id=42&m_key=abc on the
            // API host.
            String url = CartUtils.newBuilder("https://grocery-app.example/api/get_order_details?UO_id=")
                    .append(uoId).append("&m_key=").append(mKey).toString();
            // Method 0 is Volley's GET; the response and error listeners each receive this
            // fragment and the spinner.
            StringRequest request = new StringRequest(0, url, new OrdersResponseListener(this, pDialog), new OrdersErrorListener(this, pDialog));
            // Uses the same timeout, retry and backoff values as the cancel request below, applied
            // through CartUtils.
            CartUtils.applyRetryPolicy(0, 1, 1.0f, request);
            queue.add(request);
        } else {
            Context context = this.context;
            FancyToast.makeText(context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        }

        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SupportFragment on the back stack, so Back returns here.
                nextFragment = new SupportFragment();
                replaceFragment(OrderDetailsFragment.this, nextFragment);
            }
        });

        complaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nextFragment = new AddComplaintFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                // Passes uoIdValue, not uoId, together with the timestamp field; both hold
                // whatever the fields contain at the moment of the tap.
                bundle.putString("UO_id", uoIdValue);
                bundle.putString("order_id", orderId);
                bundle.putString("timestamp", timestamp);
                bundle.putString("frag_tag", "2");
                nextFragment.setArguments(bundle);
                transaction.replace(R.id.frame, nextFragment);
                transaction.commit();
            }
        });

        cancelOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater mInflater = LayoutInflater.from(context);
                // A new dialog and EditText are inflated on each tap, so an earlier reason is not
                // kept.
                View mView = mInflater.inflate(R.layout.alert_dialog, null);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setView(mView);
                final EditText userInput = mView.findViewById(R.id.etUserInput);
                // setCancelable(false) stops Back from closing the dialog, so only OK or Cancel
                // end it.
                alertBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An AlertDialog button closes the dialog after its listener runs, so an
                        // empty reason shows the toast and the user must tap cancel again.
                        if (userInput.getText().toString().equals("")) {
                            Context context = OrderDetailsFragment.this.context;
                            FancyToast.makeText(context, "Please type cancel reason", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                        } else {
                            if (NetworkUtils.getConnectivityStatus(context) != 0) {
                                // Order id and reason are captured when OK is tapped and handed to
                                // CancelOrderRequest.
                                final String order_id = orderId;
                                final String user_text = userInput.getText().toString();
                                // The user cannot dismiss this GIF dialog; the request listeners
                                // receive this fragment.
                                progressDialog.show();
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                RequestQueue requestQueue = getRequestQueue(OrderDetailsFragment.this.context);
                                // Method 1 is Volley's POST.
                                Request<String> jsonResponse = new CancelOrderRequest(OrderDetailsFragment.this, 1, "https://grocery-app.example/api/cancel_order", new StatusResponseListener(OrderDetailsFragment.this), new CancelOrderErrorListener(OrderDetailsFragment.this), order_id, user_text);
                                // Initial timeout 0, one retry, backoff multiplier 1.0, so the
                                // timeout is not scaled between attempts.
                                jsonResponse.setRetryPolicy(new DefaultRetryPolicy(
                                        0,
                                        1,
                                        1.0f));
                                requestQueue.add(jsonResponse);
                            } else {
                                Context context = OrderDetailsFragment.this.context;
                                FancyToast.makeText(context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                            }
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
            }
        });

        return rootView;
    }

    /**
     * Builds the shared queue from the application context on first call. It is synchronized so
     * two callers cannot create two queues, and the static field keeps no activity alive.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Puts nextFragment in R.id.frame and records the change on the back stack, so Back restores
     * the given fragment; it uses that fragment's FragmentManager.
     */
    static void replaceFragment(OrderDetailsFragment fragment, Fragment nextFragment) {
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, nextFragment);
        transaction.commit();
    }

    // Shows the loaded order items in the list while the fragment is still attached
    static void refreshAdapter(OrderDetailsFragment fragment) {
        // A response can arrive after the fragment is detached; getActivity() is then null and the
        // list is left alone.
        if (fragment.getActivity() != null) {
            // Each call replaces any earlier adapter with a new one over cartItems, so the whole
            // list is rebuilt.
            fragment.itemAdapter = new OrderListAdapter(fragment.context, fragment.cartItems);
            fragment.itemListView.setAdapter(fragment.itemAdapter);
        }
    }
}
