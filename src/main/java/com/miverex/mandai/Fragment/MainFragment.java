/*
 * Hosts the app's main screen: an activity with a navigation drawer whose menu rows and launch
 * extras swap fragments into R.id.frame. onCreate reads the signed-in user's name, contact numbers
 * and badge counts from the "ServiceUser" preferences, wires the drawer and toolbar, requests any
 * missing runtime permissions, and loads a cached category list into the drawer's product section.
 * Each screen change goes through showFragment or an equivalent hand-built transaction, and each
 * one adds a back-stack entry; onBackPressed uses that count to decide between popping and
 * leaving. Logout clears two local tables and the stored session, then hands over to
 * TermsAndConditionActivity.
 */
package com.miverex.mandai.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Activity.TermsAndConditionActivity;
import com.miverex.mandai.Adapter.CategoryAdapter;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.CategoryItem;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;

import shared.text.builder.outline.CartUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Despite its name, this is an activity, not a fragment; it is the container whose R.id.frame
 * holds each screen. The address-selection callback it implements does nothing here.
 */
public class MainFragment extends AppCompatActivity implements AddressSheetFragment.AddressSelectListener {

    PreferenceStore userSession;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    private RecyclerView recyclerView;
    /**
     * Starts empty in onCreate and is then replaced by whatever Gson decodes from the
     * "list_category" preference, which can be null when that key was never saved.
     */
    ArrayList<CategoryItem> categoryList;
    CategoryAdapter categoryAdapter;
    LinearLayout logoutMenu, offerMenu, homeMenu, myOrderMenu, notificationMenu, faqMenu, rateUsMenu, productMenu, wishlistMenu, walletMenu, lastChoiceMenu, complaintMenu;
    /**
     * Contact details shown as drawer help actions; the phone and WhatsApp numbers are stored
     * without a country code, which the click handlers prepend.
     */
    String userName, mobileNo, emailId, whatsappNo;
    TextView profileName, versionText, productLabel, notifyCount, orderCount, complaintCount;
    ImageView callHelp, whatsappHelp, gmailHelp, messageHelp, offerImage;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    View productDivider;
    /**
     * Badge counts and the offer flag, kept as strings exactly as stored and parsed to int only to
     * choose visibility.
     */
    String notifyNo, complaintCnt, orderCnt, offerStatus;
    /**
     * Holds the fragment most recently put into R.id.frame. Each navigation path overwrites it
     * before committing the transaction.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared,
        // otherwise setStatusBarColor has no visible effect; the API was added in Lollipop, so
        // older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.col_black));
        }
        userSession = new PreferenceStore(this);
        ProgressDialog progressDialog = new ProgressDialog(this);

        dbHelper = new AppDatabaseHelper(this);
        // Only the handle from the second call is kept in the field; onDestroy closes it, and the
        // logout handler reassigns it.
        database = dbHelper.getWritableDatabase();
        database = dbHelper.getReadableDatabase();

        categoryList = new ArrayList<>();
        // The same private "ServiceUser" file is read again in onResume, but only for the user
        // name.
        SharedPreferences userdetails = getSharedPreferences("ServiceUser", MODE_PRIVATE);
        userName = userdetails.getString("user_name", "");
        mobileNo = userdetails.getString("mobile_no", "");
        whatsappNo = userdetails.getString("whatsapp_no", "");
        emailId = userdetails.getString("email_id", "");
        notifyNo = userdetails.getString("notify_no", "");
        complaintCnt = userdetails.getString("complaint_cnt", "");
        orderCnt = userdetails.getString("order_cnt", "");
        offerStatus = userdetails.getString("offer_status", "");
        RelativeLayout relativeLayout =  findViewById(R.id.layoutRelativeHome);
        offerImage = findViewById(R.id.offer_img);
        recyclerView = findViewById(R.id.recycler);
        profileName = findViewById(R.id.profile_name);
        offerMenu = findViewById(R.id.menu_offer);
        logoutMenu = findViewById(R.id.menu_logout);
        complaintMenu = findViewById(R.id.menuComplaint);
        walletMenu = findViewById(R.id.menu_wallet);
        lastChoiceMenu = findViewById(R.id.menu_lastChoice);
        productDivider = findViewById(R.id.view1);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbarMainHome);
        versionText = findViewById(R.id.version_name);
        homeMenu = findViewById(R.id.menu_home);
        productMenu = findViewById(R.id.menu_product);
        productLabel = findViewById(R.id.product);
        myOrderMenu = findViewById(R.id.menu_myOrder);
        wishlistMenu = findViewById(R.id.menu_Mywishlist);
        notificationMenu = findViewById(R.id.menuNotification);
        faqMenu = findViewById(R.id.menuSuportFAQ);
        rateUsMenu = findViewById(R.id.menuRateUs);
        whatsappHelp = findViewById(R.id.whatsapp_help);
        callHelp = findViewById(R.id.call_help);
        messageHelp = findViewById(R.id.message_help);
        gmailHelp = findViewById(R.id.gmail_help);
        ExpandableListView expandableListView = findViewById(R.id.expandableListView);
        notifyCount = findViewById(R.id.notify_cnt);
        complaintCount = findViewById(R.id.complaint_cnt);
        orderCount = findViewById(R.id.order_cnt);
        // Each of these four values must be a numeric string, because Integer.parseInt throws
        // NumberFormatException on anything else, including the "" default. With notifyNo "3" the
        // badge reads "( 3 )"; with "0" it is hidden entirely.
        if (Integer.parseInt(notifyNo) == 0) {
            notifyCount.setVisibility(View.GONE);
        } else{
            notifyCount.setVisibility(View.VISIBLE);
            notifyCount.setText("( "+notifyNo+" )");
        }

        if (Integer.parseInt(orderCnt) == 0) {
            orderCount.setVisibility(View.GONE);
        } else{
            orderCount.setVisibility(View.VISIBLE);
            orderCount.setText("( "+orderCnt+" )");
        }

        if (Integer.parseInt(complaintCnt) == 0) {
            complaintCount.setVisibility(View.GONE);
        } else{
            complaintCount.setVisibility(View.VISIBLE);
            complaintCount.setText("( "+complaintCnt+" )");
        }

        // The offer flag is read only as zero or non-zero: "0" hides the offer image, and any
        // other number shows it.
        if (Integer.parseInt(offerStatus) == 0) {
            offerImage.setVisibility(View.GONE);
        } else{
            offerImage.setVisibility(View.VISIBLE);
        }

        // Home is committed first, so it becomes back-stack entry one. Any fragment chosen below
        // from the launch extras then sits on top of it as entry two, which lets a back press
        // return to Home.
        showFragment(currentFragment = new HomeFragment());

        int hasCameraPermission = ContextCompat.checkSelfPermission(MainFragment.this,
                Manifest.permission.CAMERA);
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(MainFragment.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasCoursePermission = ContextCompat.checkSelfPermission(MainFragment.this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int hasFinePermission = ContextCompat.checkSelfPermission(MainFragment.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int hasPhonePermission = ContextCompat.checkSelfPermission(MainFragment.this,
                Manifest.permission.READ_PHONE_STATE);

        // Only permissions not yet granted are collected, so the system dialog is shown only for
        // those. When all five are already granted, no request is made.
        List<String> permissions = new ArrayList<>();
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (hasFinePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (hasCoursePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (hasPhonePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(MainFragment.this, permissions.toArray(new String[permissions.size()])
                    , 1);
        }
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.col_white));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The custom view holds the title image, so the default text title is switched off. The up
        // arrow is enabled here so that the drawer toggle below can draw its icon in that slot.
        actionBar.setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View customView = inflater.inflate(R.layout.custom_layout, null);
        ImageView titleImage =  customView.findViewById(R.id.titleBar);
        getSupportActionBar().setCustomView(customView);
        // The category list and its divider start collapsed; the product menu row toggles them.
        recyclerView.setVisibility(View.GONE);
        productDivider.setVisibility(View.GONE);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state right
        // away.
        actionBarDrawerToggle.syncState();
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("Version Code - "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            String order_id = getIntent().getStringExtra("order_id");
            String sample_number = getIntent().getStringExtra("sample_number");
            String delivery_date = getIntent().getStringExtra("delivery_date");
            // A missing "sample_number" extra makes this equals call throw NullPointerException.
            // The catch below absorbs it, and Home stays. Values other than "1", "2", "12" and
            // "13" also leave Home in place.
            if (sample_number.equals("1")) {
                currentFragment = new OrderDoneFragment();
                // This is built by hand, not through showFragment, so the order number, its id and
                // delivery date can be set as arguments before the fragment goes into R.id.frame.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                Bundle bundle = new Bundle();
                bundle.putString("order_no", order_id);
                bundle.putString("order_uio", getIntent().getStringExtra("order_uio"));
                bundle.putString("delivery_date", delivery_date);
                currentFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.frame, currentFragment);
                fragmentTransaction.commit();
            } else if (sample_number.equals("2")) {
                currentFragment = new PaymentOptionFragment();
                showFragment(currentFragment);
            } else if (sample_number.equals("12")) {
                currentFragment = new MyOrderFragment();
                showFragment(currentFragment);
            }
            else if (sample_number.equals("13")) {
                currentFragment = new ComplaintFragment();
                showFragment(currentFragment);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // When "list_category" is absent, json is null and Gson returns null, so the adapter
        // receives a null list rather than the empty one created earlier.
        try{
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            Gson gson = new Gson();
            String json = preferences.getString("list_category", null);
            Type type = new AddressListTypeToken(this).getType();
            categoryList = gson.fromJson(json, type);
            categoryAdapter = new CategoryAdapter(this, categoryList);
            recyclerView.setAdapter(categoryAdapter);

        }catch (NullPointerException e) {
            e.printStackTrace();
        }

        // This block runs after the sample_number block whatever that block did. When both extras
        // are present, the fragment committed here replaces the one chosen above, and both remain
        // on the back stack. A switch on a null string throws NullPointerException, which is
        // caught, so a launch without "unique_id" changes nothing.
        try {
            String sampleNo = getIntent().getStringExtra("unique_id");
            String transaction_id = getIntent().getStringExtra("txtID");
            String order_id = getIntent().getStringExtra("generate_order_id");
            switch (sampleNo) {
                // "45" reopens payment as a retry, passing the TRY_AGAIN marker and an empty order
                // id. "46" instead forwards the transaction id from "txtID" and the order id from
                // "generate_order_id".
                case "45":
                    currentFragment = new PaymentOptionFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("TRY_AGAIN", "TRY_AGAIN");
                    bundle.putString("generate_order_id", "");
                    currentFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.frame, currentFragment);
                    fragmentTransaction.commit();
                    break;
                case "46":
                    currentFragment = new PaymentOptionFragment();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("txn_id", transaction_id);
                    bundle2.putString("generate_order_id", order_id);
                    currentFragment.setArguments(bundle2);
                    ft.replace(R.id.frame, currentFragment);
                    ft.commit();
                    break;
                case "15":
                    currentFragment = new ProductFragment();
                    showFragment(currentFragment);
                    break;
                case "11":
                    currentFragment = new OrderTrackingFragment();
                    showFragment(currentFragment);
                    break;
                case "14":
                    currentFragment = new LastChoiceFragment();
                    showFragment(currentFragment);
                    break;

                case "19":
                    currentFragment = new NotificationFragment();
                    showFragment(currentFragment);
                    break;

                case "18":
                    currentFragment = new MyOrderFragment();
                    showFragment(currentFragment);
                    break;

                case "16":
                    currentFragment = new WishlistFragment();
                    showFragment(currentFragment);
                    break;

                case "17":
                    currentFragment = new WalletHistoryFragment();
                    showFragment(currentFragment);
                    break;

                case "20":
                    currentFragment = new ComplaintFragment();
                    showFragment(currentFragment);
                    break;

                // "12" and "13" open order tracking here, while the same codes in the
                // sample_number block open my-orders and complaints; the two extras are separate
                // keys.
                case "12":
                    currentFragment = new OrderTrackingFragment();
                    showFragment(currentFragment);
                    break;

                case "13":
                    currentFragment = new OrderTrackingFragment();
                    showFragment(currentFragment);
                    break;
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }

        // onResume sets this greeting again, so the text here is overwritten once the activity
        // resumes.
        profileName.setText("Hi, "+userName);

        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new HomeFragment();
                showFragment(currentFragment);
            }
        });

        profileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new ProfileFragment();
                showFragment(currentFragment);
            }
        });

        productMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row only expands or collapses the category list inside the drawer and swaps
                // the arrow drawable; it does not change the fragment or close the drawer.
                if (recyclerView.getVisibility() == View.VISIBLE){
                    recyclerView.setVisibility(View.GONE);
                    productDivider.setVisibility(View.GONE);
                    productLabel.setCompoundDrawablesWithIntrinsicBounds(  0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
                }
                else{
                    recyclerView.setVisibility(View.VISIBLE);
                    productDivider.setVisibility(View.VISIBLE);
                    productLabel.setCompoundDrawablesWithIntrinsicBounds(  0, 0, R.drawable.ic_arrow_drop_up_black_24dp, 0);
                }
            }
        });

        wishlistMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new WishlistFragment();
                showFragment(currentFragment);
            }
        });

        complaintMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new ComplaintFragment();
                showFragment(currentFragment);
            }
        });

        myOrderMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new MyOrderFragment();
                showFragment(currentFragment);
            }
        });

        notificationMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the count text is cleared; the badge view keeps its visibility, and the
                // stored notify_no is left unchanged.
                notifyCount.setText("");
                currentFragment = new NotificationFragment();
                showFragment(currentFragment);
            }
        });

        rateUsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI is tried first. If no installed app can handle it, startActivity
                // throws ActivityNotFoundException, and the same details page is then opened
                // through the web URL.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.miverex.mandai")));
                }
            }
        });

        faqMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new SupportFragment();
                showFragment(currentFragment);
            }
        });

        offerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new OfferPromotionFragment();
                showFragment(currentFragment);
            }
        });

        walletMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new WalletHistoryFragment();
                showFragment(currentFragment);
            }
        });

        lastChoiceMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = new LastChoiceFragment();
                showFragment(currentFragment);
            }
        });

        logoutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two local tables are cleared and the session, profile, token and address are
                // reset before the next screen starts. finish() then removes this activity, so
                // back cannot return to the logged-in drawer.
                Intent i = new Intent(MainFragment.this, TermsAndConditionActivity.class);
                database = dbHelper.getReadableDatabase();
                database.execSQL("delete from product;");
                database.execSQL("delete from Address;");
                userSession.saveLoginSession("", "False");
                userSession.saveUserProfile("", "", "", "", "",
                        "", "", "", "",
                        "", "", "");
                userSession.saveToken("");
                // Resets the stored address to id "0" with placeholder texts, rather than leaving
                // it empty.
                userSession.saveAddress("0", "", "No Address", "Select Your Address");
                startActivity(i);
                finish();
            }
        });

        callHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is dialled with a +91 prefix: mobileNo "12345" becomes tel:+9112345.
                // ACTION_DIAL only fills in the dialer and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91"+mobileNo, null));
                startActivity(intent);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        whatsappHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the country code without "+" and an empty message, so the URL ends
                // in "&text=".
                openWhatsApp(MainFragment.this,"91"+whatsappNo, "");
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        gmailHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                // EXTRA_EMAIL must be a String array, so the single address is wrapped. The
                // "mailto:" data limits the chooser to email apps.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Green Cart Report");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello, Green Cart Report");
                startActivity(Intent.createChooser(emailIntent, "Email via..."));
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        messageHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mobileNo;
                String msg = "Green Cart Report";
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                smsIntent.putExtra("sms_body", msg);
                // Here the number has no country prefix, unlike the call and WhatsApp actions, and
                // it is URI-encoded into the smsto: data, while the text travels in the "sms_body"
                // extra.
                smsIntent.setData(Uri.parse("smsto:"+Uri.encode(mobileNo)));
                startActivity(smsIntent);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }

    /**
     * Every screen swap uses this: it replaces whatever is in R.id.frame, records a back-stack
     * entry so onBackPressed can pop it, and closes the drawer. With no state check, a commit made
     * after the activity has saved its state throws IllegalStateException.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void onAddressSelected(String s) {

    }

    public static void openWhatsApp(Context activity, String number, String message) {
        // The number and message are concatenated into the query without encoding, so callers must
        // pass a digits-only number.
        final String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + message;
        Uri uri = Uri.parse(url);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(sendIntent);
    }

    public void closeDrawer(){
        // Performs the same drawer close that showFragment does after each transaction, for
        // callers outside this class.
        drawerLayout.closeDrawer(Gravity.START);
    }

    /** The screens' title bar: custom view shown, default title hidden, up arrow shown (true, false, true). */
    public void update(boolean showCustom, boolean showTitle, boolean homeAsUp) {
        // Forwards the three flags unchanged, together with this activity, to CartUtils.
        CartUtils.setupActionBar(this, showCustom, showTitle, homeAsUp);
    }

    /**
     * Despite its name, this applies exactly the flags it is given, the same as update.
     */
    public void hideTitleBar(boolean showCustom, boolean showTitle, boolean homeAsUp) {
        update(showCustom, showTitle, homeAsUp);
    }

    boolean backPressedOnce = false;
    @Override
    public void onBackPressed() {
        // Home is always entry one, so a count above one means another screen is on top of it; for
        // example, Home then Wishlist gives 2, and back returns to Home. At one entry or fewer,
        // the else branch leaves instead of popping Home and showing an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStack();
        }else {
            //close activity
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            // On the first such press the flag is set and the activity finishes at once. The flag
            // is cleared after 2000 ms, and only while the flag is still true does a press go
            // through super.onBackPressed.
            backPressedOnce = true;
            finish();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This field may have been reassigned by the logout handler; isOpen guards against closing
        // a handle that is already closed.
        if (database.isOpen()){
            database.close();
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The name is read again on every resume, so a user_name stored while another screen was
        // in front shows in the greeting. The badge counts are not refreshed here.
        SharedPreferences userdetails = getSharedPreferences("ServiceUser", MODE_PRIVATE);
        userName = userdetails.getString("user_name", "");
        profileName.setText("Hi, "+userName);
    }
}
