/*
 * Shows one member's transaction history as a paged list under a header with the member's name,
 * mobile, opening balance and closing balance marked Advance or Due, plus call and SMS-reminder
 * actions. onCreateView reads the member fields from the fragment arguments and the base URL from
 * the "ServiceUser" preferences, wires the views and requests page 1 through loadData. The scroll
 * listener asks for later pages the same way. The Retrofit callback passes each result to
 * resultAction, which appends rows and either advances page or sets isLastPage. The message action
 * opens a dialog whose reminder option posts the member id through a Volley queue that onDestroy
 * stops.
 */
package com.miverex.mandai.TabActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.Farmer_Transaction_activity;
import com.miverex.mandai.Adapter.TransactionItemAdapter;
import com.miverex.mandai.Config.EndlessScrollListener;
import com.miverex.mandai.Interface.ApiClient;
import com.miverex.mandai.Interface.ApiInterface;
import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Member_transaction extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The log tag is the simple name of Farmer_Transaction_activity, not of this fragment.
     */
    String TAG = Farmer_Transaction_activity.class.getSimpleName();

    LinearLayoutManager linearLayoutManager;
    private RecyclerView mRecyclerView;
    private TransactionItemAdapter mAdapter;
    private ProgressBar progressBar;
    /**
     * isLoading is set by the scroll listener's loadMore and cleared by resultAction or onFailure;
     * the listener reads it through isLoading() to avoid overlapping page requests.
     */
    private boolean isLoading = false;
    /**
     * Set once the server reports that the page it returned is the last one, after which loadMore
     * posts no further requests.
     */
    private boolean isLastPage = false;
    /**
     * Next page number to request; it starts at 1 and only resultAction moves it forward.
     */
    private int page = 1;
    String main_url, Status, Messages;
    private Context mContext;
    private View mView;

    private Fragment selectedFragmentNav;
    private String mParam1;
    private String mParam2;

    LinearLayout payment_reminder_by_sms;
    Dialog small_dialog;
    ProgressDialog progressDialog;
    private RequestQueue requestQueue;
    SessionManager sessionManager;

    TextView status, balance, member_opening_balance, mamber_name_tv, call_text, msg_text;
    LinearLayout balance_layout, call_msg_layout;
    /**
     * Empty defaults stay in place only if the fragment has no arguments; otherwise each is
     * replaced by the argument value, which is null for a missing key.
     */
    String member_id = "", member_name = "", member_mob = "", opening_balance = "", closing_balance = "", member_bank = "";

    String  user_status;

    RelativeLayout.LayoutParams parameter;

    /**
     * Only param1 and param2 are stored here; the member_* keys read in onCreateView must be put
     * into the arguments by the caller.
     */
    public static Fragment_Member_transaction newInstance(String param1, String param2) {
        Fragment_Member_transaction fragment = new Fragment_Member_transaction();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Stopping and dropping the queue means a later reminder tap would build a fresh one in
     * payment_reminder_by_sms_fn.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        // Width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360 dp.
        float dpWidth = metrics.widthPixels / metrics.density;

        // All three width ranges inflate the same layout.
        if (dpWidth < 450) {
            mView = inflater.inflate(R.layout.activity_farmer__transaction_activity, container, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            mView = inflater.inflate(R.layout.activity_farmer__transaction_activity, container, false);
        } else {
            mView = inflater.inflate(R.layout.activity_farmer__transaction_activity, container, false);
        }
        // The host activity serves as the context for the dialogs and session manager created
        // here, which are reused for the fragment's lifetime.
        mContext = getActivity();
        small_dialog = new Dialog(mContext);
        progressDialog = new ProgressDialog(mContext);
        sessionManager = new SessionManager(mContext);

        SharedPreferences prefs = mContext.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        main_url = prefs.getString("URL", "");
        mRecyclerView = mView.findViewById(R.id.recycler_view);

        call_text = mView.findViewById(R.id.call_text);
        call_msg_layout = mView.findViewById(R.id.call_msg);
        msg_text = mView.findViewById(R.id.msg_text);

        member_opening_balance = mView.findViewById(R.id.member_opening_balance);
        mamber_name_tv = mView.findViewById(R.id.member_name);
        status = mView.findViewById(R.id.status);
        balance = mView.findViewById(R.id.balance);
        balance_layout = mView.findViewById(R.id.balance_layout);
       progressBar = mView.findViewById(R.id.progress_bar);

        // Every getString runs before any Log call. With no arguments the first call throws and
        // all fields keep their empty defaults. A null value makes its Log.e call throw, but the
        // fields are already set by then.
        try {
            member_id = getArguments().getString("member_id");
            member_name = getArguments().getString("member_name");
            member_mob = getArguments().getString("member_mob");
            opening_balance = getArguments().getString("member_opening_balance");
            closing_balance = getArguments().getString("member_balance");
            Log.e("total_data", member_id);
            Log.e("total_data1", member_name);
            Log.e("total_data2", member_mob);
            Log.e("total_data3", opening_balance);
            Log.e("total_data4", closing_balance);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // The literal "nothing" marks a member without a number, so only the name is shown;
            // otherwise the mobile follows in parentheses with a trailing space.
            if ("nothing".equals(member_mob)) {
                mamber_name_tv.setText(member_name);
            } else {
                mamber_name_tv.setText(member_name + " (" + member_mob + ") ");

            }
            member_opening_balance.setText("Opening Balance: " + opening_balance);
            {
                // Any mobile whose length is not exactly 10, including "nothing", hides the
                // call/message row, sets a 20 px bottom margin on the balance layout and makes
                // both actions only toast. A null mobile throws here, the outer catch absorbs it
                // and neither listener is set.
                if (member_mob.length() != 10) {
                    call_msg_layout.setVisibility(View.GONE);
                    parameter = (RelativeLayout.LayoutParams) balance_layout.getLayoutParams();
                    parameter.setMargins(0, 0, 0, 20);
                    balance_layout.setLayoutParams(parameter);

                    msg_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sessionManager.ToastMessage("Mobile number not available");
                        }
                    });
                    call_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sessionManager.ToastMessage("Mobile number not available");
                        }
                    });
                } else {
                    {
                        // With a 10-character number, the message action opens the reminder dialog
                        // and the call action opens the dialer prefilled through a tel: URI.
                        // ACTION_DIAL does not place the call itself.
                        msg_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getChoiceData();
                            }
                        });
                        call_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + member_mob));
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The adapter starts empty and is filled page by page from resultAction.
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TransactionItemAdapter(mContext);
        // Add this line to load data from bottom to top
        linearLayoutManager.setReverseLayout(true);

        // closing_balance must parse as a number here, outside any try. Zero or more shows green
        // with " Advance". A negative value shows its magnitude in red with " Due", e.g. "-250.5"
        // gives 0.00 - (-250.5) = 250.5 and "₹ 250.5".
        if (Double.parseDouble(closing_balance) >= 0) {
            balance.setTextColor(getResources().getColor(R.color.green_dark));
            balance.setText(String.valueOf("₹ " + closing_balance));
            status.setText(" Advance");

        } else {
            Double minus_res = (Math.abs(0.00 - Double.parseDouble(closing_balance)));
            balance.setText(String.valueOf("₹ " + minus_res));
            balance.setTextColor(getResources().getColor(R.color.red_text));
            status.setText(" Due");
        }

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            protected void loadMore() {
                // isLoading is set even when isLastPage is true and nothing is posted.
                isLoading = true;

                if (!isLastPage)
                    //load more data
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(page);
                        }
                    }, 200);

            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The isShown checks make each visibility change happen once per direction:
                // positive dy shows the balance header, negative dy hides it.
                if (dy > 0 && !balance_layout.isShown()) {
                    // Scrolling Down
                    balance_layout.setVisibility(View.VISIBLE);
                } else if (dy < 0 && balance_layout.isShown()) {
                    // Scrolling Up
                    balance_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        mAdapter.setOnItemClicklListener(new TransactionItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // First request, with page still at 1.
        loadData(page);
        return mView;


    }

    /**
     * Sends one text through the default SmsManager with no sent or delivery intents, so the
     * caller gets no result. Sending requires the SEND_SMS permission.
     */
    private void sendSMS(String phoneNumber, String message) {
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, null, null);
    }
    /**
     * The page argument hides the field of the same name. The field advances only in resultAction.
     * On failure, the spinner is hidden, a message is shown and nothing is retried.
     */
    private void loadData(int page) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The full endpoint URL is built from the stored base URL, and the server receives the
        // page number and member id.
        Call<GetFarmerModel.Farmer> call = apiService.getUserTransaction(main_url + "api/get_member_transaction", page,member_id);

        call.enqueue(new Callback<GetFarmerModel.Farmer>() {
            @Override
            public void onResponse(Call<GetFarmerModel.Farmer> call, Response<GetFarmerModel.Farmer> response) {
                // Retrofit gives a null body for a non-2xx response; resultAction then only hides
                // the spinner and clears isLoading, so page stays the same.
                GetFarmerModel.Farmer serverResponse = response.body();
                progressBar.setVisibility(View.INVISIBLE);

                resultAction(serverResponse);
            }

            @Override
            public void onFailure(Call<GetFarmerModel.Farmer> call, Throwable t) {
                Log.e(TAG, t.toString());
                progressBar.setVisibility(View.INVISIBLE);
                isLoading = false;
                Toast.makeText(mContext, R.string.network_issue, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void resultAction(GetFarmerModel.Farmer model) {
        progressBar.setVisibility(View.INVISIBLE);
        // Clearing isLoading here lets EndlessScrollListener ask for the next page. A failed
        // call never reaches this; onFailure clears isLoading itself.
        isLoading = false;

        if (model != null) {
            // users is array list of users
            mAdapter.addItems(model.getUsers());

            if (model.getPage() == 1) {
                // Only the first page scrolls to position 0 with a 20 px offset. With the reversed
                // layout, that position sits at the bottom.
                linearLayoutManager.scrollToPositionWithOffset(0,20);
            }
            //go to next page
            if (model.getPage() == model.getTotalPages()) {
                isLastPage = true;
            } else {
                page = model.getPage() + 1;
            }
        }
    }

    public void getChoiceData() {
        // One Dialog is reused for every tap; its content view is set again on each call, so the
        // reminder view is looked up anew after show.
        small_dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;

        // All three width ranges use the same dialog layout.
        if (dpWidth < 450) {
            small_dialog.setContentView(R.layout.custom_new_member_transaction_360dp);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            small_dialog.setContentView(R.layout.custom_new_member_transaction_360dp);
        } else {
            small_dialog.setContentView(R.layout.custom_new_member_transaction_360dp);
        }
        // Clearing these flags and asking for a visible soft input state lets the keyboard open in
        // the dialog window.
        small_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        small_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        small_dialog.show();
        payment_reminder_by_sms = small_dialog.findViewById(R.id.payment_reminder_by_sms);

        payment_reminder_by_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_reminder_by_sms_fn();
            }
        });

    }

    private void payment_reminder_by_sms_fn() {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // The progress dialog can be closed with back but not by touching outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // One request queue is built and reused for every tap of the reminder option.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        // A POST of the form field member_id, built in getParams, asks the server for an SMS
        // payment reminder.
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/sms_payment_reminder",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            // The reply must be JSON with "status" and "result" strings. A missing
                            // key or bad JSON goes to the JSONException branch, which closes the
                            // progress dialog and shows the network toast.
                            JSONObject person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name", Status);

                            Messages = person.getString("result");
                            {
                                // Only an exact "True" closes both dialogs and shows the server's
                                // message. "False" in any case closes just the progress dialog.
                                // Any other status leaves the progress dialog showing.
                                if (Status.equals("True")) {
                                    progressDialog.dismiss();
                                    small_dialog.dismiss();
                                    sessionManager.ToastMessage1(Messages);
                                } else if (Status.equalsIgnoreCase("False")) {
                                    progressDialog.dismiss();
                                    sessionManager.ToastMessage(Messages);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(mContext, R.string.network_issue, Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport or HTTP error closes the progress dialog but leaves the
                        // reminder dialog open for another try.
                        progressDialog.dismiss();
                        Toast.makeText(mContext, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("member_id", member_id);
                return params;

            }
        };

        // The arguments are the initial timeout in ms (0), the maximum retry count (1) and the
        // backoff multiplier (1).
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1));

        queue.add(postRequest);
    }
}
