/*
 * Shows the products of one category as an expandable list grouped by sub-category, with a cart
 * badge and a checkout bar. onCreateView reads the category id and member key from the arguments
 * or from SharedPreferences and builds the custom action bar view. It then starts cartUpdater and
 * calls loadItems when a connection exists. loadItems fetches the category with Volley, merges
 * each product's cart quantity from the local database and fills groupedItems, which showGroups
 * turns into the list adapter. cartUpdater polls the database once a second; onPause and onDestroy
 * cancel it and onResume restarts it.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.ProductExpandableAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.squareup.picasso.Picasso;
import androidx.fragment.app.FragmentTransaction;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTrackingFragment extends Fragment {

    private View rootView;
    ImageView comingSoon;
    LinearLayout checkoutButton;
    PreferenceStore config;
    GifProgressDialog progressDialog;
    ExpandableListView expandableList;
    /**
     * Buffer for the group being parsed; loadItems stores it in groupedItems and then starts a new
     * list for the next group.
     */
    ArrayList<OrderListItem>items;
    String vegId,categoryName,mKey,notifyNo,status,messages;
    /**
     * Maps each group key to its products; loadItems clears and refills it on each load.
     */
    HashMap<String, ArrayList<OrderListItem>> groupedItems;
    /**
     * Keys of groupedItems, rebuilt by showGroups; position i here is group i in the adapter.
     */
    ArrayList<String> groupNames;
    ProductExpandableAdapter groupAdapter;
    AppDatabaseHelper cartDb;
    TextView vegName,itemCount,itemQuantity,itemPrice,vegTitle;
    ImageView vegImage;
    LinearLayout background;
    TextView cartCounter,notiCounter;
    RelativeLayout cartLayout,notificationLayout;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created in onCreateView on the main thread, so the runs of cartUpdater it posts execute
     * there and can update views.
     */
    Handler handler;
    Fragment nextFragment;
    Context context;
    /**
     * Created on first use by loadItems and reused by later refreshes; onDestroy stops it.
     */
    private RequestQueue requestQueue;
    /**
     * Builds a new adapter from groupedItems and attaches it, but only while the fragment is
     * attached to an activity; when getActivity is null, nothing happens.
     */
    static void showGroups(OrderTrackingFragment bottomSheetTabFragment) {
        if (bottomSheetTabFragment.getActivity() != null) {
            // groupedItems keeps insertion order, so groups follow the server order.
            bottomSheetTabFragment.groupNames = new ArrayList(bottomSheetTabFragment.groupedItems.keySet());
            ProductExpandableAdapter exampleListAdapter = new ProductExpandableAdapter(bottomSheetTabFragment.context, bottomSheetTabFragment.groupNames, bottomSheetTabFragment.groupedItems);
            bottomSheetTabFragment.groupAdapter = exampleListAdapter;
            bottomSheetTabFragment.expandableList.setAdapter(exampleListAdapter);
            // Expands every group at the start; for example, three groups expand indexes 0, 1 and
            // 2.
            for (int i = 0; i < bottomSheetTabFragment.groupNames.size(); i++)
            {
                bottomSheetTabFragment.expandableList.expandGroup(i);
            }
            // The listeners are installed after the expandGroup calls above, so those initial
            // expansions do not reach ExclusiveGroupExpandListener.
            bottomSheetTabFragment.expandableList.setOnGroupExpandListener(new ExclusiveGroupExpandListener(bottomSheetTabFragment));
            bottomSheetTabFragment.expandableList.setOnGroupCollapseListener(new EmptyGroupCollapseListener(bottomSheetTabFragment));
            bottomSheetTabFragment.expandableList.setOnChildClickListener(new NoOpChildClickListener(bottomSheetTabFragment));
        }
    }
    /**
     * Order matters: the views, cartDb and handler exist before cartUpdater.run uses them, and
     * progressDialog is built before loadItems shows it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.fragment_fragment_vegetable, container, false);
        this.context = getActivity();
        itemQuantity = (TextView) this.rootView.findViewById(R.id.item_quantity);
        LinearLayout linearLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_new);
        this.vegName = (TextView) this.rootView.findViewById(R.id.veg_name);
        this.itemCount = (TextView) this.rootView.findViewById(R.id.item_count);
        this.expandableList = (ExpandableListView) this.rootView.findViewById(R.id.expandableListView);
        this.checkoutButton = (LinearLayout) this.rootView.findViewById(R.id.checkout_button);
        this.itemQuantity = (TextView) this.rootView.findViewById(R.id.item_quantity);
        this.itemPrice = (TextView) this.rootView.findViewById(R.id.item_price);
        this.comingSoon = (ImageView) this.rootView.findViewById(R.id.coming_soon);
        this.vegImage = (ImageView) this.rootView.findViewById(R.id.image_veg);
        this.background = (LinearLayout) this.rootView.findViewById(R.id.bgColor);
        this.vegTitle = (TextView) this.rootView.findViewById(R.id.veg_name1);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.pullToRefresh);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ServiceUser",Context.MODE_PRIVATE);
        sharedPreferences.getString("client_id","");
        // mKey and notifyNo come from this preferences store and default to an empty string when
        // absent.
        mKey =sharedPreferences.getString("M_KEY", "");
        notifyNo = sharedPreferences.getString("notify_no","");
        try {
            // The arguments take priority. With no arguments, getArguments() is null, the
            // NullPointerException goes to the catch, and the last category saved in preferences
            // is used. If a bundle exists but lacks a key, getString returns null and the fallback
            // does not run.
            vegId = getArguments().getString("id");
            getArguments().getString("image");
            categoryName = getArguments().getString("name");
        }
        catch (NullPointerException e){
            sharedPreferences.getString("veg_image", "");
            categoryName = sharedPreferences.getString("veg_name", "");
            vegId = sharedPreferences.getString("veg_id","");
            e.printStackTrace();
        }
       this.items = new ArrayList();
       this.groupedItems = new LinkedHashMap();
       this.groupNames = new ArrayList();
       new ArrayList<String>();
       cartDb = new AppDatabaseHelper(context);
       this.handler = new Handler();
       CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
       LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Inflated with no parent because it becomes the action bar's custom view below; the badges
       // are in this view, not in rootView.
       View view = mInflater.inflate(R.layout.custom_layout, null);
       this.cartLayout =  (RelativeLayout) view.findViewById(R.id.cart_counter);
       this.notificationLayout = (RelativeLayout) view.findViewById(R.id.notification_counter);
       ImageView cartLayoutClick = (ImageView) view.findViewById(R.id.cartClick);
       this.cartCounter = (TextView) view.findViewById(R.id.tvcart_counter);
       this.notiCounter = (TextView) view.findViewById(R.id.tvnoti_counter);
       // notify_no must hold an integer string; zero hides the notification badge, and any other
       // value shows it as text.
       if (Integer.parseInt(notifyNo) == 0) {
           this.notificationLayout .setVisibility(View.GONE);
       } else {
           this.notificationLayout .setVisibility(View.VISIBLE);
           this.notiCounter.setText(notifyNo);
       }
       // The cart icon and the checkout bar both open CartFragment through replaceFragment.
       cartLayoutClick.setOnClickListener(new ReplaceFragmentClickListener(OrderTrackingFragment.this));
       ((ImageView) view.findViewById(R.id.notification)).setOnClickListener(new CheckoutClickListener(this));
       ImageView titleBar = (ImageView) view.findViewById(R.id.titleBar);
       ((MainFragment) getActivity()).getSupportActionBar().setCustomView(view);
       // Starts the self-rescheduling cart refresh. It is removed in onPause and onDestroy and
       // restarted in onResume.
       this.cartUpdater.run();
       this.config = new PreferenceStore(this.context);
       int randomNo = config.randomNumber();
        // nextInt(7) gives 0 to 6. Values 2 to 6 each pick their own colour, while 0 and 1 keep
        // the default, so the default comes up two times in seven.
        int x = new Random().nextInt(7) + 0; // minimum + nextInt(maximum - minimum + 1);
        String colorCode="#4B8AECC1";
        switch (x) {
            case 2:
            colorCode = "#7CDAA8FA";
            break;
            case 3:
                colorCode = "#7CFAD5A8";
                break;
            case 4:
                colorCode = "#7CFAA8C2";
                break;
            case 5:
                colorCode = "#7CF7A8FA";
                break;
            case 6:
                colorCode = "#7CB4A8FA";
                break;
        }
        // parseColor reads these eight-digit codes as alpha followed by red, green and blue.
        this.background.setBackgroundColor(Color.parseColor(colorCode));
        this.progressDialog = new GifProgressDialog(context, randomNo);
        this.vegTitle .setText(categoryName);
        // Any status other than 0 counts as connected; with 0, the fragment opens InternetChecking
        // and loads nothing.
        if (NetworkUtils.getConnectivityStatus(context) != 0)
        {
            loadItems();
        }
        else {
            Intent intent = new Intent(context, InternetChecking.class);
            intent.putExtra("unique_id","11");
            startActivity(intent);
            FancyToast.makeText(context, "Internet  Connection not available", Toast.LENGTH_SHORT, 3, false).show();
        }
        this.checkoutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    OrderTrackingFragment.this.nextFragment = new CartFragment();
                    OrderTrackingFragment.replaceFragment(OrderTrackingFragment.this,OrderTrackingFragment.this.nextFragment);
            }
        });
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                OrderTrackingFragment.this.loadItems();
                // setRefreshing(false) runs as soon as loadItems has queued the request, so the
                // swipe spinner stops at once while progressDialog covers the load.
                OrderTrackingFragment.this.refreshLayout.setRefreshing(false);
            }
        });
       return this.rootView;

    }
    /**
     * Replaces the content of R.id.frame and adds the step to the back stack, so back returns to
     * this screen; the checkout bar and ReplaceFragmentClickListener both use it.
     */
    static void replaceFragment(OrderTrackingFragment owner, Fragment fragment) {
        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }
    // Refreshes the cart badge and checkout bar every second
    public Runnable cartUpdater = new Runnable()
    {
        // On each tick it reads the count and total from cartDb on the main thread and then posts
        // itself again; only removeCallbacks stops the loop.
        public void run() {
            int item = OrderTrackingFragment.this.cartDb.countProducts();
            int price = OrderTrackingFragment.this.cartDb.getTotalValue();
            // Only a positive count shows the badge and the checkout bar with the item and rupee
            // amounts; zero hides both.
            if (item > 0) {
                OrderTrackingFragment.this.cartLayout.setVisibility(View.VISIBLE);
                OrderTrackingFragment.this.cartCounter.setText(String.valueOf(item));
                OrderTrackingFragment.this.checkoutButton.setVisibility(View.VISIBLE);
                CartUtils.setAmount(item, CartUtils.newBuilder("Items : "), OrderTrackingFragment.this.itemQuantity);
                CartUtils.setAmount(price, CartUtils.newBuilder("Rs. "), OrderTrackingFragment.this.itemPrice);
            } else {
                OrderTrackingFragment.this.checkoutButton.setVisibility(View.GONE);
                OrderTrackingFragment.this.cartLayout.setVisibility(View.GONE);
            }
            // Rescheduled on every run, so each run queues exactly one next run one second later.
            OrderTrackingFragment.this.handler.postDelayed(OrderTrackingFragment.this.cartUpdater, 1000);
        }
    };
    @Override
    public void onDestroy() {
        // Removing the pending run keeps the loop from touching views after destruction; stopping
        // the queue halts Volley's dispatching.
        handler.removeCallbacks(cartUpdater);
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(cartUpdater);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first ensures a still-queued run cannot start a second loop; run then starts a
        // fresh one immediately.
        handler.removeCallbacks(cartUpdater);
        cartUpdater.run();
    }
    /**
     * Clears the previous results so a refresh replaces the list instead of appending to it, then
     * sends a GET for the category with the member key and builds groupedItems from the reply.
     */
    private void loadItems() {
        groupedItems.clear();
        groupNames.clear();
        items.clear();
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The queue is built once and reused by later refreshes.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        StringRequest stringRequest = new StringRequest(0, CartUtils.newBuilder("https://shop.example/api/get_material_by_category?category_id=").append(vegId).append("&m_key=").append(mKey).toString(),
                new Response.Listener() {
                    public void onResponse(Object o) {
                        String response = (String) o;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("person", String.valueOf(jsonObject));
                            OrderTrackingFragment.this.status = jsonObject.getString("status");
                            OrderTrackingFragment.this.messages = jsonObject.getString("messages");
                            // Only an exact "True" builds the list; any other status just closes
                            // the dialog.
                            if (OrderTrackingFragment.this.status.equals("True")) {
                                OrderTrackingFragment.this.progressDialog.dismiss();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // category_count and item_count are read with getInt, so a missing
                                // or non-numeric value raises JSONException.
                                vegName.setText(jsonObject.getInt("category_count") + " " + "Categories");
                                itemCount.setText(jsonObject.getInt("item_count") + " " + "Items");
                                Picasso.with(context).load(jsonObject.getString("category_image")).into(vegImage, null);
                                // The check compares the label just set, so it matches only when
                                // item_count is 0: a count of 0 gives "0 Items" and shows the
                                // coming-soon image instead of the list.
                                if (itemCount.getText().toString().equalsIgnoreCase("0 Items")) {
                                    refreshLayout.setVisibility(View.GONE);
                                    comingSoon.setVisibility(View.VISIBLE);
                                } else {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    comingSoon.setVisibility(View.GONE);
                                    // Each element of data is one group, with its own item_data
                                    // array of products.
                                    for (int x = 0; x < jsonArray.length(); x++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(x);
                                        OrderListItem group = new OrderListItem();
                                        group.setCategoryName(jsonObject1.getString("category_name"));
                                        group.setItemCount(jsonObject1.getString("item_count"));
                                        JSONArray jsonArray1 = jsonObject1.getJSONArray("item_data");
                                        try {
                                            for (int i = 0; i < jsonArray1.length(); i++) {
                                                JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                                OrderListItem item = new OrderListItem();
                                                // Cart summary is "count,quantity,id"
                                                String summary = OrderTrackingFragment.this.cartDb.getProductSummary(jsonObject2.getString("material_id"));
                                                // For a summary of "2,5,17", quantity 5 and id 17
                                                // are taken; for "0,0,17", the quantity is set to
                                                // "0" and the id is still kept.
                                                String parts[] = summary.split(",");
                                                if (Integer.parseInt(parts[0]) > 0) {
                                                    item.setMaterialQty(parts[1]);
                                                    item.setMaterialId(parts[2]);
                                                } else {
                                                    item.setMaterialQty("0");
                                                    item.setMaterialId(parts[2]);
                                                }
                                                item.setMaterialCategoryId(jsonObject2.getString("material_category_id"));
                                                item.setCategoryId(jsonObject2.getString("category_parent_id"));
                                                item.setMaterialImageSmall(jsonObject2.getString("material_image_small"));
                                                item.setMaterialImageBig(jsonObject2.getString("material_image_big"));
                                                item.setMaterialName(jsonObject2.getString("material_name"));
                                                item.setMaterialNameMarathi(jsonObject2.getString("material_name_marathi"));
                                                item.setMaterialWeight(jsonObject2.getString("material_weight"));
                                                item.setMaterialUnitId(jsonObject2.getString("material_unit_id"));
                                                item.setMaterialRate(jsonObject2.getString("material_rate"));
                                                item.setMaterialIncreasePrice(jsonObject2.getString("material_increase_price"));
                                                item.setMaterialStatus(jsonObject2.getString("material_status"));
                                                item.setMaterialType(jsonObject2.getString("material_type"));
                                                item.setUnitCode(jsonObject2.getString("unit_code"));
                                                item.setMaterialPer(jsonObject2.getString("per"));
                                                item.setWishlistStatus(jsonObject2.getString("wishlist_status"));
                                                item.setMaterialOfferQty(jsonObject2.getString("material_offer_qty"));
                                                item.setMaterialOfferRate(jsonObject2.getString("material_offer_rate"));
                                                item.setMaterialOfferNote(jsonObject2.getString("offer_note"));
                                                item.setMaterialAbout(jsonObject2.getString("material_about"));
                                                item.setMaterialFacts(jsonObject2.getString("material_facts"));
                                                item.setMaterialBenefits(jsonObject2.getString("material_benefits"));
                                                item.setCategoryName(jsonObject2.getString("category_name"));
                                                item.setCategoryName(jsonObject2.getString("category_name"));
                                                item.setMaterialWishlist(jsonObject2.getString("category_image"));
                                                items.add(item);
                                            }
                                            // Group key is "category name,item count"
                                            groupedItems.put(jsonObject1.getString("category_name") + "," + jsonObject1.getString("item_count"), items);
                                            items = new ArrayList();
                                        } catch (NullPointerException e) {
                                            items = new ArrayList();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Runs in both the empty and the non-empty case, so with no items
                                // it attaches an adapter over an empty map.
                                OrderTrackingFragment.showGroups(OrderTrackingFragment.this);
                            } else {
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // On a JSON or null error the dialog closes; groups already added stay
                            // in groupedItems, but showGroups is not called.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // Closes the dialog so a failed request does not leave it on screen.
                progressDialog.dismiss();
                Toast.makeText(context, "network_issue", Toast.LENGTH_SHORT).show();
            }
        });
        CartUtils.applyRetryPolicy(0, 1, 1.0F, stringRequest);
        requestQueue.add(stringRequest);
    }
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                getArguments().getString("param1");
                getArguments().getString("param2");
            }
        }
    }
