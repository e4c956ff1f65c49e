/*
 * Lists a bank's transactions between two dates and shows the closing balance. The bank_id comes
 * from the intent, and both dates start at today. The TextViews show dates as dd-MM-yyyy, while
 * format_year and format_year1 hold the yyyy-MM-dd values sent to the API. Both date pickers share
 * myCalendar and update their own label and value. getTransaction runs on open and on each search
 * tap when connectivity is reported. It rebuilds the list and adapter from the response, and
 * setupRecycler2 shows the last row's balance.
 */
package com.miverex.mandai.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Adapter.show_Bank_detail_Adapter;
import com.miverex.mandai.Model.Model_trader_report;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Show_Bank_Details extends AppCompatActivity {

    String value;
    String bank_id;
    String Status, Messages;
    TextView date_from, date_to,close_bal;
    ImageView search_transaction;
    private ProgressDialog progressDialog;
    private RequestQueue queue;

    String main_url;
    SessionManager sessionManager;
    RecyclerView show_bank_details;
    ArrayList<Model_trader_report> list;
    show_Bank_detail_Adapter rvAdapter2;
    String outward_id = "";
    /**
     * Shared by both pickers, so each dialog opens at the last date chosen in either one.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * The from and to dates as sent to the API in yyyy-MM-dd form. Both start at today and are
     * changed only by updateLabel and updateLabel2.
     */
    String format_year = "",format_year1 = "";
    DatePickerDialog.OnDateSetListener date,date1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__bank__details);
        list = new ArrayList<>();

        SharedPreferences sp = getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // The API path is appended directly to this stored base URL, so the stored value must
        // already end with the path separator.
        main_url = sp.getString("URL", "");

        progressDialog = new ProgressDialog(this);
        sessionManager = new SessionManager(this);

        close_bal = findViewById(R.id.close_bal);
        date_from = findViewById(R.id.date_pasun);
        date_to = findViewById(R.id.date_prynt);
        search_transaction = findViewById(R.id.search_transaction);

        show_bank_details = findViewById(R.id.show_bank_details);
        show_bank_details.setHasFixedSize(true);

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);
        date_from.setText(formattedDate);
        date_to.setText(formattedDate);

        // Locale.US keeps the digits ASCII whatever the device locale, so the server gets a
        // parseable date.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format_year = df1.format(c);
        format_year1 = df1.format(c);



        show_bank_details.setLayoutManager(new LinearLayoutManager(this));
        try {
            bank_id = getIntent().getStringExtra("bank_id");
            // If the extra is absent, bank_id is null and Log.e throws NullPointerException on the
            // null message. The catch absorbs it, and bank_id stays null.
            Log.e("bank_id",bank_id);
        }  catch (NullPointerException e) {
            e.printStackTrace();
        }

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                // unchanged; month 2 formats as "03".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel2();
            }

        };
        date_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the date held in myCalendar, which is today until either picker changes
                // it.
                new DatePickerDialog(Show_Bank_Details.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        date_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(Show_Bank_Details.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // A status of 0 is treated as no connection: a toast is shown and nothing is fetched.
        int abc = NetworkUtils.getConnectivityStatus(this);
        if (abc != 0) {
            getTransaction();
        } else {
            sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
        }

        search_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int abc = NetworkUtils.getConnectivityStatus(Show_Bank_Details.this);
                if (abc != 0) {
                    getTransaction();
                } else {
                    sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
                }
            }
        });

    }


    /**
     * Formats the shared calendar twice: yyyy-MM-dd into format_year for the request and
     * dd-MM-yyyy for the from label. updateLabel2 does the same for the to date.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        String myFormat1 = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
        format_year = sdf.format(myCalendar.getTime());
        date_from.setText(sdf1.format(myCalendar.getTime()));
    }

    private void updateLabel2() {
        String myFormat = "yyyy-MM-dd";
        String myFormat1 = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
        format_year1 = sdf.format(myCalendar.getTime());
        date_to.setText(sdf1.format(myCalendar.getTime()));
    }

    public void getTransaction() {

        // Old rows are dropped before the request. New rows are appended in onResponse, and a
        // fresh adapter is set once the loop ends.
        list.clear();
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        // Both dates are sent as yyyy-MM-dd query parameters alongside member_id.
        StringRequest postRequest = new StringRequest(Request.Method.GET, main_url + "api/get_bank_transaction?member_id=" + bank_id + "&from_date=" + format_year + "&to_date=" + format_year1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        try {
                            JSONObject person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));

                            Status = person.getString("status");
                            Log.i("name111", Status);
                            Messages = person.getString("messages");
                            // Only an exact "True" fills the list; "False" in any case closes the
                            // screen.
                            if (Status.equals("True")) {

                                JSONArray mJsonArrayProperty = person.getJSONArray("data");
                                for (int i = 0; i < mJsonArrayProperty.length(); i++) {
                                    JSONObject mJsonObjectProperty = mJsonArrayProperty.getJSONObject(i);

                                    /**
                                     *      Adding Values to model class
                                     */
                                    Model_trader_report model_trader_report = new Model_trader_report();
                                    // All six fields are read with getString, so a missing key
                                    // throws JSONException and the catch shows the network-issue
                                    // toast.
                                    model_trader_report.setDate(mJsonObjectProperty.getString("date"));
                                    model_trader_report.setType(mJsonObjectProperty.getString("type"));
                                    model_trader_report.setDescription(mJsonObjectProperty.getString("description"));
                                    model_trader_report.setCredit(mJsonObjectProperty.getString("credit"));
                                    model_trader_report.setDebit(mJsonObjectProperty.getString("debit"));
                                    model_trader_report.setBalance(mJsonObjectProperty.getString("balance"));

                                    list.add(model_trader_report);
                                }

                                setupRecycler2();
                                progressDialog.dismiss();
                            } else if (Status.equalsIgnoreCase("False")) {

                                progressDialog.dismiss();
                                // A "False" status leaves this screen instead of showing an empty
                                // list.
                                onBackPressed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(Show_Bank_Details.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        progressDialog.dismiss();
                        Toast.makeText(Show_Bank_Details.this, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // The timeout is 0 ms, and with one retry it stays 0, because 0 × 1.0 adds nothing.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(postRequest);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // Stopping the queue halts its dispatchers, so queued requests are not processed after
            // the screen is gone.
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds a new adapter over the shared list on every successful fetch, then derives the
     * closing balance from that list.
     */
    private void setupRecycler2() {
        rvAdapter2 = new show_Bank_detail_Adapter(Show_Bank_Details.this, list);
        show_bank_details.setAdapter(rvAdapter2);

        // Closing balance is the balance of the last transaction
        try {
            // The last row's balance is the closing balance; an empty list throws, the catch
            // clears the previous text.
            close_bal.setText(list.get(list.size() - 1).getBalance());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            close_bal.setText("");
        }


    }
}
