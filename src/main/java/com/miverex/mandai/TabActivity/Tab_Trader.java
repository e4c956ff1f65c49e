/*
 * Shows a searchable list of traders fetched from the server, and lets the user add a new trader
 * through a popup form. onCreateView inflates a layout chosen by screen width and reads the base
 * URL from shared preferences. It then calls MethodCall, which either loads the list with Retrofit
 * or shows an offline panel with a retry icon. Loaded traders are bound through a new
 * GetTraderListAdapter, and the search box drives that adapter's filter. The floating button opens
 * a reused dialog; after validation, addTrader posts the form with Volley and, on a "True" status,
 * shows a custom toast and swaps the screen for HomeFragment.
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
import com.miverex.mandai.Adapter.GetTraderListAdapter;
import com.miverex.mandai.Interface.ApiClient;
import com.miverex.mandai.Interface.ApiInterface;
import com.miverex.mandai.Model.GetTraderModel;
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

public class Tab_Trader extends Fragment {

    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Filled by getTraderData and handed to each adapter that updateView creates, so the adapter
     * and this fragment share the same list object.
     */
    ArrayList<GetTraderModel.Trader> list;
    private Context mContext;
    GetTraderListAdapter rvAdapter;
    /**
     * Status and Messages hold the "status" and "messages" strings of the latest add-member
     * response, set in addTrader's listener.
     */
    String Status, Messages;
    private View mView;
    EditText searching;
    SessionManager sessionManager;
    EditText trader_name, opening_balance, mob_no;
    ProgressDialog progressDialog;
    /**
     * Created lazily by the first addTrader call and stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;
    private Fragment selectedFragmentNav;
    String main_url, user_status;
    ImageView fab;
    /**
     * One Dialog created in onCreateView and reused for every add-trader popup; popdupAddTrader
     * replaces its content view each time.
     */
    Dialog smalldialog;
    RelativeLayout custom_layout;
    RelativeLayout main_custom_layout;

    public Tab_Trader() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments bundle, which the framework keeps across fragment
     * recreation, so onCreate can read them back.
     */
    public static Tab_Trader newInstance(String param1, String param2) {
        Tab_Trader fragment = new Tab_Trader();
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
        // Stopping the queue halts pending add-member requests. Nulling it means any later
        // addTrader call would build a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Shared failure path for both requests. It does nothing when the fragment is no longer
     * attached to an activity; otherwise it closes the progress dialog and shows the network-issue
     * toast.
     */
    private void showLoadError() {
        if (getActivity() != null) {
            progressDialog.dismiss();
            Toast.makeText(mContext, mContext.getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Dividing pixels by density gives dp, which the breakpoints below compare against.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenHeight = dm.heightPixels / dm.density;
        float screenWidth = dm.widthPixels / dm.density;

        // Layouts are picked by screen width in dp, for example 1080 px at density 3.0 gives 360
        // dp and uses the small layout.
        if (screenWidth < 450) {
            mView = inflater.inflate(R.layout.tab_trader_small, container, false);
        } else if ((screenWidth < 700) && (screenWidth >= 450)) {

            mView = inflater.inflate(R.layout.tab_trader_360dp, container, false);

        } else {

            mView = inflater.inflate(R.layout.tab_trader, container, false);
        }

        // mContext is set only after inflation. findViewById must run before MethodCall, because
        // MethodCall toggles custom_layout and main_custom_layout.
        mContext = getActivity();
        findViewById();
        smalldialog = new Dialog(mContext);
        list = new ArrayList<>();
        // Base address from the "ServiceUser" preferences under key "URL". Each request appends
        // its path straight onto it, as in main_url + "api/get_trader?sort=1".
        main_url = mContext.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE).getString("URL", "");
        progressDialog = new ProgressDialog(mContext);
        sessionManager = new SessionManager(mContext);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The first load starts here, before the search and button listeners are attached.
        MethodCall();
        searching.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Text [" + s + "]");
                // rvAdapter stays null until the first successful load, so text typed earlier
                // filters nothing.
                if (rvAdapter != null) {
                    rvAdapter.getFilter().filter(s.toString());
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popdupAddTrader();
            }
        });

        return mView;
    }

    public void MethodCall() {
        int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
        // A status of 0 is treated as offline; any other value starts the Retrofit load.
        if(connectivityStatus != 0) {
            getTraderData();
        }
        else
        {
            final ImageView img1=(ImageView)mView.findViewById(R.id.img1);
            // A half turn about the icon's centre, lasting 1000 ms at constant speed, plays on
            // each retry tap.
            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());
            // Swaps the list panel for the offline panel; getTraderData swaps them back.
            custom_layout.setVisibility(View.VISIBLE);
            main_custom_layout.setVisibility(View.GONE);

            // Each tap rotates the icon and checks connectivity again; if the device is online by
            // then, getTraderData() switches the panels back.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img1.startAnimation(rotate);
                    MethodCall();
                }
            });
        }
    }

    /**
     * Besides caching the views, this hides the offline panel so the screen starts on the list
     * panel.
     */
    public void findViewById() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.saler_listview); // get recyclerView
        searching = (EditText) mView.findViewById(R.id.filter_saler);
        fab = (ImageView) mView.findViewById(R.id.fab_trader);
        custom_layout=(RelativeLayout)mView.findViewById(R.id.custom_toast_layout);
        main_custom_layout=(RelativeLayout)mView.findViewById(R.id.main_custom_layout);
        custom_layout.setVisibility(View.GONE);
    }


    private void getTraderData() {

        // Undoes the offline swap in case this load follows a retry tap.
        custom_layout.setVisibility(View.GONE);
        main_custom_layout.setVisibility(View.VISIBLE);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // Back can dismiss the spinner, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<GetTraderModel> call = apiInterface.getTraderList(main_url + "api/get_trader?sort=1");

        call.enqueue(new Callback<GetTraderModel>() {
            @Override
            public void onResponse(Call<GetTraderModel> call, Response<GetTraderModel> response) {
                // Non-2xx replies, a null body and a null trader list all end in showLoadError. A
                // non-null but empty list still reaches updateView and binds an empty adapter.
                if (response.isSuccessful()) {
                    GetTraderModel body = response.body();
                    if (body != null) {
                        if (response.isSuccessful()) {
                            GetTraderModel traderModel = response.body();
                            Log.e("Response", String.valueOf(response.body()));
                            if (traderModel.getList() != null) {
                                for (int i = 0; i < traderModel.getList().size(); i++) {
                                    // Each server item is copied field by field, seven fields in
                                    // all, into a new Trader that is appended to the shared list.
                                    GetTraderModel.Trader trader = new GetTraderModel.Trader();
                                    trader.setMember_id(traderModel.getList().get(i).getMember_id());
                                    trader.setMember_name(traderModel.getList().get(i).getMember_name());
                                    trader.setMember_opening_balance(traderModel.getList().get(i).getMember_opening_balance());
                                    trader.setMember_credit_amt(traderModel.getList().get(i).getMember_credit_amt());
                                    trader.setMember_receive_amt(traderModel.getList().get(i).getMember_receive_amt());
                                    trader.setMember_balance_amt(traderModel.getList().get(i).getMember_balance_amt());
                                    trader.setMember_mobile_number(traderModel.getList().get(i).getMember_mobile_number());
                                    list.add(trader);
                                }
                                updateView();
                            } else {
                                showLoadError();
                            }
                        } else {
                            showLoadError();
                        }
                    } else {
                        showLoadError();
                    }
                } else {
                    showLoadError();
                }
            }

            @Override
            public void onFailure(Call<GetTraderModel> call, Throwable t) {
                // Called when no usable response arrives, such as a connection failure or a body
                // that cannot be converted.
                showLoadError();
            }
        });
    }


    private void updateView() {
        // Skipped if the fragment has detached. Otherwise a new adapter wraps the same list, which
        // also drops any filter the old adapter held.
        if (getActivity() != null) {
            progressDialog.dismiss();
            rvAdapter = new GetTraderListAdapter(mContext, list);
            recyclerView.setAdapter(rvAdapter);
        }
    }

    public void popdupAddTrader() {

        smalldialog.setCanceledOnTouchOutside(false);
        // Applies the R.style.Animation window animations to the popup.
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenHeight = dm.heightPixels / dm.density;
        float screenWidth = dm.widthPixels / dm.density;

        // Uses the same dp breakpoints as onCreateView, so the popup matches the screen layout
        // size.
        if (screenWidth < 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_saler_small);
        } else if ((screenWidth < 700) && (screenWidth >= 450)) {

            smalldialog.setContentView(R.layout.custom_popup_layout_add_saler_360dp);

        } else {


            smalldialog.setContentView(R.layout.custom_popup_layout_add_saler);

        }
        // setContentView inflates the layout again on each call, so the fields must be looked up
        // anew and start from the layout's contents.
        trader_name = (EditText) smalldialog.findViewById(R.id.text);
        opening_balance = (EditText) smalldialog.findViewById(R.id.text1);
        mob_no = (EditText) smalldialog.findViewById(R.id.mob_no);
        TextView title = (TextView) smalldialog.findViewById(R.id.titlebmandi);
        title.setText(getString(R.string.str_trader));

        Button dialogButton = (Button) smalldialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, then the opening balance, and only the first empty
                // field gets an error. The mobile number is not checked and is sent as typed.
                if (trader_name.getText().toString()
                        .equals("")) {
                    trader_name.setError(getString(R.string.error_empty_farmer));

                } else if (opening_balance.getText().toString().equals("")) {

                    opening_balance.setError(getString(R.string.error_empty_trans_fees));
                } else {
                    // Connectivity is checked again at submit time, because the network may have
                    // dropped since the list loaded.
                    int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
                    if (connectivityStatus != 0) {
                        addTrader();
                    } else {
                        sessionManager.ToastMessage(getResources().getString(R.string.internet_connectin_status));
                    }
                }
            }
        });

        Button dialog_cancel = (Button) smalldialog.findViewById(R.id.cancel_add_trans);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; the next open rebuilds its content view.
                smalldialog.cancel();
            }
        });
        smalldialog.show();
    }

    private void addTrader() {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // One Volley request queue is created on the first submit and reused after that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(Request.Method.POST,

                main_url + "api/add_member",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        {

                            try {
                                // getString throws JSONException when "status" or "messages" is
                                // missing, which routes to showLoadError.
                                JSONObject person = new JSONObject(response);
                                Log.e("person", String.valueOf(person));
                                Status = person.getString("status");
                                Log.i("name", Status);
                                Messages = person.getString("messages");

                                // "True" must match exactly, while "False" is compared ignoring
                                // case.
                                if (Status.equals("True")) {

                                    progressDialog.dismiss();
                                    smalldialog.dismiss();

                                    // The success toast uses the custom_true_toast layout and
                                    // shows the server's message text.
                                    LayoutInflater inflater = getActivity().getLayoutInflater();
                                    View layout = inflater.inflate(R.layout.custom_true_toast, null);
                                    ViewGroup container = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                    TextView textView = (TextView) layout.findViewById(R.id.txtvw);
                                    textView.setText(Messages);
                                    Toast toast = new Toast(mContext);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.setView(layout);
                                    toast.show();
                                    // After a successful add the screen is replaced with
                                    // HomeFragment instead of reloading this list.
                                    selectedFragmentNav = new HomeFragment();
                                    CallFragment(selectedFragmentNav);
                                } else if (Status.equalsIgnoreCase("False"))

                                {
                                    progressDialog.dismiss();
                                    sessionManager.ToastMessage(Messages);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                showLoadError();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Runs for Volley errors such as an HTTP error status or no response; it
                        // closes the spinner and shows the network-issue toast.
                        progressDialog.dismiss();
                        Toast.makeText(mContext,getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("member_name", trader_name.getText().toString());
                params.put("member_type", "3");
                params.put("member_freight_rate", "0.00");
                // The second dialog field is sent as the member's opening balance, not as a
                // freight rate, even though its empty-check message refers to transport fees.
                params.put("member_opening_balance", opening_balance.getText().toString());
                params.put("member_mobile_number", mob_no.getText().toString());

                return params;
            }
        };
        // The retry policy gets an initial timeout of 0 ms, along with Volley's default retry
        // count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    private void CallFragment(Fragment selectedFragmentNav) {
        // mContext must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
        // Adding the transaction to the back stack lets Back return to this fragment.
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        // The "frag_trans" value "2" is set as the target's arguments, replacing any arguments it
        // held before; the fragment then takes the place of whatever is in R.id.frame.
        bundle.putString("frag_trans", "2");
        selectedFragmentNav.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }
}
