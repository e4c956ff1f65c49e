/*
 * Shows the cart stored in the local database as a list, with an item count and a total that
 * refresh once a second, and opens the checkout screen. onCreateView opens the database helper,
 * loads the products into a CartAdapter and starts updateRunnable, which reposts itself on the
 * Handler. onResume and onPause remove that chain and restart it, and onDestroy closes the helper.
 * The host activity must be a MainFragment, because the action bar is set up through that cast.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Adapter.CartAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

public class CartListFragment extends Fragment {

    Context context;

    Handler handler;
    /**
     * Opened in onCreateView, closed there again before a new one is built, and closed in
     * onDestroy. updateRunnable reads the totals through it, so it must be set before the first
     * run.
     */
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    ArrayList<OrderListItem> cartItems;

    private RecyclerView orderList;
    CartAdapter cartAdapter;
    TextView itemQuantityView;
    TextView itemRateView;

    LinearLayout checkoutButton;
    TextView titleBar;
    Fragment nextFragment;
    // Refreshes the cart item count and total every second
    public Runnable updateRunnable = new Runnable() {

        @Override
        public void run()
        {
            // Both values are read from the database on every tick. The Handler created in
            // onCreateView runs this on the main thread.
            int quantity = dbHelper.countProducts();
            int totalValue = dbHelper.getTotalValue();
            // The count and the total each get their own label prefix, and the result is written
            // into the matching TextView.
            CartUtils.setAmount(quantity, CartUtils.newBuilder("Items : "), itemQuantityView);
            CartUtils.setAmount(totalValue, CartUtils.newBuilder("Rs. "), itemRateView);
            // Reposting itself is what makes the loop, and removing updateRunnable from the
            // handler is the only way the shown code stops it.
            handler.postDelayed(updateRunnable, 1000L);
        }
    };

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_cartdata_all_list, container, false);
        // The activity is the context for the preferences, the database helper and the inflater
        // below, and it is null if the fragment is not attached.
        context = (Context) getActivity();

        SharedPreferences sharedPreferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        sharedPreferences.getString("M_KEY", "");

        orderList = rootView.findViewById(R.id.order_list);
        itemQuantityView = rootView.findViewById(R.id.item_quantity);
        itemRateView = rootView.findViewById(R.id.item_rate);
        checkoutButton = rootView.findViewById(R.id.checkout_button);
        cartItems = new ArrayList<>();
        handler = new Handler();
       new PreferenceStore(context);
        // dbHelper lives on the fragment instance, so it survives when the view is rebuilt, as on
        // return from the back stack. The old helper is closed before a new one replaces it.
        if (dbHelper != null) {
            dbHelper.close();
        }
        dbHelper = new AppDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database = dbHelper.getReadableDatabase();
        // The host must be a MainFragment, or this cast and the setCustomView call below throw
        // ClassCastException.
        MainFragment activity = (MainFragment) getActivity();

        CartUtils.setupActionBar(activity, true, false, true);
        final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The custom action bar view holds the title and a cart icon. Its click goes to
        // OpenNextClickListener, which is given this fragment.
        View mCustomView = mInflater.inflate(R.layout.custom_layout_cart, null);
        // setting title
        titleBar = (TextView) mCustomView.findViewById(R.id.titleBar);
        titleBar.setText("All Cart List");
        ImageView cartClick = (ImageView) mCustomView.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new OpenNextClickListener(this));

        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(mCustomView);

        orderList.setHasFixedSize(true);
        //setting Layout Manager
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The empty list made above is replaced by the products read from the database. The
        // once-a-second loop refreshes only the two totals, never these rows.
        cartItems = dbHelper.getProducts();
        cartAdapter = new CartAdapter(context, cartItems);
        orderList.setAdapter(cartAdapter);
        // run() is called directly, so the first count shows at once, and it then repeats every
        // 1000 ms. onResume restarts the loop after onPause.
        updateRunnable.run();
        // Checkout swaps a new CartFragment into R.id.frame and adds the change to the back stack,
        // so Back returns to this list.
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                nextFragment = new CartFragment();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.frame, nextFragment);
                ft.commit();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any pending repost is removed first so that the direct run() starts a single chain.
        // Without it, the chain begun in onCreateView and a new one would both tick.
        handler.removeCallbacks(updateRunnable);
        updateRunnable.run();
    }

    @Override
    public void onPause() {
        // Stops the once-a-second database reads while the fragment is not in the foreground.
        handler.removeCallbacks(updateRunnable);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Closes the helper opened in onCreateView, and by this point onPause has already stopped
        // the handler loop.
        dbHelper.close();
    }
}
