/*
 * Shows one product, picked by index from a serialized list in the fragment arguments, and lets
 * the user change its cart quantity and wishlist state. onCreateView fills the views from the
 * selected OrderListItem, installs a custom action bar and queues a gallery request. It then wires
 * click handlers that write cart rows through AppDatabaseHelper, and the plus and minus handlers
 * also store the new quantity back on the list item. While the fragment is resumed, a
 * Handler-driven Runnable re-reads the cart row count every second. One lazily built Volley queue
 * serves both the gallery and the wishlist requests and is stopped in onDestroy.
 */
package com.miverex.mandai.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.Adapter.ImagePagerAdapter;
import com.miverex.mandai.Adapter.TopSellAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;
import com.miverex.mandai.model.TextHolder;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

/**
 * Most state lives in package-visible fields so the separate listener and request classes that
 * take this fragment in their constructors can reach it.
 */
public class ProductDetailsFragment extends Fragment {
    private View rootView;
    private LinearLayout pagerDots;
    /**
     * Filled by setupPagerDots with one view per dot; its length equals the count passed there.
     */
    ImageView[] dotImages;
    Context context;
    LinearLayoutManager horizontalLayoutManager;
    TopSellAdapter topSellingAdapter;
    AppDatabaseHelper databaseHelper;
    SQLiteDatabase database;
    LinearLayout aboutLayout, aboutProductLayout, benefitLayout, factLayout, seeMoreLayout, counterLayout;
    RecyclerView topSellingRecycler;
    TextView categoryName, materialName, materialMarathiName, weightUnit, materialRate, materialIncreaseRate, materialOff,
            aboutText, benefitsText, factsText, outOfStockText, readLessAboutText, readLessBenefitText, readLessFactsText, countText, titleText, offerNote;
    Button saveButton, addToCartButton;
    ArrayList<OrderListItem> cartItems,productList;
    ArrayList<TextHolder> relatedItems;

    TextView cartCountText;

    /**
     * String copies of the selected item's values, taken once in onCreateView and then read by the
     * visibility checks and click handlers.
     */
    String productId, aboutHtml, factsHtml, benefitsHtml, cartQuantity, inStock, status, messages, userKey, imageBig;

    ViewPager mainViewPager;
    ImagePagerAdapter pagerAdapter;
    ImageView subIcon, addIcon;
    /**
     * Index of the shown item in productList; every click handler reads productList.get(position),
     * so it must stay a valid index.
     */
    int position;
    /**
     * Runs updateCartCounter on the thread that created the fragment's view, which is where views
     * may be changed.
     */
    Handler handler;
    Fragment detailFragment;
    GifProgressDialog progressDialog;
    PreferenceStore session;
    /**
     * Badge container in the custom action bar view; updateCartCounter shows it only while the
     * cart has rows.
     */
    RelativeLayout cartCounter;
    /**
     * Null until getRequestQueue first runs, and null again after onDestroy stops it.
     */
    RequestQueue requestQueue;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_product_details, container, false);
        context = getActivity();
        databaseHelper = new AppDatabaseHelper(context);
        ImageView cartIcon;

        handler = new Handler();
        relatedItems = new ArrayList<>();

        // Initialize the session and progress dialog
        session = new PreferenceStore(context);
        int randomValue = session.randomNumber();
        progressDialog = new GifProgressDialog(context, randomValue);
        // The stored key is read from the "ServiceUser" preferences file, and an empty string is
        // used when none is saved.
        SharedPreferences preferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        userKey = preferences.getString("M_KEY", "");
        // Initialize Views
        mainViewPager = rootView.findViewById(R.id.viewPagerMain);
        seeMoreLayout = rootView.findViewById(R.id.see_more_layout);
        offerNote = rootView.findViewById(R.id.offer_note);
        pagerDots = rootView.findViewById(R.id.pager_dots);
        categoryName = rootView.findViewById(R.id.tx_category_name);
        materialName = rootView.findViewById(R.id.tx_material_name);
        materialMarathiName = rootView.findViewById(R.id.tx_material_marathi_name);
        weightUnit = rootView.findViewById(R.id.tx_weight_unit);
        materialRate = rootView.findViewById(R.id.tx_material_rate);
        materialIncreaseRate = rootView.findViewById(R.id.tx_material_increase_rate);
        materialOff = rootView.findViewById(R.id.tx_material_off);
        saveButton = rootView.findViewById(R.id.btSave_product);
        addToCartButton = rootView.findViewById(R.id.btAdd_cart);
        aboutLayout = rootView.findViewById(R.id.layout_about);
        aboutProductLayout = rootView.findViewById(R.id.l_about_product);
        benefitLayout = rootView.findViewById(R.id.l_product_benefit);
        factLayout = rootView.findViewById(R.id.l_product_fact);
        aboutText = rootView.findViewById(R.id.txt_about_product);
        benefitsText = rootView.findViewById(R.id.txt_product_benefits);
        factsText = rootView.findViewById(R.id.txt_product_facts);
        counterLayout = rootView.findViewById(R.id.counter_layout);
        subIcon = rootView.findViewById(R.id.sub_icon);
        addIcon = rootView.findViewById(R.id.add_icon);
        countText = rootView.findViewById(R.id.count_text);
        outOfStockText = rootView.findViewById(R.id.txt_out_of_stock);
        readLessAboutText = rootView.findViewById(R.id.read_less_textview);
        readLessBenefitText = rootView.findViewById(R.id.read_less_textview1);
        readLessFactsText = rootView.findViewById(R.id.read_less_textview2);

        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        LayoutInflater inflate1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v1 = inflate1.inflate(R.layout.custom_layout_new, null);
        cartCounter = v1.findViewById(R.id.cart_counter);

        cartIcon = v1.findViewById(R.id.cartClick);
        titleText = v1.findViewById(R.id.titleBar);
        titleText.setText("Product Details");

        ImageView home = v1.findViewById(R.id.home);
        cartCountText = v1.findViewById(R.id.tvcart_counter);

        cartIcon.setOnClickListener(new ContainerFragmentClickListener(this));
        home.setOnClickListener(new MenuFragmentClickListener(this));

        ActionBar mActionBar = ((MainFragment) getActivity()).getSupportActionBar();
        mActionBar.setCustomView(v1);
        cartItems = new ArrayList<>();
        database = databaseHelper.getWritableDatabase();
        database = databaseHelper.getReadableDatabase();

        // Fetch arguments
        Bundle args = getArguments();
        // This reads the arguments without the null check used below, so a fragment with no
        // arguments, or with a "position" value that is not a decimal integer, fails here with an
        // exception.
        position = Integer.parseInt(getArguments().getString("position"));

        // Initialize RecyclerViews
        topSellingRecycler = rootView.findViewById(R.id.top_celling_items1);
        topSellingRecycler.setLayoutManager(new LinearLayoutManager(context));
        topSellingRecycler.setHasFixedSize(true);
        horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // This replaces the vertical manager set above, so the list scrolls horizontally.
        topSellingRecycler.setLayoutManager(horizontalLayoutManager);

        // Setup product details if arguments are available
        if (args != null) {
            // Unchecked cast: the "productList" argument must hold an ArrayList of OrderListItem,
            // or a later element access fails with ClassCastException.
            productList = (ArrayList<OrderListItem>) args.getSerializable("productList");

            if (productList != null) {
                // The body runs only when i equals position, so it fills the views once; if
                // position is not below the list size, nothing is filled and the views keep their
                // layout defaults.
                for (int i = 0; i < productList.size(); i++) {
                    if (i == position) {
                        productList.get(position).getCategoryId();
                        productList.get(position).getMaterialWishlist();
                        productList.get(position).getMaterialImageSmall();
                        imageBig = productList.get(position).getMaterialImageBig();
                        productList.get(position).getMaterialName();
                        productList.get(position).getMaterialNameMarathi();
                        productList.get(position).getMaterialWeight();
                        productList.get(position).getMaterialUnitId();
                        productList.get(position).getMaterialRate();
                        productList.get(position).getMaterialIncreasePrice();
                        inStock = productList.get(position).getMaterialStatus();
                        productList.get(position).getMaterialType();
                        productList.get(position).getUnitCode();
                        productList.get(position).getWishlistStatus();
                        productList.get(position).getMaterialPer();
                        productList.get(position).getMaterialOfferQty();
                        productList.get(position).getMaterialOfferRate();
                        productList.get(position).getMaterialOfferNote();
                        aboutHtml = productList.get(position).getMaterialAbout();
                        factsHtml = productList.get(position).getMaterialFacts();
                        benefitsHtml = productList.get(position).getMaterialBenefits();
                        cartQuantity = productList.get(position).getMaterialQty();
                        productId = productList.get(position).getMaterialId();
                        Log.d("fragmentProductDetails", "onCreateView: " + productList.get(position).getCategoryId());

                        // Update UI with data
                        categoryName.setText(productList.get(position).getCategoryName());
                        materialName.setText(productList.get(position).getMaterialName());
                        // The trailing comma and space let the Marathi name run on into the weight
                        // text next to it.
                        materialMarathiName.setText(productList.get(position).getMaterialNameMarathi() + ", ");
                        StringBuilder weightBuilder = new StringBuilder();
                        CartUtils.appendWeight(productList.get(position), weightBuilder, " ");
                        // The weight text is whatever CartUtils.appendWeight writes, followed by
                        // the unit code; if it writes "500 " and the unit code is "gm", the view
                        // shows "500 gm".
                        weightUnit.setText(weightBuilder.append(productList.get(position).getUnitCode()).toString());
                        materialRate.setText(CartUtils.newBuilder("Rs. ").append(productList.get(position).getMaterialRate()).toString());
                        materialIncreaseRate.setText(CartUtils.newBuilder("Rs. ").append(productList.get(position).getMaterialIncreasePrice()).toString());
                        materialOff.setText(productList.get(position).getMaterialPer() + " % Off");
                        // The higher price gets a strike-through so it reads as the old price next
                        // to the current rate.
                        materialIncreaseRate.setPaintFlags(materialIncreaseRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        // Update wishlist button
                        if (productList.get(position).getWishlistStatus().equals("0")) {
                            saveButton.setText("SAVE FOR WISHLIST");
                            saveButton.setTextColor(context.getResources().getColor(R.color.col_white));
                            saveButton.setBackgroundColor(context.getResources().getColor(R.color.black_color));
                        } else {
                            saveButton.setText("SAVED");
                            saveButton.setTextColor(context.getResources().getColor(R.color.col_white));
                            saveButton.setBackgroundColor(context.getResources().getColor(R.color.col_silver));
                        }

                        // Handle "About Product", "Benefits", and "Facts" sections visibility
                        if (aboutHtml.equals("null") && factsHtml.equals("") && benefitsHtml.equals("")) {
                            aboutLayout.setVisibility(View.GONE);
                        }

                        if (aboutHtml.equals("null")) {
                            aboutProductLayout.setVisibility(View.GONE);
                        } else {
                            Log.d("fragmentProductDetails", "setupAlldata: " + aboutHtml);
                            aboutText.setText(Html.fromHtml(aboutHtml));
                        }

                        if (benefitsHtml.equals("")) {
                            benefitLayout.setVisibility(View.GONE);
                        } else {
                            benefitsText.setText(Html.fromHtml(benefitsHtml));
                        }

                        if (factsHtml.equals("")) {
                            factLayout.setVisibility(View.GONE);
                        } else {
                            factsText.setText(Html.fromHtml(factsHtml));
                        }

                        // Handle stock status
                        if (!inStock.equals("1")) {
                            counterLayout.setVisibility(View.GONE);
                            outOfStockText.setVisibility(View.VISIBLE);
                            addToCartButton.setVisibility(View.GONE);
                            offerNote.setVisibility(View.GONE);
                        } else if (cartQuantity.equals("0")) {
                            addToCartButton.setVisibility(View.VISIBLE);
                            counterLayout.setVisibility(View.GONE);
                            outOfStockText.setVisibility(View.GONE);
                            offerNote.setVisibility(View.GONE);

                        } else {
                            addToCartButton.setVisibility(View.GONE);
                            counterLayout.setVisibility(View.VISIBLE);
                            countText.setText(cartQuantity);
                            outOfStockText.setVisibility(View.GONE);
                            // The offer note appears only when an offer quantity is set and the
                            // cart quantity is strictly above it; with an offer quantity of 3, a
                            // quantity of 3 hides the note and 4 shows it.
                            if (Integer.parseInt(productList.get(position).getMaterialOfferQty()) > 0) {
                                // Show offer note if applicable
                                if (Integer.parseInt(productList.get(position).getMaterialQty()) > Integer.parseInt(productList.get(position).getMaterialOfferQty())) {
                                    offerNote.setVisibility(View.VISIBLE);
                                    offerNote.setText(productList.get(position).getMaterialOfferNote());
                                } else {
                                    offerNote.setVisibility(View.GONE);
                                }
                            } else {
                                offerNote.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        }
        // The dialog is shown before the gallery request is queued, and it cannot be dismissed by
        // back or by touching outside it.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        RequestQueue queue = getRequestQueue();
        // The POST to the gallery endpoint gets this fragment, and its results go to
        // HomeDataResponseListener on success or CartErrorListener on failure.
        Request<String> stringRequest = new MaterialRequest(this,
                Request.Method.POST,
                "https://shop.example/api/get_material_gallery",
                new HomeDataResponseListener(this),
                new CartErrorListener(this)
        );

        // Volley policy with a 0 ms initial timeout, one retry and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(stringRequest);

        // Setup up click listeners
        seeMoreLayout.setOnClickListener(v -> {
            detailFragment = new OrderTrackingFragment();
            // The category id, wishlist value and category name are passed to OrderTrackingFragment
            // under the keys id, image and name.
            replaceFragmentWithArgs(detailFragment, productList.get(position).getCategoryId(), productList.get(position).getMaterialWishlist(), productList.get(position).getCategoryName());
        });

        saveButton.setOnClickListener(v -> {
            // Sends the opposite of the item's current wishlist status, so "0" requests "1" and
            // any other value requests "0"; the status is read at click time, so it follows any
            // change made to the list item.
            if (productList.get(position).getWishlistStatus().equals("0")) {
                updateWishlist("1", productId, position);
            } else {
                updateWishlist("0", productId, position);
            }
        });

        readLessAboutText.setOnClickListener(v -> {
            // The current max-lines value is the toggle state: exactly 3 means collapsed and
            // expands to unlimited lines, while any other value collapses to 3; the same rule
            // holds for the benefits and facts toggles below.
            if (aboutText.getMaxLines() == 3) {
                aboutText.setMaxLines(Integer.MAX_VALUE);
                readLessAboutText.setText("... Less");
            } else {
                aboutText.setMaxLines(3);
                readLessAboutText.setText("Read More...");
            }
        });

        readLessBenefitText.setOnClickListener(v -> {
            if (benefitsText.getMaxLines() == 3) {
                benefitsText.setMaxLines(Integer.MAX_VALUE);
                readLessBenefitText.setText("... Less");
            } else {
                benefitsText.setMaxLines(3);
                readLessBenefitText.setText("Read More...");
            }
        });

        readLessFactsText.setOnClickListener(v -> {
            if (factsText.getMaxLines() == 3) {
                factsText.setMaxLines(Integer.MAX_VALUE);
                readLessFactsText.setText("... Less");
            } else {
                factsText.setMaxLines(3);
                readLessFactsText.setText("Read More...");
            }
        });

        // The first add always starts at quantity 1 and inserts a new cart row, priced by
        // CartUtils.calculatePrice for that quantity.
        addToCartButton.setOnClickListener(v -> {
            addToCartButton.setVisibility(View.GONE);
            counterLayout.setVisibility(View.VISIBLE);
            countText.setText("1");
            // The second call decides which database object insertProduct receives.
            database = databaseHelper.getReadableDatabase();
            database = databaseHelper.getWritableDatabase();
            int Qty = CartUtils.getCount(countText);
            int MyChoice = CartUtils.calculatePrice(productList.get(position), Qty);
            StringBuilder labelBuilder = new StringBuilder();
            CartUtils.appendWeight(productList.get(position), labelBuilder, " ");
            // The label argument is built by CartUtils.buildLabel from the item and a builder that
            // already holds the weight text.
            databaseHelper.insertProduct(productList.get(position).getMaterialAbout(), productList.get(position).getMaterialFacts(), productList.get(position).getMaterialBenefits(), productList.get(position).getMaterialOfferNote(), productList.get(position).getCategoryId(), productList.get(position).getMaterialId(), productList.get(position).getMaterialNameMarathi(), countText.getText().toString(), productList.get(position).getMaterialRate(), String.valueOf(MyChoice), productList.get(position).getMaterialImageSmall(), productList.get(position).getMaterialName(), CartUtils.buildLabel(productList.get(position), labelBuilder), productList.get(position).getMaterialIncreasePrice(), productList.get(position).getMaterialOfferQty(), productList.get(position).getMaterialOfferRate(), database);
        });

        addIcon.setOnClickListener(v -> {
            int count;
            // An offer quantity above 0 switches to tiered pricing once the count passes it; with
            // no offer, the else branch prices the whole count through CartUtils.calculatePrice.
            if (Integer.parseInt(productList.get(position).getMaterialOfferQty()) > 0) {
                // The incremented count from CartUtils.incrementCount is compared with the offer
                // quantity; only a count strictly above it uses offer pricing.
                if (CartUtils.incrementCount(countText, 1) > Integer.parseInt(productList.get(position).getMaterialOfferQty())) {
                    count = CartUtils.incrementCount(countText, 1);
                    countText.setText(String.valueOf(count));
                    offerNote.setVisibility(View.VISIBLE);
                    offerNote.setText(productList.get(position).getMaterialOfferNote());
                    database = databaseHelper.getReadableDatabase();
                    int nBest = Integer.parseInt(productList.get(position).getMaterialOfferQty());
                    int MyChoice = CartUtils.calculatePrice(productList.get(position), nBest);
                    int MyChoiceSum = CartUtils.getCount(countText);
                    // Tiered total: the first offerQty units are priced by calculatePrice, and
                    // each unit beyond them costs the offer rate; with an offer quantity of 3, an
                    // offer rate of 20 and a count of 5, the total is calculatePrice for 3 units
                    // plus 2 × 20 = 40.
                    int MyChoiceFinal = MyChoice + (MyChoiceSum - Integer.parseInt(productList.get(position).getMaterialOfferQty())) * Integer.parseInt(productList.get(position).getMaterialOfferRate());
                    CartUtils.logValue("MyLastChoice: ", MyChoiceFinal, "TAG");
                    StringBuilder labelBuilder = new StringBuilder();
                    CartUtils.appendWeight(productList.get(position), labelBuilder, " ");
                    databaseHelper.updateProduct(productList.get(position).getMaterialAbout(), productList.get(position).getMaterialFacts(), productList.get(position).getMaterialBenefits(), productList.get(position).getMaterialOfferNote(), productList.get(position).getCategoryId(), productList.get(position).getMaterialName(), productList.get(position).getMaterialId(), productList.get(position).getMaterialNameMarathi(), countText.getText().toString(), productList.get(position).getMaterialRate(), String.valueOf(MyChoiceFinal), productList.get(position).getMaterialImageSmall(), CartUtils.buildLabel(productList.get(position), labelBuilder), productList.get(position).getMaterialIncreasePrice(), productList.get(position).getMaterialOfferQty(), productList.get(position).getMaterialOfferRate(), database);
                } else {
                    count = CartUtils.incrementCount(countText, 1);
                    countText.setText(String.valueOf(count));
                    database = databaseHelper.getReadableDatabase();
                    // The note is hidden while the count is at or below the offer quantity,
                    // although its text is still set.
                    offerNote.setVisibility(View.GONE);
                    offerNote.setText(productList.get(position).getMaterialOfferNote());
                    int MyChoice = CartUtils.getCount(countText);
                    int MyChoiceSum = CartUtils.calculatePrice(productList.get(position), MyChoice);
                    CartUtils.logValue("MyLastChoice: 1 ", MyChoiceSum, "TAG");
                    StringBuilder labelBuilder = new StringBuilder();
                    CartUtils.appendWeight(productList.get(position), labelBuilder, " ");
                    databaseHelper.updateProduct(productList.get(position).getMaterialAbout(), productList.get(position).getMaterialFacts(), productList.get(position).getMaterialBenefits(), productList.get(position).getMaterialOfferNote(), productList.get(position).getCategoryId(), productList.get(position).getMaterialName(), productList.get(position).getMaterialId(), productList.get(position).getMaterialNameMarathi(), countText.getText().toString(), productList.get(position).getMaterialRate(), String.valueOf(MyChoiceSum), productList.get(position).getMaterialImageSmall(), CartUtils.buildLabel(productList.get(position), labelBuilder), productList.get(position).getMaterialIncreasePrice(), productList.get(position).getMaterialOfferQty(), productList.get(position).getMaterialOfferRate(), database);
                }
            }
            else {
                count = CartUtils.incrementCount(countText, 1);
                countText.setText(String.valueOf(count));
                // The updated row is written with this readable database object, and the total for
                // the new count comes from calculatePrice alone.
                database = databaseHelper.getReadableDatabase();
                offerNote.setVisibility(View.GONE);
                offerNote.setText(productList.get(position).getMaterialOfferNote());
                int Qty = CartUtils.getCount(countText);
                int MyChoice = CartUtils.calculatePrice(productList.get(position), Qty);
                CartUtils.logValue("MyLastChoice: 1 ", MyChoice, "TAG");
                StringBuilder labelBuilder = new StringBuilder();
                CartUtils.appendWeight(productList.get(position), labelBuilder, " ");
                databaseHelper.updateProduct(productList.get(position).getMaterialAbout(), productList.get(position).getMaterialFacts(), productList.get(position).getMaterialBenefits(), productList.get(position).getMaterialOfferNote(), productList.get(position).getCategoryId(), productList.get(position).getMaterialName(), productList.get(position).getMaterialId(), productList.get(position).getMaterialNameMarathi(), countText.getText().toString(), productList.get(position).getMaterialRate(), String.valueOf(MyChoice), productList.get(position).getMaterialImageSmall(), CartUtils.buildLabel(productList.get(position), labelBuilder), productList.get(position).getMaterialIncreasePrice(), productList.get(position).getMaterialOfferQty(), productList.get(position).getMaterialOfferRate(), database);
            }
            // Writes the new count back to the list item, so the quantity held in productList
            // matches the cart row after each plus tap.
            productList.get(position).setMaterialQty(String.valueOf(count));
        });

        subIcon.setOnClickListener(v -> {
            // The new count is one below the displayed number; the displayed text must parse as an
            // integer.
            int Qty = Integer.parseInt(countText.getText().toString()) - 1;
            // Dropping below 1 removes the product's cart row by id and sets the item's quantity
            // to "0", so the add button is shown again; for example, tapping minus at a count of 1
            // gives 0 and deletes the row.
            if (Qty < 1) {
                addToCartButton.setVisibility(View.VISIBLE);
                counterLayout.setVisibility(View.GONE);
                database = databaseHelper.getReadableDatabase();
                offerNote.setVisibility(View.GONE);
                database.execSQL("delete from product where product_id=?", new Object[]{productList.get(position).getMaterialId()});
                productList.get(position).setMaterialQty("0");
            } else {
                // This mirrors the add button: with an offer, the decremented count is checked
                // against the offer threshold, so the total drops back to plain pricing and the
                // note hides once the count reaches the offer quantity.
                if (Integer.parseInt(productList.get(position).getMaterialOfferQty()) > 0 && Integer.parseInt(countText.getText().toString()) - 1 > Integer.parseInt(productList.get(position).getMaterialOfferQty())) {
                    // Here the new count is still above the offer quantity; with an offer quantity
                    // of 3, an offer rate of 20 and a count going from 5 to 4, the total is
                    // calculatePrice for 3 units plus 1 × 20.
                    countText.setText(String.valueOf(Qty));
                    database = databaseHelper.getReadableDatabase();
                    offerNote.setVisibility(View.VISIBLE);
                    offerNote.setText(productList.get(position).getMaterialOfferNote());
                    int MyChoice1 = Integer.parseInt(productList.get(position).getMaterialOfferQty());
                    int MyChoiceSum1 = CartUtils.calculatePrice(productList.get(position), MyChoice1);
                    int MyChoiceSum = CartUtils.getCount(countText);
                    int MyChoiceFinal = MyChoiceSum1 + (MyChoiceSum - Integer.parseInt(productList.get(position).getMaterialOfferQty())) * Integer.parseInt(productList.get(position).getMaterialOfferRate());
                    CartUtils.logValue("MyLastChoice: after ", MyChoiceFinal, "TAG");
                    StringBuilder labelBuilder = new StringBuilder();
                    CartUtils.appendWeight(productList.get(position), labelBuilder, " ");
                    databaseHelper.updateProduct(productList.get(position).getMaterialAbout(), productList.get(position).getMaterialFacts(), productList.get(position).getMaterialBenefits(), productList.get(position).getMaterialOfferNote(), productList.get(position).getCategoryId(), productList.get(position).getMaterialName(), productList.get(position).getMaterialId(), productList.get(position).getMaterialNameMarathi(), countText.getText().toString(), productList.get(position).getMaterialRate(), String.valueOf(MyChoiceFinal), productList.get(position).getMaterialImageSmall(), CartUtils.buildLabel(productList.get(position), labelBuilder), productList.get(position).getMaterialIncreasePrice(), productList.get(position).getMaterialOfferQty(), productList.get(position).getMaterialOfferRate(), database);
                } else {
                    // Reached with no offer, or when the new count is at or below the offer
                    // quantity; going from 4 to 3 with an offer quantity of 3 prices all 3 units
                    // through calculatePrice.
                    countText.setText(String.valueOf(Qty));
                    database = databaseHelper.getReadableDatabase();
                    offerNote.setVisibility(View.GONE);
                    offerNote.setText(productList.get(position).getMaterialOfferNote());
                    int MyChoice = CartUtils.getCount(countText);
                    int MyChoiceSum = CartUtils.calculatePrice(productList.get(position), MyChoice);
                    CartUtils.logValue("MyLastChoice: after 1 ", MyChoiceSum, "TAG");
                    StringBuilder labelBuilder = new StringBuilder();
                    CartUtils.appendWeight(productList.get(position), labelBuilder, " ");
                    databaseHelper.updateProduct(productList.get(position).getMaterialAbout(), productList.get(position).getMaterialFacts(), productList.get(position).getMaterialBenefits(), productList.get(position).getMaterialOfferNote(), productList.get(position).getCategoryId(), productList.get(position).getMaterialName(), productList.get(position).getMaterialId(), productList.get(position).getMaterialNameMarathi(), countText.getText().toString(), productList.get(position).getMaterialRate(), String.valueOf(MyChoiceSum), productList.get(position).getMaterialImageSmall(), CartUtils.buildLabel(productList.get(position), labelBuilder), productList.get(position).getMaterialIncreasePrice(), productList.get(position).getMaterialOfferQty(), productList.get(position).getMaterialOfferRate(), database);
                }
                // Keeps the list item's quantity in step with the counter after a minus tap that
                // leaves at least one unit.
                productList.get(position).setMaterialQty(String.valueOf(Qty));
            }
        });

        return rootView;

    }

    /**
     * Builds the arguments bundle under the keys "id", "image" and "name" and replaces the frame
     * container with the given fragment; the context must be an AppCompatActivity, because its
     * support fragment manager runs the transaction.
     */
    void replaceFragmentWithArgs(Fragment fragment, String categoryId, String image, String categoryName) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        // Added to the back stack, so back returns to this details screen.
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("id", categoryId);
        bundle.putString("image", image);
        bundle.putString("name", categoryName);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();

    }

    /**
     * Polls the cart row count from AppDatabaseHelper.countProducts and shows the badge with that
     * number when it is above 0, otherwise hides it.
     */
    public Runnable updateCartCounter = new Runnable() {
        @Override
        public void run() {
            // Update the cart items count
            int cartItemCount = databaseHelper.countProducts();
            if (cartItemCount > 0) {
                cartCounter.setVisibility(View.VISIBLE);
                cartCountText.setText(String.valueOf(cartItemCount)); // Update cart counter text
            } else {
                cartCounter.setVisibility(View.GONE);
            }

            // Re-run this every second
            handler.postDelayed(updateCartCounter, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Running it directly updates the badge at once, then starts the one-second loop.
        updateCartCounter.run();
    }

    @Override
    public void onPause() {
        // Removing the pending callback stops the loop while the fragment is not visible; onResume
        // starts it again.
        handler.removeCallbacks(updateCartCounter);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue and clearing the field means a later getRequestQueue call builds a
        // new queue rather than reusing the stopped one.
        handler.removeCallbacks(updateCartCounter);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Creates the Volley queue on first use and returns the same instance afterwards, so the
     * gallery and wishlist requests share it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }


    /**
     * Posts the requested status for productId; WishlistResponseListener receives that status and
     * the item position to apply the server's answer, and NetworkProblemErrorListener handles
     * failures.
     */
    void updateWishlist(final String status, final String productId, final int position) {
        RequestQueue queue = getRequestQueue();
        MaterialStatusRequest stringRequest = new MaterialStatusRequest(this,
                Request.Method.POST,
                "https://shop.example/api/update_wishlist",
                new WishlistResponseListener(this, status, position),
                new NetworkProblemErrorListener(this),
                productId, status
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(stringRequest);
    }

    /**
     * Static entry that forwards to the instance method, for code that holds only a fragment
     * reference.
     */
    static void setupPagerDots(ProductDetailsFragment fragment, int count) {
        fragment.setupPagerDots(count);
    }

    // Method to set up ViewPager dots
    void setupPagerDots(int currentPos) {
        // The argument is the number of dots to create, not a page index; 0 creates none.
        dotImages = new ImageView[currentPos];
        for (int i = 0; i < dotImages.length; i++) {
            dotImages[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Each dot gets a 5 px gap on its left and right and starts with the unselected
            // drawable.
            params.setMargins(5, 0, 5, 0);
            dotImages[i].setLayoutParams(params);
            dotImages[i].setImageResource(R.drawable.unselected);
            dotImages[i].setOnClickListener(new AlphaResetClickListener(this));
            pagerDots.addView(dotImages[i]);
            // Called after each dot is added, this keeps the dot container drawn above sibling
            // views such as the pager.
            pagerDots.bringToFront();
        }
    }
}
