/*
 * Shows the user's delivery addresses, reading them from the local database and sending a network
 * request only when the database holds none. onCreateView also installs an action bar view with
 * cart and notification badges, and starts a runnable that re-reads the cart count from the
 * database once a second. onResume, onPause and onDestroy start and stop that runnable, and
 * onDestroy also stops the request queue. The add button and the static replaceFragment open
 * AddressFragment on the back stack, and the static refreshAddresses reloads the list from the
 * database into a new adapter.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.AddressAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.ItemRecord;
import com.shashank.sony.fancytoastlib.FancyToast;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

public class AddressListFragment extends Fragment {

    private View rootView;

    Context context;
    /**
     * Holds the AddressFragment created by the add button just before it replaces this one.
     */
    Fragment nextFragment;
    PreferenceStore session;
    GifProgressDialog loadingDialog;
    ArrayList<ItemRecord> addresses;
    String status;
    String messages;
    private AddressAdapter adapter;
    ImageView dataNotFoundImage;
    RecyclerView addressList;
    TextView cartCountView;
    TextView notificationCountView;
    RelativeLayout cartCounterLayout;
    RelativeLayout notificationCounterLayout;
    Button addAddressButton;
    SQLiteDatabase db;
    AppDatabaseHelper dbHelper;
    String memberKey;
    /**
     * Parsed with Integer.parseInt in onCreateView, so the stored notify_no must be a decimal
     * number string; 0 hides the notification badge.
     */
    String notifyNo;
    RelativeLayout noDataLayout;
    Handler handler;
    RequestQueue requestQueue;

    // Refreshes the cart badge every second.
    public Runnable cartPoller = new Runnable() {
        // Each run shows the badge with the product count when it is above zero and hides it
        // otherwise.
        public void run() {
            int count = AddressListFragment.this.dbHelper.countProducts();
            if (count > 0) {
                AddressListFragment.this.cartCounterLayout.setVisibility(View.VISIBLE);
                AddressListFragment.this.cartCountView.setText(String.valueOf(count));
            } else {
                AddressListFragment.this.cartCounterLayout.setVisibility(View.GONE);
            }
            // The repost keeps the loop going until onPause or onDestroy removes it from handler.
            AddressListFragment.this.handler.postDelayed(AddressListFragment.this.cartPoller, 1000);
        }
    };

    /**
     * Static and taking the fragment, so it works on that fragment's FragmentManager, putting the
     * given fragment into R.id.frame.
     */
    static void replaceFragment(AddressListFragment addressListFragment, Fragment  fragment) {
        FragmentTransaction fragmentTransaction = addressListFragment.getFragmentManager().beginTransaction();
        // Adding to the back stack lets Back return to the address list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Rebuilds the adapter from every address in the database, not just new ones, and does nothing
     * when the fragment has no activity.
     */
    static void refreshAddresses(AddressListFragment addressListFragment) {
        if (addressListFragment.getActivity() != null) {
            addressListFragment.addresses = addressListFragment.dbHelper.getAddresses();
            addressListFragment.adapter = new AddressAdapter(addressListFragment.context, addressListFragment.addresses);
            addressListFragment.addressList.setAdapter(addressListFragment.adapter);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView =  layoutInflater.inflate(R.layout.fragment_fragment_delivery_address, viewGroup, false);
        this.context = getActivity();
        this.addressList =  this.rootView.findViewById(R.id.order_list);
        this.dataNotFoundImage =  this.rootView.findViewById(R.id.data_not_found);
        LinearLayout linearLayout =  this.rootView.findViewById(R.id.layoutOne);
        this.addAddressButton =  this.rootView.findViewById(R.id.add_address);
        this.noDataLayout =  this.rootView.findViewById(R.id.relative_nodata);
        this.dataNotFoundImage.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.GONE);
        this.addresses = new ArrayList<>();
        this.handler = new Handler();
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(this.context);
        this.dbHelper = appDatabaseHelper;
        this.db = appDatabaseHelper.getWritableDatabase();
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        this.db = readableDatabase;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        this.memberKey = sharedPreferences.getString("M_KEY", "");
        this.notifyNo = sharedPreferences.getString("notify_no", "");
        // getActivity is cast to MainFragment here and when the custom view is set, so this
        // fragment must be hosted by that activity.
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        // Inflated with no parent, so the badge views found below belong to the action bar view,
        // not rootView.
        View v1 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_layout, null);
        this.cartCounterLayout = v1.findViewById(R.id.cart_counter);
        ImageView cartIcon = v1.findViewById(R.id.cartClick);
        this.notificationCounterLayout =  v1.findViewById(R.id.notification_counter);
        ImageView notificationIcon =  v1.findViewById(R.id.notification);
        this.cartCountView =  v1.findViewById(R.id.tvcart_counter);
        this.notificationCountView =  v1.findViewById(R.id.tvnoti_counter);
        if (Integer.parseInt(this.notifyNo) == 0) {
            this.notificationCounterLayout.setVisibility(View.GONE);
        } else {
            this.notificationCounterLayout.setVisibility(View.VISIBLE);
            this.notificationCountView.setText(this.notifyNo);
        }
        cartIcon.setOnClickListener(new CartOpenClickListener(this));
        notificationIcon.setOnClickListener(new CartClearClickListener(this));
        ImageView imageView = (ImageView) v1.findViewById(R.id.titleBar);
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(v1);
        // The first run is synchronous and must follow the badge view lookups; it also queues a
        // repost, which onResume removes before posting its own.
        this.cartPoller.run();
        PreferenceStore preferenceStore = new PreferenceStore(this.context);
        this.session = preferenceStore;
        int savedNumber = preferenceStore.randomNumber();
        this.loadingDialog = new GifProgressDialog(this.context, savedNumber);
        // Each row is laid out in a vertical LinearLayoutManager list.
        this.addressList.setHasFixedSize(true);
        this.addressList.setLayoutManager(new LinearLayoutManager(getActivity()));
        int countAddresses = this.dbHelper.countAddresses();
        int networkStatus = NetworkUtils.getConnectivityStatus(this.context);
            // A non-empty local table is shown at once, and no request is sent.
            if (countAddresses > 0) {
                this.addresses = this.dbHelper.getAddresses();
                if (getActivity() != null) {
                    this.adapter = new AddressAdapter(this.context, this.addresses);
                    this.addressList.setAdapter(this.adapter);
                }
            } else {
                this.addresses = new ArrayList<>();
                int networkStatus2 = NetworkUtils.getConnectivityStatus(this.context);
                // A connectivity status of 0 is the no-connection case, which only shows a toast.
                if (networkStatus2 != 0) {
                    this.addressList.setVisibility(View.VISIBLE);
                    this.noDataLayout.setVisibility(View.GONE);
                    this.dataNotFoundImage.setVisibility(View.GONE);
                    // The dialog is made non-cancelable so the user waits for the address request
                    // to finish.
                    this.loadingDialog.show();
                    this.loadingDialog.setCancelable(false);
                    this.loadingDialog.setCanceledOnTouchOutside(false);
                    // Created once and reused; onDestroy stops it and sets it back to null.
                    if (this.requestQueue == null) {
                        this.requestQueue = Volley.newRequestQueue(this.context);
                    }
                    // Both the success and error listeners receive this fragment, so they can act
                    // on its fields and views.
                    Request<String> stringRequest = new CartMKeyRequest(this, Request.Method.POST, "https://shop.example/api/get_address", new SavedAddressResponseListener(this), new SavedAddressErrorListener(this));
                    // The request uses an initial timeout of 0 ms, one retry and a backoff
                    // multiplier of 1.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                    this.requestQueue.add(stringRequest);
                } else {
                    Context toastContext = this.context;
                    FancyToast.makeText(toastContext, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
                }
            }
        // Opens a fresh AddressFragment on each tap, through the static replaceFragment.
        this.addAddressButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddressListFragment.this.nextFragment = new AddressFragment();
                AddressListFragment.replaceFragment(AddressListFragment.this, AddressListFragment.this.nextFragment);
            }
        });
        return this.rootView;
    }

    /**
     * The database helper is closed with the view; the cart runnable was already removed in
     * onPause, which runs before the view is destroyed.
     */
    public void onDestroyView() {
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
        super.onDestroyView();
    }

    public void onDestroy() {
        this.handler.removeCallbacks(this.cartPoller);
        if (this.requestQueue != null) {
            // Stopping and clearing the queue means any later use must build a new one.
            this.requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Removing before posting leaves exactly one pending run, even when onCreateView's first
        // run already queued one.
        this.handler.removeCallbacks(this.cartPoller);
        this.handler.post(this.cartPoller);
    }

    public void onPause() {
        // Stops the once-a-second cart check while the fragment is not in the foreground.
        this.handler.removeCallbacks(this.cartPoller);
        super.onPause();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
}
