/*
 * Shows a searchable list of members loaded from a server and lets the user add a new one through
 * a popup dialog. onCreateView picks a layout by screen width, binds the views and calls
 * MethodCall. When online, MethodCall fetches the list with Retrofit; when offline, it shows a
 * retry panel instead. The fetched rows go into list and are shown through GetFarmerListAdapter,
 * which the search box then filters. The add dialog posts a form through Volley and, on success,
 * replaces this screen with HomeFragment. One ProgressDialog is shared by both requests and
 * dismissed by their response paths.
 */
package com.miverex.mandai.TabActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

public class Tab_Farmer extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    GetFarmerListAdapter rvAdapter;
    ImageView fab;
    ProgressDialog progressDialog;
    /**
     * main_url is read once in onCreateView and joined directly to paths such as "api/get_farmer",
     * so the stored value needs its own trailing slash. Status and Messages are overwritten by
     * each add-member response.
     */
    String main_url, Status, Messages, user_status;
    /**
     * Created empty in onCreateView and filled by getFarmerData. It is the same list object handed
     * to every adapter built in updateView.
     */
    ArrayList<GetFarmerModel.Farmer> list;
    EditText searching, farmer_name, mob_no;
    SessionManager sessionManager;
    Dialog smalldialog;
    RelativeLayout custom_layout, main_custom_layout;
    private Fragment selectedFragmentNav;
    /**
     * Created on the first addFarmer call and stopped and cleared in onDestroy, so a later add
     * after recreation builds a fresh queue.
     */
    private RequestQueue requestQueue;

    public Tab_Farmer() {
    }

    /**
     * The two strings travel in the arguments bundle, which the framework keeps when it recreates
     * the fragment, so onCreate can restore them.
     */
    public static Tab_Farmer newInstance(String param1, String param2) {
        Tab_Farmer fragment = new Tab_Farmer();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers. Nulling the field makes addFarmer build a new
        // queue rather than reuse a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts pixels to density-independent pixels. For example, 1080 px wide at density
        // 2.625 gives about 411 dp, which selects the small layout.
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;

        // Width bands in dp: below 450 gives the small layout, 450 up to but not including 700
        // gives the 360dp layout, and 700 or more gives the default. For example, 1200 px at
        // density 2.0 is 600 dp and picks tab_farmer_360dp.
        if (dpWidth < 450) {
            mView = inflater.inflate(R.layout.tab_farmer_small, container, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            mView = inflater.inflate(R.layout.tab_farmer_360dp, container, false);
        } else {
            mView = inflater.inflate(R.layout.tab_farmer, container, false);
        }

        // mContext is the host activity. Later callbacks use it for dialogs, toasts and the
        // fragment transaction in CallFragment.
        mContext = getActivity();
        // Must run after inflation because it looks up views in mView. It also hides the offline
        // retry panel.
        findViewById();
        smalldialog = new Dialog(mContext);
        list = new ArrayList<>();
        sessionManager = new SessionManager(mContext);
        progressDialog = new ProgressDialog(mContext);
        recyclerView.setHasFixedSize(true);
        main_url = mContext.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE).getString("URL", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called last because getFarmerData needs main_url, list, progressDialog and the panel
        // views, all of which are set above.
        MethodCall();

        searching.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Text [" + s + "]");
                // rvAdapter stays null until the first successful load, so typing before then
                // filters nothing. Each change passes the whole current text to the filter.
                if (rvAdapter != null) {
                    rvAdapter.getFilter().filter(s.toString());
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popdupAddFramer();
            }
        });


        return mView;
    }

    public void findViewById() {
        recyclerView = mView.findViewById(R.id.farmer_listview);
        searching = mView.findViewById(R.id.filter_farmer);
        fab = mView.findViewById(R.id.fab_farmer);
        custom_layout = mView.findViewById(R.id.custom_toast_layout);
        main_custom_layout = mView.findViewById(R.id.main_custom_layout);
        custom_layout.setVisibility(View.GONE);
    }

    public void MethodCall() {
        // A status of 0 is treated as no connection and any other value as online. Offline, the
        // retry panel replaces the main content. Tapping its image spins it 180 degrees over one
        // second and reruns this check, which sets the same listener again if still offline.
        int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
        if (connectivityStatus != 0) {
            getFarmerData();
        } else {
            final ImageView img1 = mView.findViewById(R.id.img1);
            final RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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

    private void getFarmerData() {
        // Undoes the offline state in case this load follows a retry from the offline panel.
        custom_layout.setVisibility(View.GONE);
        main_custom_layout.setVisibility(View.VISIBLE);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // The user can dismiss the wait dialog with back but not by touching outside it. The
        // dialog is dismissed again in updateView or when the request fails.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The full URL is passed to getFarmerList, so the Retrofit client's own base URL does not
        // decide the host. The query asks for sort=1.
        Call<GetFarmerModel> call = apiInterface.getFarmerList(main_url + "api/get_farmer?sort=1");
        call.enqueue(new Callback<GetFarmerModel>() {
            @Override
            public void onResponse(Call<GetFarmerModel> call, Response<GetFarmerModel> response) {
                // Four cases end in showRequestError: a non-success HTTP status, a null body, a
                // null list, and a transport failure in onFailure.
                if (response.isSuccessful()) {
                    GetFarmerModel body = response.body();
                    if (body != null) {
                        if (response.isSuccessful()) {
                            GetFarmerModel farmerModel = response.body();
                            Log.e("Response", String.valueOf(response.body()));
                            if ((farmerModel.getList()) != null) {
                                // Each row is copied field by field into a new Farmer, and rows
                                // are appended to whatever the list already holds.
                                for (int i = 0; i < farmerModel.getList().size(); i++) {
                                    GetFarmerModel.Farmer farmer = new GetFarmerModel.Farmer();
                                    farmer.setMember_id(farmerModel.getList().get(i).getMember_id());
                                    farmer.setMember_name(farmerModel.getList().get(i).getMember_name());
                                    farmer.setMember_opening_balance(farmerModel.getList().get(i).getMember_opening_balance());
                                    farmer.setMember_credit_amt(farmerModel.getList().get(i).getMember_credit_amt());
                                    farmer.setMember_receive_amt(farmerModel.getList().get(i).getMember_receive_amt());
                                    farmer.setMember_balance_amt(farmerModel.getList().get(i).getMember_balance_amt());
                                    farmer.setMember_mobile_number(farmerModel.getList().get(i).getMember_mobile_number());
                                    list.add(farmer);
                                }
                                // Runs even when the list is empty, so an empty server list still
                                // clears the wait dialog and sets an empty adapter.
                                updateView();
                            } else {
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

    private void updateView() {
        // The callback can arrive after the fragment has left its activity. In that case nothing
        // is touched here, including the wait dialog.
        if (getActivity() != null) {
            progressDialog.dismiss();
            // A new adapter is built over the whole list on each successful load, replacing any
            // earlier one. From then on the search box filters this adapter.
            rvAdapter = new GetFarmerListAdapter(mContext, list);
            recyclerView.setAdapter(rvAdapter);
            rvAdapter.notifyDataSetChanged();
        }
    }

    private void showRequestError() {
        // Unlike updateView, the dialog is dismissed even when detached. Only the toast needs an
        // attached activity.
        progressDialog.dismiss();
        if (getActivity() != null) {
            Toast.makeText(mContext, R.string.network_issue, Toast.LENGTH_SHORT).show();
        }
    }

    public void popdupAddFramer() {
        // The same Dialog object is reused for every open. Setting the content view again creates
        // new fields each time, so farmer_name and mob_no are rebound below and start empty.
        smalldialog.setCanceledOnTouchOutside(false);
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;

        // Same width bands as onCreateView, applied to the popup layouts.
        if (dpWidth < 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer_small);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer_360dp);
        } else {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_farmer);
        }
        farmer_name = smalldialog.findViewById(R.id.text);
        mob_no = smalldialog.findViewById(R.id.mob_no);
        Button dialogButton = smalldialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required, and only the exact empty string is rejected. A name
                // of spaces passes, and the mobile number is not checked at all.
                if (farmer_name.getText().toString().equals("")) {
                    farmer_name.setError(getString(R.string.error_empty_farmer));
                } else {
                    // Offline, a toast is shown and the dialog stays open so the user can retry.
                    int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
                    if (connectivityStatus != 0) {
                        addFarmer();
                    } else
                        sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
                }
            }
        });

        Button dialog_cancel = smalldialog.findViewById(R.id.cancel_add_farmer);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smalldialog.dismiss();
            }
        });
        smalldialog.show();
    }


    /**
     * Posts a new member as form fields through Volley. The request queue is created on the first
     * call and reused.
     */
    private void addFarmer() {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        // The application context is used so the queue, which is kept in a field, does not hold a
        // reference to the activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/add_member",
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject person = null;
                            person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));
                            // getString throws JSONException when "status" or "messages" is
                            // missing. That goes to the catch below, which dismisses the wait
                            // dialog and shows the network toast.
                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");
                            // "True" must match exactly. Any other status closes the wait dialog,
                            // keeps the add dialog open and shows the server's message.
                            if (Status.equals("True")) {
                                progressDialog.dismiss();
                                smalldialog.dismiss();
                                // getActivity returns null once the fragment is detached. The
                                // resulting NullPointerException lands in the second catch below,
                                // after both dialogs have already been dismissed.
                                LayoutInflater inflater = getActivity().getLayoutInflater();
                                View layout = inflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup custom_true_toast = layout.findViewById(R.id.custom_toast_layout);
                                TextView txtvw = layout.findViewById(R.id.txtvw);
                                txtvw.setText(Messages);
                                Toast toast = new Toast(mContext);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();
                                // Navigates away on success, so this list is not refreshed here to
                                // show the new member.
                                selectedFragmentNav = new HomeFragment();
                                CallFragment(selectedFragmentNav);
                            } else {
                                progressDialog.dismiss();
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
                        progressDialog.dismiss();
                        Toast.makeText(mContext, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("member_name", farmer_name.getText().toString());
                params.put("member_type", "1");
                params.put("member_freight_rate", "0.00");
                params.put("member_opening_balance", "0.00");
                params.put("member_mobile_number", mob_no.getText().toString());
                return params;
            }

        };
        // Sets an initial timeout of 0 ms, Volley's default retry count and its default backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    private void CallFragment(Fragment selectedFragmentNav) {
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        FragmentManager mFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Adding the transaction to the back stack lets Back return from HomeFragment to this
        // screen.
        mFragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        // HomeFragment receives "frag_trans" set to "0" in place of any earlier arguments. This
        // works here only because the fragment was just created.
        bundle.putString("frag_trans", "0");
        selectedFragmentNav.setArguments(bundle);
        // Replaces whatever fragment currently occupies the activity's R.id.frame container.
        mFragmentTransaction.replace(R.id.frame, selectedFragmentNav);
        mFragmentTransaction.commit();
    }
}
