/*
 * Screen that lists the member's previously chosen products. onCreateView reads the member key
 * from the ServiceUser preferences and installs a custom action bar with cart and home buttons.
 * When a connection exists, it sends one GET request; LastChoiceResponseListener parses the reply
 * into items and then calls updateAdapter. Without a connection, it opens InternetChecking
 * instead. Separately, refreshTask polls the local cart count once a second while the fragment is
 * resumed. The listener classes read and write the package-private fields directly, so all of them
 * share this state.
 */
package com.miverex.mandai.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.ProductAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;

import com.shashank.sony.fancytoastlib.FancyToast;
import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

public class LastChoiceFragment extends Fragment {
    private View rootView;
    /**
     * Runs refreshTask on the main thread. It is created in onCreateView, which the lifecycle runs
     * before onResume first calls refreshTask.
     */
    android.os.Handler handler;
    RelativeLayout cartCounterLayout;
    TextView cartCountText;
    GifProgressDialog loadingDialog;
    PreferenceStore config;
    SQLiteDatabase database;
    TextView titleText;
    /**
     * Filled by LastChoiceResponseListener; updateAdapter wraps this same list.
     */
    ArrayList<OrderListItem> items;
    /**
     * Sent as the m_key query parameter of the request.
     */
    String memberKey;
    String status, messages;
    RecyclerView orderList;
    RelativeLayout emptyLayout;
    Fragment currentFragment;
    ProductAdapter adapter;
    Context context;
    AppDatabaseHelper materialDb;
    RequestQueue requestQueue;
    /**
     * Each run shows the cart badge with the local product count, or hides the badge when the
     * count is zero or less. It then posts itself again after 1000 ms, so it keeps repeating until
     * removeCallbacks is called.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            int itemCount = materialDb.countProducts();
            if (itemCount > 0) {
                cartCounterLayout.setVisibility(View.VISIBLE);
                cartCountText.setText(String.valueOf(itemCount));
            } else
                cartCounterLayout.setVisibility(View.GONE);
            handler.postDelayed(refreshTask, 1000);
        }
    };

    public LastChoiceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_myyourchoice, container, false);
        // The host activity serves as the context for everything below, so the fragment must be
        // attached when its view is created.
        context = getActivity();

        SharedPreferences appPrefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        memberKey = appPrefs.getString("M_KEY", "");

        orderList = rootView.findViewById(R.id.order_list);

        LinearLayout listLayout = rootView.findViewById(R.id.list);

        ImageView dataimage = rootView.findViewById(R.id.data_not_found);
        ImageView done_img = rootView.findViewById(R.id.img51);

        emptyLayout = rootView.findViewById(R.id.relative_nodata);
        emptyLayout.setVisibility(View.GONE);

        items = new ArrayList<>();

        handler = new android.os.Handler();

        config = new PreferenceStore(context);
        int index = config.randomNumber();

        loadingDialog = new GifProgressDialog(context, index);

        materialDb = new AppDatabaseHelper(context);
        database = materialDb.getWritableDatabase();
        database = materialDb.getReadableDatabase();

        // This cast and the one below throw ClassCastException unless the host activity is a
        // MainFragment.
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);

        LayoutInflater inflater23 = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view becomes the action bar's custom view, not part
        // of this fragment's layout.
        @SuppressLint("InflateParams")
        View customView = inflater23.inflate(R.layout.custom_layout_new, null);

        cartCounterLayout = customView.findViewById(R.id.cart_counter);
        ImageView cartView = customView.findViewById(R.id.cartClick);
        titleText = customView.findViewById(R.id.titleBar);
        titleText.setText("Your Last Choice");
        ImageView homeView = customView.findViewById(R.id.home);
        cartCountText = customView.findViewById(R.id.tvcart_counter);

        // The cart icon opens CartFragment and the home icon opens HomeFragment, each by a
        // back-stacked replace of R.id.frame.
        cartView.setOnClickListener(new LastChoiceOpenShopListener(this));
        homeView.setOnClickListener(new LastChoiceOpenCategoryListener(this));

        MainFragment mainfrag = (MainFragment) getActivity();
        mainfrag.getSupportActionBar().setCustomView(customView);

        orderList.setHasFixedSize(true);
        LinearLayoutManager categoryManager = new LinearLayoutManager(getActivity());
        orderList.setLayoutManager(categoryManager);

        // Nothing has assigned adapter yet, so the list starts empty; updateAdapter installs the
        // real adapter once the reply arrives.
        orderList.setAdapter(adapter);

        // Any nonzero connectivity status counts as online.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            orderList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loadingDialog.show();
            // The user cannot cancel the dialog; only the response or error listener dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);

            // The queue is kept in a field so that onDestroyView can stop it.
            requestQueue = Volley.newRequestQueue(context);

            String url = "https://grocery.example/api/get_last_choice?" + "m_key=" + memberKey;
            Response.Listener<String> successListener = new LastChoiceResponseListener(this);
            Response.ErrorListener errorListener = new LastChoiceErrorListener(this);

            StringRequest request = new StringRequest(Request.Method.GET,
                    url, successListener, errorListener);

            int socketTimeout = 0;
            int maxNumRetries = 1;
            float backOffMultiplier = 1.0f;
            // Volley's DefaultRetryPolicy here uses an initial timeout of 0, one retry and a
            // backoff multiplier of 1.0.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, maxNumRetries, backOffMultiplier);

            request.setRetryPolicy(policy);
            requestQueue.add(request);
        } else {
            Intent p = new Intent(context, InternetChecking.class);
            // The "14" extra is passed unchanged to InternetChecking as unique_id.
            p.putExtra("unique_id", "14");
            startActivity(p);
            FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        }

        return rootView;
    }

    /**
     * Builds a new ProductAdapter over items and sets it on the list, but only while the fragment
     * is attached. A reply that arrives after detachment still adds to items, but nothing is
     * redrawn.
     */
    static void updateAdapter(LastChoiceFragment m) {
        if (m.getActivity() != null) {
            m.adapter = new ProductAdapter(m.context, m.items);
            m.orderList.setAdapter(m.adapter);
        }
    }

    @Override
    public void onDestroyView() {
        // The queue is null on the offline path, where none is created, and stays null after a
        // first call here.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onPause() {

        handler.removeCallbacks(refreshTask);
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling run directly updates the badge at once and restarts the one-second loop that
        // onPause stopped.
        refreshTask.run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }
}
