/*
 * Wishlist screen: on view creation it reads the member key and sets a custom action bar with cart
 * and home icons. When connected, it posts to the wishlist endpoint through one static Volley
 * queue shared by every instance; otherwise it opens InternetChecking and shows a toast. Request
 * callbacks live in listener classes that receive this fragment, and loadWishlistAdapter binds
 * wishlistItems to the RecyclerView while an activity is present. A Handler-driven runnable polls
 * the local cart count every second while the screen is resumed. Pause and teardown remove that
 * runnable, and onDestroyView also closes the database helper.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Activity.InternetChecking;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.ProductListAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;

public class WishlistFragment extends Fragment {
ProductListAdapter wishlistAdapter;
private View rootView;
RecyclerView wishlistRecycler;
Context context;
ArrayList<OrderListItem> wishlistItems;
/**
 * Shown non-cancelable while the wishlist request is in flight.
 */
GifProgressDialog loadingDialog;
RelativeLayout mainLayout, emptyLayout;
Button addDataButton;
String memberKey;
Handler handler;
AppDatabaseHelper dbHelper;
RelativeLayout cartCounterLayout;
/**
 * The fragment last opened from this screen, set by the home icon and the empty-state button.
 */
Fragment currentFragment;
TextView cartCountText, titleText;
SQLiteDatabase database;
PreferenceStore sessionConfig;
String status, messages;
/**
 * Static and created once from the application context, so the queue outlives any single fragment
 * and does not hold an activity.
 */
private static RequestQueue sharedRequestQueue;


// Refreshes the cart badge every second
public Runnable cartCountUpdater = new Runnable() {
@Override
public void run() {
        // Queries the database on the main thread each tick. A count above zero shows the badge
        // with that number, and zero hides it.
        int productCount = dbHelper.countProducts();
        if (productCount > 0) {
        cartCounterLayout.setVisibility(View.VISIBLE);
        cartCountText.setText(String.valueOf(productCount));
        } else {
        cartCounterLayout.setVisibility(View.GONE);
        }
        // Reposting itself keeps this running once a second until removeCallbacks is called;
        // onResume starts it and onPause stops it.
        handler.postDelayed(cartCountUpdater, 1000);
        }
        };

/**
 * Replaces whatever is in R.id.frame and records the change on the back stack, so Back returns to
 * the wishlist.
 */
static void openFragment(WishlistFragment ownerFragment, Fragment fragment) {
        FragmentTransaction transaction = ownerFragment.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_mywishlist, container, false);
        context = getActivity();
        SharedPreferences adminPreferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // Defaults to an empty key when the user has none stored.
        memberKey = adminPreferences.getString("M_KEY", "");
        wishlistRecycler = (RecyclerView) rootView.findViewById(R.id.order_list);
        ImageView dataNotFound = (ImageView) rootView.findViewById(R.id.data_not_found);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.relative_main);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.relative_nodata);
        addDataButton = (Button)rootView.findViewById(R.id.add_data123) ;
        wishlistItems = new ArrayList<>();
        // The no-argument Handler binds to the current thread's looper, so the cart runnable runs
        // on the main thread.
        handler = new Handler();
/*================Cart Counter===============*/
        dbHelper = new AppDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database = dbHelper.getReadableDatabase();
        sessionConfig = new PreferenceStore(context);
        int themeNumber = sessionConfig.randomNumber();

        loadingDialog = new GifProgressDialog(context, themeNumber);
/*================Cart Counter===============*/
/*===================Toolbar Title======================*/
        ((MainFragment)getActivity()).update(true,false,true);
        //set custom toolbar
        LayoutInflater layoutInflater = ((LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with no parent because it becomes the action bar's custom view.
        View activityView = layoutInflater.inflate(R.layout.custom_layout_new, null);
        cartCounterLayout = (RelativeLayout) activityView.findViewById(R.id.cart_counter);
        ImageView cartClick = (ImageView) activityView.findViewById(R.id.cartClick);
        titleText = (TextView) activityView.findViewById(R.id.titleBar);
        titleText.setText("My WishList");
        ImageView homeClick=(ImageView)activityView.findViewById(R.id.home);
        cartCountText = (TextView) activityView.findViewById(R.id.tvcart_counter);
        // The cart and home listeners both receive this fragment and open their screens through
        // openFragment.
        cartClick.setOnClickListener(new WishlistCartClickListener(WishlistFragment.this));
        homeClick.setOnClickListener(new HomeClickListener(WishlistFragment.this));
        ((MainFragment)getActivity()).getSupportActionBar().setCustomView(activityView);
/*===================Toolbar Title Ends======================*/
        wishlistRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        wishlistRecycler.setLayoutManager(linearLayoutManager);
        int networkCheck = NetworkUtils.getConnectivityStatus(context);
        // A status of 0 is treated as no connection; any other value sends the request.
        if (networkCheck != 0) {
        mainLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadingDialog.show();
        // Back presses and outside touches cannot close the dialog while the request runs.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Lazily creates the queue on the first connected view, and later instances reuse it.
        if (sharedRequestQueue == null) {
        sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        RequestQueue requestQueue = sharedRequestQueue;
        String url = "https://shop.example/api/get_wishlist";
        Request<String> request = new MKeyStringRequest(this, Request.Method.POST, url, new MaterialResponseListener(this), new MaterialErrorListener(this));
        // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.f));
        requestQueue.add(request);
        } else {
        Intent intent = new Intent(context, InternetChecking.class);
        intent.putExtra("unique_id", "16");
        startActivity(intent);
        int toastDuration = Toast.LENGTH_SHORT;
        Toast custoast = FancyToast.makeText(context, "Internet Connection not available", toastDuration, 3, false);
        custoast.show();
        }
        addDataButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        // The empty-state button opens SearchFragment on the back stack.
        currentFragment = new SearchFragment();
        openFragment(WishlistFragment.this, currentFragment);
        }
        });

        return rootView;
        }

@Override
public void onDestroyView() {
        // Stops the runnable before closing the helper, so no tick can query a closed database.
        handler.removeCallbacks(cartCountUpdater);
        dbHelper.close();
        super.onDestroyView();
        }

@Override
public void onDestroy() {
        super.onDestroy();
        // Removing callbacks again is harmless if onDestroyView already did it.
        handler.removeCallbacks(cartCountUpdater);
        }

@Override
public void onPause() {
        handler.removeCallbacks(cartCountUpdater);
        super.onPause();
        }

@Override
public void onResume() {
        super.onResume();
        // Runs one tick at once so the badge is correct on return, and that tick schedules the
        // following ones.
        cartCountUpdater.run();
        }

@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        String mParam1 = getArguments().getString("param1");
        String mParam2 = getArguments().getString("param2");
        }

        }

/**
 * The activity check skips binding when the fragment is no longer attached, for example if a reply
 * arrives after the user has left the screen.
 */
static void loadWishlistAdapter(WishlistFragment wishlistFragment) {
        if (wishlistFragment.getActivity() != null) {
        // Builds a new adapter over the current wishlistItems on each call rather than updating an
        // existing one.
        wishlistFragment.wishlistAdapter = new ProductListAdapter(wishlistFragment.context, wishlistFragment.wishlistItems);
        wishlistFragment.wishlistRecycler.setAdapter(wishlistFragment.wishlistAdapter);
        }

        }
        }
