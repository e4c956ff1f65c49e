/*
 * Shows a searchable list of members fetched from a server whose base URL is stored in shared
 * preferences, and lets the user add a member through a popup dialog. onCreateView binds the
 * views, reads the URL and calls MethodCall, which either fetches with Retrofit or shows an
 * offline panel with a retry icon. Fetched records go into the shared list, which updateView hands
 * to a new adapter, and the search field filters through that adapter once it exists. Adding posts
 * form fields through Volley, and a True status replaces the content of R.id.frame with
 * HomeFragment through CallFragment. One progress dialog is shared by the fetch and the add.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.GetFarmerListAdapter;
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

public class Tab_Expence extends Fragment {

    private String mParam1;
    private String mParam2;
    private View mView;
    private Context mContext;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    /**
     * Null until the first successful fetch, so the search watcher checks it before filtering.
     */
    GetFarmerListAdapter rvAdapter;
    /**
     * Holds every fetched member, and updateView passes this same list object to each new adapter.
     */
    ArrayList<GetFarmerModel.Farmer> list;
    EditText searching;
    RelativeLayout main_custom_layout, custom_layout;
    Dialog smalldialog;
    private Fragment selectedFragmentNav;
    ImageView fab;
    SessionManager sessionManager;
    String Status, user_status;
    String Messages;
    ProgressDialog progressDialog;
    EditText member_name, mob_no;
    LinearLayout mobile_layout;
    /**
     * Base URL from the ServiceUser preferences, or empty if unset. Endpoint paths are appended
     * directly, so the stored value must end with a slash for the paths to join.
     */
    String main_url;
    TextView change_type;
    /**
     * Created lazily by addMember, then stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;


    /**
     * Stores both strings in the argument bundle so they survive fragment recreation, and onCreate
     * reads them back.
     */
    public static Tab_Expence newInstance(String param1, String param2) {
        Tab_Expence fragment = new Tab_Expence();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Tab_Expence() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its dispatch threads. Nulling it makes any later addMember
        // create a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width in dp is pixels divided by density. For example, 1080 px at density 3.0 gives 360
        // dp, which takes the first branch. Every branch inflates the same layout.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        if (dpWidth < 450) {
            mView = inflater.inflate(R.layout.tab_bank_360dp, container, false);
        } else if (dpWidth < 700 && dpWidth >=450)
        {
            mView = inflater.inflate(R.layout.tab_bank_360dp, container, false);
        }else {
            mView = inflater.inflate(R.layout.tab_bank_360dp, container, false);
        }

        // The host activity, which CallFragment later casts to AppCompatActivity.
        mContext = getActivity();
        // Must run after inflation, because it looks up views inside mView.
        findViewById();

        // One dialog is reused for every add. popdupAddMember resets its content view each time it
        // opens.
        smalldialog = new Dialog(mContext);
        list = new ArrayList<GetFarmerModel.Farmer>();
        sessionManager = new SessionManager(mContext);
        progressDialog = new ProgressDialog(mContext);
        recyclerView.setHasFixedSize(true);

        SharedPreferences userdetails = mContext.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        main_url = userdetails.getString("URL", "");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Needs recyclerView, the layouts, the progress dialog and main_url all set up first,
        // because getMemberData uses each of them.
        MethodCall();

        //searching method
        searching.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Filters on every keystroke. Typing before the first fetch completes does nothing,
            // because rvAdapter is still null.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Text [" + s + "]");
                if (rvAdapter != null)
                    rvAdapter.getFilter().filter(s.toString());
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popdupAddMember();
            }
        });
        return mView;
    }

    /**
     * Binds the list, search field, add button and the two panels, hiding the offline panel by
     * default.
     */
    public void findViewById() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.farmer_listview);
        searching = (EditText) mView.findViewById(R.id.filter_farmer);
        fab = (ImageView) mView.findViewById(R.id.fab_farmer);
        custom_layout = (RelativeLayout) mView.findViewById(R.id.custom_toast_layout);
        main_custom_layout = (RelativeLayout) mView.findViewById(R.id.main_custom_layout);
        custom_layout.setVisibility(View.GONE);
    }


    /**
     * Any nonzero connectivity status counts as online. When offline, it swaps to the offline
     * panel and sets a listener on img1 that rotates it and calls MethodCall again. Each offline
     * pass reinstalls that listener, replacing the previous one.
     */
    public void MethodCall() {
        int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
        if (connectivityStatus != 0) {
            getMemberData();

        } else {
            final ImageView img1 = (ImageView) mView.findViewById(R.id.img1);
            // Rotates 180 degrees about the view's own centre, since both pivots are 0.5 relative
            // to itself, over 1000 ms at constant speed.
            final RotateAnimation rotate = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());
            custom_layout.setVisibility(View.VISIBLE);
            main_custom_layout.setVisibility(View.GONE);
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.startAnimation(rotate);
                    MethodCall();
                }
            });
        }
    }

    /**
     * Shows the list area and a progress dialog, then fetches members asynchronously. The dialog
     * is dismissed in updateView or showLoadError.
     */
    private void getMemberData() {

        custom_layout.setVisibility(View.GONE);
        main_custom_layout.setVisibility(View.VISIBLE);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The full URL is built from main_url when the call is made and passed to the Retrofit
        // method.
        Call<GetFarmerModel> call = apiInterface.getExpenceMemberList1(main_url + "api/get_expenses_member");
        call.enqueue(new Callback<GetFarmerModel>() {

            @Override
            public void onResponse(final Call<GetFarmerModel> call, final Response<GetFarmerModel> response) {
                // Every non-success path, and onFailure, closes the progress dialog and reports
                // the error through showLoadError.
                if (response.isSuccessful()) {
                    GetFarmerModel body = response.body();
                    if (body != null) {
                        if (response.isSuccessful()) {
                            GetFarmerModel memberModel = response.body();
                            Log.e("Response", String.valueOf(response.body()));
                            // A null list is reported as a load error. An empty list still reaches
                            // updateView and shows an empty list.
                            if (memberModel.getList() != null) {
                                for (int i = 0; i < memberModel.getList().size(); i++) {
                                    // Copies only these seven fields into a new Farmer for each
                                    // parsed entry.
                                    GetFarmerModel.Farmer member = new GetFarmerModel.Farmer();

                                    member.setMember_id(memberModel.getList().get(i).getMember_id());
                                    member.setMember_name(memberModel.getList().get(i).getMember_name());
                                    member.setMember_opening_balance(memberModel.getList().get(i).getMember_opening_balance());
                                    member.setMember_credit_amt(memberModel.getList().get(i).getMember_credit_amt());
                                    member.setMember_receive_amt(memberModel.getList().get(i).getMember_receive_amt());
                                    member.setMember_balance_amt(memberModel.getList().get(i).getMember_balance_amt());
                                    member.setMember_mobile_number(memberModel.getList().get(i).getMember_mobile_number());
                                    list.add(member);

                                }
                                // Results are appended to the existing list without clearing it,
                                // so calling getMemberData again adds duplicates.
                                updateView();
                            } else {
                                int statusCode = response.code();
                                showLoadError();
                            }
                        } else {
                            int statusCode = response.code();
                            showLoadError();
                        }
                    } else {


                        int statusCode = response.code();
                        showLoadError();
                    }
                } else {

                    int statusCode = response.code();
                    showLoadError();

                }
            }


            @Override
            public void onFailure(Call<GetFarmerModel> call, Throwable t) {
                showLoadError();
            }
        });
    }

    /**
     * The getActivity check skips the dismissal and toast once the fragment is detached, because
     * getResources would then throw.
     */
    private void showLoadError() {
        if (getActivity() != null) {
            progressDialog.dismiss();
            Toast.makeText(mContext, getResources().getString(R.string.network_issue),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new adapter over the shared list replaces any earlier one, and from then on the search
     * watcher filters through it.
     */
    private void updateView() {

        if (getActivity() != null) {
            progressDialog.dismiss();
            rvAdapter = new GetFarmerListAdapter(mContext, list);
            recyclerView.setAdapter(rvAdapter);
            rvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the dialog content for the current width. For example, 360 dp gets the small
     * layout, 600 dp the 360dp layout and 800 dp the full layout. Views and listeners are looked
     * up again each time, so member_name always refers to the current content view.
     */
    public void popdupAddMember() {

        smalldialog.setCanceledOnTouchOutside(false);
        // Changes the window's existing attributes in place to set the dialog's animation style.
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // A width of exactly 450 dp matches the second branch, so it gets the
        // 360dp layout.
        if (dpWidth < 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer_small);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer_360dp);
        } else {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer);
        }

        member_name = (EditText) smalldialog.findViewById(R.id.text);
        mob_no = (EditText) smalldialog.findViewById(R.id.mob_no);
        change_type = (TextView) smalldialog.findViewById(R.id.change_type);
        // Sets the label text and hides the mobile row, since no number is collected here and
        // addMember sends an empty mobile number.
        change_type.setText("सदस्याचे नाव");
        mobile_layout = (LinearLayout) smalldialog.findViewById(R.id.mobile_layout);
        mobile_layout.setVisibility(View.GONE);
        // OK validates the name and adds the member when online
        Button dialogButton = (Button) smalldialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only an exactly empty name is rejected, so a name of only spaces passes.
                if (member_name.getText().toString().equals("")) {
                    member_name.setError(getString(R.string.error_empty_farmer));
                } else {
                    int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
                    if (connectivityStatus != 0) {
                        // The dialog stays open until the server answers with status True.
                        addMember();
                    } else {
                        sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
                    }
                }
            }
        });

        Button dialog_cancel = (Button) smalldialog.findViewById(R.id.cancel_add_farmer);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smalldialog.dismiss();
            }
        });

        smalldialog.show();

    }

    /**
     * Posts the new member as form fields through a Volley queue created on first use and reused.
     */
    private void addMember() {
        // Shown before the request is queued and dismissed by the success, False, parse-error or
        // Volley error paths.
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/add_member",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            // Expects an object with string status and messages keys. A missing
                            // key throws JSONException, which is handled below like a network
                            // issue.
                            JSONObject person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");

                            // True is matched case-sensitively, while False ignores case. Any
                            // other status leaves the progress dialog showing.
                            if (Status.equals("True")) {
                                progressDialog.dismiss();
                                smalldialog.dismiss();
                                LayoutInflater layoutInflater
                                        = getActivity().getLayoutInflater();
                                View customToastroot = layoutInflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup LinearLayoutsmall = (ViewGroup) customToastroot.findViewById(R.id.custom_toast_layout);
                                TextView txtvw = (TextView) customToastroot.findViewById(R.id.txtvw);
                                txtvw.setText(Messages);

                                Toast toast = new Toast(mContext);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(customToastroot);
                                toast.show();

                                // The member list is not refreshed here. Instead, HomeFragment
                                // replaces the frame.
                                selectedFragmentNav = new HomeFragment();
                                CallFragment(selectedFragmentNav);

                            } else if (Status.equalsIgnoreCase("False")) {
                                progressDialog.dismiss();
                                sessionManager.ToastMessage(Messages);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(mContext, getResources().getString(R.string.network_issue),
                                    Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        progressDialog.dismiss();
                        Toast.makeText(mContext, getResources().getString(R.string.network_issue),
                                Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // the POST parameters:
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the request body, not when addMember is called. It
                // therefore uses whatever the name field holds at send time.
                params.put("member_name", member_name.getText().toString());
                // Fixed values are sent for type, freight rate, opening balance and mobile number.
                // Only the name comes from the user.
                params.put("member_type", "5");
                params.put("member_freight_rate", "0.00");
                params.put("member_opening_balance", "0.00");
                params.put("member_mobile_number", "");

                return params;
            }
        };
        // Volley's default retry count and backoff multiplier are used with a 0 ms initial
        // timeout. Since each retry adds the current timeout times the multiplier, the timeout
        // stays 0 on every attempt.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        queue.add(postRequest);
    }

    /**
     * Replaces the R.id.frame container with the given fragment and adds the transaction to the
     * back stack, so Back returns to the previous content. It also sets frag_trans to 6 as the new
     * fragment's arguments, replacing any bundle it had.
     */
    private void CallFragment(Fragment selectedFragmentNav) {

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "6");
        selectedFragmentNav.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }

}
