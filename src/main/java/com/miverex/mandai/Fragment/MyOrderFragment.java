/*
 * Shows the signed-in user's order history as an endlessly scrolling list, fetched one page at a
 * time from the server. onCreateView reads the stored key, sets up the action bar, dialog and
 * list, and requests page 1 when a connection exists. The scroll listener then asks for further
 * pages. Each reply is parsed into DatedEntry objects in the shared orders list and passed to
 * handlePage, which appends them to the adapter and either advances nextPage or sets lastPage. The
 * loading and lastPage flags are what the scroll listener reads, and onDestroy stops the request
 * queue.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.OrderAdapter;
import com.miverex.mandai.Config.EndlessScrollListener;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.DatedEntry;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderFragment extends Fragment {

    private RecyclerView orderList;
    private OrderAdapter orderAdapter;
    GifProgressDialog progressDialog;
    AppDatabaseHelper dbHelper;
    RelativeLayout noDataLayout;
    PreferenceStore preferenceStore;
    Fragment nextFragment;
    Button addDataButton;
    TextView titleText;

    LinearLayoutManager layoutManager;
    /**
     * True from the moment the scroll listener asks for more until a page is handled or a request
     * fails. The listener reads it through isLoading.
     */
    private boolean loading = false;
    /**
     * Set once the page just handled equals the server's page_length; after that, loadMore posts
     * no further request.
     */
    private boolean lastPage = false;
    /**
     * Page number the next request asks for; handlePage moves it to the handled page plus one.
     */
    private int nextPage = 1;

    /**
     * Reused for every reply: it is cleared and refilled with that page's entries only.
     */
    ArrayList<DatedEntry> orders;

    private View rootView;
    String status, messages;

    String mKey;

    Context context;

    private RequestQueue requestQueue;

    public MyOrderFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is null when no request was ever made, for example when the screen opened
        // offline. Otherwise, stopping it halts its dispatcher threads so no further requests go
        // out.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_order_history, container, false);

        // context is the host activity, and every later call here uses it, including the response
        // handlers.
        context = getActivity();

          orderList = (RecyclerView) rootView.findViewById(R.id.order_list);
        LinearLayout layoutOne = (LinearLayout)rootView.findViewById(R.id.layoutOne);

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.relative_nodata);
        noDataLayout.setVisibility(View.GONE);
        addDataButton = (Button) rootView.findViewById(R.id.add_data123);

        orders = new ArrayList<DatedEntry>();
        android.os.Handler handler = new android.os.Handler();
        dbHelper = new AppDatabaseHelper(context);

        SharedPreferences shared = context.getSharedPreferences("ServiceUser", context.MODE_PRIVATE);
        // The key defaults to an empty string when none is stored and is then sent as is in the
        // request URL.
        mKey = (shared.getString("M_KEY", ""));
        ((MainFragment) getActivity()).hideTitleBar(true, false, true);

        // The custom action bar view is inflated on its own with no parent. Its title and cart
        // icon are set up before it is handed to the activity, and the cart icon opens
        // HomeFragment.
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.custom_layout_cart, null);
        titleText=(TextView)view.findViewById(R.id.titleBar);
        titleText.setText("My Order");
        ImageView cartClick = (ImageView) view.findViewById(R.id.cartClick);
        cartClick.setOnClickListener(new OpenFragmentClickListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(view);


        preferenceStore = new PreferenceStore(context);
        int randomNo= preferenceStore.randomNumber();
        progressDialog = new GifProgressDialog(context,randomNo);

        orderList.setHasFixedSize(true);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty-state button replaces the frame's content with SearchFragment and adds the
        // change to the back stack, so Back returns to this list.
        addDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextFragment = new SearchFragment();
                Fragment f1 = nextFragment;
                FragmentManager fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.frame, f1);
                fragmentTransaction.commit();
            }
        });

        // Fields survive when the view is recreated from the back stack, so paging is reset here
        // to restart from page 1 with no load pending.
        nextPage = 1;
        lastPage = false;
        loading = false;
        int status = NetworkUtils.getConnectivityStatus(context);

        // A status of 0 means no connection. In that case the InternetChecking screen is started
        // with a unique_id extra, and no request is made.
        if (status != 0) {
            // The request is queued before orderAdapter exists. This works because Volley delivers
            // the reply on the main thread, which can only happen after onCreateView has returned
            // and the adapter below is set.
            loadOrders(nextPage);

        } else {
            Intent mIntent = new Intent(context, InternetChecking.class);
            mIntent.putExtra("unique_id", "18");
            startActivity(mIntent);
            FancyToast.makeText(context, "Internet " + " " + "Connection " + "not available", 0, FancyToast.ERROR, false).show();
        }

        // This manager replaces the one set a few lines up and is the one kept in the field. Both
        // the scroll listener and handlePage's scroll use it.
        layoutManager = new LinearLayoutManager(context);
        orderList.setLayoutManager(layoutManager);
       orderAdapter = new OrderAdapter(context);
        orderList.setAdapter(orderAdapter);

        orderList.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // loading is set before the delay so the listener sees a load in progress during
                // the 200 ms wait. Only handlePage or a failure handler resets it.
                loading = true;
                if (!lastPage) {
                    android.os.Handler handler = new android.os.Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // nextPage is read when the delayed task runs, not when the task was
                            // posted.
                            loadOrders(nextPage);
                        }
                    }, 200);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        });

        return rootView;
    }

    private void handlePage(ArrayList<DatedEntry> data, String page, int pageCount){
        loading = false;
        // If data is null, the only change is that loading has been cleared.
        if (data != null) {
            // data is the orders field, which holds the entries of this page only; the adapter
            // appends them to the pages it already shows.
            orderAdapter.addOrders(data);

            // Only the first page scrolls the list to the top, with a 20-pixel offset.
            if (page.equals("1")) {

                layoutManager.scrollToPositionWithOffset(0, 20);
            }

            // page must be numeric text, or parseInt throws. With a page_length of 5, handling
            // page "2" sets nextPage to 3, while page "5" sets lastPage and leaves nextPage
            // unchanged.
            if (Integer.parseInt(page) == pageCount) {
                lastPage = true;
            } else {
                nextPage = Integer.parseInt(page) + 1;
            }

        }
    }

    /**
     * Requests a single history page. It hides the no-data view and shows a cancelable dialog that
     * the response or error handler dismisses. All calls share one request queue.
     */
    private void loadOrders(int page){
        noDataLayout.setVisibility(View.GONE);
        orderList.setVisibility(View.VISIBLE);
        // setCancelable(true) lets Back close the dialog, while a touch outside it does not.
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        StringBuilder getOrderHistoryUrl = new StringBuilder("https://store.example/api/get_order_history?m_key=")
                .append(mKey)
                .append("&page=")
                .append(page);

        StringRequest request_r = new StringRequest(Request.Method.GET, getOrderHistoryUrl.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    Log.e("person", String.valueOf(jobj));
                    status = jobj.getString("status");
                    messages = jobj.getString("messages");
                    // Only an exact "True" parses the page, and "False" in any case shows the
                    // empty-state view. Any other status leaves the dialog open and loading
                    // unchanged.
                    if (status.equals("True")) {
                        progressDialog.dismiss();
                        JSONArray data = jobj.getJSONArray("data");
                        // Clearing drops only the previous page's entries from this list.
                        orders.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            DatedEntry entry = new DatedEntry();
                            // Each server field goes into the DatedEntry setter of the same
                            // meaning (total items, total amount, delivery charge, delivery date,
                            // final amount, payment type, payment status, user name, mobile).
                            // Adapters that read DatedEntry depend on this mapping.
                            entry.setOrderNo(o.getString("UO_order_no"));
                            entry.setOrderId(o.getString("UO_id"));
                         String userId=   o.getString("UO_user_id");
                            String dateTime = o.getString("UO_timestamp");
                            entry.setDate(dateTime);

                            String reference = o.getString("UO_total_item");
                            entry.setTotalItems(reference);

                            String notes = o.getString("UO_total_amount");
                            entry.setTotalAmount(notes);


                            String categoryID= o.getString("UO_delivery_charges");
                            entry.setDeliveryCharge(categoryID);


                            String categoryName= o.getString("UO_delivery_date");
                            entry.setDeliveryDate(categoryName);

                            String finalAmount = o.getString("UO_final_amount");
                            entry.setOrderFinalAmount(finalAmount);

                            String priority = o.getString("UO_payment_type");
                            entry.setPaymentType(priority);

                            String orderStatus = o.getString("UO_status");

                            entry.setOrderStatus(orderStatus);
                            String cancelReason=   o.getString("UO_cancel_reason");
                            String paymentStatus = o.getString("UO_payment_status");
                            entry.setPaymentStatus(paymentStatus);

                            String username=  o.getString("user_name");
                            entry.setUserName(username);


                            String mobileNumber=   o.getString("user_mobile_number");
                            entry.setMobileNumber(mobileNumber);

                            orders.add(entry);
                        }
                        // page arrives as a string and page_length as an int. Both must be
                        // present, or the whole page is dropped through the JSONException handler.
                        String page = jobj.getString("page");
                        int pageCount = jobj.getInt("page_length");
                        handlePage(orders, page, pageCount);

                    } else if (status.equalsIgnoreCase("False")) {
                        progressDialog.dismiss();
                        noDataLayout.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    // Resetting loading lets a later scroll request the same page again, because
                    // nextPage was not advanced.
                    loading = false;
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A transport error is handled like a parse error: the dialog is closed, loading
                // is cleared and nextPage is kept.
                progressDialog.dismiss();
                loading = false;
                Toast.makeText(context, "Network Issue", Toast.LENGTH_SHORT).show();

            }
        });

        // A timeout of 0 ms, one retry and a backoff multiplier of 1.0 make up the retry policy
        // for every page request.
        int socketTimeout = 0;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

        request_r.setRetryPolicy(retryPolicy);
        requestQueue.add(request_r);

    }



}
