/*
 * Shows the shopping cart screen: the item count and total, a delivery address, a choice of
 * delivery day over the next seven days, and a checkout button. Cart rows and addresses come from
 * the local AppDatabaseHelper, and settings come from the "ServiceUser" SharedPreferences.
 * refreshTask runs on a main-thread Handler and re-reads both sources every second; onResume
 * restarts it and onPause stops it. If any stored product carries a c_date other than today, the
 * stored list is cleared and a POST rate request goes out on a shared Volley queue, with
 * MaterialListResponseListener receiving the reply. selectedDate is shared between onCreateView
 * and the click handler, and is mirrored into PreferenceStore.saveSelectedDate.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.R;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.CartAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.KeyValueLabel;
import com.miverex.mandai.model.OrderListItem;

import shared.text.builder.outline.CartUtils;
import com.shashank.sony.fancytoastlib.FancyToast;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Registers itself as the click listener for all seven date layouts, so onClick below handles only
 * delivery-day selection; the other buttons get their own anonymous listeners.
 */
public class CartFragment extends Fragment implements AddressSheetFragment.AddressSelectListener, View.OnClickListener {

    Context context;
    Fragment currentFragment;
    TextView addressLabelView, selectedAddressView;
    GifProgressDialog loadingDialog;
    /**
     * minShopText is parsed as an integer at checkout, closeDays is the comma-split form of
     * closeDayText, an empty addressId means no address has been chosen, and selectedDate holds a
     * yyyy-MM-dd string that stays empty until an open day is picked.
     */
    String minWalletText, minShopText, closeDayText, messages, status, selectedAddress, addressLabel, apiKey, addressId = "", selectedDate = "";
    TextView titleView, checkoutButton, seeAllView, itemCountView, itemRateView;
    Button addDataButton;
    ImageView changeAddressButton;
    Handler handler;
    CartAdapter cartAdapter;
    String[] closeDays;
    AppDatabaseHelper cartDbHelper;
    SQLiteDatabase database;
    private View rootView;
    RelativeLayout noDataLayout, mainDataLayout;
    /**
     * cartTotal is derived each tick as cartValue minus discountAmount; for example, cartValue 450
     * with discountAmount 0 shows "Rs. 450".
     */
    int discountAmount = 0, cartCount = 0, cartValue = 0, cartTotal, deliveryCharge;
    PreferenceStore appConfig;
    RecyclerView orderList;
    ArrayList<KeyValueLabel> dateItems;
    /**
     * Re-reads the address, delivery charge and cart totals on every tick, so changes written to
     * the preferences or the product table since the last tick show without any explicit callback.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
            selectedAddress = sharedPreferences.getString("address", "Select Your Address");
            addressLabel = sharedPreferences.getString("label", "No Address");
            // Delivery_charg is stored as a string and falls back to "0"; a non-numeric stored
            // value makes parseInt throw inside the Handler callback.
            deliveryCharge = Integer.parseInt(sharedPreferences.getString("Delivery_charg", "0"));
            addressId = sharedPreferences.getString("UserAdrID", "");
            selectedAddressView.setText(selectedAddress);
            addressLabelView.setText(addressLabel);
            // The default text "Select Your Address" also serves as the no-address marker,
            // choosing the plus icon over the reselect icon.
            if (selectedAddress.equals("Select Your Address")) {
                changeAddressButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_plus_button));
            } else {
                changeAddressButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.reselect_icon));
            }
            cartCount = cartDbHelper.countProducts();
            cartValue = cartDbHelper.getTotalValue();
            itemCountView.setText(new StringBuilder("Items : ").append(cartCount).toString());
            // With at least one item, the list panel and the See All link are shown; with none,
            // only the empty-cart layout is visible.
            if (cartCount > 0) {
                seeAllView.setVisibility(View.VISIBLE);
                cartTotal = cartValue - discountAmount;
                itemRateView.setText(new StringBuilder("Rs. ").append(cartTotal).toString());
                noDataLayout.setVisibility(View.GONE);
                mainDataLayout.setVisibility(View.VISIBLE);
            } else {
                cartTotal = cartValue + 0 - discountAmount;
                itemRateView.setText(new StringBuilder("Rs. ").append(cartTotal).toString());
                seeAllView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                mainDataLayout.setVisibility(View.GONE);
            }
            // Reschedules itself one second later, so the loop keeps running until onPause removes
            // the pending callback.
            handler.postDelayed(refreshTask, 1000);
        }
    };
    TextView belowText;
    ArrayList<OrderListItem> cartItems;
    TextView dateView1, dateView2, dateView3, dateView4, dateView5, dateView6, dateView7;
    TextView dayView1, dayView2, dayView3, dayView4, dayView5, dayView6, dayView7;
    LinearLayout dateLayout1, dateLayout2, dateLayout3, dateLayout4, dateLayout5, dateLayout6, dateLayout7;

    /**
     * One queue is shared by every instance of this fragment, so repeated screen opens reuse the
     * same worker threads.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Built lazily from the application context, so the static field does not keep an Activity
     * alive; there is no locking, so callers are expected to be on the main thread.
     */
    private static RequestQueue getRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Casts the fragment's context to FragmentActivity, so it may only run after onCreateView has
     * set context.
     */
    static void showActionSheet(CartFragment cartFragment) {
        AddressSheetFragment addressSheetFragment = new AddressSheetFragment();
        addressSheetFragment.show(((FragmentActivity) cartFragment.context).getSupportFragmentManager(), "ActionBottomDialog");
    }

    /**
     * Adds the transaction to the back stack, so pressing Back after replacing the R.id.frame
     * container returns to this cart screen.
     */
    static void replaceFragment(CartFragment cartFragment, Fragment fragment) {
        FragmentTransaction transaction = cartFragment.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_fragment_cartdata, viewGroup, false);
        context = getActivity();
        // Reads the settings that stay fixed for this view's lifetime; the per-second values are
        // read in refreshTask instead.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        apiKey = sharedPreferences.getString("M_KEY", "");
        minWalletText = sharedPreferences.getString("min_wallet", "");
        minShopText = sharedPreferences.getString("min_shop", "");
        closeDayText = sharedPreferences.getString("close_day", "");
        // A value such as "Sun,Sat" becomes ["Sun","Sat"], which is later compared by exact string
        // equality against the short day names; an empty value gives [""], which matches no day
        // name.
        closeDays = closeDayText.split(",");

        TextView couponNameView = rootView.findViewById(R.id.coupon_name);
        TextView couponChargesView = rootView.findViewById(R.id.coupon_charges);
        dateLayout1 = rootView.findViewById(R.id.layout_date1);
        dateLayout2 = rootView.findViewById(R.id.layout_date2);
        dateLayout3 = rootView.findViewById(R.id.layout_date3);
        dateLayout4 = rootView.findViewById(R.id.layout_date4);
        dateLayout5 = rootView.findViewById(R.id.layout_date5);
        dateLayout6 = rootView.findViewById(R.id.layout_date6);
        dateLayout7 = rootView.findViewById(R.id.layout_date7);
        orderList = rootView.findViewById(R.id.order_list);
        checkoutButton = rootView.findViewById(R.id.checkout_button_new);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.relative_nodata);
        noDataLayout.setVisibility(View.GONE);
        mainDataLayout = rootView.findViewById(R.id.relativeMainData);
        addDataButton = (Button) rootView.findViewById(R.id.add_data123);
        itemCountView = (TextView) rootView.findViewById(R.id.item_quantity);
        itemRateView = (TextView) rootView.findViewById(R.id.item_rate);
        seeAllView = (TextView) rootView.findViewById(R.id.see_list);
        seeAllView.setText(Html.fromHtml("<u>See All</u>"));
        selectedAddressView = rootView.findViewById(R.id.selected_address);
        belowText = rootView.findViewById(R.id.below1);
        addressLabelView = rootView.findViewById(R.id.address_label);
        changeAddressButton = rootView.findViewById(R.id.change_address);
        dateView1 = rootView.findViewById(R.id.date1);
        dateView2 = rootView.findViewById(R.id.date2);
        dateView3 = rootView.findViewById(R.id.date3);
        dateView4 = rootView.findViewById(R.id.date4);
        dateView5 = rootView.findViewById(R.id.date5);
        dateView6 = rootView.findViewById(R.id.date6);
        dateView7 = rootView.findViewById(R.id.date7);

        dayView1 = rootView.findViewById(R.id.day1);
        dayView2 = rootView.findViewById(R.id.day2);
        dayView3 = rootView.findViewById(R.id.day3);
        dayView4 = rootView.findViewById(R.id.day4);
        dayView5 = rootView.findViewById(R.id.day5);
        dayView6 = rootView.findViewById(R.id.day6);
        dayView7 = rootView.findViewById(R.id.day7);

        // Sets the starting look: day 1 (today) is red because it is never selectable, day 2 is
        // black as the default choice, and the rest are gray until the closed-day checks below
        // recolor them.
        dateView1.setTextColor(getResources().getColor(R.color.col_red));
        dateView2.setTextColor(getResources().getColor(R.color.col_black));
        dateView3.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dateView4.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dateView5.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dateView6.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dateView7.setTextColor(getResources().getColor(R.color.col_dark_gray));

        dayView1.setTextColor(getResources().getColor(R.color.col_red));
        dayView2.setTextColor(getResources().getColor(R.color.col_black));
        dayView3.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dayView4.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dayView5.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dayView6.setTextColor(getResources().getColor(R.color.col_dark_gray));
        dayView7.setTextColor(getResources().getColor(R.color.col_dark_gray));

        appConfig = new PreferenceStore(context);
        // PreferenceStore supplies a number that the loading dialog takes as its second
        // constructor argument.
        int randomNumber = appConfig.randomNumber();
        loadingDialog = new GifProgressDialog(context, randomNumber);
        cartDbHelper = new AppDatabaseHelper(context);
        database = cartDbHelper.getWritableDatabase();
        database = cartDbHelper.getReadableDatabase();

        // min_wallet is shown as the free-delivery threshold, whereas min_shop is the amount
        // checkout enforces.
        belowText.setText(new StringBuilder("** FREE Home Delivery for Orders above Rs.").append(minWalletText).append("...").toString());

        // All seven layouts share this fragment's onClick, which tells them apart by view id.
        dateLayout1.setOnClickListener(this);
        dateLayout2.setOnClickListener(this);
        dateLayout3.setOnClickListener(this);
        dateLayout4.setOnClickListener(this);
        dateLayout5.setOnClickListener(this);
        dateLayout6.setOnClickListener(this);
        dateLayout7.setOnClickListener(this);

        cartItems = new ArrayList<>();
        new ArrayList();
        handler = new Handler();
        dateItems = new ArrayList();

        // Starts the refresh loop right away, so the totals and address fill in before the rest of
        // the setup finishes.
        handler.post(refreshTask);
        // Both this call and the custom action bar below cast the hosting activity to
        // MainFragment, so this fragment can only be hosted there.
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater customInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = customInflater.inflate(R.layout.custom_layout_cart, null);
        titleView = inflate.findViewById(R.id.titleBar);
        titleView.setText("My Cart");
        ((ImageView) inflate.findViewById(R.id.cartClick)).setOnClickListener(new ProfileFragmentClickListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(inflate);

        // setHasFixedSize tells the RecyclerView that adapter changes don't resize it, so updates
        // skip a layout pass of the whole list.
        orderList.setHasFixedSize(true);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        database = cartDbHelper.getReadableDatabase();
        database = cartDbHelper.getWritableDatabase();

        // Products stored on another day than today need their rates refreshed
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Counts rows whose c_date differs from today in yyyy-MM-dd form; a single stale row is
        // enough to send all products for a rate refresh.
        Cursor cursor = cartDbHelper.getReadableDatabase().rawQuery("select * FROM product where c_date!='" + today + "';", null);
        int countData1 = cursor.getCount();
        cursor.close();
        Log.d("fragmentCartData", "onCreateView: 1" + countData1);
        // cartList and cartItems point at the same list, so clearing cartItems in the stale branch
        // empties cartList too.
        ArrayList cartList = cartItems = cartDbHelper.getProducts();
        if (countData1 > 0) {
            String materialIds = "";
            // Joins the material ids with commas and no trailing separator; for example, ids 12,
            // 15 and 20 give "12,15,20".
            for (int i = 0; i < cartItems.size(); i++) {
                if (i == 0) {
                    materialIds = cartItems.get(i).getMaterialId();
                } else {
                    materialIds = materialIds.concat(new StringBuilder(",").append(cartItems.get(i).getMaterialId()).toString());
                }
                Log.d("fragmentCartData", "onCreateView: " + materialIds);
            }
            // The list is emptied before the request, and the dialog is made non-cancelable so the
            // screen waits for the rate reply.
            cartItems.clear();
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            RequestQueue requestQueue = getRequestQueue(context);
            MaterialCartRequest materialCartRequest = new MaterialCartRequest(CartFragment.this, Request.Method.POST, "https://shop.example/api/get_material_rate", new MaterialListResponseListener(CartFragment.this), new NetworkErrorListener(CartFragment.this), materialIds);
            // Sets an initial timeout of 0 ms, one retry and a backoff multiplier of 1.0 for this
            // request.
            materialCartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            requestQueue.add(materialCartRequest);
        } else {
            // Every stored product is dated today, so the adapter is built straight from the
            // database list without a network call.
            cartAdapter = new CartAdapter(context, cartList);
            orderList.setAdapter(cartAdapter);
        }

        // Only the first format pins Locale.US; the day-name format follows the device locale, so
        // close_day entries must match that locale's short names, such as "Mon".
        SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEE");
        SimpleDateFormat dayNumberFormat = new SimpleDateFormat("dd");

        // Builds seven entries, where index 0 is today and index 6 is six days ahead; each entry
        // keeps the full date, the short day name and the two-digit day number.
        for (int i = 0; i < 7; i++) {
            Calendar calendar = new GregorianCalendar();
            calendar.add(Calendar.DATE, i);
            String dayinmonth = yearMonthDayFormat.format(calendar.getTime());
            String dayname = dayNameFormat.format(calendar.getTime());
            String dayInNumber = dayNumberFormat.format(calendar.getTime());
            KeyValueLabel keyValueLabel = new KeyValueLabel();
            keyValueLabel.setDayName(dayname);
            keyValueLabel.setDayNumber(dayInNumber);
            keyValueLabel.setDate(dayinmonth);
            dateItems.add(keyValueLabel);
        }
        dateView1.setText(dateItems.get(0).getDayNumber());
        dateView2.setText(dateItems.get(1).getDayNumber());
        dateView3.setText(dateItems.get(2).getDayNumber());
        dateView4.setText(dateItems.get(3).getDayNumber());
        dateView5.setText(dateItems.get(4).getDayNumber());
        dateView6.setText(dateItems.get(5).getDayNumber());
        dateView7.setText(dateItems.get(6).getDayNumber());

        dayView1.setText(dateItems.get(0).getDayName());
        dayView2.setText(dateItems.get(1).getDayName());
        dayView3.setText(dateItems.get(2).getDayName());
        dayView4.setText(dateItems.get(3).getDayName());
        dayView5.setText(dateItems.get(4).getDayName());
        dayView6.setText(dateItems.get(5).getDayName());
        dayView7.setText(dateItems.get(6).getDayName());

        // Today can never be chosen as a delivery day, so its layout is disabled no matter what
        // close_day contains.
        dateLayout1.setEnabled(false);

        // Tomorrow is the preferred default: if it is open, it gets the rounded highlight and
        // becomes selectedDate; if it is closed, it turns red and is disabled.
        if (Arrays.asList(closeDays).contains(dateItems.get(1).getDayName())) {
            dateView2.setTextColor(getResources().getColor(R.color.col_red));
            dayView2.setTextColor(getResources().getColor(R.color.col_red));
            dateLayout2.setEnabled(false);
        } else {
            dateView2.setTextColor(getResources().getColor(R.color.col_black));
            dayView2.setTextColor(getResources().getColor(R.color.col_black));
            dateLayout2.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview));
            dateLayout2.setEnabled(true);
            selectedDate = dateItems.get(1).getDate();
            appConfig.saveSelectedDate(dateItems.get(1).getDate());
        }

        // Days 3 to 7 are colored red and disabled when closed; the first open one becomes
        // selectedDate only if nothing was chosen before it. For example, with closeDays ["Sun"]
        // and tomorrow a Sunday, day 3 becomes the default.
        if (Arrays.asList(closeDays).contains(dateItems.get(2).getDayName())) {
            dateView3.setTextColor(getResources().getColor(R.color.col_red));
            dayView3.setTextColor(getResources().getColor(R.color.col_red));
            dateLayout3.setEnabled(false);
        } else {
            dateView3.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dayView3.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dateLayout3.setEnabled(true);
            if (selectedDate.equals("")) {
                selectedDate = dateItems.get(2).getDate();
                appConfig.saveSelectedDate(dateItems.get(2).getDate());
            }

        }
        if (Arrays.asList(closeDays).contains(dateItems.get(3).getDayName())) {
            dateView4.setTextColor(getResources().getColor(R.color.col_red));
            dayView4.setTextColor(getResources().getColor(R.color.col_red));
            dateLayout4.setEnabled(false);
        } else {
            dateView4.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dayView4.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dateLayout4.setEnabled(true);
            if (selectedDate.equals("")) {
                selectedDate = dateItems.get(3).getDate();
                appConfig.saveSelectedDate(dateItems.get(3).getDate());
            }
        }
        if (Arrays.asList(closeDays).contains(dateItems.get(4).getDayName())) {
            dateView5.setTextColor(getResources().getColor(R.color.col_red));
            dayView5.setTextColor(getResources().getColor(R.color.col_red));
            dateLayout5.setEnabled(false);
        } else {
            dateView5.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dayView5.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dateLayout5.setEnabled(true);
            if (selectedDate.equals("")) {
                selectedDate = dateItems.get(4).getDate();
                appConfig.saveSelectedDate(dateItems.get(4).getDate());
            }
        }
        if (Arrays.asList(closeDays).contains(dateItems.get(5).getDayName())) {
            dateView6.setTextColor(getResources().getColor(R.color.col_red));
            dayView6.setTextColor(getResources().getColor(R.color.col_red));
            dateLayout6.setEnabled(false);
        } else {
            dateView6.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dayView6.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dateLayout6.setEnabled(true);
            if (selectedDate.equals("")) {
                selectedDate = dateItems.get(5).getDate();
                appConfig.saveSelectedDate(dateItems.get(5).getDate());
            }
        }
        if (Arrays.asList(closeDays).contains(dateItems.get(6).getDayName())) {
            dateView7.setTextColor(getResources().getColor(R.color.col_red));
            dayView7.setTextColor(getResources().getColor(R.color.col_red));
            dateLayout7.setEnabled(false);
        } else {
            dateView7.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dayView7.setTextColor(getResources().getColor(R.color.col_dark_gray));
            dateLayout7.setEnabled(true);
            if (selectedDate.equals("")) {
                selectedDate = dateItems.get(6).getDate();
                appConfig.saveSelectedDate(dateItems.get(6).getDate());
            }
        }

        // The address fetch only happens when no address rows are stored locally and the
        // connectivity status is non-zero; otherwise the stored addresses are read, or an offline
        // toast is shown.
        if (cartDbHelper.countAddresses() > 0) {
            cartDbHelper.getAddresses();
        } else if (NetworkUtils.getConnectivityStatus(context) != 0) {
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            RequestQueue requestQueue_2 = getRequestQueue(context);
            // The same no-timeout-change retry policy as the rate request applies, and the reply
            // goes to CartAddressResponseListener with errors routed to CartAddressErrorListener.
            MKeyPostRequest mKeyPostRequest = new MKeyPostRequest(CartFragment.this, Request.Method.POST, "https://shop.example/api/get_address", new CartAddressResponseListener(CartFragment.this), new CartAddressErrorListener(CartFragment.this));
            mKeyPostRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            requestQueue_2.add(mKeyPostRequest);
        } else {
            Toast toast = FancyToast.makeText(context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false);
            toast.show();
        }


        // Opens the address bottom sheet; the chosen address then reaches the screen through the
        // refreshTask preference reads.
        changeAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartFragment.showActionSheet(CartFragment.this);
            }
        });

        // The empty-cart button leads to the search screen so the user can add products.
        addDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new SearchFragment();
                replaceFragment(CartFragment.this, currentFragment);
            }
        });

        // Checks run in a fixed order: connectivity, then minimum cart value, then a chosen
        // address, then a non-zero item count. For example, with min_shop "200" and cartValue 150,
        // the minimum-value warning is shown and nothing else is checked.
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast;
                if (NetworkUtils.getConnectivityStatus(context) == 0) {
                    toast = FancyToast.makeText(context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false);
                } else if (Integer.parseInt(minShopText) <= cartValue) {
                    // With no address chosen, the address sheet opens instead of the payment
                    // screen.
                    if (addressId.equals("")) {
                        showActionSheet(CartFragment.this);
                        return;
                    } else if (cartCount > 0) {
                        currentFragment = new PaymentOptionFragment();
                        replaceFragment(CartFragment.this, currentFragment);
                        return;
                    } else {
                        Toast toast2 = FancyToast.makeText(context, "Please add at least 1 item in Cart", FancyToast.LENGTH_LONG, FancyToast.WARNING, false);
                        toast2.show();
                        return;
                    }
                } else {
                    Toast toast3 = FancyToast.makeText(context, new StringBuilder("In-Order to Submit Cart...;\nMinimum Cart Value should be Rs.").append(minShopText).toString(), FancyToast.LENGTH_LONG, FancyToast.WARNING, false);
                    toast3.show();
                    return;
                }
                // Only the no-connectivity branch reaches this line, because every other branch
                // shows its own toast or navigates and then returns.
                toast.show();
            }
        });

        // See All opens the full cart list screen, pushed onto the back stack like the other
        // navigations.
        seeAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new CartListFragment();
                replaceFragment(CartFragment.this, currentFragment);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        // Stops the per-second loop while the fragment is not in the foreground.
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending callback is removed before the direct run so that only one self-rescheduling
        // chain exists after resume.
        handler.removeCallbacks(refreshTask);
        refreshTask.run();
    }

    @Override // AddressSheetFragment.AddressSelectListener
    public void onAddressSelected(String address) {
    }

    /**
     * Works in two steps: first the day that was selected is restored to the unselected look, then
     * the clicked day gets the selected look. Disabled layouts, meaning today and any closed days,
     * get no touch clicks.
     */
    @Override
    public void onClick(View view) {
        String dateBefore = selectedDate;
        // Searches from index 1 onward and maps index i to view number i+1; for example, if
        // selectedDate equals the date at index 3, case 4 turns view 4 gray and clears its
        // background.
        for (int i = 1; i < dateItems.size(); i++) {
            if (dateBefore.equals(dateItems.get(i).getDate())) {
                switch (i + 1) {
                    case 1:
                        dateView1.setTextColor(getResources().getColor(R.color.col_red));
                        dayView1.setTextColor(getResources().getColor(R.color.col_red));
                        break;
                    case 2:
                        dateView2.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dayView2.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dateLayout2.setBackgroundColor(0);
                        break;
                    case 3:
                        dateView3.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dayView3.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dateLayout3.setBackgroundColor(0);
                        break;
                    case 4:
                        dateView4.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dayView4.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dateLayout4.setBackgroundColor(0);
                        break;
                    case 5:
                        dateView5.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dayView5.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dateLayout5.setBackgroundColor(0);
                        break;
                    case 6:
                        dateView6.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dayView6.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dateLayout6.setBackgroundColor(0);
                        break;
                    case 7:
                        dateView7.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dayView7.setTextColor(getResources().getColor(R.color.col_dark_gray));
                        dateLayout7.setBackgroundColor(0);
                        break;
                    default:
                        dateView1.setTextColor(getResources().getColor(R.color.col_red));
                        dayView1.setTextColor(getResources().getColor(R.color.col_red));
                        dateView2.setTextColor(getResources().getColor(R.color.col_black));
                        dayView2.setTextColor(getResources().getColor(R.color.col_black));
                        break;
                }

            }
        }
        // The clicked layout's date becomes selectedDate and is saved to PreferenceStore, then the
        // layout is drawn black with the rounded background.
        switch (view.getId()) {
            case R.id.layout_date2:
                selectedDate = dateItems.get(1).getDate();
                appConfig.saveSelectedDate(dateItems.get(1).getDate());
                dateView2.setTextColor(getResources().getColor(R.color.col_black));
                dayView2.setTextColor(getResources().getColor(R.color.col_black));
                dateLayout2.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview));
                break;
            case R.id.layout_date3:
                selectedDate = dateItems.get(2).getDate();
                appConfig.saveSelectedDate(dateItems.get(2).getDate());
                dateView3.setTextColor(getResources().getColor(R.color.col_black));
                dayView3.setTextColor(getResources().getColor(R.color.col_black));
                dateLayout3.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview));
                break;
            case R.id.layout_date4:
                selectedDate = dateItems.get(3).getDate();
                appConfig.saveSelectedDate(dateItems.get(3).getDate());
                dateView4.setTextColor(getResources().getColor(R.color.col_black));
                dayView4.setTextColor(getResources().getColor(R.color.col_black));
                dateLayout4.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview));
                break;
            case R.id.layout_date5:
                selectedDate = dateItems.get(4).getDate();
                appConfig.saveSelectedDate(dateItems.get(4).getDate());
                dateView5.setTextColor(getResources().getColor(R.color.col_black));
                dayView5.setTextColor(getResources().getColor(R.color.col_black));
                dateLayout5.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview));
                break;
            case R.id.layout_date6:
                selectedDate = dateItems.get(5).getDate();
                appConfig.saveSelectedDate(dateItems.get(5).getDate());
                dateView6.setTextColor(getResources().getColor(R.color.col_black));
                dayView6.setTextColor(getResources().getColor(R.color.col_black));
                dateLayout6.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview));
                break;
            case R.id.layout_date7:
                selectedDate = dateItems.get(6).getDate();
                appConfig.saveSelectedDate(dateItems.get(6).getDate());
                dateView7.setTextColor(getResources().getColor(R.color.col_black));
                dayView7.setTextColor(getResources().getColor(R.color.col_black));
                dateLayout7.setBackground(context.getResources().getDrawable(R.drawable.rounded_textview));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database handle last obtained in onCreateView, but only if it is still open.
        if (database.isOpen()) {
            database.close();
        }
    }
}
