/*
 * Shows one product taken from a list passed in the fragment arguments. The user can add it to a
 * local SQLite cart, change its count, toggle a wishlist flag over the network and open a related
 * screen. onCreateView binds the views, fills them from the entry at "position", starts a gallery
 * request and wires the click handlers. The add, plus and minus handlers write the cart row
 * through AppDatabaseHelper; plus and minus also store the new count on the list entry with
 * setPaymentStatus. Totals use getMaterialRate for a flat count, and split between getMaterialRate
 * and getMaterialOfferRate once the count is above a positive getMaterialOfferQty threshold.
 * cartRefresher polls the cart row count each second between onResume and onPause, and one lazily
 * created request queue serves both network calls until onDestroy stops it.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.miverex.mandai.Adapter.TopSellGridAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.ProductDetail;
import com.miverex.mandai.model.TextHolder;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;

/**
 * Keeps the screen state in package-visible fields. The static helpers openFragment,
 * updateWishlist and setupPagerDots take the fragment as their first argument and work on those
 * fields directly.
 */
public class MaterialDetail extends Fragment {

    /**
     * View inflated in onCreateView and returned from it; every product view below is looked up
     * inside it.
     */
    private View rootView;
    /**
     * Container that setupPagerDots appends one dot view to per page.
     */
    private LinearLayout pagerDotsLayout;
    AppDatabaseHelper dbHelper;
    /**
     * Handle to the cart database. Each click handler reassigns it from dbHelper just before it
     * inserts, updates or deletes, so its value at any moment depends on the last handler that
     * ran.
     */
    SQLiteDatabase database;
    /**
     * Read once in onCreateView from the "ServiceUser" preferences under "M_KEY". It falls back to
     * an empty string when that key is missing.
     */
    String userKey;
    /**
     * Index into productList of the product on screen, parsed from the "position" argument. Every
     * handler reads the entry at this index again at click time.
     */
    int position;

    ViewPager viewPager;
    LinearLayout seeMoreLayout;
    TextView categoryName, materialName, materialMarathiName, weightUnit, materialRate, materialIncreaseRate, materialOff;
    Button saveButton, addToCartButton;
    LinearLayout aboutLayout, aboutProductLayout, productBenefitLayout, productFactLayout;
    TextView aboutText, benefitsText, factsText, countText, outOfStockText, offerNote;
    TextView readLessAboutText, readLessBenefitsText, readLessFactsText;
    LinearLayout counterLayout;
    ImageView subIcon, addIcon;
    /**
     * These are copied from the selected entry in onCreateView. inStock and quantity are compared
     * as strings, so "1" and "0" are the values that switch the buy controls.
     */
    String inStock, aboutHtml, factsHtml, benefitsHtml, quantity, productId;
    PreferenceStore session;
    String productCode;
    String status, messages;
    String unusedText;
    String unusedText2;

    /**
     * Host activity, set from getActivity in onCreateView. openFragment casts it to
     * AppCompatActivity, and the action bar setup casts getActivity to MainFragment.
     */
    Context context;
    /**
     * Created in onCreateView and used only to schedule cartRefresher.
     */
    Handler handler;

    /**
     * These live in the action bar custom view, not in rootView, and cartRefresher is the only
     * code that changes them after setup.
     */
    RelativeLayout cartCounterLayout;
    TextView titleText, cartCountText;

    GifProgressDialog loadingDialog;
    /**
     * Created on first use by getRequestQueue and shared by the gallery and wishlist requests.
     * onDestroy stops it and sets it back to null.
     */
    RequestQueue requestQueue;

    /**
     * Entries deserialized from the "productList" argument. The entry at position is the single
     * source of product data for the views and for every cart row this screen writes.
     */
    ArrayList<ProductDetail> productList;
    ImagePagerAdapter imageSliderAdapter;
    /**
     * Filled by setupPagerDots with one view per page. Its length is the count passed to that
     * method.
     */
    ImageView[] dotViews;

    ArrayList<TextHolder> offerList;

    RecyclerView itemsRecyclerView;
    TopSellGridAdapter itemsAdapter;
    LinearLayoutManager layoutManager;

    ArrayList<ProductDetail> cartItems;

    /**
     * Refreshes the cart badge and then reposts itself one second later, so it keeps running until
     * onPause or onDestroy removes it. onResume starts it with a direct call, so the first refresh
     * happens at once instead of after a delay.
     */
    public Runnable cartRefresher = new Runnable() {
        public void run() {
            // The badge shows whatever countProducts returns. For 3, the counter layout becomes
            // visible and reads "3"; for 0 or less, it is hidden with GONE.
            int cartCount = MaterialDetail.this.dbHelper.countProducts();
            if (cartCount > 0) {
                MaterialDetail.this.cartCounterLayout.setVisibility(View.VISIBLE);
                MaterialDetail.this.cartCountText.setText(String.valueOf(cartCount));
            } else {
                MaterialDetail.this.cartCounterLayout.setVisibility(View.GONE);
            }
            // Posting the same Runnable again is what makes this a loop. Removing it from handler
            // stops only the pending run, not one already in progress.
            MaterialDetail.this.handler.postDelayed(MaterialDetail.this.cartRefresher, 1000);
        }
    };
    /**
     * Set by the see-more click just before openFragment receives it. That click always assigns a
     * new OrderTrackingFragment.
     */
    Fragment nextFragment;


    /**
     * Builds the whole screen in one pass. It binds the views, builds the action bar, fills the
     * views from the entry at position, shows the loading dialog, queues the gallery request and
     * then attaches every click handler. The handlers read fields set earlier in this method, so
     * this order has to stay: views and product fields first, listeners after.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to parent
        // itself. Attaching it here as well would add it twice.
        this.rootView = inflater.inflate(R.layout.fragment_fragment_product_details, parent, false);
        this.context = getActivity();
        this.dbHelper = new AppDatabaseHelper(this.context);
        // A Handler created with no arguments binds to the looper of the calling thread.
        // onCreateView runs on the main thread, so cartRefresher's view updates also run there.
        this.handler = new Handler();
        this.offerList = new ArrayList<>();
        this.session = new PreferenceStore(this.context);
        this.loadingDialog = new GifProgressDialog(this.context, this.session.randomNumber());
        // The preferences file is opened in MODE_PRIVATE, and the stored string is kept as read,
        // with no parsing.
        this.userKey = this.context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE).getString("M_KEY", "");
        // All of these lookups must finish before the product block below, which writes into these
        // views, and before the listeners, which refer to them.
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.viewPagerMain);
        this.seeMoreLayout = (LinearLayout) this.rootView.findViewById(R.id.see_more_layout);
        this.offerNote = (TextView) this.rootView.findViewById(R.id.offer_note);
        this.pagerDotsLayout = (LinearLayout) this.rootView.findViewById(R.id.pager_dots);
        this.categoryName = (TextView) this.rootView.findViewById(R.id.tx_category_name);
        this.materialName = (TextView) this.rootView.findViewById(R.id.tx_material_name);
        this.materialMarathiName = (TextView) this.rootView.findViewById(R.id.tx_material_marathi_name);
        this.weightUnit = (TextView) this.rootView.findViewById(R.id.tx_weight_unit);
        this.materialRate = (TextView) this.rootView.findViewById(R.id.tx_material_rate);
        this.materialIncreaseRate = (TextView) this.rootView.findViewById(R.id.tx_material_increase_rate);
        this.materialOff = (TextView) this.rootView.findViewById(R.id.tx_material_off);
        this.saveButton = (Button) this.rootView.findViewById(R.id.btSave_product);
        this.addToCartButton = (Button) this.rootView.findViewById(R.id.btAdd_cart);
        this.aboutLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_about);
        this.aboutProductLayout = (LinearLayout) this.rootView.findViewById(R.id.l_about_product);
        this.productBenefitLayout = (LinearLayout) this.rootView.findViewById(R.id.l_product_benefit);
        this.productFactLayout = (LinearLayout) this.rootView.findViewById(R.id.l_product_fact);
        this.aboutText = (TextView) this.rootView.findViewById(R.id.txt_about_product);
        this.benefitsText = (TextView) this.rootView.findViewById(R.id.txt_product_benefits);
        this.factsText = (TextView) this.rootView.findViewById(R.id.txt_product_facts);
        this.counterLayout = (LinearLayout) this.rootView.findViewById(R.id.counter_layout);
        this.subIcon = (ImageView) this.rootView.findViewById(R.id.sub_icon);
        this.addIcon = (ImageView) this.rootView.findViewById(R.id.add_icon);
        this.countText = (TextView) this.rootView.findViewById(R.id.count_text);
        this.outOfStockText = (TextView) this.rootView.findViewById(R.id.txt_out_of_stock);
        this.readLessAboutText = (TextView) this.rootView.findViewById(R.id.read_less_textview);
        this.readLessBenefitsText = (TextView) this.rootView.findViewById(R.id.read_less_textview1);
        this.readLessFactsText = (TextView) this.rootView.findViewById(R.id.read_less_textview2);
        // The cast requires the host activity to be a MainFragment; any other host makes this line
        // throw ClassCastException.
        CartUtils.setupActionBar((MainFragment) getActivity(), true, false, true);
        // Inflated with no parent and then installed as the action bar's custom view. Its cart
        // counter and count text are the views that cartRefresher updates.
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_layout_new, null);
        this.cartCounterLayout = (RelativeLayout) view.findViewById(R.id.cart_counter);
        ImageView cartIcon = (ImageView) view.findViewById(R.id.cartClick);
        this.titleText = (TextView) view.findViewById(R.id.titleBar);
        this.titleText.setText("Product Details");
        ImageView homeIcon = (ImageView) view.findViewById(R.id.home);
        this.cartCountText = (TextView) view.findViewById(R.id.tvcart_counter);
        cartIcon.setOnClickListener(new WishlistOpenShopListener(this));
        homeIcon.setOnClickListener(new WishlistOpenCategoryListener(this));
        ((MainFragment) getActivity()).getSupportActionBar().setCustomView(view);
        this.cartItems = new ArrayList<>();
        // The field ends up holding the handle from getReadableDatabase on the next line. The
        // click handlers reassign it again before each write or delete.
        this.database = this.dbHelper.getWritableDatabase();
        this.database = this.dbHelper.getReadableDatabase();
        // bundle is null-checked further down, but the next line already calls getArguments
        // without a check. The fragment therefore needs arguments that carry "position" as a
        // decimal string, or parseInt throws.
        Bundle bundle = getArguments();
        this.position = Integer.parseInt(getArguments().getString("position"));
        this.itemsRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.top_celling_items1);
        this.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.itemsRecyclerView.setHasFixedSize(true);
        // This horizontal manager replaces the vertical one set two lines up, so the item list
        // scrolls sideways.
        this.layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        this.itemsRecyclerView.setLayoutManager(this.layoutManager);
        // If the bundle has no "productList", this whole block is skipped. No product field or
        // product view is filled, and the layout keeps its inflated defaults.
        if (bundle != null && (this.productList = (ArrayList) bundle.getSerializable("productList")) != null) {
            // The body runs only when i equals position, so the loop works as a range check. With
            // size 4 and position 2, only the third pass runs the body. A position outside 0 to
            // size-1 leaves every product field null.
            for (int i = 0; i < this.productList.size(); i++) {
                if (i == this.position) {
                    ProductDetail productDetail;

                    ProductDetail productDetail4 = this.productList.get(this.position);
                    productDetail4.getQuantity();

                    ProductDetail productDetail5 = this.productList.get(this.position);
                    productDetail5.getCategoryImage();

                    ProductDetail productDetail6 = this.productList.get(this.position);
                    productDetail6.getMaterialImageSmall();

                    ProductDetail productDetail7 = this.productList.get(this.position);
                    this.productCode = productDetail7.getMaterialImageBig();

                    ProductDetail productDetail8 = this.productList.get(this.position);
                    productDetail8.getMaterialName();

                    ProductDetail productDetail9 = this.productList.get(this.position);
                    productDetail9.getMaterialNameMarathi();

                    ProductDetail productDetail10 = this.productList.get(this.position);
                    productDetail10.getMaterialWeight();

                    ProductDetail productDetail11 = this.productList.get(this.position);
                    productDetail11.getMaterialUnitId();

                    ProductDetail productDetail12 = this.productList.get(this.position);
                    productDetail12.getMaterialRate();

                    ProductDetail productDetail13 = this.productList.get(this.position);
                    productDetail13.getMaterialIncreasePrice();

                    ProductDetail productDetail14 = this.productList.get(this.position);
                    // inStock decides the buy controls further down: only the exact string "1"
                    // counts as in stock.
                    this.inStock = productDetail14.getMaterialStatus();

                    ProductDetail productDetail15 = this.productList.get(this.position);
                    productDetail15.getMaterialType();

                    ProductDetail productDetail16 = this.productList.get(this.position);
                    productDetail16.getUnitCode();

                    ProductDetail productDetail17 = this.productList.get(this.position);
                    productDetail17.getCountryName();

                    ProductDetail productDetail18 = this.productList.get(this.position);
                    productDetail18.getPer();

                    ProductDetail productDetail19 = this.productList.get(this.position);
                    productDetail19.getMaterialOfferQty();

                    ProductDetail productDetail20 = this.productList.get(this.position);
                    productDetail20.getMaterialOfferRate();

                    ProductDetail productDetail21 = this.productList.get(this.position);
                    productDetail21.getOfferNote();

                    ProductDetail productDetail22 = this.productList.get(this.position);
                    this.aboutHtml = productDetail22.getMaterialAbout();

                    ProductDetail productDetail23 = this.productList.get(this.position);
                    // factsHtml is filled from getCategoryName, and that value feeds the facts
                    // section and its visibility below.
                    this.factsHtml = productDetail23.getCategoryName();

                    ProductDetail productDetail24 = this.productList.get(this.position);
                    this.benefitsHtml = productDetail24.getMaterialBenefits();

                    ProductDetail productDetail25 = this.productList.get(this.position);
                    // quantity is the cart count carried by the list entry. "0" shows the add
                    // button, and any other value shows the counter preset to that text.
                    this.quantity = productDetail25.getCartQuantity();

                    ProductDetail productDetail26 = this.productList.get(this.position);
                    // productId is what the save button sends to updateWishlist.
                    this.productId = productDetail26.getProductId();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onCreateView: ");
                    ProductDetail productDetail27 = this.productList.get(this.position);
                    stringBuilder.append(productDetail27.getCategoryParentId());
                    Log.d("fragmentProductDetails", stringBuilder.toString());
                    TextView textView = this.categoryName;
                    ProductDetail productDetail28 = this.productList.get(this.position);
                    // The category label shows getPhoneNumber. This is the same value the see-more
                    // click passes on as the "name" argument.
                    textView.setText(productDetail28.getPhoneNumber());

                    TextView textView2 = this.materialName;
                    ProductDetail productDetail29 = this.productList.get(this.position);
                    textView2.setText(productDetail29.getMaterialName());

                    TextView textView3 = this.materialMarathiName;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    ProductDetail productDetail30 = this.productList.get(this.position);
                    stringBuilder2.append(productDetail30.getMaterialNameMarathi());
                    stringBuilder2.append(", ");
                    // A trailing ", " follows the name. For example, a name "X" is displayed as
                    // "X, ".
                    textView3.setText(stringBuilder2.toString());

                    TextView textView4 = this.weightUnit;
                    StringBuilder stringBuilder3 = new StringBuilder();
                    ProductDetail productDetail31 = this.productList.get(this.position);
                    stringBuilder3.append(productDetail31.getMaterialWeight());
                    stringBuilder3.append(" ");
                    ProductDetail productDetail32 = this.productList.get(this.position);
                    stringBuilder3.append(productDetail32.getUnitCode());
                    // Weight and unit code are joined by one space, so a weight "500" with unit
                    // code "gm" reads "500 gm". The same joined string is stored in the cart row
                    // by every handler below.
                    textView4.setText(stringBuilder3.toString());

                    TextView textView5 = this.materialRate;
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append("Rs. ");
                    ProductDetail productDetail33 = this.productList.get(this.position);
                    stringBuilder4.append(productDetail33.getMaterialRate());
                    // Both prices get the "Rs. " prefix, so a rate "120" reads "Rs. 120". The
                    // increase price is struck through a few lines below.
                    textView5.setText(stringBuilder4.toString());

                    TextView textView6 = this.materialIncreaseRate;
                    StringBuilder stringBuilder5 = new StringBuilder();
                    stringBuilder5.append("Rs. ");
                    ProductDetail productDetail34 = this.productList.get(this.position);
                    stringBuilder5.append(productDetail34.getMaterialIncreasePrice());
                    textView6.setText(stringBuilder5.toString());

                    TextView textView7 = this.materialOff;
                    StringBuilder stringBuilder6 = new StringBuilder();
                    ProductDetail productDetail35 = this.productList.get(this.position);
                    stringBuilder6.append(productDetail35.getPer());
                    stringBuilder6.append(" % Off");
                    // getPer is shown as a percentage, so "10" reads "10 % Off".
                    textView7.setText(stringBuilder6.toString());
                    TextView textView8 = this.materialIncreaseRate;
                    // strike through the original price
                    textView8.setPaintFlags(textView8.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    productDetail = this.productList.get(this.position);
                    // A getCountryName of "0" marks the product as not saved, and any other value
                    // shows "SAVED". The save button's handler uses the same test to choose the
                    // flag it sends.
                    if (productDetail.getCountryName().equals("0")) {
                        this.saveButton.setText("SAVE FOR WISHLIST");
                        this.saveButton.setTextColor(this.context.getResources().getColor(R.color.col_white));
                        this.saveButton.setBackgroundColor(this.context.getResources().getColor(R.color.black_color));
                    } else {
                        this.saveButton.setText("SAVED");
                        this.saveButton.setTextColor(this.context.getResources().getColor(R.color.col_white));
                        this.saveButton.setBackgroundColor(this.context.getResources().getColor(R.color.col_silver));
                    }
                    // Each of the three strings must be non-null, because equals is called on it.
                    // When all three are empty, the whole about section is hidden. Otherwise each
                    // empty one hides only its own sub-section.
                    if (this.aboutHtml.equals("") && this.factsHtml.equals("") && this.benefitsHtml.equals("")) {
                        this.aboutLayout.setVisibility(View.GONE);
                    }
                    if (this.aboutHtml.equals("")) {
                        this.aboutProductLayout.setVisibility(View.GONE);
                    } else {
                        this.aboutText.setText(Html.fromHtml(this.aboutHtml));
                    }
                    if (this.benefitsHtml.equals("")) {
                        this.productBenefitLayout.setVisibility(View.GONE);
                    } else {
                        this.benefitsText.setText(Html.fromHtml(this.benefitsHtml));
                    }
                    if (this.factsHtml.equals("")) {
                        this.productFactLayout.setVisibility(View.GONE);
                    } else {
                        this.factsText.setText(Html.fromHtml(this.factsHtml));
                    }
                    // Anything other than "1", including "0" or an empty string, hides the
                    // counter, the add button and the offer note, and shows the out-of-stock text.
                    if (!this.inStock.equals("1")) {
                        this.counterLayout.setVisibility(View.GONE);
                        this.outOfStockText.setVisibility(View.VISIBLE);
                        this.addToCartButton.setVisibility(View.GONE);
                        this.offerNote.setVisibility(View.GONE);
                    } else if (this.quantity.equals("0")) {
                        this.addToCartButton.setVisibility(View.VISIBLE);
                        this.counterLayout.setVisibility(View.GONE);
                        this.outOfStockText.setVisibility(View.GONE);
                        this.offerNote.setVisibility(View.GONE);
                    } else {
                        this.addToCartButton.setVisibility(View.GONE);
                        this.counterLayout.setVisibility(View.VISIBLE);
                        this.countText.setText(this.quantity);
                        this.outOfStockText.setVisibility(View.GONE);

                        // getMaterialOfferQty holds the offer threshold quantity. The note appears
                        // only when the threshold is positive and the cart quantity is above it.
                        // For example, a threshold of 2 and a quantity of 3 shows the note; a
                        // threshold of 0 never does. Both values must parse as integers.
                        if (Integer.parseInt(productDetail17.getMaterialOfferQty()) > 0) {
                            ProductDetail productDetail36 = this.productList.get(this.position);
                            if (Integer.parseInt(productDetail36.getCartQuantity()) > Integer.parseInt(productDetail18.getMaterialOfferQty())) {
                                this.offerNote.setVisibility(View.VISIBLE);
                                TextView textView9 = this.offerNote;
                                ProductDetail productDetail37 = this.productList.get(this.position);
                                textView9.setText(productDetail37.getOfferNote());

                            } else {
                                this.offerNote.setVisibility(View.GONE);
                            }
                        } else {
                            this.offerNote.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // The dialog is made non-cancelable by back press and by outside touch, so the user cannot
        // dismiss it while the gallery request runs.
        this.loadingDialog.show();
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        // This local variable holds the same lazily created queue as the field. Later
        // updateWishlist calls reuse that queue.
        RequestQueue requestQueue = getRequestQueue();
        // The request and both listeners receive this fragment, so they can reach its fields when
        // the response or error arrives.
        Request<String> materialRequest = new MaterialGalleryRequest(this, Request.Method.POST, "https://shop.example/api/get_material_gallery", new MaterialGalleryResponseListener(this), new HomeDataErrorListener(this));
        // The retry policy has an initial timeout of 0 ms, at most 1 retry and a backoff
        // multiplier of 1.0. updateWishlist applies the same settings.
        materialRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(materialRequest);
        // Opens the next screen with the category parent id, category image and phone number of
        // the current entry as its "id", "image" and "name" arguments.
        this.seeMoreLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                MaterialDetail materialDetail = MaterialDetail.this;
                materialDetail.nextFragment = new OrderTrackingFragment();
                MaterialDetail materialDetail8 = MaterialDetail.this;
                MaterialDetail openFragment = materialDetail8;
                Fragment fragment = materialDetail8.nextFragment;
                // All three values are read from productList at click time, so they come from the
                // entry at position when the layout is tapped.
                String category_id = MaterialDetail.this.productList.get(MaterialDetail.this.position).getCategoryParentId();
                String image = MaterialDetail.this.productList.get(MaterialDetail.this.position).getCategoryImage();
                MaterialDetail.openFragment(openFragment, fragment, category_id, image, MaterialDetail.this.productList.get(MaterialDetail.this.position).getPhoneNumber());
            }
        });
        // Toggles the wishlist flag. A getCountryName of "0" sends "1", and any other value sends
        // "0". The response listener built in updateWishlist handles the result, and this handler
        // changes no view itself.
        this.saveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ProductDetail productDetail7 = MaterialDetail.this.productList.get(MaterialDetail.this.position);
                if (productDetail7.getCountryName().equals("0")) {
                    MaterialDetail materialDetail = MaterialDetail.this;
                    MaterialDetail.updateWishlist(materialDetail, "1", materialDetail.productId, materialDetail.position);
                    return;
                }
                MaterialDetail materialDetail2 = MaterialDetail.this;
                MaterialDetail.updateWishlist(materialDetail2, "0", materialDetail2.productId, MaterialDetail.this.position);
            }
        });
        TextView textView10 = this.readLessAboutText;
        // Expand and collapse toggle for the about text. A max of exactly 3 lines means collapsed:
        // a tap lifts the limit and shows "... Less". Any other max, such as Integer.MAX_VALUE
        // after expanding, goes back to 3 lines with "Read More...".
        textView10.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (MaterialDetail.this.aboutText.getMaxLines() == 3) {
                    MaterialDetail.this.aboutText.setMaxLines(Integer.MAX_VALUE);
                    MaterialDetail.this.readLessAboutText.setText("... Less");
                    return;
                }
                MaterialDetail.this.aboutText.setMaxLines(3);
                MaterialDetail.this.readLessAboutText.setText("Read More...");
            }
        });
        // Same three-line toggle as the about text, applied to the benefits text and its own
        // label.
        TextView textView11 = this.readLessBenefitsText;
        textView11.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (MaterialDetail.this.benefitsText.getMaxLines() == 3) {
                    MaterialDetail.this.benefitsText.setMaxLines(Integer.MAX_VALUE);
                    MaterialDetail.this.readLessBenefitsText.setText("... Less");
                    return;
                }
                MaterialDetail.this.benefitsText.setMaxLines(3);
                MaterialDetail.this.readLessBenefitsText.setText("Read More...");
            }
        });
        // Same three-line toggle again, applied to the facts text and its own label.
        TextView textView12 = this.readLessFactsText;
        textView12.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (MaterialDetail.this.factsText.getMaxLines() == 3) {
                    MaterialDetail.this.factsText.setMaxLines(Integer.MAX_VALUE);
                    MaterialDetail.this.readLessFactsText.setText("... Less");
                    return;
                }
                MaterialDetail.this.factsText.setMaxLines(3);
                MaterialDetail.this.readLessFactsText.setText("Read More...");
            }
        });
        // Adds the product to the local cart with a count of 1. The counter text is set before
        // getCount reads it, so the stored total is the getMaterialRate rate times 1.
        this.addToCartButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The views switch from the add button to the counter before the insert. If
                // parsing the rate throws, the counter still shows "1" but no row exists.
                MaterialDetail.this.addToCartButton.setVisibility(View.GONE);
                MaterialDetail.this.counterLayout.setVisibility(View.VISIBLE);
                MaterialDetail.this.countText.setText("1");
                MaterialDetail materialDetail = MaterialDetail.this;
                materialDetail.database = materialDetail.dbHelper.getReadableDatabase();
                MaterialDetail materialDetail3 = MaterialDetail.this;
                // The readable handle from the line above is overwritten at once. The field ends
                // holding the writable handle that is passed to insertProduct.
                materialDetail3.database = materialDetail3.dbHelper.getWritableDatabase();
                int countValue = CartUtils.getCount(MaterialDetail.this.countText);
                MaterialDetail materialDetail4 = MaterialDetail.this;
                // getMaterialRate is the per-unit rate. A non-numeric value throws here, and no row is
                // inserted.
                int totalAmount = Integer.parseInt(materialDetail4.productList.get(MaterialDetail.this.position).getMaterialRate()) * countValue;
                MaterialDetail materialDetail5 = MaterialDetail.this;
                // The local names do not match the getters they hold; brand, for example, carries
                // getMaterialAbout. The values are matched to insertProduct only by position in
                // the argument list.
                String brand = materialDetail5.productList.get(MaterialDetail.this.position).getMaterialAbout();
                MaterialDetail materialDetail6 = MaterialDetail.this;
                String category = materialDetail6.productList.get(MaterialDetail.this.position).getCategoryName();
                MaterialDetail materialDetail7 = MaterialDetail.this;
                String model = materialDetail7.productList.get(MaterialDetail.this.position).getMaterialBenefits();
                MaterialDetail materialDetail8 = MaterialDetail.this;
                String itemTotal = materialDetail8.productList.get(MaterialDetail.this.position).getOfferNote();
                MaterialDetail materialDetail9 = MaterialDetail.this;
                String itemPinCode = materialDetail9.productList.get(MaterialDetail.this.position).getCategoryParentId();
                MaterialDetail materialDetail10 = MaterialDetail.this;
                String itemProductName = materialDetail10.productList.get(MaterialDetail.this.position).getProductId();
                MaterialDetail materialDetail11 = MaterialDetail.this;
                String itemInvoiceCode = materialDetail11.productList.get(MaterialDetail.this.position).getMaterialNameMarathi();
                String countText = MaterialDetail.this.countText.getText().toString();
                MaterialDetail materialDetail12 = MaterialDetail.this;
                String itemRemarks = materialDetail12.productList.get(MaterialDetail.this.position).getMaterialRate();
                MaterialDetail materialDetail13 = MaterialDetail.this;
                String itemRemarks_free = materialDetail13.productList.get(MaterialDetail.this.position).getMaterialImageSmall();
                MaterialDetail materialDetail14 = MaterialDetail.this;
                String itemUnitPrice = materialDetail14.productList.get(MaterialDetail.this.position).getMaterialName();
                // itemDeliveryDate carries the computed total as a string, so a rate of 50 gives
                // "50".
                String itemDeliveryDate = String.valueOf(totalAmount);
                MaterialDetail materialDetail17 = MaterialDetail.this;
                StringBuilder stringBuilder7 = new StringBuilder();
                stringBuilder7.append(materialDetail17.productList.get(MaterialDetail.this.position).getMaterialWeight());
                stringBuilder7.append(" ");
                MaterialDetail materialDetail18 = MaterialDetail.this;
                stringBuilder7.append(materialDetail18.productList.get(MaterialDetail.this.position).getUnitCode());
                String itemVendorName = stringBuilder7.toString();
                MaterialDetail materialDetail20 = MaterialDetail.this;
                String itemCityName = materialDetail20.productList.get(MaterialDetail.this.position).getMaterialIncreasePrice();
                MaterialDetail materialDetail21 = MaterialDetail.this;
                String itemSerialNumber = materialDetail21.productList.get(MaterialDetail.this.position).getMaterialOfferQty();
                MaterialDetail materialDetail22 = MaterialDetail.this;
                // insertProduct takes the material name twelfth, after the total and the small
                // image. updateProduct below takes it sixth, before the product id. Each call must
                // follow its own method's parameter order.
                MaterialDetail.this.dbHelper.insertProduct(brand, category, model, itemTotal, itemPinCode, itemProductName, itemInvoiceCode, countText, itemRemarks, itemDeliveryDate, itemRemarks_free, itemUnitPrice, itemVendorName, itemCityName, itemSerialNumber, materialDetail22.productList.get(MaterialDetail.this.position).getMaterialOfferRate(), MaterialDetail.this.database);
            }
        });
        // Plus handler. With a positive getMaterialOfferQty threshold and a returned count above
        // it, the row gets a split total and the offer note is shown. Otherwise it falls through
        // to the flat-rate path after the if blocks. Every getter used in arithmetic must parse as
        // an integer.
        this.addIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MaterialDetail materialDetail = MaterialDetail.this;
                // A threshold of 0 or less skips the split path completely, so the product is
                // always charged at the flat rate.
                if (Integer.parseInt(materialDetail.productList.get(MaterialDetail.this.position).getMaterialOfferQty()) > 0) {
                    int increment = CartUtils.incrementCount(MaterialDetail.this.countText, 1);
                    MaterialDetail materialDetail2 = MaterialDetail.this;
                    if (increment > Integer.parseInt(materialDetail2.productList.get(MaterialDetail.this.position).getMaterialOfferQty())) {
                        // incrementCount is called a second time here. Its result, not the value
                        // tested above, is what the counter shows and what setPaymentStatus
                        // stores.
                        int increment2 = CartUtils.incrementCount(MaterialDetail.this.countText, 1);
                        MaterialDetail.this.countText.setText(String.valueOf(increment2));
                        MaterialDetail.this.offerNote.setVisibility(View.VISIBLE);
                        MaterialDetail materialDetail3 = MaterialDetail.this;
                        materialDetail3.offerNote.setText(materialDetail3.productList.get(MaterialDetail.this.position).getOfferNote());
                        MaterialDetail materialDetail4 = MaterialDetail.this;
                        materialDetail4.database = materialDetail4.dbHelper.getReadableDatabase();
                        MaterialDetail materialDetail5 = MaterialDetail.this;
                        MaterialDetail materialDetail6 = MaterialDetail.this;
                        // offer price up to the offer quantity, then the regular price for the rest
                        int totalAmount = Integer.parseInt(materialDetail6.productList.get(MaterialDetail.this.position).getMaterialOfferQty()) * Integer.parseInt(materialDetail5.productList.get(MaterialDetail.this.position).getMaterialRate());
                        MaterialDetail materialDetail7 = MaterialDetail.this;
                        int countValue = CartUtils.getCount(MaterialDetail.this.countText);
                        MaterialDetail materialDetail8 = MaterialDetail.this;
                        // Units beyond the threshold are charged at the getMaterialOfferRate rate.
                        // Every operand must parse as an integer.
                        int remainingAmount = (countValue - Integer.parseInt(materialDetail8.productList.get(MaterialDetail.this.position).getMaterialOfferQty())) * Integer.parseInt(materialDetail7.productList.get(MaterialDetail.this.position).getMaterialOfferRate());
                        // With threshold 2, getMaterialRate 50, getMaterialOfferRate 40 and a
                        // count of 5, totalAmount is 2×50 = 100, remainingAmount is (5−2)×40 =
                        // 120, and totalAmount2 is 220.
                        int totalAmount2 = totalAmount + remainingAmount;
                        CartUtils.logValue("MyLastChoice: ", totalAmount2, "TAG");
                        MaterialDetail materialDetail9 = MaterialDetail.this;
                        AppDatabaseHelper appDatabaseHelper = materialDetail9.dbHelper;
                        MaterialDetail materialDetail10 = MaterialDetail.this;
                        String brand = materialDetail10.productList.get(MaterialDetail.this.position).getMaterialAbout();
                        MaterialDetail materialDetail11 = MaterialDetail.this;
                        String category = materialDetail11.productList.get(MaterialDetail.this.position).getCategoryName();
                        MaterialDetail materialDetail12 = MaterialDetail.this;
                        String model = materialDetail12.productList.get(MaterialDetail.this.position).getMaterialBenefits();
                        MaterialDetail materialDetail13 = MaterialDetail.this;
                        String itemTotal = materialDetail13.productList.get(MaterialDetail.this.position).getOfferNote();
                        MaterialDetail materialDetail14 = MaterialDetail.this;
                        String itemPinCode = materialDetail14.productList.get(MaterialDetail.this.position).getCategoryParentId();
                        MaterialDetail materialDetail15 = MaterialDetail.this;
                        String itemDeliveryDate = materialDetail15.productList.get(MaterialDetail.this.position).getMaterialName();
                        MaterialDetail materialDetail16 = MaterialDetail.this;
                        String itemProductName = materialDetail16.productList.get(MaterialDetail.this.position).getProductId();
                        MaterialDetail materialDetail17 = MaterialDetail.this;
                        String itemInvoiceCode = materialDetail17.productList.get(MaterialDetail.this.position).getMaterialNameMarathi();
                        String countText = MaterialDetail.this.countText.getText().toString();
                        MaterialDetail materialDetail18 = MaterialDetail.this;
                        String itemRemarks = materialDetail18.productList.get(MaterialDetail.this.position).getMaterialRate();
                        String itemAmount = String.valueOf(totalAmount2);
                        MaterialDetail materialDetail19 = MaterialDetail.this;
                        String itemUnitPrice = materialDetail19.productList.get(MaterialDetail.this.position).getMaterialImageSmall();
                        MaterialDetail materialDetail21 = MaterialDetail.this;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(materialDetail21.productList.get(MaterialDetail.this.position).getMaterialWeight());
                        stringBuilder.append(" ");
                        MaterialDetail materialDetail22 = MaterialDetail.this;
                        stringBuilder.append(materialDetail22.productList.get(MaterialDetail.this.position).getUnitCode());
                        String itemVendorName = stringBuilder.toString();
                        MaterialDetail materialDetail24 = MaterialDetail.this;
                        String itemCityName = materialDetail24.productList.get(MaterialDetail.this.position).getMaterialIncreasePrice();
                        MaterialDetail materialDetail25 = MaterialDetail.this;
                        String itemSerialNumber = materialDetail25.productList.get(MaterialDetail.this.position).getMaterialOfferQty();
                        MaterialDetail materialDetail26 = MaterialDetail.this;
                        // The row is rewritten with the counter text as the quantity and
                        // totalAmount2 as the amount. The handle passed is the one assigned from
                        // getReadableDatabase earlier in this branch.
                        appDatabaseHelper.updateProduct(brand, category, model, itemTotal, itemPinCode, itemDeliveryDate, itemProductName, itemInvoiceCode, countText, itemRemarks, itemAmount, itemUnitPrice, itemVendorName, itemCityName, itemSerialNumber, materialDetail26.productList.get(MaterialDetail.this.position).getMaterialOfferRate(), MaterialDetail.this.database);
                        MaterialDetail materialDetail27 = MaterialDetail.this;
                        // Stores the new count on the list entry, so the in-memory list follows
                        // the counter. The return skips the flat-rate path below.
                        materialDetail27.productList.get(MaterialDetail.this.position).setPaymentStatus(String.valueOf(increment2));
                        return;
                    }
                }
                // Flat-rate path: the count is at or under the threshold, or there is no
                // threshold. The total is count times the getMaterialRate rate, and the offer note is
                // hidden.
                int increment3 = CartUtils.incrementCount(MaterialDetail.this.countText, 1);
                // The flat-rate path runs when the threshold is 0 or less, or when the first
                // incremented value is not above it.
                MaterialDetail.this.countText.setText(String.valueOf(increment3));
                MaterialDetail materialDetail28 = MaterialDetail.this;
                materialDetail28.database = materialDetail28.dbHelper.getReadableDatabase();
                // The note text is still refreshed even though it is hidden, so a later split-path
                // update only needs to make it visible again.
                MaterialDetail.this.offerNote.setVisibility(View.GONE);
                MaterialDetail materialDetail30 = MaterialDetail.this;
                materialDetail30.offerNote.setText(materialDetail30.productList.get(MaterialDetail.this.position).getOfferNote());
                int countValue2 = CartUtils.getCount(MaterialDetail.this.countText);
                MaterialDetail materialDetail31 = MaterialDetail.this;
                // count times getMaterialRate. A count of 3 at a rate of 50 gives 150, which is
                // stored as the row amount.
                int totalAmount3 = countValue2 * Integer.parseInt(materialDetail31.productList.get(MaterialDetail.this.position).getMaterialRate());
                CartUtils.logValue("MyLastChoice: 1 ", totalAmount3, "TAG");
                MaterialDetail materialDetail32 = MaterialDetail.this;
                AppDatabaseHelper appDatabaseHelper2 = materialDetail32.dbHelper;
                MaterialDetail materialDetail33 = MaterialDetail.this;
                String brand2 = materialDetail33.productList.get(MaterialDetail.this.position).getMaterialAbout();
                MaterialDetail materialDetail34 = MaterialDetail.this;
                String category2 = materialDetail34.productList.get(MaterialDetail.this.position).getCategoryName();
                MaterialDetail materialDetail35 = MaterialDetail.this;
                String model2 = materialDetail35.productList.get(MaterialDetail.this.position).getMaterialBenefits();
                MaterialDetail materialDetail36 = MaterialDetail.this;
                String itemTotal2 = materialDetail36.productList.get(MaterialDetail.this.position).getOfferNote();
                MaterialDetail materialDetail37 = MaterialDetail.this;
                String itemPinCode2 = materialDetail37.productList.get(MaterialDetail.this.position).getCategoryParentId();
                MaterialDetail materialDetail38 = MaterialDetail.this;
                String itemDeliveryDate3 = materialDetail38.productList.get(MaterialDetail.this.position).getMaterialName();
                MaterialDetail materialDetail39 = MaterialDetail.this;
                String itemProductName2 = materialDetail39.productList.get(MaterialDetail.this.position).getProductId();
                MaterialDetail materialDetail40 = MaterialDetail.this;
                String itemInvoiceCode2 = materialDetail40.productList.get(MaterialDetail.this.position).getMaterialNameMarathi();
                String countText2 = MaterialDetail.this.countText.getText().toString();
                MaterialDetail materialDetail41 = MaterialDetail.this;
                String itemRemarks2 = materialDetail41.productList.get(MaterialDetail.this.position).getMaterialRate();
                String itemAmount2 = String.valueOf(totalAmount3);
                MaterialDetail materialDetail42 = MaterialDetail.this;
                String itemUnitPrice2 = materialDetail42.productList.get(MaterialDetail.this.position).getMaterialImageSmall();
                MaterialDetail materialDetail44 = MaterialDetail.this;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(materialDetail44.productList.get(MaterialDetail.this.position).getMaterialWeight());
                stringBuilder2.append(" ");
                MaterialDetail materialDetail45 = MaterialDetail.this;
                stringBuilder2.append(materialDetail45.productList.get(MaterialDetail.this.position).getUnitCode());
                String itemVendorName2 = stringBuilder2.toString();
                MaterialDetail materialDetail47 = MaterialDetail.this;
                String itemCityName2 = materialDetail47.productList.get(MaterialDetail.this.position).getMaterialIncreasePrice();
                MaterialDetail materialDetail48 = MaterialDetail.this;
                String itemSerialNumber2 = materialDetail48.productList.get(MaterialDetail.this.position).getMaterialOfferQty();
                MaterialDetail materialDetail49 = MaterialDetail.this;
                // Same argument order as the split-path update above. Only the amount and the
                // quantity text differ.
                appDatabaseHelper2.updateProduct(brand2, category2, model2, itemTotal2, itemPinCode2, itemDeliveryDate3, itemProductName2, itemInvoiceCode2, countText2, itemRemarks2, itemAmount2, itemUnitPrice2, itemVendorName2, itemCityName2, itemSerialNumber2, materialDetail49.productList.get(MaterialDetail.this.position).getMaterialOfferRate(), MaterialDetail.this.database);
                MaterialDetail materialDetail50 = MaterialDetail.this;
                materialDetail50.productList.get(MaterialDetail.this.position).setPaymentStatus(String.valueOf(increment3));
            }
        });
        // Minus handler. A decrement below 1 removes the product from the cart. Otherwise the row
        // is updated with a split or flat total, using the same rules as the plus handler. The
        // counter text must parse as an integer.
        this.subIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int countValue = Integer.parseInt(MaterialDetail.this.countText.getText().toString()) - 1;
                // From a counter of "1" the new value is 0. The add button comes back, the counter
                // and offer note are hidden, and the row is deleted. The counter text itself is
                // left unchanged.
                if (countValue < 1) {
                    MaterialDetail.this.addToCartButton.setVisibility(View.VISIBLE);
                    MaterialDetail.this.counterLayout.setVisibility(View.GONE);
                    MaterialDetail materialDetail = MaterialDetail.this;
                    materialDetail.database = materialDetail.dbHelper.getReadableDatabase();
                    MaterialDetail.this.offerNote.setVisibility(View.GONE);
                    SQLiteDatabase sQLiteDatabase = MaterialDetail.this.database;
                    MaterialDetail materialDetail2 = MaterialDetail.this;
                    // The row is deleted by product_id, matched against the getProductId value.
                    // This is the same key kept in productId.
                    sQLiteDatabase.execSQL("delete from product where product_id=?;", new Object[]{materialDetail2.productList.get(MaterialDetail.this.position).getProductId()});
                    return;
                }
                // This recomputes the same decremented value as countValue. Tiered pricing applies
                // only with a positive threshold, as in the add handler, and while the new count
                // stays above it.
                int countValue2 = Integer.parseInt(MaterialDetail.this.countText.getText().toString()) - 1;
                MaterialDetail materialDetail3 = MaterialDetail.this;
                // The threshold is parsed twice, and both parses must succeed. With threshold 2, a
                // counter at "5" gives 4, which is above 2 and takes the split path; a counter at
                // "3" gives 2, which takes the flat path.
                if (Integer.parseInt(materialDetail3.productList.get(MaterialDetail.this.position).getMaterialOfferQty()) > 0 && countValue2 > Integer.parseInt(materialDetail3.productList.get(MaterialDetail.this.position).getMaterialOfferQty())) {
                    // The counter is updated before getCount reads it below, so countValue3 is the
                    // decremented value.
                    MaterialDetail.this.countText.setText(String.valueOf(countValue));
                    MaterialDetail materialDetail4 = MaterialDetail.this;
                    materialDetail4.database = materialDetail4.dbHelper.getReadableDatabase();
                    MaterialDetail.this.offerNote.setVisibility(View.VISIBLE);
                    MaterialDetail materialDetail5 = MaterialDetail.this;
                    materialDetail5.offerNote.setText(materialDetail5.productList.get(MaterialDetail.this.position).getOfferNote());
                    MaterialDetail materialDetail6 = MaterialDetail.this;
                    MaterialDetail materialDetail7 = MaterialDetail.this;
                    int totalAmount = Integer.parseInt(materialDetail7.productList.get(MaterialDetail.this.position).getMaterialOfferQty()) * Integer.parseInt(materialDetail6.productList.get(MaterialDetail.this.position).getMaterialRate());
                    MaterialDetail materialDetail8 = MaterialDetail.this;
                    int countValue3 = CartUtils.getCount(MaterialDetail.this.countText);
                    MaterialDetail materialDetail9 = MaterialDetail.this;
                    int remainingAmount = (countValue3 - Integer.parseInt(materialDetail9.productList.get(MaterialDetail.this.position).getMaterialOfferQty())) * Integer.parseInt(materialDetail8.productList.get(MaterialDetail.this.position).getMaterialOfferRate());
                    // With threshold 2, getMaterialRate 50, getMaterialOfferRate 40 and a new
                    // count of 4, the total is 2×50 + (4−2)×40 = 180.
                    int totalAmount2 = totalAmount + remainingAmount;
                    CartUtils.logValue("MyLastChoice: after ", totalAmount2, "TAG");
                    MaterialDetail materialDetail10 = MaterialDetail.this;
                    AppDatabaseHelper appDatabaseHelper = materialDetail10.dbHelper;
                    MaterialDetail materialDetail11 = MaterialDetail.this;
                    String brand = materialDetail11.productList.get(MaterialDetail.this.position).getMaterialAbout();
                    MaterialDetail materialDetail12 = MaterialDetail.this;
                    String category = materialDetail12.productList.get(MaterialDetail.this.position).getCategoryName();
                    MaterialDetail materialDetail13 = MaterialDetail.this;
                    String model = materialDetail13.productList.get(MaterialDetail.this.position).getMaterialBenefits();
                    MaterialDetail materialDetail14 = MaterialDetail.this;
                    String itemTotal = materialDetail14.productList.get(MaterialDetail.this.position).getOfferNote();
                    MaterialDetail materialDetail15 = MaterialDetail.this;
                    String itemPinCode = materialDetail15.productList.get(MaterialDetail.this.position).getCategoryParentId();
                    MaterialDetail materialDetail16 = MaterialDetail.this;
                    String itemDeliveryDate = materialDetail16.productList.get(MaterialDetail.this.position).getMaterialName();
                    MaterialDetail materialDetail17 = MaterialDetail.this;
                    String itemProductName = materialDetail17.productList.get(MaterialDetail.this.position).getProductId();
                    MaterialDetail materialDetail18 = MaterialDetail.this;
                    String itemInvoiceCode = materialDetail18.productList.get(MaterialDetail.this.position).getMaterialNameMarathi();
                    String countText = MaterialDetail.this.countText.getText().toString();
                    MaterialDetail materialDetail19 = MaterialDetail.this;
                    String itemRemarks = materialDetail19.productList.get(MaterialDetail.this.position).getMaterialRate();
                    String itemAmount = String.valueOf(totalAmount2);
                    MaterialDetail materialDetail20 = MaterialDetail.this;
                    String itemUnitPrice = materialDetail20.productList.get(MaterialDetail.this.position).getMaterialImageSmall();
                    MaterialDetail materialDetail22 = MaterialDetail.this;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(materialDetail22.productList.get(MaterialDetail.this.position).getMaterialWeight());
                    stringBuilder.append(" ");
                    MaterialDetail materialDetail23 = MaterialDetail.this;
                    stringBuilder.append(materialDetail23.productList.get(MaterialDetail.this.position).getUnitCode());
                    String itemVendorName = stringBuilder.toString();
                    MaterialDetail materialDetail25 = MaterialDetail.this;
                    String itemCityName = materialDetail25.productList.get(MaterialDetail.this.position).getMaterialIncreasePrice();
                    MaterialDetail materialDetail26 = MaterialDetail.this;
                    String itemSerialNumber = materialDetail26.productList.get(MaterialDetail.this.position).getMaterialOfferQty();
                    MaterialDetail materialDetail27 = MaterialDetail.this;
                    appDatabaseHelper.updateProduct(brand, category, model, itemTotal, itemPinCode, itemDeliveryDate, itemProductName, itemInvoiceCode, countText, itemRemarks, itemAmount, itemUnitPrice, itemVendorName, itemCityName, itemSerialNumber, materialDetail27.productList.get(MaterialDetail.this.position).getMaterialOfferRate(), MaterialDetail.this.database);
                    MaterialDetail materialDetail28 = MaterialDetail.this;
                    // Stores the decremented count on the list entry, and the return skips the
                    // flat-rate path.
                    materialDetail28.productList.get(MaterialDetail.this.position).setPaymentStatus(String.valueOf(countValue));
                    return;
                }
                // The flat-rate path after a decrement: the threshold is 0 or less, or the new
                // count is at or under it. The offer note is hidden.
                MaterialDetail.this.countText.setText(String.valueOf(countValue));
                MaterialDetail materialDetail29 = MaterialDetail.this;
                materialDetail29.database = materialDetail29.dbHelper.getReadableDatabase();
                MaterialDetail.this.offerNote.setVisibility(View.GONE);
                MaterialDetail materialDetail31 = MaterialDetail.this;
                materialDetail31.offerNote.setText(materialDetail31.productList.get(MaterialDetail.this.position).getOfferNote());
                int countValue4 = CartUtils.getCount(MaterialDetail.this.countText);
                MaterialDetail materialDetail32 = MaterialDetail.this;
                // With a new count of 2 and getMaterialRate 50, the stored amount is 100.
                int totalAmount3 = countValue4 * Integer.parseInt(materialDetail32.productList.get(MaterialDetail.this.position).getMaterialRate());
                CartUtils.logValue("MyLastChoice: after 1 ", totalAmount3, "TAG");
                MaterialDetail materialDetail33 = MaterialDetail.this;
                AppDatabaseHelper appDatabaseHelper2 = materialDetail33.dbHelper;
                MaterialDetail materialDetail34 = MaterialDetail.this;
                String brand2 = materialDetail34.productList.get(MaterialDetail.this.position).getMaterialAbout();
                MaterialDetail materialDetail35 = MaterialDetail.this;
                String category2 = materialDetail35.productList.get(MaterialDetail.this.position).getCategoryName();
                MaterialDetail materialDetail36 = MaterialDetail.this;
                String model2 = materialDetail36.productList.get(MaterialDetail.this.position).getMaterialBenefits();
                MaterialDetail materialDetail37 = MaterialDetail.this;
                String itemTotal2 = materialDetail37.productList.get(MaterialDetail.this.position).getOfferNote();
                MaterialDetail materialDetail38 = MaterialDetail.this;
                String itemPinCode2 = materialDetail38.productList.get(MaterialDetail.this.position).getCategoryParentId();
                MaterialDetail materialDetail39 = MaterialDetail.this;
                String itemDeliveryDate3 = materialDetail39.productList.get(MaterialDetail.this.position).getMaterialName();
                MaterialDetail materialDetail40 = MaterialDetail.this;
                String itemProductName2 = materialDetail40.productList.get(MaterialDetail.this.position).getProductId();
                MaterialDetail materialDetail41 = MaterialDetail.this;
                String itemInvoiceCode2 = materialDetail41.productList.get(MaterialDetail.this.position).getMaterialNameMarathi();
                String countText2 = MaterialDetail.this.countText.getText().toString();
                MaterialDetail materialDetail42 = MaterialDetail.this;
                String itemRemarks2 = materialDetail42.productList.get(MaterialDetail.this.position).getMaterialRate();
                String itemAmount2 = String.valueOf(totalAmount3);
                MaterialDetail materialDetail43 = MaterialDetail.this;
                String itemUnitPrice2 = materialDetail43.productList.get(MaterialDetail.this.position).getMaterialImageSmall();
                MaterialDetail materialDetail45 = MaterialDetail.this;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(materialDetail45.productList.get(MaterialDetail.this.position).getMaterialWeight());
                stringBuilder2.append(" ");
                MaterialDetail materialDetail46 = MaterialDetail.this;
                stringBuilder2.append(materialDetail46.productList.get(MaterialDetail.this.position).getUnitCode());
                String itemVendorName2 = stringBuilder2.toString();
                MaterialDetail materialDetail48 = MaterialDetail.this;
                String itemCityName2 = materialDetail48.productList.get(MaterialDetail.this.position).getMaterialIncreasePrice();
                MaterialDetail materialDetail49 = MaterialDetail.this;
                String itemSerialNumber2 = materialDetail49.productList.get(MaterialDetail.this.position).getMaterialOfferQty();
                MaterialDetail materialDetail50 = MaterialDetail.this;
                appDatabaseHelper2.updateProduct(brand2, category2, model2, itemTotal2, itemPinCode2, itemDeliveryDate3, itemProductName2, itemInvoiceCode2, countText2, itemRemarks2, itemAmount2, itemUnitPrice2, itemVendorName2, itemCityName2, itemSerialNumber2, materialDetail50.productList.get(MaterialDetail.this.position).getMaterialOfferRate(), MaterialDetail.this.database);
                MaterialDetail materialDetail51 = MaterialDetail.this;
                // As on the other paths, the list entry keeps the count now shown in the counter.
                materialDetail51.productList.get(MaterialDetail.this.position).setPaymentStatus(String.valueOf(countValue));
            }
        });
        // The inflated view goes back to the fragment manager. The action bar custom view was
        // installed separately and is not part of it.
        return this.rootView;
    }

    /**
     * Replaces whatever is in R.id.frame with nextFragment and passes the three strings as the
     * "id", "image" and "name" arguments. The transaction goes on the back stack with no name, so
     * Back pops it and shows this screen again. materialDetail.context must be an
     * AppCompatActivity.
     */
    static void openFragment(MaterialDetail materialDetail, Fragment nextFragment, String category_id, String image, String categoryName) {
        FragmentTransaction transaction = ((AppCompatActivity) materialDetail.context).getSupportFragmentManager().beginTransaction();
        Bundle b = new Bundle();
        b.putString("id", category_id);
        b.putString("image", image);
        b.putString("name", categoryName);
        nextFragment.setArguments(b);
        // Adding to the back stack before commit is what lets Back reverse the replace; without
        // it, this fragment would be removed for good.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, nextFragment);
        transaction.commit();
    }

    /**
     * Posts the new wishlist flag for the product. The response listener gets the flag and
     * the list position so it can update the row and the button.
     */
    static void updateWishlist(MaterialDetail materialDetail, String wishlistFlag, String productId, int position) {
        // Reuses the queue that the gallery request created. After onDestroy, the queue is null
        // and getRequestQueue would create a new one.
        RequestQueue newRequestQueue = materialDetail.getRequestQueue();
        Request<String> materialRequest = new MaterialWishlistRequest(materialDetail, Request.Method.POST, "https://shop.example/api/update_wishlist", new WishlistToggleResponseListener(materialDetail, wishlistFlag, position), new WishlistErrorListener(materialDetail), productId, wishlistFlag);
        materialRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        newRequestQueue.add(materialRequest);
    }

    /**
     * Creates count dot images, each wrapped to its content with 5 px left and right margins, set
     * to the unselected drawable and given a click listener. Each dot is appended to
     * pagerDotsLayout. A count of 0 adds nothing, and a negative count throws
     * NegativeArraySizeException. The layout is not cleared, so a caller that rebuilds the dots
     * must clear it first.
     */
    static void setupPagerDots(MaterialDetail materialDetail, int count) {
        materialDetail.dotViews = new ImageView[count];
        for (int i = 0; i < materialDetail.dotViews.length; i++) {
            materialDetail.dotViews[i] = new ImageView(materialDetail.getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the gap does not scale with screen density.
            params.setMargins(5, 0, 5, 0);
            materialDetail.dotViews[i].setLayoutParams(params);
            materialDetail.dotViews[i].setImageResource(R.drawable.unselected);
            // Every dot gets its own listener instance, and each one is built with the same
            // fragment.
            materialDetail.dotViews[i].setOnClickListener(new AlphaClickListener(materialDetail));
            materialDetail.pagerDotsLayout.addView(materialDetail.dotViews[i]);
            // bringToFront keeps the dot row drawn above sibling views, such as the pager it
            // overlays in its parent.
            materialDetail.pagerDotsLayout.bringToFront();
        }
    }

    /**
     * Removes any pending cartRefresher run so the Handler no longer holds this fragment. It then
     * stops the queue, and clearing the field lets getRequestQueue build a fresh queue if one is
     * ever needed again.
     */
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.cartRefresher);
        if (this.requestQueue != null) {
            // Stopping the queue halts its dispatcher threads, so no further queued requests are
            // sent.
            this.requestQueue.stop();
            this.requestQueue = null;
        }
    }

    /**
     * Lazily creates one Volley queue bound to context and returns the same instance on every
     * later call until onDestroy clears it.
     */
    private RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.context);
        }
        return this.requestQueue;
    }

    /**
     * Stops the badge polling while the screen is not in the foreground, so the database is not
     * queried every second in the background.
     */
    public void onPause() {
        this.handler.removeCallbacks(this.cartRefresher);
        super.onPause();
    }

    /**
     * A direct call refreshes the badge at once and schedules the next refresh. This depends on
     * onCreateView having set the badge views, which the fragment lifecycle guarantees happens
     * before onResume.
     */
    public void onResume() {
        super.onResume();
        this.cartRefresher.run();
    }
}
