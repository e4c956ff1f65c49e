/*
 * Loads the bank members from the server into a filterable list and lets the user add a new bank
 * through a dialog. onCreateView binds the views, reads the base URL from preferences and calls
 * MethodCall, which either starts the Retrofit load or shows an offline panel whose retry button
 * calls MethodCall again. Loaded rows are appended to list, updateView wraps them in a new
 * adapter, and the search box filters that adapter once it exists. The add button opens
 * smalldialog; a valid submit posts the new bank with Volley and, on a "True" status, replaces the
 * screen with HomeFragment. main_url, list, progressDialog and smalldialog are shared by these
 * paths.
 */
package com.miverex.mandai.TabActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.GetBankMemberListAdapter;
import com.miverex.mandai.Interface.ApiClient;
import com.miverex.mandai.Interface.ApiInterface;
import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.Fragment.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tab_Bank extends Fragment {
    RecyclerView recyclerView;
    GetBankMemberListAdapter rvAdapter;
    SessionManager sessionManager;
    EditText searching,bank_name,opening_balance,mob_no;
    LinearLayout layout_opening,mobile_layout;
    RelativeLayout custom_layout,main_custom_layout;
    String main_url;
    TextView change_type;
    ProgressDialog progressDialog;
    ArrayList<GetFarmerModel.Farmer> list;
    private Context mContext;
    String Status, Messages, user_status;
    Dialog smalldialog;
    private Fragment selectedFragmentNav;
    ImageView fab;
    private RequestQueue requestQueue;
    private View mView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Puts both strings into the arguments bundle, where onCreate reads them back under the same
     * keys.
     */
    public static Tab_Bank newInstance(String param1, String param2) {
        Tab_Bank fragment = new Tab_Bank();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Tab_Bank() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor, so the params
        // are read only when a bundle was set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue built by addBank and clears the field, so a later addBank call
        // builds a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Width and height are converted from pixels to dp by dividing by density.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenHeight = metrics.heightPixels / metrics.density;
        float screenWidth = metrics.widthPixels / metrics.density;

        // All three width ranges inflate the same layout, so the width test does not change the
        // result here.
        if (screenWidth < 450) {
            mView = inflater.inflate(R.layout.tab_bank_360dp, container, false);
        } else if (screenWidth < 700 && screenWidth >= 450) {
            mView = inflater.inflate(R.layout.tab_bank_360dp, container, false);
        } else {
            mView = inflater.inflate(R.layout.tab_bank_360dp, container, false);
        }
        mContext = getActivity();
        findViewById();

        // A single Dialog is kept per view; popdupAddBank sets its content again on every open, so
        // its fields are rebound each time.
        smalldialog = new Dialog(mContext);
        // The list is created once per view and getBankData only appends to it, so each
        // successful load adds its rows after any rows already held.
        list = new ArrayList<>();
        sessionManager = new SessionManager(mContext);
        progressDialog = new ProgressDialog(mContext);
        // The base URL comes from the "ServiceUser" preferences and prefixes both the list and add
        // endpoints.
        SharedPreferences user_data = mContext.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        main_url = user_data.getString("URL", "");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        MethodCall();

        /*filter bank list*/
        searching.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Text [" + s + "]");
                // rvAdapter stays null until the first successful load, so text typed before then
                // filters nothing.
                if (rvAdapter != null) {
                    rvAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popdupAddBank();

            }
        });

        return mView;
    }

    /**
     * Must run after mView is inflated, since every lookup goes through mView; the offline panel
     * starts hidden.
     */
    public void findViewById(){
        recyclerView = (RecyclerView) mView.findViewById(R.id.farmer_listview);
        searching = (EditText) mView.findViewById(R.id.filter_farmer);
        fab = (ImageView) mView.findViewById(R.id.fab_farmer);

        custom_layout = (RelativeLayout) mView.findViewById(R.id.custom_toast_layout);
        main_custom_layout = (RelativeLayout) mView.findViewById(R.id.main_custom_layout);
        custom_layout.setVisibility(View.GONE);

    }

    public void MethodCall(){

        // A status of 0 is treated as offline; any other value starts the load.
        int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
        if (connectivityStatus != 0) {

            getBankData();

        } else {
            final ImageView img1 = mView.findViewById(R.id.img1);

            // Turns the retry icon 0 to 180 degrees about its centre over 1000 ms at constant
            // speed.
            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());

            // Swaps the main content for the offline panel; getBankData swaps them back when a
            // load starts.
            custom_layout.setVisibility(View.VISIBLE);
            main_custom_layout.setVisibility(View.GONE);
            // Set a click listener on that button
            img1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    img1.startAnimation(rotate);
                    MethodCall();

                }
            });
        }
    }

    private void getBankData() {
        // Hides the offline panel here as well, because a retry that succeeds reaches this method
        // from the panel's listener.
        custom_layout.setVisibility(View.GONE);
        main_custom_layout.setVisibility(View.VISIBLE);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The full endpoint URL is built from main_url and passed to getBankList1 along with the
        // fixed argument "1".
        Call<GetFarmerModel> call = apiInterface.getBankList1(main_url + "api/get_bank", "1");
        call.enqueue(new Callback<GetFarmerModel>() {
            @Override
            public void onResponse(Call<GetFarmerModel> call, Response<GetFarmerModel> response) {
                // An unsuccessful response, a null body or a null list each end in
                // showRequestError, which dismisses the progress dialog and shows the network
                // toast.
                if (response.isSuccessful()) {
                    GetFarmerModel body = response.body();
                    if (body != null) {
                        if (response.isSuccessful()) {
                            GetFarmerModel bankModel = response.body();
                            Log.e("Response", String.valueOf(response.body()));
                            if (bankModel.getList() != null) {
                                // Copies id, name, balance and opening balance of each entry into
                                // a new Farmer; with 3 entries returned, list grows by 3 and
                                // updateView runs once after the loop.
                                for (int i = 0; i < bankModel.getList().size(); i++) {
                                    GetFarmerModel.Farmer bank = new GetFarmerModel.Farmer();
                                    bank.setMember_id(bankModel.getList().get(i).getMember_id());
                                    bank.setMember_name(bankModel.getList().get(i).getMember_name());
                                    bank.setMember_balance_amt(bankModel.getList().get(i).getMember_balance_amt());
                                    bank.setMember_opening_balance(bankModel.getList().get(i).getMember_opening_balance());
                                    list.add(bank);
                                }
                                updateView();
                            }else {
                                showRequestError();
                            }
                        } else {
                            showRequestError();
                        }
                    } else {
                        showRequestError();
                    }
                } else {
                    showRequestError();
                }
            }

            @Override
            public void onFailure(Call<GetFarmerModel> call, Throwable t) {
                showRequestError();
            }
        });



    }

    /**
     * Returns early when the fragment is no longer attached to an activity, so no adapter is built
     * for a detached view.
     */
    private void updateView() {
        if (getActivity() == null) {
            return;
        }
        progressDialog.dismiss();
        // A new adapter is built over the whole list on every load instead of updating the old
        // one.
        rvAdapter = new GetBankMemberListAdapter(mContext, list);
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.notifyDataSetChanged();
    }

    /**
     * Used by both the list load and addBank's JSON failure path.
     */
    private void showRequestError() {
        progressDialog.dismiss();
        Toast.makeText(mContext, mContext.getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
    }

    public void popdupAddBank() {
        smalldialog.setCanceledOnTouchOutside(false);

        // Sets the dialog's window animation style before the content view is chosen.
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenHeight = metrics.heightPixels / metrics.density;
        float screenWidth = metrics.widthPixels / metrics.density;

        // Picks the dialog layout by width in dp: below 450 the small layout, 450 to 699 the 360dp
        // layout, and 700 and above the default one.
        if (screenWidth < 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer_small);
        } else if (screenWidth < 700 && screenWidth >= 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer_360dp);
        } else {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer);
        }

        bank_name = (EditText) smalldialog.findViewById(R.id.text);
        opening_balance = (EditText) smalldialog.findViewById(R.id.opening_balance);
        mob_no = (EditText) smalldialog.findViewById(R.id.mob_no);

        // The shared add-member layout is reused for banks, so its label text is replaced here.
        change_type = (TextView) smalldialog.findViewById(R.id.change_type);
        change_type.setText("बँकेचे नाव");

        mobile_layout = smalldialog.findViewById(R.id.mobile_layout);
        // Banks take no mobile number, so that row is hidden and the opening balance row is shown;
        // addBank sends an empty mobile number.
        mobile_layout.setVisibility(View.GONE);
        layout_opening = smalldialog.findViewById(R.id.layout_opening);
        layout_opening.setVisibility(View.VISIBLE);

        Button dialogButton = (Button) smalldialog.findViewById(R.id.dialogButtonOK);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked before opening balance, so at most one error shows per tap; only
                // an exact empty string fails, so a name of spaces passes.
                if (bank_name.getText().toString().equals("")) {
                    bank_name.setError(getString(R.string.error_empty_farmer));
                }else if (opening_balance.getText().toString().equals("")) {
                    opening_balance.setError("Enter Opening Balance");
                } else {
                    // Connectivity is checked again at submit time, since it may have changed
                    // after the dialog opened.
                    int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);

                    if (connectivityStatus != 0) {
                        addBank();

                    } else {
                        sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
                    }

                }
            }
        });

        Button dialog_cancel = smalldialog.findViewById(R.id.cancel_add_farmer);

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smalldialog.dismiss();
            }
        });

        smalldialog.show();

    }

    /**
     * The Volley request queue is created on the first call and reused afterwards.
     */
    private void addBank() {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Volley.newRequestQueue starts its own worker threads, so the queue is kept in the field
        // and reused instead of being built on every submit.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                main_url + "api/add_member",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be JSON with "status" and "messages"; getString
                            // throws JSONException when either is missing, which leads to
                            // showRequestError.
                            JSONObject person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name", Status);

                            Messages = person.getString("messages");
                            // "True" must match exactly, while "False" is matched without regard
                            // to case.
                            if (Status.equals("True")) {
                                // On success both the progress dialog and the add dialog close
                                // before the message toast is shown.
                                progressDialog.dismiss();
                                smalldialog.dismiss();
                                LayoutInflater inflater = getActivity().getLayoutInflater();
                                // The message is shown in a custom toast view inflated from
                                // custom_true_toast, with the server's text in its txtvw field.
                                View layout = inflater.inflate(R.layout.custom_true_toast, null);

                                ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                TextView textView = (TextView) layout.findViewById(R.id.txtvw);
                                textView.setText(Messages);
                                Toast toast = new Toast(mContext);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();

                                // After a successful add, the screen is replaced with HomeFragment
                                // through CallFragment.
                                Tab_Bank.this.selectedFragmentNav = new HomeFragment();
                                CallFragment(Tab_Bank.this.selectedFragmentNav);

                            } else if (Status.equalsIgnoreCase("False")) {
                                progressDialog.dismiss();
                                // On "False" the add dialog stays open with its input, and the
                                // server's message is shown.
                                sessionManager.ToastMessage(Messages);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showRequestError();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors, such as a failed connection or an error status code,
                        // close the progress dialog and show the network toast.
                        progressDialog.dismiss();
                        Toast.makeText(mContext, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("member_name", bank_name.getText().toString());
                // member_type "4" and a freight rate of "0.00" are fixed for banks; only name and
                // opening balance come from the user.
                params.put("member_type", "4");
                params.put("member_freight_rate", "0.00");
                params.put("member_opening_balance",opening_balance.getText().toString());
                params.put("member_mobile_number", "");
                return params;
            }
        };
        // DefaultRetryPolicy arguments are initial timeout in ms, max retries and backoff
        // multiplier, so this allows one retry with a 0 ms initial timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1));
        queue.add(postRequest);

    }

    /**
     * mContext must be an AppCompatActivity, since the cast gives access to its support fragment
     * manager.
     */
    private void CallFragment(Fragment selectedFragmentNav) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
        // Adding to the back stack lets Back restore this tab after the replace.
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("frag_trans","5");
        // setArguments replaces any bundle the target already had with one holding only
        // "frag_trans" set to "5".
        selectedFragmentNav.setArguments(bundle);
        // The fragment goes into the R.id.frame container of the host activity's layout.
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }

}
