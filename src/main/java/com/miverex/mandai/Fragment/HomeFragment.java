/*
 * Builds the home screen from JSON lists cached in default shared preferences: three auto-cycling
 * image banners, a category grid of up to nine cells, and three horizontal product rows.
 * onCreateView does the work in a fixed order. It finds the views, creates the lists and
 * recyclers, reads counters from a private preference file, puts a custom action bar view with
 * cart and notification badges in place, and may show an update dialog. It then fills the banners,
 * grid and rows. Taps replace the contents of R.id.frame with another fragment, either plain or
 * with id, image and name arguments. A Runnable reposted on a Handler reads the cart count from
 * the database every second; onCreateView and onResume start it, and onPause and onDestroy remove
 * it.
 */
package com.miverex.mandai.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.miverex.mandai.Adapter.ImageSliderAdapter;
import com.miverex.mandai.Adapter.TopSellGridAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.CategoryItem;
import com.miverex.mandai.model.NoteHolder;
import com.miverex.mandai.model.ProductDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import shared.text.builder.outline.CartUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Every view reference is looked up once in onCreateView and then used by the click listeners and
 * the counter task. That is why the bind methods must run before anything that touches these
 * fields.
 */
public class HomeFragment extends Fragment {

    /**
     * Holds the category entries parsed from list_category. The grid cells and the see-list links
     * read from this field when tapped, not when created, so they always use whatever list is
     * stored here at click time.
     */
    ArrayList<CategoryItem> categories;
    /**
     * Created in initLists. The cart counter task calls countProducts on it on every tick.
     */
    AppDatabaseHelper cartManager;
    /**
     * These badge views belong to the custom action bar view inflated in setupToolbar, not to
     * rootView. They are null until setupToolbar has run.
     */
    TextView cartCountText, notiCountText;
    RelativeLayout cartCounterLayout, notiCounterLayout;
    /**
     * Opened in initLists on the private "ServiceUser" file. It supplies notify_no, version and
     * version_message. The load methods read a different store, the default shared preferences.
     */
    SharedPreferences prefs;
    EditText searchEdit;
    /**
     * Each click handler stores a fresh fragment instance here just before passing it to
     * replaceFragment or openFragmentWithArgs.
     */
    private Fragment currentFragment;


    SliderView bannerSlider1, bannerSlider2, bannerSlider3;
    /**
     * Created in initLists on the thread running onCreateView. Every delayed post of
     * cartCounterTask goes through it, so removeCallbacks on this handler is what stops the
     * refresh loop.
     */
    android.os.Handler handler;
    LinearLayout topFruitLayout, topDryLayout;
    /**
     * Reused for the three recyclers. After initLists it holds the manager given to topRecycler2,
     * the last one assigned.
     */
    LinearLayoutManager layoutManager;
    /**
     * Log tag for the category count logged in onCreateView. It is built from
     * OrderTrackingFragment's class name, not this class's.
     */
    private static final String TAG = OrderTrackingFragment.class.getName();
    /**
     * Created in onCreateView. It is used to save the tapped category and to reset the stored
     * notification count to "0".
     */
    PreferenceStore appConfig;
    TextView seeVeggieListText, seeFruitListText, seeDryFruitListText;
    /**
     * Rows of the category grid, three cells each. bindCategoryViews hides all three, and the size
     * switch in onCreateView shows only as many rows as the entries need.
     */
    LinearLayout layoutFirst, layoutSecond, layoutThird;
    /**
     * Cell N shows categories entry N-1. The switch treats cells 1–3, 4–6 and 7–9 as the three
     * rows. Unused cells in a visible row are disabled and painted white.
     */
    RelativeLayout  catLayout1, catLayout2, catLayout3, catLayout4, catLayout5,
            catLayout6,  catLayout7, catLayout8, catLayout9;
    TextView catTitle1, catTitle2, catTitle3, catTitle4, catTitle5,
            catTitle6, catTitle7, catTitle8, catTitle9;
    ImageView catImage1, catImage2, catImage3, catImage4, catImage5,
            catImage6, catImage7, catImage8, catImage9;
    private View rootView;
    private Context context;
    /**
     * Banner adapters, one per slider. Each gets one NoteHolder per product of its list, holding
     * that product's slider image path.
     */
    ImageSliderAdapter homeAdapter, veggieAdapter, fruitAdapter;
    /**
     * Adapters for the three horizontal rows. They are created only after all three top lists load
     * without a NullPointerException.
     */
    private TopSellGridAdapter topItemsAdapter, topFruitAdapter, topDryAdapter;
    private RecyclerView topRecycler1, topRecycler2, topRecycler3;
    /**
     * The empty lists made in initLists are replaced in onCreateView by whatever loadItems returns
     * for each key, which can be null when the key is absent.
     */
    ArrayList<ProductDetail> homeItems;
    ArrayList<ProductDetail> veggieItems;
    ArrayList<ProductDetail> fruitItems;
    ArrayList<ProductDetail> topFruitItems;
    ArrayList<ProductDetail> topDryItems;
    ArrayList<ProductDetail> topItems;

    /**
     * The framework re-creates fragments through this no-argument constructor, for example after a
     * configuration change. Any input must therefore arrive through setArguments, as
     * openFragmentWithArgs does, not through constructor parameters.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Swaps the fragment shown in R.id.frame for the given one. It uses the fragment manager that
     * holds this fragment and does not pass arguments; openFragmentWithArgs is the variant that
     * does.
     */
    static void replaceFragment(HomeFragment homeFragment, Fragment currentFragment) {
        FragmentTransaction transaction = homeFragment.getFragmentManager().beginTransaction();
        // Putting the transaction on the back stack lets the Back key reverse the replace and
        // bring the home screen back.
        transaction.addToBackStack(null);

        transaction.replace(R.id.frame, currentFragment);
        transaction.commit();
    }

    /**
     * Stops the once-per-second cart refresh when the fragment is destroyed without being resumed,
     * so no further posts reach views that are going away.
     */
    @Override
    public void onDestroy() {
        if (!isResumed()) {
            handler.removeCallbacks(cartCounterTask);             // Stop your refreshing
        }
        super.onDestroy();
    }

    /**
     * Removes the pending cart refresh when leaving the foreground; onResume starts it again. The
     * removal is skipped once the fragment is detached.
     */
    @Override
    public void onPause() {
        if (!isDetached()) {
            handler.removeCallbacks(cartCounterTask);             // Stop your refreshing

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Calls super first so the fragment is in the resumed state before the refresh loop starts
        // again.
        super.onResume();
        // Clears any pending post before starting, so only one refresh chain exists. onCreateView
        // has already started one on first display; without this removal a second chain would run
        // next to it and the badge would be updated twice per second.
        handler.removeCallbacks(cartCounterTask);
        startCartCounter();
    }

    /**
     * Replaces the action bar content with the custom_layout view, which holds the cart and
     * notification icons and badges. It requires notifyNo to be read already, and it assigns
     * cartCounterLayout and cartCountText, which the counter task needs.
     */
    private void setupToolbar() {
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mCustomView = mInflater.inflate(R.layout.custom_layout,null);
        cartCounterLayout = mCustomView.findViewById(R.id.cart_counter);
        ImageView cartClick = mCustomView.findViewById(R.id.cartClick);
        notiCounterLayout = mCustomView.findViewById(R.id.notification_counter);
        ImageView notificationIcon = mCustomView.findViewById(R.id.notification);
        cartCountText = mCustomView.findViewById(R.id.tvcart_counter);
        notiCountText = mCustomView.findViewById(R.id.tvnoti_counter);

        // notify_no must hold a decimal integer, because Integer.parseInt throws on anything else.
        // Zero hides the badge. Any other value, for example "4", shows the badge with the stored
        // text "4".
        if (Integer.parseInt(notifyNo) == 0) {
            notiCounterLayout.setVisibility(View.GONE);
        } else {
            notiCounterLayout.setVisibility(View.VISIBLE);
            notiCountText.setText(notifyNo);
        }


        // The cart icon opens CartFragment in the content frame, with no arguments.
        cartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new CartFragment();
                replaceFragment(HomeFragment.this, currentFragment);
            }
        });

        // The notification icon opens NotificationFragment and then stores "0" as the notification
        // count through appConfig.
        notificationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new NotificationFragment();
                replaceFragment(HomeFragment.this, currentFragment);
                appConfig.saveNotifyNumber("0");
            }
        });

        ImageView titleBar = mCustomView.findViewById(R.id.titleBar);


        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(mCustomView);
    }

    /**
     * Replaces the content frame with the given fragment and hands it the category's id, image and
     * name under the keys "id", "image" and "name". It reaches the fragment manager by casting the
     * stored context to AppCompatActivity, so that context must be the hosting activity.
     */
    static void openFragmentWithArgs(HomeFragment homeFragment, Fragment currentFragment, String id, String image, String name) {
        FragmentTransaction transaction = ((AppCompatActivity) homeFragment.context).getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("image", image);
        bundle.putString("name", name);
        // The arguments are attached before the transaction is committed, so the new fragment
        // already has them when it is created.
        currentFragment.setArguments(bundle);
        transaction.replace(R.id.frame, currentFragment);
        transaction.commit();
    }

    /**
     * Needs bindTopViews to have run first, because it configures the three recyclers found there.
     * It also creates the database helper, the preference file and the handler that the cart
     * counter uses.
     */
    private void initLists() {
       cartManager = new AppDatabaseHelper(context);
        homeItems = new ArrayList<>();
        veggieItems = new ArrayList<>();
        fruitItems = new ArrayList<>();
        topFruitItems = new ArrayList<>();
        topDryItems = new ArrayList<>();
        topItems = new ArrayList<>();

        // Each recycler is first given a vertical manager, which is then replaced by a horizontal
        // one below. The horizontal manager is the one in effect.
        topRecycler1.setLayoutManager(new LinearLayoutManager(context));
        topRecycler1.setHasFixedSize(true);
        // Turning off nested scrolling keeps these rows from taking part in their parent's nested
        // scroll handling.
        topRecycler1.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topRecycler1.setLayoutManager(layoutManager);

        topRecycler3.setLayoutManager(new LinearLayoutManager(context));
        topRecycler3.setHasFixedSize(true);
        topRecycler3.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topRecycler3.setLayoutManager(layoutManager);

        topRecycler2.setLayoutManager(new LinearLayoutManager(context));
        topRecycler2.setHasFixedSize(true);
        topRecycler2.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topRecycler2.setLayoutManager(layoutManager);

        // The private "ServiceUser" file supplies the counter and version values read in
        // onCreateView.
        prefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // The no-argument constructor binds to the looper of the calling thread. That is the
        // thread running onCreateView, so the counter task can update views.
        handler = new android.os.Handler();
    }

    /**
     * Notification count text read from notify_no, defaulting to an empty string. setupToolbar
     * parses it.
     */
    String notifyNo;
    /**
     * Finds the banners, the three product recyclers, the search field, the fruit and dry-fruit
     * section containers, and the three see-list links inside rootView.
     */
    private void bindTopViews() {
        bannerSlider1 = this.rootView.findViewById(R.id.imageSlider);
        bannerSlider2 = this.rootView.findViewById(R.id.imageSlider1);
        bannerSlider3 = this.rootView.findViewById(R.id.imageSlider2);
        topRecycler1 = this.rootView.findViewById(R.id.top_celling_items);
        topRecycler2 = this.rootView.findViewById(R.id.top_celling_items1);
        topRecycler3 = this.rootView.findViewById(R.id.top_celling_items2);

        searchEdit = this.rootView.findViewById(R.id.search_product);
        topFruitLayout = this.rootView.findViewById(R.id.topsellingfruit);
        topDryLayout = this.rootView.findViewById(R.id.topsellingdryfruit);

        seeVeggieListText = this.rootView.findViewById(R.id.see_veggie_list);
        seeFruitListText = this.rootView.findViewById(R.id.see_fruity_list);
        seeDryFruitListText = this.rootView.findViewById(R.id.see_dry_fruity_list);
    }

    /**
     * Finds the three grid rows and the nine cells with their images and titles.
     */
    private void bindCategoryViews() {
        layoutFirst = this.rootView.findViewById(R.id.layout_first);
        layoutSecond = this.rootView.findViewById(R.id.layout_second);
        layoutThird = this.rootView.findViewById(R.id.third_layout);

        // All rows start hidden. A category count outside 1 to 9 matches no case in the switch, so
        // the grid stays fully hidden.
        layoutFirst.setVisibility(View.GONE);
        layoutSecond.setVisibility(View.GONE);
        layoutThird.setVisibility(View.GONE);

        catLayout1 = this.rootView.findViewById(R.id.first_cat);
        catLayout2 = this.rootView.findViewById(R.id.second_cat);
        catLayout3 = this.rootView.findViewById(R.id.third_cat);
        catLayout4 = this.rootView.findViewById(R.id.four_cat);
        catLayout5 = this.rootView.findViewById(R.id.fifth_cat);
        catLayout6 = this.rootView.findViewById(R.id.sixth_cat);
        catLayout7 = this.rootView.findViewById(R.id.seventh_cat);
        catLayout8 = this.rootView.findViewById(R.id.eight_cat);
        catLayout9 = this.rootView.findViewById(R.id.nine_cat);

        catImage1 = this.rootView.findViewById(R.id.img_1);
        catImage2 = this.rootView.findViewById(R.id.img_2);
        catImage3 = this.rootView.findViewById(R.id.img_3);
        catImage4 = this.rootView.findViewById(R.id.img_4);
        catImage5 = this.rootView.findViewById(R.id.img_5);
        catImage6 = this.rootView.findViewById(R.id.img_6);
        catImage7 = this.rootView.findViewById(R.id.img_7);
        catImage8 = this.rootView.findViewById(R.id.img_8);
        catImage9 = this.rootView.findViewById(R.id.img_9);

        catTitle1 = this.rootView.findViewById(R.id.text_1);
        catTitle2 = this.rootView.findViewById(R.id.text_2);
        catTitle3 = this.rootView.findViewById(R.id.text_3);
        catTitle4 = this.rootView.findViewById(R.id.text_4);
        catTitle5 = this.rootView.findViewById(R.id.text_5);
        catTitle6 = this.rootView.findViewById(R.id.text_6);
        catTitle7 = this.rootView.findViewById(R.id.text_7);
        catTitle8 = this.rootView.findViewById(R.id.text_8);
        catTitle9 = this.rootView.findViewById(R.id.text_9);
    }

    /**
     * Asks for fine location only when it is not granted yet. The request goes through the hosting
     * activity with request code 1, so the activity receives the result.
     */
    public void requestLocationPermission() {
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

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

    /**
     * Latest version name and update message as stored in the "ServiceUser" file; both default to
     * an empty string.
     */
    String version, versionMessage;

    /**
     * Builds and fills the whole screen. The steps depend on one another: views must be bound
     * before initLists, notifyNo must be read before setupToolbar, and both initLists and
     * setupToolbar must run before startCartCounter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SliderAnimations sliderAnimation = SliderAnimations.SIMPLETRANSFORMATION;

        rootView = inflater.inflate(R.layout.fragment_fragment_home, container, false);
        context = getActivity();

        bindTopViews();
        bindCategoryViews();
        initLists();


        categories = new ArrayList<>();

        // Must exist before setupToolbar, because the notification click handler created there
        // uses it.
        appConfig = new PreferenceStore(context);

        prefs.getString("M_KEY", "");
        // Missing keys read as empty strings. An empty version therefore never equals an installed
        // version name, and the update dialog appears.
        notifyNo = prefs.getString("notify_no", "");
        version = prefs.getString("version", "");
        versionMessage = prefs.getString("version_message", "");

        setupToolbar();

        requestLocationPermission();

        // Runs the first tick right away. Later ticks repeat every second through the handler.
        startCartCounter();

        homeAdapter = new ImageSliderAdapter(context);
        veggieAdapter = new ImageSliderAdapter(context);
        fruitAdapter = new ImageSliderAdapter(context);

        // Compares the installed versionName with the stored version, ignoring case. For example,
        // installed "1.2" against stored "1.3" shows the dialog, while "1.2" against "1.2" shows
        // nothing.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String installVersion = pInfo.versionName;

            if (!installVersion.equalsIgnoreCase(version)) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back and outside taps cannot close the dialog. Only the remind button dismisses
                // it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.version_popup);
                TextView message = dialog.findViewById(R.id.message);
                message.setText(versionMessage);
                Button remindButton = dialog.findViewById(R.id.remind);
                Button okButton = dialog.findViewById(R.id.ok);

                remindButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market: scheme opens the store app. If no activity handles it,
                            // ActivityNotFoundException is thrown and the web page for the same
                            // package id is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                dialog.show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each banner gets one NoteHolder per product, carrying that product's slider image path.
        // The slide count therefore equals the number of stored items for that key.
        ArrayList<NoteHolder> noteHolders = new ArrayList<>();
        // Reads the JSON array stored under list_home. Gson returns null when the key is absent,
        // and size() would then throw, so this key must be present.
        homeItems = loadItems( "list_home");
        for (int i = 0; i < homeItems.size(); i++) {
            NoteHolder note = new NoteHolder();
            note.setImage(homeItems.get(i).getSliderPath());
            noteHolders.add(note);
        }
        // The banner shows one slide per product loaded above; an empty list gives a banner with
        // no slides.
        homeAdapter.setItems(noteHolders);

        noteHolders = new ArrayList<>();
        veggieItems = loadItems("list_veggie");
        for (int i = 0; i < veggieItems.size(); i++) {
            NoteHolder note = new NoteHolder();
            note.setImage(veggieItems.get(i).getSliderPath());
            noteHolders.add(note);
        }

        // The listeners read the categories field only when tapped. Registering them before the
        // field is filled below is enough, because they will see the list assigned there.
        setCategoryClicks();
        veggieAdapter.setItems(noteHolders);

        try {
            // The "list_category" JSON is read from default shared preferences. The switch below
            // sizes the grid to the number of entries: rows of three, one row for 1 to 3 entries,
            // two rows for 4 to 6, and three rows for 7 to 9.
            categories = loadCategories("list_category");

            // Logs the parsed category count, which is the value the switch sizes the grid by.
            Log.e(TAG, "onCreateView: "+categories.size() );
            // Each case shows the needed rows, disables and whitens the unused cells in the last
            // row, and fills titles and images for entries 0 to size-1. Picasso shows the
            // placeholder until each image loads.
            switch(categories.size()){

                // One entry: only the first row is shown, cell 1 is filled, and cells 2 and 3 are
                // disabled, so their listeners never fire.
                case 1:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.GONE);
                    layoutThird.setVisibility(View.GONE);

                    catLayout2.setEnabled(false);
                    catLayout2.setBackgroundColor(Color.WHITE);
                    catLayout3.setEnabled(false);
                    catLayout3.setBackgroundColor(Color.WHITE);


                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);

                    break;
                case 2:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.GONE);
                    layoutThird.setVisibility(View.GONE);

                    catLayout3.setEnabled(false);
                    catLayout3.setBackgroundColor(Color.WHITE);
                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);
                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    break;
                case 3:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.GONE);
                    layoutThird.setVisibility(View.GONE);

                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);
                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    catTitle3.setText(categories.get(2).getName());

                    Picasso.with(context).load
                            (categories.get(2).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage3);

                    break;
                // Four entries: rows one and two are shown, cells 1–4 are filled, and cells 5 and
                // 6 are disabled.
                case 4:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    layoutThird.setVisibility(View.GONE);

                    catLayout5.setEnabled(false);
                    catLayout5.setBackgroundColor(Color.WHITE);
                    catLayout6.setEnabled(false);
                    catLayout6.setBackgroundColor(Color.WHITE);

                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);

                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    catTitle3.setText(categories.get(2).getName());

                    Picasso.with(context).load
                            (categories.get(2).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage3);

                    catTitle4.setText(categories.get(3).getName());

                    Picasso.with(context).load
                            (categories.get(3).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage4);

                    break;
                // Five entries: rows one and two are shown, cells 1–5 are filled, and only cell 6
                // is disabled.
                case 5:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    layoutThird.setVisibility(View.GONE);

                    catLayout6.setEnabled(false);
                    catLayout6.setBackgroundColor(Color.WHITE);

                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);

                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    catTitle3.setText(categories.get(2).getName());

                    Picasso.with(context).load
                            (categories.get(2).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage3);

                    catTitle4.setText(categories.get(3).getName());

                    Picasso.with(context).load
                            (categories.get(3).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage4);

                    catTitle5.setText(categories.get(4).getName());

                    Picasso.with(context).load
                            (categories.get(4).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage5);
                    break;
                case 6:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    layoutThird.setVisibility(View.GONE);

                    // Six entries fill both rows completely, so no cell is disabled. In this case
                    // the first cell's placeholder is no_item, while the others use flower_icon.
                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.no_item).into(catImage1);

                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    catTitle3.setText(categories.get(2).getName());

                    Picasso.with(context).load
                            (categories.get(2).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage3);

                    catTitle4.setText(categories.get(3).getName());

                    Picasso.with(context).load
                            (categories.get(3).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage4);

                    catTitle5.setText(categories.get(4).getName());

                    Picasso.with(context).load
                            (categories.get(4).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage5);

                    catTitle6.setText(categories.get(5).getName());

                    Picasso.with(context).load
                            (categories.get(5).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage6);
                    break;

                // Seven entries: all three rows are shown, cells 1–7 are filled, and cells 8 and 9
                // are disabled.
                case 7:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    layoutThird.setVisibility(View.VISIBLE);

                    catLayout8.setEnabled(false);
                    catLayout8.setBackgroundColor(Color.WHITE);
                    catLayout9.setEnabled(false);
                    catLayout9.setBackgroundColor(Color.WHITE);

                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);

                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    catTitle3.setText(categories.get(2).getName());

                    Picasso.with(context).load
                            (categories.get(2).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage3);

                    catTitle4.setText(categories.get(3).getName());

                    Picasso.with(context).load
                            (categories.get(3).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage4);

                    catTitle5.setText(categories.get(4).getName());

                    Picasso.with(context).load
                            (categories.get(4).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage5);

                    catTitle6.setText(categories.get(5).getName());

                    Picasso.with(context).load
                            (categories.get(5).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage6);

                    catTitle7.setText(categories.get(6).getName());

                    Picasso.with(context).load
                            (categories.get(6).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage7);
                    break;

                // Eight entries: all rows are shown and only cell 9 is disabled.
                case 8:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    layoutThird.setVisibility(View.VISIBLE);

                    catLayout9.setEnabled(false);
                    catLayout9.setBackgroundColor(Color.WHITE);

                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);

                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    catTitle3.setText(categories.get(2).getName());

                    Picasso.with(context).load
                            (categories.get(2).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage3);

                    catTitle4.setText(categories.get(3).getName());

                    Picasso.with(context).load
                            (categories.get(3).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage4);

                    catTitle5.setText(categories.get(4).getName());

                    Picasso.with(context).load
                            (categories.get(4).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage5);

                    catTitle6.setText(categories.get(5).getName());

                    Picasso.with(context).load
                            (categories.get(5).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage6);

                    catTitle7.setText(categories.get(6).getName());

                    Picasso.with(context).load
                            (categories.get(6).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage7);

                    catTitle8.setText(categories.get(7).getName());

                    Picasso.with(context).load
                            (categories.get(7).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage8);

                    break;

                // Nine entries fill every cell, and all rows are shown.
                case 9:
                    layoutFirst.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    layoutThird.setVisibility(View.VISIBLE);

                    catTitle1.setText(categories.get(0).getName());

                    Picasso.with(context).load
                            (categories.get(0).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage1);

                    catTitle2.setText(categories.get(1).getName());

                    Picasso.with(context).load
                            (categories.get(1).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage2);

                    catTitle3.setText(categories.get(2).getName());

                    Picasso.with(context).load
                            (categories.get(2).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage3);

                    catTitle4.setText(categories.get(3).getName());

                    Picasso.with(context).load
                            (categories.get(3).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage4);

                    catTitle5.setText(categories.get(4).getName());

                    Picasso.with(context).load
                            (categories.get(4).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage5);

                    catTitle6.setText(categories.get(5).getName());

                    Picasso.with(context).load
                            (categories.get(5).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage6);

                    catTitle7.setText(categories.get(6).getName());

                    Picasso.with(context).load
                            (categories.get(6).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage7);

                    catTitle8.setText(categories.get(7).getName());

                    Picasso.with(context).load
                            (categories.get(7).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage8);

                    catTitle9.setText(categories.get(8).getName());

                    Picasso.with(context).load
                            (categories.get(8).getImage())
                            .placeholder(R.drawable.flower_icon).into(catImage9);
                    break;
            }

        } catch (NullPointerException e) {
            // Reached when list_category is absent, because Gson then returns null and size()
            // throws. The grid stays hidden and the rest of onCreateView still runs.
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (Exception e){
            // Catches other failures, including JSON that Gson cannot parse. In that case the
            // field keeps the empty list assigned earlier, so the grid also stays hidden.
            e.printStackTrace();
        }


        noteHolders = new ArrayList<>();
        // Same pattern as the other banners. list_fruit must be present, or size() throws on the
        // null result.
        fruitItems = loadItems("list_fruit");
        for (int i = 0; i < fruitItems.size(); i++) {
            NoteHolder note = new NoteHolder();
            note.setImage(fruitItems.get(i).getSliderPath());
            noteHolders.add(note);
        }
        fruitAdapter.setItems(noteHolders);


        try {
            // Loads the three top-selling lists. A missing key gives null, and the size check or
            // adapter setup then throws a NullPointerException, caught below.
            topItems = loadItems("top_list");
            topFruitItems = loadItems("top_list_fruites");
            topDryItems = loadTopDryItems("top_list_dry");

            // An empty fruit or dry-fruit list hides its whole section. The first row, fed by
            // top_list, is never hidden here.
            if (topFruitItems.size() == 0) {
                topFruitLayout.setVisibility(View.GONE);
            }

            if (topDryItems.size() == 0) {
                topDryLayout.setVisibility(View.GONE);
            }

            // If any list above is null, the exception fires before this point, and none of the
            // three recyclers gets an adapter.
            topItemsAdapter = new TopSellGridAdapter(context, topItems);
            topFruitAdapter = new TopSellGridAdapter(context, topFruitItems);
            topDryAdapter = new TopSellGridAdapter(context, topDryItems);

            // topRecycler2 shows fruit items and topRecycler3 shows dry-fruit items, matching the
            // order in which initLists configured them.
            topRecycler1.setAdapter(topItemsAdapter);
            topRecycler2.setAdapter(topFruitAdapter);
            topRecycler3.setAdapter(topDryAdapter);
        } catch (NullPointerException e) {
            // The rows stay without adapters, and the banners and listeners below are still set
            // up.
            e.printStackTrace();
        }
        // The three sliders share one animation and the same indicator colours. They differ only
        // in their adapter and in their scroll time.
        bannerSlider1.setSliderAdapter(homeAdapter);
        bannerSlider1.setSliderTransformAnimation(sliderAnimation);
        bannerSlider1.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_RIGHT);
        bannerSlider1.setIndicatorSelectedColor(Color.WHITE);
        bannerSlider1.setIndicatorUnselectedColor(Color.GRAY);
        bannerSlider1.setScrollTimeInSec(3);
        bannerSlider1.setAutoCycle(true);
        bannerSlider1.startAutoCycle();
        // Tapping an indicator dot jumps the slider to that page.
        bannerSlider1.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                bannerSlider1.setCurrentPagePosition(position);
            }
        });

        bannerSlider2.setSliderAdapter(veggieAdapter);
        bannerSlider2.setSliderTransformAnimation(sliderAnimation);
        bannerSlider2.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_RIGHT);
        bannerSlider2.setIndicatorSelectedColor(Color.WHITE);
        bannerSlider2.setIndicatorUnselectedColor(Color.GRAY);
        bannerSlider2.setScrollTimeInSec(5);
        bannerSlider2.setAutoCycle(true);
        bannerSlider2.startAutoCycle();
        bannerSlider2.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                bannerSlider2.setCurrentPagePosition(position);
            }
        });

        bannerSlider3.setSliderAdapter(fruitAdapter);
        bannerSlider3.setSliderTransformAnimation(sliderAnimation);
        bannerSlider3.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_RIGHT);
        bannerSlider3.setIndicatorSelectedColor(Color.WHITE);
        bannerSlider3.setIndicatorUnselectedColor(Color.GRAY);
        bannerSlider3.setScrollTimeInSec(7);
        bannerSlider3.setAutoCycle(true);
        bannerSlider3.startAutoCycle();
        bannerSlider3.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                bannerSlider3.setCurrentPagePosition(position);
            }
        });


        // The search field does not filter in place. Tapping it opens SearchFragment in the
        // content frame.
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new SearchFragment();
                replaceFragment(HomeFragment.this, currentFragment);
            }
        });

        // Opens the category at index 1 with its id, image and name. Unlike the grid cells, it
        // does not save the choice through appConfig. The list must hold at least two entries when
        // tapped.
        seeFruitListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(1).getId(),
                categories.get(1).getImage(), categories.get(1).getName());
            }
        });

        // Opens the category at index 2, so at least three entries must be stored when tapped.
        seeDryFruitListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(2).getId(),
                        categories.get(2).getImage(), categories.get(2).getName());
            }
        });

        // Opens the first category, index 0.
        seeVeggieListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(0).getId(),
                        categories.get(0).getImage(), categories.get(0).getName());
            }
        });

        return rootView;

    }

    /**
     * Reads a JSON array of categories from default shared preferences. A missing key makes the
     * JSON null, and Gson then returns null instead of an empty list.
     */
    public ArrayList<CategoryItem> loadCategories(String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPrefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose, so Gson builds CategoryItem objects rather than maps.
        Type type = new TypeToken<ArrayList<CategoryItem>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Works exactly like loadItems: it reads the key's JSON from default shared preferences and
     * returns null when the key is absent.
     */
    public ArrayList<ProductDetail> loadTopDryItems(String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPrefs.getString(key, null);
        Type type = new TypeToken<ArrayList<ProductDetail>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Parses the product list stored under the key. Callers must handle a null result;
     * onCreateView only does so inside its try blocks.
     */
    public ArrayList<ProductDetail> loadItems(String key) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPrefs.getString(key, null);
        Type type = new TypeToken<ArrayList<ProductDetail>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Cell N opens the category at index N-1 and then saves its id, image and name through
     * appConfig. Disabled cells never fire, so indices beyond the list size are not reached from
     * the grid.
     */
    public void setCategoryClicks(){
        catLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(0).getId(),
                        categories.get(0).getImage(), categories.get(0).getName());
                // Saving happens after the transaction is committed. The commit is asynchronous,
                // so the saved values are in place before the new fragment's view is built.
                appConfig.saveVegetable(categories.get(0).getId(),
                        categories.get(0).getImage(), categories.get(0).getName());

            }
        });
        catLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(1).getId(),
                        categories.get(1).getImage(), categories.get(1).getName());
                appConfig.saveVegetable(categories.get(1).getId(),
                        categories.get(1).getImage(), categories.get(1).getName());
            }
        });
        catLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(2).getId(),
                        categories.get(2).getImage(), categories.get(2).getName());
                appConfig.saveVegetable(categories.get(2).getId(),
                        categories.get(2).getImage(), categories.get(2).getName());
            }
        });
        catLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(3).getId(),
                        categories.get(3).getImage(), categories.get(3).getName());
                appConfig.saveVegetable(categories.get(3).getId(),
                        categories.get(3).getImage(), categories.get(3).getName());
            }
        });

        catLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(4).getId(),
                        categories.get(4).getImage(), categories.get(4).getName());
                appConfig.saveVegetable(categories.get(4).getId(),
                        categories.get(4).getImage(), categories.get(4).getName());
            }
        });
        catLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(5).getId(),
                        categories.get(5).getImage(), categories.get(5).getName());
                appConfig.saveVegetable(categories.get(5).getId(),
                        categories.get(5).getImage(), categories.get(5).getName());
            }
        });
        catLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(6).getId(),
                        categories.get(6).getImage(), categories.get(6).getName());
                appConfig.saveVegetable(categories.get(6).getId(),
                        categories.get(6).getImage(), categories.get(6).getName());
            }
        });

        catLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(7).getId(),
                        categories.get(7).getImage(), categories.get(7).getName());
                appConfig.saveVegetable(categories.get(7).getId(),
                        categories.get(7).getImage(), categories.get(7).getName());
            }
        });
        catLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OrderTrackingFragment();
                openFragmentWithArgs(HomeFragment.this, currentFragment, categories.get(8).getId(),
                        categories.get(8).getImage(), categories.get(8).getName());
                appConfig.saveVegetable(categories.get(8).getId(),
                        categories.get(8).getImage(), categories.get(8).getName());
            }
        });
    }

    /**
     * Runs one tick synchronously on the calling thread. Each tick schedules the next, so one call
     * starts the repeating loop.
     */
    void startCartCounter() {
        cartCounterTask.run();
    }

    // Refreshes the cart badge from the database once per second
    public Runnable cartCounterTask = new Runnable() {
        @Override
        public void run() {
            // The count comes straight from the database helper on each tick, so changes made on
            // other screens show within a second.
            int counted = cartManager.countProducts();

            // A positive count such as 3 shows the badge with "3". Zero, or any negative count,
            // hides the badge.
            if (counted > 0) {
                cartCounterLayout.setVisibility(View.VISIBLE);
                cartCountText.setText(String.valueOf(counted));
            } else {
                cartCounterLayout.setVisibility(View.GONE);
            }

            // Reposts this same Runnable one second later. The loop continues until
            // removeCallbacks is called on the handler in onPause, onResume or onDestroy.
            handler.postDelayed(cartCounterTask, 1000);
        }
    };
}
