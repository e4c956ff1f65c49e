/*
 * Shows one sale fetched from the server and lets the user print it, delete it, edit its hamali
 * and freight, or share a screenshot of it. onCreate reads outward_id, value and outward_type from
 * the launching intent, picks a layout by screen width and value, binds the views, and posts
 * outward_id to the sale-details endpoint; getCreditSale then fills the header views and the item
 * list from the reply. Printing loads a server print page into a WebView and hands it to
 * PrintManager once loaded, with the pageLoaded and printPending flags deciding which of two
 * callbacks prints. Sharing writes a screenshot to external storage, then either opens and sends
 * it or looks up or adds a contact and sends it to that number. The edit and delete requests go to
 * their own endpoints on a lazily created Volley queue, and all three response handlers write the
 * shared Status and Messages fields.
 */
package com.miverex.mandai.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.squareup.picasso.Picasso;
import com.miverex.mandai.Adapter.View_sale_item_Adapter;
import com.miverex.mandai.Model.Model_view_sale;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.Fragment.MainFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields so that click handlers, Volley callbacks and the sharing helpers can all
 * reach it; the views are bound once in FindViewById and reused by every later step.
 */
public class View_Sale_Activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Rows from item_data are appended here in getCreditSale, and the same list object is handed
     * to the adapter in setupRecycler2, so the list must be filled before that adapter is built.
     */
    ArrayList<Model_view_sale> list_item;
    View_sale_item_Adapter rvAdapter2;
    /**
     * All of these except name_of_client are bound in FindViewById; they must be bound before
     * getCreditSale's reply arrives, since the reply handler writes straight into them.
     */
    TextView txt_outward_serial_no,name_of_client,txt_outward_date, txt_buyer_name, txt_outward_total_adv, txt_outward_sez_fee, txt_outward_storage_fee, txt_outward_lavi, txt_outward_net_amt, txt_outward_hamali;
    TextView txt_Sale_total_sale_item,txt_Sale_total_net;
    Button btExit,btPrint,btDelete,btCancel,share;
    ImageView headerImageView;
    /**
     * Screenshot taken by the share button; it is kept in a field because the option dialog,
     * contactExists and the share helpers all use it after the click handler has returned.
     */
    Bitmap bitmap;

    /**
     * Sale id from the launching intent; it is sent as the outward_id parameter of every request
     * and appended to the print URL.
     */
    String outward_id = "";
    /**
     * Starts as the intent extra and is overwritten by each data row in getCreditSale; the hamali
     * click opens the edit popup only while this equals 1 and value equals 2.
     */
    String outward_type = "";
    /**
     * value "1" selects the cash layouts and display rules and "2" the other mode; Status and
     * Messages hold the latest server reply; main_url is the stored base that endpoint paths are
     * appended to.
     */
    String value, Status,Messages,main_url,purchase_img;

    private WebView myWebView;
    /**
     * Created in onCreate and reused by contactExists while a new contact is being added; the
     * request methods use their own local progress dialogs instead.
     */
    private ProgressDialog dialog;
    /**
     * Created anew on each print click; onPageFinished or the delayed print check dismisses it,
     * whichever ends up printing.
     */
    private ProgressDialog progressdialog;
    /**
     * Main-thread handler that runs the delayed print check; onDestroy removes any of its
     * callbacks that are still pending.
     */
    private Handler handler = new Handler();
    /**
     * Set true by onPageFinished and reset to false on each print click, so it only reflects the
     * most recent load.
     */
    private boolean pageLoaded = false;
    /**
     * Set when the delayed check finds the page still loading, which hands printing over to
     * onPageFinished; it is cleared before printing so one load prints once.
     */
    private boolean printPending = false;
    /**
     * Created by whichever request runs first and reused by the others; onDestroy stops it.
     */
    private RequestQueue queue;
    /**
     * Path of the last saved screenshot; the sharing helpers build file Uris from it, so it is
     * only meaningful after the share button has saved an image.
     */
    File imageFile;

    /**
     * Used here mainly to show toast messages for offline, refused and server-side failure cases.
     */
    SessionManager sessionManager;

    /**
     * Inputs of the hamali popup, rebound each time it is shown; editSale reads their text when
     * its request body is built.
     */
    EditText hamali,motarbhade;
    /**
     * Holds the share option dialog's builder; it is rebuilt on every share click.
     */
    AlertDialog.Builder window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because contactExists reuses this same dialog later, independent of which
        // layout is chosen below.
        dialog = new ProgressDialog(this);
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float screenHeight = dm.heightPixels / dm.density;
            float screenWidth = dm.widthPixels / dm.density;
            // These extras drive everything after: outward_id is the record to load, and value
            // chooses both the layout family below and how getCreditSale formats the reply.
            outward_id = getIntent().getStringExtra("outward_id");
            value = getIntent().getStringExtra("value");
            outward_type = getIntent().getStringExtra("outward_type");

            // Created once here so each hamali click reuses the same Dialog and only swaps its
            // content view.
            smalldialog = new Dialog(this);
            if (!value.equalsIgnoreCase("1")) {
                // Widths are in dp (pixels divided by density). Below 450 uses the small layout,
                // from 450 up to 700 uses the 360dp layout, and everything else uses
                // the full one. For example, 1080 px at density 3 is 360
                // dp, which selects the small layout.
                if (screenWidth < 450) {
                    setContentView(R.layout.activity_view__saledata_small);
                } else if (screenWidth < 700 && screenWidth >= 450) {
                    setContentView(R.layout.activity_view__saledata_360dp);
                } else {
                    setContentView(R.layout.activity_view__saledata_);
                }
            } else {
                if (screenWidth < 450) {
                    setContentView(R.layout.activity_view_saledata_cash_small);
                } else if (screenWidth < 700 && screenWidth >= 450) {
                    setContentView(R.layout.activity_view_saledata_cash_360dp);
                } else {
                    setContentView(R.layout.activity_view_saledata_cash);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Must run after setContentView, because findViewById searches the layout just chosen;
        // every layout variant therefore needs the same view ids.
        FindViewById();

        // This view is bound separately from FindViewById, right before the greeting text is
        // written into it.
        name_of_client = (TextView) findViewById(R.id.name_of_client);

        // Keys read from the ServiceUser preferences: sale_img is the header image URL, URL is the
        // API base and client_name the greeting name; a missing key yields an empty string.
        SharedPreferences pref = getSharedPreferences("ServiceUser", MODE_PRIVATE);
        purchase_img = pref.getString("sale_img", "");
        // Endpoint paths are appended to this with no separator, so the stored base must end in a
        // slash for the request URLs to form correctly.
        main_url = pref.getString("URL", "");

        // Picasso loads the header image asynchronously and places it into headerImageView when it
        // arrives.
        Picasso.with(this).load(purchase_img).into(headerImageView);


        // Starts empty; getCreditSale appends one model per item row.
        list_item = new ArrayList<>();
        recyclerView.setHasFixedSize(true);


        String name_of = pref.getString("client_name", "");
        name_of_client.setText("श्री " + name_of + " यांचा नमस्कार !");
        sessionManager = new SessionManager(this);
        // The layout manager is set before any adapter exists so the list can render as soon as
        // setupRecycler2 attaches one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Any non-zero connectivity status counts as online; when it is zero only a toast is shown
        // and the screen keeps its empty layout.
        int abc = NetworkUtils.getConnectivityStatus(View_Sale_Activity.this);
        if (abc != 0) {
            getCreditSale();
        } else {
            sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
        }


        // Installed before any print click so every load reports completion; when the delayed
        // check has already run and set printPending, the print starts here instead.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                if (printPending) {
                    printPending = false;
                    progressdialog.dismiss();
                    createWebPrintJob(myWebView);
                }
            }
        });

        btPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                // The print page is loaded into the hidden WebView first; the job further down
                // prints it once it has finished loading.
                pageLoaded = false;
                // Both flags are reset before loading so that a finished earlier load cannot make
                // this click's delayed check print the old state.
                printPending = false;
                // The sale id is appended as the last path segment, so outward_id 42 loads the
                // base URL followed by admin/android_print/Cn_android_print/sale_print/42.
                myWebView.loadUrl(main_url + "admin/android_print/Cn_android_print/sale_print/" + outward_id);
                progressdialog = new ProgressDialog(View_Sale_Activity.this);

                progressdialog.setMessage("Please Wait....");
                progressdialog.show();
                progressdialog.setCanceledOnTouchOutside(false);
                // Cancelling this wait dialog with back only closes it; the pending print check
                // still runs.
                progressdialog.setCancelable(true);

                // give the print page time to load before printing it; if it is still loading,
                // print once it finishes
                handler.postDelayed(new Runnable() {
                    // Runs 5000 ms after the click: if the page already finished it prints now,
                    // otherwise it sets printPending so onPageFinished prints when the load ends.
                    public void run() {
                        if (pageLoaded) {
                            progressdialog.dismiss();
                            createWebPrintJob(myWebView);
                        } else {
                            printPending = true;
                        }

                    }
                }, 5000);
            }
        });

        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value 1 returns to MainFragment with sample_type 3 and value 2 with sample_type
                // 4; any other value only finishes this screen.
                if (value.equals("1")) {
                    Intent intent = new Intent(View_Sale_Activity.this, MainFragment.class);
                    intent.putExtra("sample_type", "3");
                    startActivity(intent);

                } else if (value.equals("2")) {
                    Intent intent = new Intent(View_Sale_Activity.this, MainFragment.class);
                    intent.putExtra("sample_type", "4");
                    startActivity(intent);

                }
                // Runs in every case, so this screen leaves the back stack after MainFragment is
                // started.
                finish();
            }
        });


        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only after the user confirms in this dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(View_Sale_Activity.this);

                alert.setTitle("Delete Sale");
                alert.setMessage("Are you sure you want to delete Sale?");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Connectivity is checked again at confirm time, since the network may
                        // have changed since the screen loaded.
                        int abc = NetworkUtils.getConnectivityStatus(View_Sale_Activity.this);
                        if (abc != 0) {
                            deleteSale();
                        } else {
                            sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
                        }
                    }
                });
                alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing no just closes the dialog and leaves the sale untouched.
                        dialog.cancel();
                    }
                });

                alert.show();

            }
        });

        txt_outward_hamali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Editing is allowed only in value 2 mode on a sale whose outward_type is 1;
                // outward_type may already have been replaced by getCreditSale's reply at this
                // point.
                if (value.equalsIgnoreCase("2") && outward_type.equalsIgnoreCase("1")){

                    smalldialog.setCanceledOnTouchOutside(false);
                    // The animation style is set on the window attributes before the dialog is
                    // shown so it applies to the show transition.
                    smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
                    DisplayMetrics display2 = getResources().getDisplayMetrics();
                    float screenHeight = display2.heightPixels / display2.density;
                    float screenWidth = display2.widthPixels / display2.density;
                    // The same width thresholds as the screen layouts are used here, and each
                    // branch inflates the same popup layout.
                    if (screenWidth < 450) {
                        smalldialog.setContentView(R.layout.custom_popup_layout_edit_hamali_360dp);
                    } else if (screenWidth < 700 && screenWidth >= 450) {
                        smalldialog.setContentView(R.layout.custom_popup_layout_edit_hamali_360dp);
                    } else {
                        smalldialog.setContentView(R.layout.custom_popup_layout_edit_hamali_360dp);
                    }
                    // setContentView above gives the dialog fresh views on each click, so the
                    // inputs and button listeners are looked up and attached again every time.
                    hamali = (EditText) smalldialog.findViewById(R.id.hamali);
                    motarbhade = (EditText) smalldialog.findViewById(R.id.motar_bhade);

                    Button dialog_cancel = (Button) smalldialog.findViewById(R.id.cancel_add_trans);
                    Button dialog_ok = (Button) smalldialog.findViewById(R.id.dialogButtonOK);

                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            smalldialog.dismiss();
                        }
                    });
                    dialog_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Both fields must be non-empty; hamali is checked first, so with both
                            // empty only hamali shows an error. No numeric format is checked here.
                            if (hamali.getText().toString().equalsIgnoreCase("")) {
                                hamali.setError("Enter Hamali");
                            } else if (motarbhade.getText().toString().equalsIgnoreCase("")) {
                                motarbhade.setError("Enter Fright");
                            } else {
                                // The request is sent and the popup closed at once; editSale's
                                // success path closes the popup again before reloading the screen.
                                editSale();
                                smalldialog.dismiss();
                            }
                        }
                    });
                    smalldialog.show();
                }else
                {
                    // Any other combination of value and outward_type only shows a refusal toast.
                    sessionManager.ToastMessage("Not Allow");
                }

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folder_main = "Mandai_Image";
                // The folder sits at the root of external storage and is created on first use.
                File f = new File(Environment.getExternalStorageDirectory(), folder_main);
                if (!f.exists()) {
                    f.mkdirs();
                }
                Date now = new Date();
                android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
                try {

                    // The file name is built from Date.toString(), so shares made within the same
                    // second write to the same file and replace it.
                    String mPath = Environment.getExternalStorageDirectory().toString() + "/" + folder_main + "/" + now + ".jpg";
                    // The decor view's root covers the whole window, so the image contains
                    // everything this activity shows on screen.
                    View v1 = getWindow().getDecorView().getRootView();
                    v1.setDrawingCacheEnabled(true);
                    // The bitmap is taken from the drawing cache while it is enabled; the cache is
                    // turned off again right after.
                    bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);
                    imageFile = new File(mPath);
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    int quality = 100;
                    // Written as JPEG at quality 100; shareIt later writes the same file again as
                    // PNG.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();

                } catch (Throwable e) {
                    // Several error may come out with file handling or OOM
                    e.printStackTrace();
                    Toast.makeText(View_Sale_Activity.this, "Unable to save image", Toast.LENGTH_SHORT).show();
                    // Returning here means the option dialog only appears once a screenshot file
                    // has been saved.
                    return;
                }

                window = new AlertDialog.Builder(View_Sale_Activity.this);
                window.setTitle("Pick a Option");
                // The index passed as which follows the order in Options: 0 for a new number, 1
                // for an existing one.
                window.setItems(Options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {

                            // The new-number path asks for a number in a custom dialog and hands
                            // it to contactExists.
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(View_Sale_Activity.this);
                            final View dialogView = getLayoutInflater().inflate(R.layout.alert_edit_information, null);
                            dialogBuilder.setView(dialogView);
                            final EditText editText = (EditText) dialogView.findViewById(R.id.editTextInformationName);
                            Button Addd = (Button) dialogView.findViewById(R.id.add_new);
                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.show();
                            Addd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // All three checks must pass: for example 9876543210 passes,
                                    // 6876543210 fails the leading-digit rule, and 98765 fails the
                                    // length check.
                                    if (isValidPhone(editText.getText().toString()) && !editText.getText().toString().equals("") && editText.getText().toString().length() == 10) {
                                        editText.getText().toString();
                                        // contactExists either shares straight away to an existing
                                        // contact or adds a new one and shares after a delay.
                                        contactExists(View_Sale_Activity.this, editText.getText().toString());

                                    } else {
                                        editText.setError("Please enter valid Mobile number");
                                        Toast.makeText(View_Sale_Activity.this, " Enter Correct Mobile Number", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });


                        } else if (which == 1) {

                            // The existing-number path opens the saved image and then offers it
                            // through a generic send intent.
                            openScreenshot(bitmap, imageFile);
                        } else {
                            Toast.makeText(getApplicationContext(), "Hmmm I messed up. I detected that you clicked on : " + which + "?", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                window.show();

            }
        });
    }

    /**
     * Prints whatever the WebView currently holds, which is why both callers wait for the page to
     * finish loading; A4 size and monochrome are passed as the starting attributes of the job.
     */
    private void createWebPrintJob(WebView webView) {

        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();

        // Create a print job with name and adapter instance
        String jobName = getString(R.string.app_name) + " Print Test";
        PrintAttributes printAttributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME).build();
        printManager.print(jobName, printAdapter, printAttributes);
    }


    /**
     * Looks up the shared views in whichever layout onCreate chose; any id missing from that
     * layout leaves its field null.
     */
    public void FindViewById() {

        txt_outward_serial_no = (TextView) findViewById(R.id.Sale_outward_serial_no);
        txt_outward_date = (TextView) findViewById(R.id.Sale_outward_date);
        txt_buyer_name = (TextView) findViewById(R.id.Sale_buyer_name);
        txt_outward_total_adv = (TextView) findViewById(R.id.Sale_outward_total_adv);
        txt_outward_sez_fee = (TextView) findViewById(R.id.Sale_outward_sez_fee);
        txt_outward_storage_fee = (TextView) findViewById(R.id.Sale_outward_storage_fee);
        txt_outward_lavi = (TextView) findViewById(R.id.Sale_outward_lavi);
        txt_outward_net_amt = (TextView) findViewById(R.id.Sale_outward_net_amt);
        txt_outward_hamali = (TextView) findViewById(R.id.Sale_outward_hamali);
        txt_Sale_total_sale_item = (TextView) findViewById(R.id.Sale_total_sale_item);
        txt_Sale_total_net = (TextView) findViewById(R.id.Sale_total_net);
        recyclerView = (RecyclerView) findViewById(R.id.Sale_item_data);
        btCancel = (Button) findViewById(R.id.str_cancel);
        btDelete = (Button) findViewById(R.id.str_delete);
        btExit = (Button) findViewById(R.id.str_exit);
        btPrint = (Button) findViewById(R.id.str_print);
        share = (Button) findViewById(R.id.share);
        myWebView = (WebView) findViewById(R.id.myWebView);
        headerImageView = (ImageView) findViewById(R.id.headerImageView);

    }

    /**
     * Posts outward_id to api/get_sale_details and, on a True status, fills the header views from
     * data, builds one model per item_data row, shows the item and weight totals and attaches the
     * adapter.
     */
    public void getCreditSale() {
        final ProgressDialog progressdialog;
        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage("Please Wait....");
        progressdialog.show();

        // The queue is shared with editSale and deleteSale, so it is only created when none exists
        // yet.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/get_sale_details",
                new Response.Listener<String>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response) {

                        // Dismissed before parsing, so the wait dialog closes whatever status or
                        // parse result follows.
                        progressdialog.dismiss();
                        try {
                            double Total_Weight = 0;
                            int Total_item = 0;
                            JSONObject person = new JSONObject(response);

                            Log.e("person", String.valueOf(person));
                            // getString throws JSONException for a missing key; it is caught
                            // below, leaving the views as they were.
                            Status = person.getString("status");
                            Log.i("name111", Status);
                            Messages = person.getString("messages");

                            // "True" is matched exactly and "False" ignoring case. Any other
                            // status does nothing.
                            if (Status.equals("True")) {
                                JSONArray mJsonArrayProperty = person.getJSONArray("data");

                                // Each data row writes to the same views, so if the reply holds
                                // several rows the last one is what stays on screen.
                                for (int i = 0; i < mJsonArrayProperty.length(); i++) {

                                    final JSONObject mJsonObjectProperty = mJsonArrayProperty.getJSONObject(i);
                                    // Updating the field here is what later decides whether the
                                    // hamali popup may open.
                                    outward_type = mJsonObjectProperty.getString("outward_type");

                                    // In value 1 mode the hamali view shows outward_commision,
                                    // each amount on its own.
                                    if (value.equals("1")) {
                                        txt_outward_serial_no.setText(mJsonObjectProperty.getString("outward_serial_no"));
                                        txt_outward_date.setText(mJsonObjectProperty.getString("outward_date"));
                                        txt_buyer_name.setText(mJsonObjectProperty.getString("buyer_name"));
                                        txt_outward_total_adv.setText(mJsonObjectProperty.getString("outward_total_adv") + " रु.");
                                        txt_outward_sez_fee.setText(mJsonObjectProperty.getString("outward_sez_fee") + " रु.");
                                        txt_outward_storage_fee.setText(mJsonObjectProperty.getString("outward_storage_fee") + " रु.");
                                        txt_outward_lavi.setText(mJsonObjectProperty.getString("outward_lavi") + " रु.");
                                        txt_outward_net_amt.setText(mJsonObjectProperty.getString("outward_net_amt") + " रु.");
                                        txt_outward_hamali.setText(mJsonObjectProperty.getString("outward_commision") + " रु.");

                                        // The delete button is shown only for outward_type 2 or 3
                                        // and hidden for all other types.
                                        if (mJsonObjectProperty.getString("outward_type").equals("2")||mJsonObjectProperty.getString("outward_type").equals("3")) {
                                            btDelete.setVisibility(View.VISIBLE);
                                        } else {
                                            btDelete.setVisibility(View.GONE);
                                        }
                                    } else if (value.equals("2")) {
                                        txt_outward_serial_no.setText(mJsonObjectProperty.getString("outward_serial_no"));
                                        txt_outward_date.setText(mJsonObjectProperty.getString("outward_date"));
                                        txt_buyer_name.setText(mJsonObjectProperty.getString("buyer_name"));
                                        txt_outward_total_adv.setText(mJsonObjectProperty.getString("outward_total_adv") + " रु.");
                                        txt_outward_sez_fee.setText(mJsonObjectProperty.getString("outward_sez_fee") + " रु.");
                                        txt_outward_storage_fee.setText(mJsonObjectProperty.getString("outward_storage_fee") + " रु.");
                                        // In value 2 mode lavi and commission share one view: lavi
                                        // 10 and commission 5 produce 10रु. +5 रु.
                                        txt_outward_lavi.setText(mJsonObjectProperty.getString("outward_lavi") + "रु." + " +" + mJsonObjectProperty.getString("outward_commision") + " रु.");
                                        txt_outward_net_amt.setText(mJsonObjectProperty.getString("outward_net_amt") + "रु.");
                                        // Hamali and freight share the hamali view, so hamali 20
                                        // and freight 30 produce 20 रु. +30 रु.
                                        txt_outward_hamali.setText(mJsonObjectProperty.getString("outward_hamali") + " रु." + " +" + mJsonObjectProperty.getString("outward_freight") + " रु.");

                                        if (mJsonObjectProperty.getString("outward_type").equals("2")||mJsonObjectProperty.getString("outward_type").equals("3")) {
                                            btDelete.setVisibility(View.VISIBLE);
                                        } else {
                                            btDelete.setVisibility(View.GONE);
                                        }
                                    }

                                }

                                // Item rows are read only after the data rows, and only inside the
                                // True branch.
                                JSONArray mJsonArrayProperty1 = person.getJSONArray("item_data");
                                for (int i = 0; i < mJsonArrayProperty1.length(); i++) {

                                    final JSONObject mJsonObjectProperty1 = mJsonArrayProperty1.getJSONObject(i);

                                    Model_view_sale requestDataFetch = new Model_view_sale();
                                    requestDataFetch.setMaterial_name(mJsonObjectProperty1.getString("material_name"));
                                    requestDataFetch.setOI_items(mJsonObjectProperty1.getString("OI_items"));
                                    requestDataFetch.setOI_net_weight(mJsonObjectProperty1.getString("OI_net_weight"));
                                    requestDataFetch.setUnit_code(mJsonObjectProperty1.getString("unit_code"));
                                    requestDataFetch.setOI_rate(mJsonObjectProperty1.getString("OI_rate"));
                                    requestDataFetch.setOI_total_amt(mJsonObjectProperty1.getString("OI_total_amt"));

                                    Log.e("checkData11",  mJsonObjectProperty1.getString("OI_rate"));

                                    // The model is added before the totals below are updated, so
                                    // it is still listed even if its numbers fail to parse.
                                    list_item.add(requestDataFetch);

                                    if (mJsonObjectProperty1.getString("OI_items") != null && !mJsonObjectProperty1.getString("OI_items").equals("")) {
                                        // Each row's count is added as a float and cut to int
                                        // straight away: rows of 2.5 and 3.5 give 2, then 5.
                                        Total_item = (int) (Total_item + Float.parseFloat(mJsonObjectProperty1.getString("OI_items")));
                                        Log.e("Totaldata", String.valueOf(Total_item));
                                    }
                                    if (mJsonObjectProperty1.getString("OI_net_weight") != null && !mJsonObjectProperty1.getString("OI_net_weight").equals("")) {
                                        // Weights add up as a double with no rounding, so 1.5 and
                                        // 2.25 give 3.75.
                                        Total_Weight = Total_Weight + Float.parseFloat(mJsonObjectProperty1.getString("OI_net_weight"));
                                    }
                                }
                                // The totals are shown only after every item row has been summed.
                                txt_Sale_total_sale_item.setText(String.valueOf(Total_item));
                                txt_Sale_total_net.setText(String.valueOf(Total_Weight));

                                progressdialog.dismiss();
                                // The adapter is built after the list has been filled, so the
                                // first draw already contains every item.
                                setupRecycler2();
                            } else if (Status.equalsIgnoreCase("False")) {
                                sessionManager.ToastMessage(Messages);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressdialog.dismiss();
                Toast.makeText(View_Sale_Activity.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley sends this map as the form-encoded POST body; only the sale id is needed to
            // fetch it.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("outward_id", outward_id);

                return params;
            }
        };
        int socketTimeout = 0;
        // The DefaultRetryPolicy arguments are an initial timeout of 0 ms, at most one retry and a
        // backoff multiplier of 1; editSale and deleteSale use the same values.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        postRequest.setRetryPolicy(policy);
        queue.add(postRequest);

    }

    /**
     * Makes a new adapter over list_item on each call and replaces whatever adapter the list held
     * before.
     */
    private void setupRecycler2() {
        rvAdapter2 = new View_sale_item_Adapter(View_Sale_Activity.this, list_item);
        recyclerView.setAdapter(rvAdapter2);
    }

    /**
     * Posts outward_id with the hamali and freight typed into the popup to api/edit_sale; on
     * success it restarts this screen so the new values load from the server.
     */
    private void editSale() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait....");
        dialog.show();

        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/edit_sale",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject person = new JSONObject(response);

                            Log.e("person", String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");

                            // On True the custom toast shows the server message, then the popup
                            // closes and the screen restarts.
                            if (Status.equals("True")) {
                                dialog.dismiss();
                                LayoutInflater inflater1 = getLayoutInflater();
                                View alertLayout1 = inflater1.inflate(R.layout.custom_true_toast, null);
                                ViewGroup layout = (ViewGroup) alertLayout1.findViewById(R.id.custom_toast_layout);

                                TextView text = (TextView) alertLayout1.findViewById(R.id.txtvw);
                                text.setText(Messages);
                                android.widget.Toast mToast = new android.widget.Toast(View_Sale_Activity.this);
                                mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
                                mToast.setView(alertLayout1);
                                mToast.show();

                                smalldialog.dismiss();
                                finish();
                                // finish followed by startActivity with the same intent relaunches
                                // this screen with the same extras, so getCreditSale fetches the
                                // edited sale again.
                                startActivity(getIntent());


                            } else if (Status.equalsIgnoreCase("False")) {
                                dialog.dismiss();
                                sessionManager.ToastMessage(Messages);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(View_Sale_Activity.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(View_Sale_Activity.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded;  charset=utf-8");
                params.put("outward_id", outward_id);
                // The text is read here, when Volley builds the body, so the inputs must still
                // hold what was validated in the popup.
                params.put("hamali", hamali.getText().toString());
                params.put("freight", motarbhade.getText().toString());


                return params;
            }
        };
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        postRequest.setRetryPolicy(policy);
        queue.add(postRequest);


    }

    /**
     * Posts outward_id to api/delete_sale; on success it shows the server message and opens
     * MainFragment for the current mode.
     */
    private void deleteSale() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait....");
        dialog.show();

        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/delete_sale",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {


                        try {

                            JSONObject person = new JSONObject(response);

                            Log.e("person", String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");

                            if (Status.equals("True")) {
                                dialog.dismiss();
                                LayoutInflater inflater1 = getLayoutInflater();
                                View alertLayout1 = inflater1.inflate(R.layout.custom_true_toast, null);
                                ViewGroup layout = (ViewGroup) alertLayout1.findViewById(R.id.custom_toast_layout);

                                TextView text = (TextView) alertLayout1.findViewById(R.id.txtvw);
                                text.setText(Messages);
                                android.widget.Toast mToast = new android.widget.Toast(View_Sale_Activity.this);
                                mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
                                mToast.setView(alertLayout1);
                                mToast.show();

                                // The same value to sample_type mapping as the exit button: 1
                                // gives 3, 2 gives 4.
                                if (value.equals("1")) {
                                    Intent intent = new Intent(View_Sale_Activity.this, MainFragment.class);
                                    intent.putExtra("sample_type", "3");
                                    startActivity(intent);

                                } else if (value.equals("2")) {
                                    Intent intent = new Intent(View_Sale_Activity.this, MainFragment.class);
                                    intent.putExtra("sample_type", "4");
                                    startActivity(intent);

                                }

                            } else if (Status.equalsIgnoreCase("False")) {
                                dialog.dismiss();
                                sessionManager.ToastMessage(Messages);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(View_Sale_Activity.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(View_Sale_Activity.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded;  charset=utf-8");
                params.put("outward_id", outward_id);

                return params;
            }
        };
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        postRequest.setRetryPolicy(policy);
        queue.add(postRequest);


    }


    /**
     * The option dialog labels; their order sets the which index that the share handler checks.
     */
    final String[] Options = {"Add New Number", "Existing Number"};
    /**
     * Batch of contact inserts reused between calls; contactExists clears it before building a new
     * batch.
     */
    ArrayList<ContentProviderOperation> ops = new ArrayList<>();

    /**
     * Swaps the fragment in R.id.frame, adding the change to the back stack under tag when asked.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.replace(R.id.frame, fragment, tag);
        // commitAllowingStateLoss does not throw after the activity's state has been saved, but
        // the change can be lost if the activity is then recreated.
        ft.commitAllowingStateLoss();
    }

    private Fragment selectedFragmentNav;
    private Dialog smalldialog;

    /**
     * Accepts a number only if the first match covers the whole input: 9876543210 matches, while
     * 19876543210 matches only from its second digit and is rejected.
     */
    public boolean isValidPhone(String phone) {
        String expression = "(0/91)?[7-9][0-9]{9}";
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(phone);
        // find locates the first match and comparing it with the input demands that the match span
        // the entire string.
        return m.find() && m.group().equals(phone);
    }

    /**
     * Returns true when getPackageInfo finds the named package and false when it throws
     * NameNotFoundException.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Opens the saved image in a viewer and then passes it to shareIt for a generic send.
     */
    private void openScreenshot(Bitmap bitmap, File imageFile) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
        shareIt(bitmap, imageFile);
    }


    /**
     * Looks the number up in the phone's contacts; if it is found, it opens and shares the
     * screenshot to it, otherwise it inserts a new contact and shares after a 5000 ms delay.
     */
    public boolean contactExists(Activity _activity, String number) {
/// number is the phone number
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
        // PhoneLookup matches the number against stored contact numbers; only the id, number and
        // name columns are requested.
        Cursor cur = _activity.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
        try {
            // Any row means the number is already a contact, so sharing proceeds without adding
            // one.
            if (cur.moveToFirst()) {
                android.widget.Toast.makeText(_activity, "Exist", android.widget.Toast.LENGTH_SHORT).show();
                openScreenshot(bitmap, imageFile);
                shareitnew(bitmap, imageFile, number);
                return true;
            }
        } finally {
            // The finally block closes the cursor on both paths, including the early return true.
            if (cur != null)
                cur.close();
        }

        // The field dialog from onCreate is shown non-cancelable while the contact is added and
        // the delay runs.
        dialog.setMessage("Searching Whatsapp Number\nPlease wait..!!");
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        android.widget.Toast.makeText(_activity, "Not Exist", android.widget.Toast.LENGTH_SHORT).show();

        // ContentProviderOperation back-references are indexes into the batch list. The
        // raw-contact insert added next sits at index ops.size(), so its new row id is what the
        // two data rows point to. The list is a field and is cleared first, so the indexes are 0
        // to 2 and the back-reference is 0.
        ops.clear();
        int rawContactID = ops.size();

        // A raw contact with a null account type and name is not linked to any sync account.
        ops.add(ContentProviderOperation.
                newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,
                        null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

        // display name
        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                        rawContactID)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, number)
                .build());

        //number
        ops.add(ContentProviderOperation.
                newInsert(ContactsContract.Data.CONTENT_URI).
                withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactID).
                withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).
                withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number).
                withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).
                build());

        try {
            // applyBatch runs the three inserts in order so the back-references resolve to the new
            // raw contact's id.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            android.widget.Toast.makeText(getBaseContext(), "Contact is successfully added", android.widget.Toast.LENGTH_SHORT).show();
            final Handler handler = new Handler();
            // After 5000 ms the wait dialog closes and AddSuccess sends the image to the new
            // number.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    AddSuccess(number);

                }
            }, 5000);

        } catch (android.os.RemoteException e) {
            e.printStackTrace();
        } catch (android.content.OperationApplicationException e) {
            e.printStackTrace();
        }

        // The new-contact path returns false even when the insert succeeds; only a found contact
        // returns true.
        return false;
    }


    /**
     * When whatsappInstalledOrNot finds the target package, sends the screenshot to contact_num
     * through that app's explicit component; otherwise opens that package's store page.
     */
    public void AddSuccess(String contact_num) {

        if (whatsappInstalledOrNot("com.whatsapp")) {
            android.widget.Toast.makeText(this, " Correct Mobile Number", android.widget.Toast.LENGTH_SHORT).show();
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // The number goes into an smsto: Uri that serves as the initial data of the send
            // intent.
            Uri uri1 = Uri.parse("smsto:" + contact_num);
            Intent sendIntent = new Intent(Intent.ACTION_SEND, uri1);
            Uri uri = Uri.fromFile(imageFile);
            Log.e("URI", String.valueOf(uri));
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"));
            // The jid extra is the number prefixed with 91 and followed by a fixed suffix, so
            // 9876543210 becomes 919876543210 plus that suffix.
            sendIntent.putExtra("jid", "91" + contact_num + "@s.whatsapp.net");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Print");
            sendIntent.setPackage("com.whatsapp");
            // setDataAndType replaces the smsto: data given to the constructor, so the intent's
            // data ends up as the image file with an image type.
            sendIntent.setDataAndType(uri, "image/*");

            // If no installed activity matches the explicit component, an error toast is shown and
            // nothing is started.
            if (sendIntent.resolveActivity(getPackageManager()) == null) {
                android.widget.Toast.makeText(this, "Error/n", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(sendIntent);

        } else {
            // The market: details Uri names the package whose store page should open.
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            android.widget.Toast.makeText(this, "WhatsApp not Installed", android.widget.Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * Same viewer step as openScreenshot, but the follow-up goes to shareitnew with a given
     * number.
     */
    private void openScreenshot1(Bitmap bitmap, File imageFile, String strmobile) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
        shareitnew(bitmap, imageFile, strmobile);
    }


    /**
     * Builds a send intent for strmobile the same way AddSuccess does, with a different text
     * extra, and falls back to the store page when the package is absent.
     */
    public void shareitnew(Bitmap bitmap, File imageFile, String strmobile) {
        if (whatsappInstalledOrNot("com.whatsapp")) {

            android.widget.Toast.makeText(this, " Correct Mobile Number", android.widget.Toast.LENGTH_SHORT).show();
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Uri uri1 = Uri.parse("smsto:" + strmobile);
            Intent sendIntent = new Intent(Intent.ACTION_SEND, uri1);
            Uri uri = Uri.fromFile(imageFile);
            Log.e("URI", String.valueOf(uri));
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"));
            sendIntent.putExtra("jid", "91" + strmobile + "@s.whatsapp.net");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "sample text you want to send along with the image");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setDataAndType(uri, "image/*");

            // A missing handler for the explicit component leads to an error toast and an early
            // return.
            if (sendIntent.resolveActivity(getPackageManager()) == null) {
                android.widget.Toast.makeText(this, "Error/n", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            android.widget.Toast.makeText(this, "WhatsApp not Installed", android.widget.Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * Writes the bitmap over the given file as PNG at quality 100, makes it readable to other apps
     * and sends it with a plain ACTION_SEND.
     */
    private void shareIt(Bitmap bitmap, File imagePath1) {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            FileOutputStream fOut = new FileOutputStream(imagePath1);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            imagePath1.setReadable(true, false);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK starts the receiving activity in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath1));
            intent.setType("image/png");
            startActivity(intent);
        } catch (Exception e) {
            // Any failure while writing or starting the intent is printed and the share is dropped
            // without telling the user.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the content of R.id.frame with the given fragment and always adds the change to the
     * back stack unnamed.
     */
    private void CallFragment(Fragment selectedFragmentNav) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        // Unlike addFragment, this uses commit, which throws IllegalStateException if called after
        // the activity's state has been saved.
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps the dispatch threads of any pending request from outliving this
        // screen.
        if (queue != null) {
            queue.stop();
        }
        // Removing every callback drops the delayed print check if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        // Clearing the flag means a page load that finishes during teardown does not start a
        // print.
        printPending = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // The same mapping as the exit button: value 1 opens MainFragment with sample_type 3 and
        // value 2 with sample_type 4.
        if (value.equals("1")) {

        Intent intent = new Intent(View_Sale_Activity.this, MainFragment.class);
        intent.putExtra("sample_type", "3");
        startActivity(intent);

    } else if (value.equals("2")) {
        Intent intent = new Intent(View_Sale_Activity.this, MainFragment.class);
        intent.putExtra("sample_type", "4");
        startActivity(intent);

    }
        // The default back handling runs afterwards and finishes this activity, whether or not
        // MainFragment was started.
        super.onBackPressed();
}
}
