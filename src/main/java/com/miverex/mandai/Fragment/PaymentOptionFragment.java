/*
 * Checkout screen that shows the order totals, lets the user pick how to pay, and sends the order
 * or the payment request to the server. Values come from the "ServiceUser" preferences and from
 * the local cart table through AppDatabaseHelper. refreshTask recomputes subtotal, savings,
 * delivery charge and payable amount every 100 ms while the fragment is resumed. paymentOption
 * records the chosen method: 0 goes to PaymentActivity, or places the order directly when nothing
 * is left to pay; 1 places the order directly; 2 starts the saved-card flow. Every network call
 * goes through one shared Volley queue. When the fragment is reopened with a txn_id argument, that
 * transaction is verified and the order is then posted with it.
 */
package com.miverex.mandai.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.Checkout;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Activity.PaymentActivity;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderItem;
import com.miverex.mandai.model.OrderListItem;
import com.miverex.mandai.model.ProductDetail;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.shashank.sony.fancytoastlib.FancyToast;

import shared.text.builder.outline.CartUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static helpers below take the fragment as a parameter and read or write its fields directly,
 * so most fields have package access and act as state shared between the screen, its listeners and
 * those helpers.
 */
public class PaymentOptionFragment extends Fragment {
    Context context;
    GifProgressDialog loadingDialog;

    /**
     * Amount views that refreshTask rewrites on every run, so anything set on them elsewhere is
     * overwritten within about 100 ms.
     */
    TextView walletTextView,totalPayableView,couponToggleView,paymentNameView,deliveryChargeView,subTotalView,getOfferView;
    TextView couponNameView,walletAmountView,finalAllRateView,couponChargesView,itemOrderView,totalSaveView,deliveryNoteView,taxInfoView,arrivingTimeView;

    Button applyCouponButton;
    EditText couponText;
    /**
     * couponCode comes from the "coupon_code" argument and tryAgain from the "TRY_AGAIN" argument;
     * both stay null when the fragment is opened without them.
     */
    String couponCode,tryAgain;

    /**
     * Replaced in onCreateView by the rows that dbHelper.getProducts returns.
     */
    ArrayList<OrderListItem> cartItems;

    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    CheckBox walletCheckBox;
    RadioButton onlineRadio,cashRadio,sodexoRadio;

    private static final String TAG = PaymentOptionFragment.class.getSimpleName();
    LinearLayout couponCodeLayout,applyPromoCodeLayout,onlinePaymentLayout,sodexoPaymentLayout;

    PreferenceStore appConfig;

    private View rootView;
    Fragment nextFragment;
    TextView titleView;
    Handler handler;

    /**
     * minWallet is the order value at or above which delivery is free, and refreshTask parses it
     * with Integer.parseInt. maxWalletUse is parsed the same way in toggleWalletUsage, so it must
     * hold a number before the wallet checkbox is clicked.
     */
    String mKey, payment_status,arriving_time, userId, selectedDate, minWallet, maxWalletUse,label,address;
    /**
     * Saved cards read by Gson from the "list_sodexo" key of the default preferences; Gson returns
     * null when that key is absent, which the pay button treats the same as an empty list.
     */
    ArrayList <ProductDetail> sodexoCards;

    /**
     * generateOrderId and txnId come from the arguments when the screen is reopened after the card
     * flow; status and messages hold the fields of the verification response.
     */
    String generateOrderId,txnId,messages,status;

    // Extra variable
    int discount = 0,payableAmount, deliveryCharge;
    int itemCount = 0;

    // Order Variable

    String userAddressId = "";
    /**
     * paymentOption codes: 0 online, 1 cash, 2 saved card. The pay button treats 5 as "no method
     * selected".
     */
    int subTotal = 0, savings = 0, walletUsed = 0,paymentOption = 0;

    /**
     * Rereads the address, delivery charge and cart on every run, so changes made on other screens
     * appear without reopening this one. Started by onResume and stopped by onPause.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            SharedPreferences pref = context.getSharedPreferences("ServiceUser", 0);

            address = pref.getString("address", "Select Your Address");
            label = pref.getString("label", "No Address");
            // The stored charge must be an integer string; deliveryCharge is reset from this value
            // on every run, so setting it to 0 below for free delivery lasts only until the next
            // run.
            deliveryCharge = Integer.parseInt(pref.getString("Delivery_charg", "0"));
            userAddressId = pref.getString("UserAdrID", "");
            itemCount = dbHelper.countProducts();
            subTotal = dbHelper.getTotalValue();

            // total savings
            SQLiteDatabase sqDb = dbHelper.getWritableDatabase();
            int discount_amount=0;
            // Savings are the sum over all cart rows of (increase rate - price) * qty. Example: a
            // row with increase rate 120, price 100 and qty 3 adds 60. The aggregate always
            // returns one row, so moveToFirst succeeds even on an empty cart.
            Cursor cursor2 = sqDb.rawQuery("select SUM((product_increase_rate-product_price)*product_qty) as amount FROM product", null);
            if (cursor2.moveToFirst()) {
                int sum = cursor2.getInt(cursor2.getColumnIndex("amount"));
                discount_amount = sum;
            }
            cursor2.close();

            savings = discount_amount;
            CartUtils.setAmount(savings,new StringBuilder("Rs."),totalSaveView);

            itemOrderView.setText(String.valueOf(itemCount) + " Items");

            if(itemCount > 0) {

                // Free-delivery rule: with minWallet "500", a subtotal of 520 gives charge 0 and
                // shows "Free". A subtotal of 480 with a stored charge of 30 shows Rs.30 and adds
                // 30 to the payable amount.
                if (Integer.parseInt(minWallet) <= subTotal) {
                    deliveryCharge = 0;

                    deliveryChargeView.setText("Free");

                } else {

                    if (deliveryCharge == 0) {
                        deliveryChargeView.setText("Free");
                    } else {
                        CartUtils.setAmount(deliveryCharge,new StringBuilder("Rs."),deliveryChargeView);
                    }
                }

                // Example: subtotal 480 + delivery 30 - discount 0 - wallet 50 = 460. The result
                // can drop to 0 or below when the discount and the wallet cover the whole amount.
                payableAmount = subTotal + deliveryCharge - discount - walletUsed;
                CartUtils.setAmount(payableAmount,new StringBuilder("Rs."),totalPayableView);
                CartUtils.setAmount(payableAmount,new StringBuilder("Rs."),finalAllRateView);

            } else {
                deliveryChargeView.setText("");
                payableAmount = subTotal + 0 - discount - walletUsed;
                CartUtils.setAmount(payableAmount,new StringBuilder("Rs."),totalPayableView);
                CartUtils.setAmount(payableAmount,new StringBuilder("Rs."),finalAllRateView);
            }
            // A payable amount of zero or less always shows "Submit >>". Otherwise the label
            // changes to "Pay >>" only when cash is not selected, so cash keeps its "Submit >>"
            // label.
            if(payableAmount<=0){
                paymentNameView.setText("Submit >>");
            } else if (paymentOption != 1) {
                paymentNameView.setText("Pay >>");
            }

            CartUtils.setAmount(subTotal,new StringBuilder("Rs."),subTotalView);

            // Reschedules itself; the loop runs until onPause removes the pending callback.
            handler.postDelayed(refreshTask, 100);
        }
    };


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PaymentOptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_payment_option, container, false);

        context = getActivity();
        // The host activity is cast to MainFragment, so this fragment can only be shown inside
        // that activity.
        CartUtils.setupActionBar((MainFragment) getActivity(),true,false,true);

        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The custom title bar is inflated without a parent because setCustomView attaches it to
        // the action bar.
        @SuppressLint("InflateParams") View v = inflater1.inflate(R.layout.custom_layout_cart, null);
        titleView = v.findViewById(R.id.titleBar);
        titleView.setText("Payment Option");

        ImageView imgv = v.findViewById(R.id.cartClick);
        // The cart icon in the custom bar is handled by CheckoutHomeClickListener, which receives
        // this fragment.
        imgv.setOnClickListener(new CheckoutHomeClickListener(this));

        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v);

        // Initialize Array
        cartItems = new ArrayList<>();

        SharedPreferences pref = context.getSharedPreferences("ServiceUser", 0);
        mKey = pref.getString("M_KEY", "");
        selectedDate = pref.getString("selectedDate", "");
        userId = pref.getString("user_id", "");
        minWallet = pref.getString("min_wallet", "");
        pref.getString("min_shop", "");
        pref.getString("user_email", "");
        pref.getString("user_mobile_number", "");
        payment_status = pref.getString("payment_status","");
        arriving_time =pref.getString("arriving_time","");

        try {
            // A "TRY_AGAIN" value shows a failed-transaction dialog whose only button closes it.
            // When there are no arguments or the key is absent, the NullPointerException is caught
            // and no dialog appears.
            tryAgain = getArguments().getString("TRY_AGAIN");
            if (tryAgain.equalsIgnoreCase("TRY_AGAIN")) {
                final ViewGroup viewGroup = rootView.findViewById(android.R.id.content);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = LayoutInflater.from(context).inflate(R.layout.failed_payment_toast, viewGroup, false);
                builder.setView(view);
                final AlertDialog alertDialog1 = builder.create();

                // Button
                Button tryAgainButton = view.findViewById(R.id.try_again);
                TextView textView = view.findViewById(R.id.failed_message);
                textView.setText("Transacation Failed");

                tryAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });

                alertDialog1.show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }



        deliveryNoteView = rootView.findViewById(R.id.below1);
        taxInfoView = rootView.findViewById(R.id.tax_info);
        arrivingTimeView = rootView.findViewById(R.id.arriving_time);
        onlinePaymentLayout = rootView.findViewById(R.id.onlinePaymentLayout);
        sodexoPaymentLayout = rootView.findViewById(R.id.sudexoPaymentLayout);
        getOfferView = rootView.findViewById(R.id.get_offer);
        itemOrderView = rootView.findViewById(R.id.item_order);
        paymentNameView = rootView.findViewById(R.id.payment_name);
        TextView checkout_Button = rootView.findViewById(R.id.checkout_button);
        walletTextView = rootView.findViewById(R.id.wallet_text);
        couponToggleView = rootView.findViewById(R.id.text);
        deliveryChargeView = rootView.findViewById(R.id.delivery_charge);
        totalPayableView = rootView.findViewById(R.id.total_payble);
        subTotalView = rootView.findViewById(R.id.sub_total);
        finalAllRateView = rootView.findViewById(R.id.final_all_rate);
        applyCouponButton = rootView.findViewById(R.id.applyCoupon);

        couponText = rootView.findViewById(R.id.couponText);

        couponCodeLayout = rootView.findViewById(R.id.couponCodeLayout);
        applyPromoCodeLayout = rootView.findViewById(R.id.ApplyPromoCodeLayout);
        applyPromoCodeLayout.setVisibility(View.GONE);
        getOfferView.setVisibility(View.GONE);
        couponChargesView = rootView.findViewById(R.id.coupon_charges);

        couponNameView = rootView.findViewById(R.id.coupon_name);
        walletAmountView = rootView.findViewById(R.id.wallet_amount);
        walletCheckBox = rootView.findViewById(R.id.checkbox);
        onlineRadio = rootView.findViewById(R.id.rb_room);
        cashRadio = rootView.findViewById(R.id.rb_room1);
        sodexoRadio = rootView.findViewById(R.id.rb_room2);
        totalSaveView = rootView.findViewById(R.id.total_save);

        //load sodexo list
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String listValue = prefs.getString("list_sodexo",null);
        Gson gson = new Gson();
        java.lang.reflect.Type type = new CartItemsTypeToken(this).getType();
        sodexoCards = (ArrayList<ProductDetail>) gson.fromJson(listValue, type);

        try {
            // A coupon code passed in the arguments is pre-filled into the coupon field; it is not
            // verified until the apply button is pressed.
            couponCode = getArguments().getString("coupon_code");
            if (!couponCode.equals("")) {
                couponText.setText(couponCode);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Date convert
        try {
            // Converts selectedDate from yyyy-MM-dd to day, full month name and year. An empty or
            // malformed value throws ParseException, which is caught, and the arriving-time text
            // stays as the layout sets it.
            String inputDate = selectedDate;
            String oldFormat = "yyyy-MM-dd";
            String newFormat = "dd MMMM yyyy";

            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            Date myDate = sdf.parse(inputDate);
            sdf = new SimpleDateFormat(newFormat);
            String formattedDate = sdf.format(myDate);

            arrivingTimeView.setText(Html.fromHtml("Arriving on <b><u>" + formattedDate +"</u></b>" + "<br>             by " + arriving_time));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // applying payment Option
        if (payment_status.equalsIgnoreCase("1")) {
            if (onlinePaymentLayout.getVisibility() == View.VISIBLE) {
                onlinePaymentLayout.setVisibility(View.VISIBLE);
                sodexoPaymentLayout.setVisibility(View.VISIBLE);
            } else {
                onlinePaymentLayout.setVisibility(View.VISIBLE);
                sodexoPaymentLayout.setVisibility(View.VISIBLE);
            }
            onlineRadio.setChecked(true);
            paymentNameView.setText("Pay >>");
            paymentOption = 0;
            // payableAmount is computed only by refreshTask, which first runs in onResume. On
            // first creation this check therefore sees the field's initial 0, and refreshTask sets
            // the label afterwards.
            if(payableAmount <= 0){
                paymentNameView.setText("Submit >>");
            }

        } else {
            if (onlinePaymentLayout.getVisibility() == View.VISIBLE) {
                onlinePaymentLayout.setVisibility(View.GONE);
                sodexoPaymentLayout.setVisibility(View.GONE);
            } else {
                onlinePaymentLayout.setVisibility(View.GONE);
                sodexoPaymentLayout.setVisibility(View.GONE);
            }
            cashRadio.setChecked(true);
            paymentNameView.setText("Submit >>");
            paymentOption = 1;
        }
        // Shows the promo input and the offers link, which were hidden during set-up.
        couponToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPromoCodeLayout.setVisibility(View.VISIBLE);
                getOfferView.setVisibility(View.VISIBLE);
            }
        });

        // Preloads the Razorpay Checkout library's resources.
        Checkout.preload(context);

        couponCodeLayout.setVisibility(View.GONE);
        // The handler is created here because onResume calls refreshTask, which posts to it.
        handler = new Handler();

        // loading Dialog initial
        appConfig = new PreferenceStore(context);
        // The number from appConfig.randomNumber is passed to the loading dialog's constructor.
        int random = appConfig.randomNumber();
        loadingDialog = new GifProgressDialog(context, random);

        //Initialize database (Create database if not exist)
        dbHelper = new AppDatabaseHelper(this.context);
        database = dbHelper.getWritableDatabase();
        database = dbHelper.getReadableDatabase();

        // get cart items from databases
        cartItems = dbHelper.getProducts();

        // A connectivity status of 0 means no connection; in that case no wallet request is sent
        // and only a toast is shown.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);

            // RequestQueue initialized
            RequestQueue requestQueue = getRequestQueue(context);

            //this is the url we will be sending the request
            StringBuilder sb = new StringBuilder("https://shop.example/api/get_wallet_balance?m_key=");

            // m_key is appended to the query string as it is, without URL encoding.
            sb.append(mKey);

            // Now making a request to the url
            StringRequest payLoadRequest = new StringRequest(Request.Method.GET, sb.toString(), new WalletResponseListener(this), new WalletNetworkErrorListener(this));
            // Setting the retry policy
            CartUtils.applyRetryPolicy(0, 1, 1.0F, payLoadRequest);
            //Adding the string request to the request queue
            requestQueue.add(payLoadRequest);

        } else {
            FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, 3, false).show();
        }

        // The delivery note shows the same minWallet threshold that refreshTask uses for free
        // delivery.
        deliveryNoteView.setText(new StringBuilder("** FREE Home Delivery for Orders above Rs." ).append(minWallet).append("...").toString());


        applyCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows an inline error; no request is sent.
                if (couponText.getText().toString().equals("")) {
                    // Displays an error if no coupon code was entered.
                    couponText.setError("Please enter Coupon Code");

                } else {
                    if (NetworkUtils.getConnectivityStatus(context) != 0) {
                        String couponText1 = couponText.getText().toString();
                        loadingDialog.show();
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);

                        // getting the RequestQueue
                        RequestQueue requestQueue = getRequestQueue(context);

                        // StringRequest With method post to send data to server
                        CouponRequest stringrequest = new CouponRequest(PaymentOptionFragment.this,Request.Method.POST,"https://shop.example/api/verify_coupon", new CouponResponseListener(PaymentOptionFragment.this),new WalletErrorListener(PaymentOptionFragment.this),couponText1);

                        stringrequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                        // Adding the string request to the request queue
                        requestQueue.add(stringrequest);
                    } else {
                        FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, 3, false).show();
                    }
                }
            }
        });

        // apply offer promotion
        getOfferView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offers screen replaces this one in R.id.frame and goes on the back stack, so
                // Back returns here.
                nextFragment = new OfferPromotionFragment();
                Fragment fragment = nextFragment;
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.commit();
            }
        });

        // Wallet Usage
        walletCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWalletUsage(PaymentOptionFragment.this);
            }
        });

        // Online Payment radio
        onlineRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each radio handler checks its own button and clears the other two, so exactly
                // one method stays selected after any click.
                onlineRadio.setChecked(true);
                cashRadio.setChecked(false);
                sodexoRadio.setChecked(false);
                if(taxInfoView.getVisibility()==View.VISIBLE){
                    taxInfoView.setVisibility(View.GONE);
                }
                paymentNameView.setText("Pay >>");
                paymentOption = 0;

            }
        });// Sodexo Payment radio

        sodexoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlineRadio.setChecked(false);
                cashRadio.setChecked(false);
                sodexoRadio.setChecked(true);
                // The tax note is visible only while the card option is selected; the other two
                // handlers hide it.
                if(taxInfoView.getVisibility()==View.GONE){
                    taxInfoView.setVisibility(View.VISIBLE);
                }
                paymentNameView.setText("Pay >>");
                paymentOption = 2;

            }
        });


        // Cash  Payment radio
        cashRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashRadio.setChecked(true);
                onlineRadio.setChecked(false);
                sodexoRadio.setChecked(false);
                if(taxInfoView.getVisibility()==View.VISIBLE){
                    taxInfoView.setVisibility(View.GONE);
                }
                paymentNameView.setText("Submit >>");
                paymentOption = 1;

            }
        });

        try {
            // These arguments are present when the screen is reopened after the card payment flow.
            generateOrderId = getArguments().getString("generate_order_id");
            txnId = getArguments().getString("txn_id");
            Log.d(TAG, "onCreateView: "+generateOrderId+":"+txnId);
            // A return from the card flow is detected through the txn_id argument; the coupon and
            // TRY_AGAIN arguments carry none. When the fragment has no arguments, the
            // NullPointerException is caught and no verification happens.
            if (txnId != null) {
                verifySodexo(txnId,generateOrderId);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // Dispatches on paymentOption. Cash places the order at once. Online opens
        // PaymentActivity, or places the order at once when nothing is left to pay. Card fetches a
        // payment URL for a new card or lists the saved cards.
        paymentNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.getConnectivityStatus(context) != 0) {
                    if (paymentOption == 5) {
                        FancyToast.makeText(context, "Please Select Payment Method", Toast.LENGTH_SHORT, 3, false).show();
                    } else {
                        if(paymentOption == 1){
                            // cash on delivery
                            String generate_order_id = userId + PaymentOptionFragment.currentTimestamp().replaceAll(" ", "");
                            if(NetworkUtils.getConnectivityStatus(context) != 0) {
                                placeOrder(PaymentOptionFragment.this, generate_order_id);
                            } else {
                                FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, 3, false).show();
                            }

                        }else if(paymentOption == 0 ){
                            //procced  to payment
                            Log.d(TAG, "onClick: "+payableAmount);
                            if(payableAmount > 0) {
                                final String generate_order_id = userId + PaymentOptionFragment.currentTimestamp().replaceAll(" ", "");
                                ArrayList<OrderItem> orderNoList = new ArrayList<>();
                                // The single OrderItem carries the totals as strings exactly as
                                // refreshTask last computed them, plus the coupon label text.
                                // PaymentActivity receives it as the "myPayment" extra.
                                OrderItem items = new OrderItem(generate_order_id,String.valueOf(itemCount), String.valueOf(subTotal), String.valueOf(deliveryCharge), String.valueOf(userAddressId), String.valueOf(discount), String.valueOf(couponNameView.getText().toString()), String.valueOf(walletUsed), String.valueOf(payableAmount), "payment_option");
                                orderNoList.add(items);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("myPayment", orderNoList);

                                Intent intent = new Intent(context, PaymentActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }else{

                                // When the discount and the wallet cover the whole amount, no
                                // payment screen is needed and the order is posted directly.
                                String generate_order_id = userId + PaymentOptionFragment.currentTimestamp().replaceAll(" ", "");

                                if(NetworkUtils.getConnectivityStatus(context) != 0) {
                                    placeOrder(PaymentOptionFragment.this, generate_order_id);
                                } else {
                                    FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, 3, false).show();
                                }
                            }
                        } else if(paymentOption == 2){

                            // With no saved cards the new-card flow starts at once; an empty
                            // sourceId marks a new card.
                            if (sodexoCards == null || sodexoCards.size() == 0){
                                fetchSodexoUrl(PaymentOptionFragment.this, "");
                            } else {
                                final ViewGroup viewGroup = rootView.findViewById(android.R.id.content);

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                View view = LayoutInflater.from(context).inflate(R.layout.sodexo_list_layout, viewGroup, false);
                                builder.setView(view);
                                final AlertDialog alertDialog1 = builder.create();

                                RecyclerView sodexoList = view.findViewById(R.id.reclycler);
                                TextView newCradAdd = view.findViewById(R.id.new_card_add);

                                sodexoList.setHasFixedSize(true);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                sodexoList.setLayoutManager(mLayoutManager);
                                // Each row of the dialog shows one saved card; the "new card" link
                                // in the same dialog starts the new-card flow instead.
                                sodexoList.setAdapter(new SodexoAdapter(context,sodexoCards));

                                newCradAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        fetchSodexoUrl(PaymentOptionFragment.this, "");
                                    }
                                });

                                alertDialog1.show();
                            }

                        }
                    }
                } else {
                    FancyToast.makeText(context, "Internet Connection not available", Toast.LENGTH_SHORT, 3, false).show();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Removing the pending callback ends the 100 ms loop, so the task stops touching the views
        // and the database while the screen is not visible.
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs one pass at once; that pass then keeps rescheduling itself.
        refreshTask.run();
    }

    /**
     * One queue is kept for the whole process and built from the application context, so it does
     * not hold on to an activity.
     */
    private static RequestQueue sharedRequestQueue;

    private static RequestQueue getRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    // Time stamp generate
    @SuppressLint("SimpleDateFormat")
    public static String  currentTimestamp() {
        String timeStamp = null;
        try {
            timeStamp = new SimpleDateFormat("yyyy MM dd HH mm ss").format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
    // Toggle wallet usage
    static void toggleWalletUsage(PaymentOptionFragment paymentOptionFragment) {
        if (paymentOptionFragment.walletCheckBox.isChecked()) {

            if(paymentOptionFragment.payableAmount>Integer.parseInt(paymentOptionFragment.maxWalletUse)){
                paymentOptionFragment.walletUsed = Integer.parseInt(paymentOptionFragment.maxWalletUse);
            }
            else{
                paymentOptionFragment.walletUsed = paymentOptionFragment.payableAmount;
            }
            paymentOptionFragment.walletTextView.setText(new StringBuilder("Rs.").append(paymentOptionFragment.walletUsed).toString());
        } else {
            paymentOptionFragment.walletUsed = 0;
            paymentOptionFragment.walletTextView.setText("-");
        }
    }
// Place And Buy
    static void placeOrder(final PaymentOptionFragment paymentOptionFragment, final String generate_order_id) {
        paymentOptionFragment.loadingDialog.show();
        paymentOptionFragment.loadingDialog.setCancelable(false);
        paymentOptionFragment.loadingDialog.setCanceledOnTouchOutside(false);
        // RequestQueue initialized
        RequestQueue requestQueue = getRequestQueue(paymentOptionFragment.context);
        // StringRequest With method post to send data to server
        OrderRequest stringrequest = new OrderRequest(paymentOptionFragment,Request.Method.POST,"https://shop.example/api/add_order",new OrderResponseListener(paymentOptionFragment),new OrderErrorListener(paymentOptionFragment),generate_order_id);

        stringrequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Adding the string request to the request queue
        requestQueue.add(stringrequest);

    }

    /**
     * Requests a card payment URL for a new order. The same order_id is given to the request and
     * to SodexoPaymentListener, so the response is handled with the id that was sent.
     */
    static void fetchSodexoUrl(final PaymentOptionFragment paymentOptionFragment, final String sourceId) {
        paymentOptionFragment.loadingDialog.show();
        paymentOptionFragment.loadingDialog.setCancelable(false);
        paymentOptionFragment.loadingDialog.setCanceledOnTouchOutside(false);
        // RequestQueue initialized
        RequestQueue requestQueue = getRequestQueue(paymentOptionFragment.context);

        // The order id used for the card flow is built here; sourceId is the saved card's id, or
        // "" for a new card.
        final String order_id = paymentOptionFragment.userId+PaymentOptionFragment.currentTimestamp().replaceAll(" ", "");

        // StringRequest With method post to send data to server
        OrderAmountRequest stringrequest = new OrderAmountRequest(paymentOptionFragment,Request.Method.POST,"https://shop.example/api/get_sodexo_URL",new SodexoPaymentListener(paymentOptionFragment,order_id),new OrderErrorListener(paymentOptionFragment),order_id,sourceId);

        stringrequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Adding the string request to the request queue
        requestQueue.add(stringrequest);
    }

    /**
     * Checks txnId with the server. "True" posts the order through placeOrderAfterVerify; "False"
     * shows the server's message. Unparseable JSON and network errors both close the dialog and
     * show "Network Problem".
     */
    private void verifySodexo(final String txnId, final String generateOrderId) {
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // getting the RequestQueue
        RequestQueue requestQueue = getRequestQueue(context);

        // create a new string request
        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                "https://shop.example/api/get_sodexo_verification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            Log.e("person", String.valueOf(jsonObject1));
                            status = jsonObject1.getString("status");
                            messages = jsonObject1.getString("messages");

                            if(status.equalsIgnoreCase("True")){

                                loadingDialog.dismiss();

                                // The dialog is closed here, and placeOrderAfterVerify opens it
                                // again for the order request.
                                PaymentOptionFragment.placeOrderAfterVerify(PaymentOptionFragment.this,txnId, generateOrderId);
                            }else if (status.equalsIgnoreCase("False")){

                                loadingDialog.dismiss();

                                Toast.makeText(context, ""+ messages, Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            Toast.makeText(context, "Network Problem", Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                },new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingDialog.dismiss();
                    Toast.makeText(context, "Network Problem", Toast.LENGTH_SHORT).show();

                }
        }
        ){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("m_key",mKey);
                params.put("transactionId",txnId);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

        // add it to the RequestQueue
        requestQueue.add(stringRequest);

    }

    /**
     * Posts to the same add_order endpoint as placeOrder, but through OnlinePaymentRequest, which
     * also carries the verified transaction id. The response goes to CashOrderResponseListener.
     */
    static void placeOrderAfterVerify(final PaymentOptionFragment paymentOptionFragment, final String transactionId, final String generate_order_id) {
        paymentOptionFragment.loadingDialog.show();
        paymentOptionFragment.loadingDialog.setCancelable(false);
        paymentOptionFragment.loadingDialog.setCanceledOnTouchOutside(false);
        // RequestQueue initialized
        RequestQueue requestQueue = getRequestQueue(paymentOptionFragment.context);
        // StringRequest With method post to send data to server
        OnlinePaymentRequest stringrequest = new OnlinePaymentRequest(paymentOptionFragment,Request.Method.POST,"https://shop.example/api/add_order",new CashOrderResponseListener(paymentOptionFragment),new OrderErrorListener(paymentOptionFragment),generate_order_id,transactionId);

        stringrequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Adding the string request to the request queue
        requestQueue.add(stringrequest);

    }

    /**
     * Opens the order status screen in R.id.frame on the back stack. It passes the order number,
     * the order id and the delivery date as arguments.
     */
    static void replaceWithOrderFragment(PaymentOptionFragment paymentOptionFragment, Fragment orderStatusFragment, String orderNo, String orderId,String date) {

        // context is the host activity set in onCreateView, so the cast holds while that host is
        // an AppCompatActivity.
        AppCompatActivity appCompatActivity = (AppCompatActivity) paymentOptionFragment.context;
        FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle args = new Bundle();
        args.putString("order_no", orderNo);
        args.putString("order_uio", orderId);
        args.putString("delivery_date",date);
        orderStatusFragment.setArguments(args);
        fragmentTransaction.replace(R.id.frame, orderStatusFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString( "param1");
            getArguments().getString( "param2");
        }
    }

    @Override
    public void onDestroy() {
        // The database helper opened in onCreateView is closed here, after the handler loop has
        // already been stopped in onPause.
        super.onDestroy();
        dbHelper.close();
    }

    // Sodexo Adapter Class
    public class SodexoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        List<ProductDetail> items = null;
        /**
         * owner is the enclosing fragment instance, reachable from anything that holds this
         * adapter.
         */
        final PaymentOptionFragment owner = PaymentOptionFragment.this;

        public SodexoAdapter(Context context,List<ProductDetail> items) {
            this.context = context;
            this.items = items;

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getItemCount() {
            // items is never null here, because the adapter is only built for a non-empty
            // sodexoCards list.
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(this.context);
            PreferenceStore preferenceStore = new PreferenceStore(context);
            SharedPreferences pref = context.getSharedPreferences("ServiceUser", 0);
            String mKey = pref.getString("M_KEY", "");

            View v = inflater.inflate(R.layout.item_sodexo_list, parent, false);

            return new SodexoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ((SodexoViewHolder)holder).nameView.setText(this.items.get(position).getWeightValue());
            ((SodexoViewHolder)holder).typeView.setText(this.items.get(position).getSizeName());
            ((SodexoViewHolder)holder).panView.setText(this.items.get(position).getShopName());

            ((SodexoViewHolder)holder).cardView.setOnClickListener(new OrderItemClickListener(this,position));
        }

        /**
         * View Holder
         */

        class SodexoViewHolder extends RecyclerView.ViewHolder {

            TextView nameView, typeView,panView;
            CardView cardView;

            /**
             * Looks up the three text fields and the clickable card once, when the holder is
             * created, so binding does not search the views again.
             */
            public SodexoViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.card_name);
                typeView = itemView.findViewById(R.id.card_type);
                panView = itemView.findViewById(R.id.maskedPan);
                cardView = itemView.findViewById(R.id.cardView);
            }

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

}
