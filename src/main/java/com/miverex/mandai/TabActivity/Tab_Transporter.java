/*
 * Shows a searchable list of transporter members loaded from a server and lets the user add a new
 * one through a popup dialog. onCreateView picks a layout by screen width in dp, reads the base
 * URL from the "ServiceUser" shared preferences, then MethodCall either loads the list with
 * Retrofit or shows an offline panel whose icon retries. Each parsed row is copied into the list
 * field, which GetTransporterListAdapter displays and the search box filters. The popup validates
 * two fields, posts them with Volley, and on a "True" status replaces the current screen with
 * HomeFragment. One shared progressDialog is shown before each request and closed by that
 * request's success and error paths.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Adapter.GetTransporterListAdapter;
import com.miverex.mandai.Interface.ApiClient;
import com.miverex.mandai.Interface.ApiInterface;
import com.miverex.mandai.Model.GetTransporterModel;
import com.miverex.mandai.R;
import com.miverex.mandai.Fragment.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The list field is created anew in each onCreateView and only appended to afterwards, so each new
 * view starts empty and the adapter reads the same list object the load filled.
 */
public class Tab_Transporter extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Context mContext;
    private View mView;
    private RecyclerView recyclerView;
    ArrayList<GetTransporterModel.Transporter> list;
    GetTransporterListAdapter rvAdapter;
    EditText searching,transportation_name,member_freight_rate,farmer_name;
    ProgressDialog progressDialog;
    /**
     * Endpoint paths are appended to main_url with no separator, so the stored base must end with
     * a slash for "api/get_transporter" and "api/add_member" to join correctly.
     */
    String main_url,user_status;
    ImageView fab;
    RelativeLayout main_custom_layout,custom_layout;
    /**
     * Built once per view in onCreateView and reused by every popdupAddTransporter call, which
     * resets its content view each time.
     */
    Dialog smalldialog;
    /**
     * Hold the "status" and "messages" fields of the last add_member response.
     */
    String Status,Messages;
    private Fragment selectedFragmentNav;
    /**
     * Created lazily by addTransportation and reused across adds; onDestroy stops it and clears
     * the field.
     */
    private RequestQueue requestQueue;

    public static Tab_Transporter newInstance(String param1, String param2) {
        // Arguments set here are the ones onCreate reads; onCreateView also looks for
        // "Fragmenttwo", which this method never stores, so getInt gives its default of 0.
        Tab_Transporter fragment = new Tab_Transporter();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // stop halts the queue's dispatchers; clearing the field makes a later addTransportation
        // build a fresh queue instead of adding to a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Shared failure handler for the list load and the add request; when the fragment is detached
     * (getActivity is null) it does nothing, so late Retrofit or Volley callbacks touch no UI.
     */
    private void showLoadError() {
        if (getActivity() != null) {
            progressDialog.dismiss();
            Toast.makeText(mContext, mContext.getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        // Width in dp picks the layout: below 450 uses the small layout, 450 to 700 uses the 360dp
        // layout. For example, 1080 px at density 2.4 gives 450 dp and inflates
        // tab_transporter_360dp.
        if (dpWidth < 450) {
            mView = inflater.inflate(R.layout.tab_transporter_small, container, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            mView = inflater.inflate(R.layout.tab_transporter_360dp, container, false);
        } else {
            mView = inflater.inflate(R.layout.tab_transporter, container, false);
        }
        // mContext is the host activity; CallFragment later casts it to AppCompatActivity, so the
        // host must be one.
        mContext = getActivity();
        smalldialog = new Dialog(mContext);
        // Must run before MethodCall and the listeners below, which use the views it binds.
        findViewById();
        list=new ArrayList<>();
        progressDialog=new ProgressDialog(mContext);
        SharedPreferences sharedpreferences = mContext.getSharedPreferences("ServiceUser",
                Context.MODE_PRIVATE);
        main_url = sharedpreferences.getString("URL", "");
        try {
            // With no arguments the bundle is null and getInt throws; the catch logs it and view
            // creation carries on.
            Bundle bundle=getArguments();
            int fraag=bundle.getInt("Fragmenttwo");

        }  catch (NullPointerException e) {
            e.printStackTrace();                }

        // The load starts only after the layout manager is set, so the adapter built in updateView
        // can be shown at once.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MethodCall();
        // Each edit sends the whole current text to the adapter's filter; until the load finishes
        // rvAdapter is null and typing has no effect.
        searching.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("Text [" + s + "]");
                if(rvAdapter != null) {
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
        // The add icon only opens the popup; its contents are checked and sent from the popup's OK
        // button.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popdupAddTransporter();
            }
        });
        return mView;
    }

    public void findViewById(){
        // Views come from mView, so this works only after the inflate in onCreateView; the offline
        // panel starts hidden until MethodCall decides.
        recyclerView=(RecyclerView) mView.findViewById(R.id.farmer_listview);
        searching=(EditText)mView.findViewById(R.id.filter_farmer);
        fab=(ImageView)mView.findViewById(R.id.fab_farmer);
        custom_layout=(RelativeLayout)mView.findViewById(R.id.custom_toast_layout);
        main_custom_layout=(RelativeLayout)mView.findViewById(R.id.main_custom_layout);
        custom_layout.setVisibility(View.GONE);

    }
    public void MethodCall(){
        // A nonzero status loads the list; zero shows the offline panel and hides the list area.
        int connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
        if(connectivityStatus!=0) {
            getTransporterData();


        }// Network is not available
        else
        {
            final  ImageView  img1=(ImageView)mView.findViewById(R.id.img1);

            // Half-turn about the icon's centre (0.5 of its own width and height), run over 1000
            // ms at constant speed.
            final RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());
            custom_layout.setVisibility(View.VISIBLE);
            main_custom_layout.setVisibility(View.GONE);
            // Each tap rotates the icon and calls MethodCall again, which re-checks connectivity;
            // if still offline it sets a new listener on the same icon in place of this one.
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
     * Switches to the list layout and shows a cancelable progress dialog, which is dismissed in
     * updateView or showLoadError.
     */
    private void getTransporterData() {
        // Undoes the offline branch of MethodCall, so a retry that finds the network again shows
        // the list area.
        custom_layout.setVisibility(View.GONE);
        main_custom_layout.setVisibility(View.VISIBLE);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // The full URL is passed to the Retrofit call, with the sort=1 query included in the
        // string.
        Call<GetTransporterModel> call=apiInterface.getTransporterList(main_url+"api/get_transporter?sort=1");
        call.enqueue(new Callback<GetTransporterModel>() {
            @Override
            public void onResponse(Call<GetTransporterModel> call, retrofit2.Response<GetTransporterModel> response) {
                // A non-2xx response, a null body and a transport failure in onFailure all end in
                // showLoadError.
                if(response.isSuccessful()){
                    GetTransporterModel body = response.body();
                    if (body!=null){
                        if (response.isSuccessful()) {

                            GetTransporterModel transporterModel = response.body();
                            Log.e("Response",String.valueOf(response.body()));
                            // A null list skips updateView, so the adapter is not created and
                            // showLoadError closes the progress dialog.
                            if (transporterModel.getList() != null) {

                                // Copies the eight fields of each parsed row into a new
                                // Transporter before appending it; for example three rows in the
                                // response add three entries to list.
                                for (int i = 0; i < transporterModel.getList().size(); i++) {
                                    GetTransporterModel.Transporter transporter = new GetTransporterModel.Transporter();
                                    transporter.setMember_id(transporterModel.getList().get(i).getMember_id());
                                    transporter.setMember_name(transporterModel.getList().get(i).getMember_name());
                                    transporter.setMember_freight_rate(transporterModel.getList().get(i).getMember_freight_rate());
                                    transporter.setMember_opening_balance(transporterModel.getList().get(i).getMember_opening_balance());
                                    transporter.setMember_credit_amt(transporterModel.getList().get(i).getMember_credit_amt());
                                    transporter.setMember_receive_amt(transporterModel.getList().get(i).getMember_receive_amt());
                                    transporter.setMember_balance_amt(transporterModel.getList().get(i).getMember_balance_amt());
                                    transporter.setMember_mobile_number(transporterModel.getList().get(i).getMember_mobile_number());
                                    list.add(transporter);
                                }
                                // Called once after the loop, so the adapter is built over the
                                // complete list.
                                updateView();
                            } else {
                                showLoadError();
                            }
                        } else {
                            showLoadError();
                        }
                    }
                    else{
                        showLoadError();
                    }
                }
                else{
                    showLoadError();
                }
            }

            @Override
            public void onFailure(Call<GetTransporterModel> call, Throwable t) {
                showLoadError();
            }
        });

    }

    private void updateView() {
        // Skipped once the fragment is detached; otherwise a new adapter wraps the shared list and
        // becomes the filter target for the search box.
        if(getActivity() != null) {
            progressDialog.dismiss();
            rvAdapter = new GetTransporterListAdapter(mContext, list);
            recyclerView.setAdapter(rvAdapter);
        }
    }

    public void popdupAddTransporter(){

        smalldialog.setCanceledOnTouchOutside(false);
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        // Same width bands as the fragment layout, including the exact-450 case landing on the
        // 360dp popup layout.
        if (dpWidth < 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_transporter_small);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_transporter_360dp);
        } else {
            smalldialog.setContentView(R.layout.custom_popup_layout_add_transporter);
        }
        transportation_name=(EditText)smalldialog.findViewById(R.id.text);
        member_freight_rate=(EditText)smalldialog.findViewById(R.id.text1);

        Button dialogButton = (Button) smalldialog.findViewById(R.id.dialogButtonOK);
        // validate the input and add the transporter
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked before freight rate, so with both empty only the name field
                // shows an error; text is not trimmed, so spaces alone pass.
                if(transportation_name.getText().toString().equals("")){
                    transportation_name.setError(getString(R.string.error_empty_farmer));
                }else if(member_freight_rate.getText().toString().equals("")){
                    member_freight_rate.setError(getString(R.string.error_empty_trans_fees));
                }else{
                    // When offline the popup stays open and a custom toast reports the connection
                    // state; nothing is sent.
                    int  connectivityStatus = NetworkUtils.getConnectivityStatus(mContext);
                    if(connectivityStatus!=0) {
                        addTransportation();
                    }else {
                        LayoutInflater inflaterFalse = getLayoutInflater();

                        // The layout is inflated with no parent because the Toast itself holds the
                        // view.
                        View layout1 = inflaterFalse.inflate(R.layout.custom_false_toast,null);
                        ViewGroup group1 = (ViewGroup) layout1.findViewById(R.id.custom_toast_layout);
                        TextView textView1 = (TextView) layout1.findViewById(R.id.txtvw);
                        textView1.setText(getResources().getString(R.string.internet_connectin_status));
                        Toast toast1 = new Toast(mContext);
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout1);
                        toast1.show();
                    }
                }


            }
        });

        Button dialog_cancel = (Button) smalldialog.findViewById(R.id.cancel_add_trans);
        // if button is clicked, close the custom dialog
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smalldialog.cancel();
            }
        });

        smalldialog.show();

    }
    /**
     * Posts the new member with a request queue created on the first call and reused; the progress
     * dialog is dismissed by the True/False branches, a JSONException or the error listener.
     */
    private void addTransportation() {


        // Reuses the list-load progress dialog; cancelling it hides the spinner only and does not
        // cancel the Volley request.
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        RequestQueue queue = requestQueue;
        // Form fields come from getParams below, which Volley calls when it builds the body, so
        // they reflect the EditText text at send time.
        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url+"api/add_member",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try
                        {
                            JSONObject person = new JSONObject(response);

                            Log.e("person",String.valueOf(person));

                            // getString throws JSONException when "status" or "messages" is
                            // absent; that is caught below, which dismisses the progress dialog.
                            Status = person.getString("status");
                            Log.i("name",Status);
                            Messages = person.getString("messages");
                            // "True" must match exactly while "False" is compared ignoring case; a
                            // status of "true", for example, takes neither branch.
                            if(Status.equals("True")) {
                                progressDialog.dismiss();
                                smalldialog.dismiss();
                                // On success both dialogs close, HomeFragment replaces the current
                                // screen, and the server's message is shown in the success toast.
                                selectedFragmentNav = new HomeFragment();
                                CallFragment(selectedFragmentNav);
                                // getActivity is null once the fragment is detached; the
                                // NullPointerException that follows is caught below and only
                                // logged.
                                LayoutInflater inflater = getActivity().getLayoutInflater();

                                View layout = inflater.inflate(R.layout.custom_true_toast,null);
                                ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                TextView textView = (TextView) layout.findViewById(R.id.txtvw);
                                textView.setText(Messages);
                                Toast toast1 = new Toast(mContext);
                                toast1.setDuration(Toast.LENGTH_SHORT);
                                toast1.setView(layout);
                                toast1.show();
                            }else if(Status.equalsIgnoreCase("False")){
                                // Only the progress dialog closes here, so the popup stays open
                                // with the typed values and the server's message explains the
                                // refusal.
                                progressDialog.dismiss();
                                LayoutInflater inflaterFalse = getActivity().getLayoutInflater();

                                View layout = inflaterFalse.inflate(R.layout.custom_false_toast,null);
                                ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                TextView textView = (TextView) layout.findViewById(R.id.txtvw);
                                textView.setText(Messages);
                                Toast toast1 = new Toast(mContext);
                                toast1.setDuration(Toast.LENGTH_SHORT);
                                toast1.setView(layout);
                                toast1.show();
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                            // showLoadError closes the progress dialog and shows the network-issue
                            // toast when the reply is not JSON or lacks a field.
                            showLoadError();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, such as no connection or a non-2xx status, closes the
                        // spinner but leaves the popup open for another try.
                        progressDialog.dismiss();
                        Toast.makeText(mContext, getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("member_name", transportation_name.getText().toString());
                // Every member sent from this screen carries type "2" and an opening balance of
                // "0.00"; only name and freight rate come from the user.
                params.put("member_type", "2");
                params.put("member_freight_rate", member_freight_rate.getText().toString());
                params.put("member_opening_balance","0.00");
                return params;
            }
        };
        // Arguments are initial timeout in ms, maximum retries and backoff multiplier: 0 ms, one
        // retry (up to two attempts in all), and a 1.0 multiplier that keeps the timeout at 0 × (1
        // + 1.0) = 0.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(postRequest);


    }
    private void CallFragment(Fragment fragment) {
        // Replaces whatever is in R.id.frame of the host's support fragment manager; the
        // back-stack entry lets Back return to this screen.
        FragmentManager fragmentManager = ((AppCompatActivity)mContext).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);


        // setArguments replaces any arguments the fragment already had with a bundle holding only
        // "frag_trans" set to "1".
        Bundle args = new Bundle();
        args.putString("frag_trans","1");
        fragment.setArguments(args);

        fragmentTransaction.replace(R.id.frame, fragment).commit();

    }

}
