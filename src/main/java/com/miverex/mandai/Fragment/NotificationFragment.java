/*
 * Shows the user's notifications in a paged list. Creating the view reads the stored key, wires up
 * the list, pull-to-refresh and endless scrolling, then loads page 1 or opens the offline screen.
 * Each page is fetched with a GET request whose JSON reply is turned into ProductInfo objects;
 * updatePaging hands them to the adapter and either advances the page counter or marks the last
 * page. The page counter and the loading and lastPage flags are shared by the refresh handler, the
 * scroll listener and the request callbacks, all on the main thread.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Config.EndlessScrollListener;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ProductInfo;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;
import androidx.fragment.app.FragmentTransaction;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {


    private View rootView;
    RelativeLayout noDataLayout;
    Context context;
    SwipeRefreshLayout swipeRefresh;
    String messages, status;
    /**
     * Reported to the scroll listener through isLoading; set when more is requested and cleared by
     * updatePaging and by the parse-failure, "False" and network-error paths.
     */
    private boolean loading = false;
    /**
     * Becomes true once the server's page equals its page_length; only a refresh or a newly
     * created view resets it.
     */
    private boolean lastPage = false;
    /**
     * Number of the next page to request; updatePaging moves it forward after each successful
     * page.
     */
    private int page = 1 ;

    private Fragment nextFragment;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    TextView titleView;
    com.miverex.mandai.Adapter.NotificationAdapter adapter;
    ArrayList<com.miverex.mandai.model.ProductInfo> items;
    PreferenceStore session;

    GifProgressDialog progressDialog;
    String mKey;
    RequestQueue requestQueue;


    public NotificationFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_notification, container, false);

        context = getActivity();

        ImageView imageview = (ImageView) rootView.findViewById(R.id.datanot_fond);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.relative_nodata);

        setupToolbar();

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);

        // The key comes from the "ServiceUser" preferences and is sent as the m_key query
        // parameter of every page request.
        SharedPreferences preferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = preferences.getString("M_KEY", "");

        items = new ArrayList<>();

        session = new PreferenceStore(context);

        int num = session.randomNumber();

        progressDialog = new GifProgressDialog(context,num);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.offers);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupToolbar();

        // This layout manager replaces the one set a few lines up and is kept in a field, because
        // the scroll listener is built on it and updatePaging scrolls through it.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new com.miverex.mandai.Adapter.NotificationAdapter(context);
        recyclerView.setAdapter(adapter);

        // Setup SwipeRefreshLayout
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which also makes loadNotifications clear the
                // adapter before the new rows arrive.
                page = 1;
                lastPage = false;
                loadNotifications(page);
                // The swipe spinner stops at once; the progress dialog shown by loadNotifications
                // covers the actual load.
                swipeRefresh.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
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
                // The flag is raised before the delay, so scroll events during the 200 ms wait see
                // a load already in progress.
                loading = true;
                // Tell you want to load more

                if (lastPage) {

                } else {
                    // The page is read when the runnable fires, so it uses whatever value
                    // updatePaging left in the counter.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            loadNotifications(page);
                        }
                    }, 200L);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
            }

        });

        // Every new view starts clean on page 1; the first page is requested only when the
        // connectivity status is nonzero, otherwise the offline screen opens with unique_id "19"
        // and a toast is shown.
        page = 1;
        lastPage = false;
        loading = false;
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            loadNotifications(page);
        } else {
            Intent p = new Intent(context, InternetChecking.class);
            p.putExtra("unique_id", "19");
            startActivity(p);
            FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, 3, false).show();
        }



        return rootView;

    }

    /**
     * Sets up the action bar through CartUtils and installs a custom view titled "Notification"
     * whose cart icon swaps the frame for the home screen. The host activity must be a
     * MainFragment, or the casts throw ClassCastException.
     */
    private void setupToolbar() {

        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater mInflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View toolbarView = mInflator.inflate(R.layout.custom_layout_cart, null);

        titleView = (TextView) toolbarView.findViewById(R.id.titleBar);
        titleView.setText("Notification");

        ImageView cartimage = (ImageView) toolbarView.findViewById(R.id.cartClick);

        cartimage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                nextFragment = new HomeFragment();
                Fragment fragment = nextFragment;
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // Because the transaction goes on the back stack, Back from the home screen
                // returns to the notifications.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.commit();

            }
        });


        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(toolbarView);
    }

    /**
     * Requests one page and shows the dialog until a callback closes it. items is a scratch list
     * reused for every page and is emptied first; only page 1 also clears the adapter, so later
     * pages append to what is shown.
     */
    private void loadNotifications(int pageNo){

        items.clear();
        if (pageNo == 1) {
            adapter.clearItems();
        }

        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        //Creating a request queue
        if (requestQueue == null) {
            // The queue is created once and reused for later pages; onDestroy stops it and sets it
            // to null.
            requestQueue = Volley.newRequestQueue(context);
        }

        Log.d("TAG", "getOffer: https://shop.example/api/get_notification?page="+ pageNo);
        // Page 2 gives a URL ending in "&page=2".
        String url = "https://shop.example/api/get_notification?m_key="+mKey +"&page="+ pageNo;
        // Method 0 is Volley's GET, so the key and page travel only in the query string.
        StringRequest stringRequest = new StringRequest(0, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String strResp = (String) response;

                try {

                    //converting the string to a json object
                    JSONObject j = new JSONObject(strResp);
                    Log.e("person", String.valueOf(j));
                    status = j.getString("status");
                    messages = j.getString("messages");

                    // This match is case-sensitive while the else branch ignores case; any other
                    // status leaves the dialog open and loading unchanged.
                    if (status.equals("True")) {

                        progressDialog.dismiss();

                        JSONArray array = j.getJSONArray("data");

                        try {

                            //traversing through all the object
                            for (int i = 0; i < array.length(); i++) {

                                //getting product object from json array
                                JSONObject product = array.getJSONObject(i);

                                //adding the product to product list
                                com.miverex.mandai.model.ProductInfo notification = new ProductInfo();
                                String notificationId =  product.getString("N_id");
                                // Notification fields are stored in ProductInfo's setters:
                                // description as warranty, header as supplier, image as stock and
                                // timestamp as price, so code reading these items has to use the
                                // matching getters.
                                notification.setWarranty(product.getString("N_description"));
                                notification.setSupplier(product.getString("N_header"));
                                notification.setStock(product.getString("N_image"));
                                notification.setPrice(product.getString("N_timestamp"));
                                String userId =  product.getString("N_user_id");

                                items.add(notification);
                            }

                        }catch (NullPointerException e){
                            e.printStackTrace();

                        }

                        Log.d("TAG", "onResponse: "+ items.toString());
                        // The server returns the current page as a string and page_length as an
                        // int; a missing key throws JSONException and takes the "Network Issue"
                        // path, which also clears loading.
                        updatePaging(items, j.getString("page"), j.getInt("page_length"));



                    } else if (status.equalsIgnoreCase("False")) {

                        // A "False" reply hides the whole list and shows the empty-state layout,
                        // even when it answers a later page.
                        recyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        loading = false;



                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    progressDialog.dismiss();
                    // Clearing the flag lets a later scroll ask for the same page again, since the
                    // counter was not advanced.
                    loading = false;
                    Toast.makeText(context, "Network Issue", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {

                    // A null here is only logged; the dialog and the loading flag are left as they
                    // were.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure also clears the flag, so the same page can be requested again
                // by scrolling.
                loading = false;
                progressDialog.dismiss();
                //showing toast with error message
                Toast.makeText(context, "Network Issue", Toast.LENGTH_SHORT).show();
            }

        });

        int MY_SOCKET_TIMEOUT_MS =0;

        // retry settings for the request
        CartUtils.applyRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0F, stringRequest);

        //Adding our request to the queue
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue and dropping it means a later load would have to build a new one.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }


    /**
     * Hands a parsed page to the adapter and moves the paging state on. With page "2" and
     * page_length 5, the counter becomes 3; with page "5" and page_length 5, lastPage turns true
     * and the counter is left as is, so no more pages are requested. Page "1" also scrolls the
     * list back to the top, offset by 20 pixels.
     */
    private void updatePaging(ArrayList<ProductInfo> items, String page, int page_length) {
        loading =  false;
        if (items != null) {
            adapter.addItems(items);

            if (page.equals("1")) {
                layoutManager.scrollToPositionWithOffset(0, 20);
            }

            if(Integer.parseInt(page)== page_length){
                lastPage = true;
            }
            else {
                this.page = Integer.parseInt(page) +1;
            }
        }

    }
}
