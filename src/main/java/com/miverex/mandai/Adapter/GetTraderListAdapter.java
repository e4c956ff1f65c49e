/*
 * Shows a list of traders in a RecyclerView, one row per trader with name, mobile number and a
 * balance marked Advance or Due, and lets the user search by name, open a trader's transactions,
 * edit a trader or delete one. The adapter keeps two lists: productList is what the rows show and
 * filteredData is the full list the filter searches, and both start as the same object. Binding a
 * row attaches click handlers that later read productList by the bound position, so row positions
 * must stay current after removals. Deletes go through Retrofit to api/delete_member and edits go
 * through Volley to api/edit_member, both built on a base URL read from shared preferences.
 * Dialogs, the session helper and that URL are all created in onCreateViewHolder, so the edit and
 * delete paths need at least one row to have been created first.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Interface.ApiClient;
import com.miverex.mandai.Interface.ApiInterface;
import com.miverex.mandai.Model.Delete_Farmer_Model;
import com.miverex.mandai.Model.GetTraderModel;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.TabActivity.Fragment_Member_transaction;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search box can call getFilter().filter(text); the filter swaps
 * productList and redraws, and every other method reads whatever productList holds at that moment.
 */
public class GetTraderListAdapter extends RecyclerView.Adapter<GetTraderListAdapter.ProductViewHolder> implements Filterable {


    /**
     * Rows shown now; replaced by the filter's result list, so while a search is active it is a
     * separate list from filteredData.
     */
    private List<GetTraderModel.Trader> productList = null;
    /**
     * Full list that every search scans; besides the constructor, only removeAtPosition changes
     * it.
     */
    private List<GetTraderModel.Trader> filteredData = null;
    /**
     * Must be an AppCompatActivity for the fragment switches below, because they cast it to reach
     * the support fragment manager.
     */
    private Context mCtx;
    GetTraderModel.Trader product;

    private LayoutInflater inflater;
    private ValueFilter valueFilter;

    /**
     * Views of the edit dialog, looked up again each time popdupEditMaterialDetails sets the
     * dialog's content view.
     */
    Button etSubmit, etCancel;
    EditText etmaterial_name, etmaterial_comission, etmaterial_bharai, etmaterial_freight, etmaterial_porterage, etmaterial_weighting, edit_material_mob;

    TextView material_name, material_comission, material_bharai, material_freight, material_porterage, material_weighting, material_unit;

    /**
     * Shared by all rows: it holds the number of whichever row was bound or clicked last, or ""
     * when that row had none.
     */
    String final_mobile = "";
    ImageView delete;

    private ProgressDialog dialog;
    /**
     * The edit dialog; a new one replaces this field each time a view holder is created, and
     * checkResponce and editMaterial dismiss whichever instance is current.
     */
    Dialog smalldialog;
    private Fragment selectedFragmentNav;
    /**
     * Both are set from the JSON reply of each edit request.
     */
    String Status, Messages;

    ProgressDialog progressDialog;
    SessionManager sessionManager;
    /**
     * Request paths are appended to this base URL with no separator added, so the stored value
     * must end where "api/..." can follow directly.
     */
    String main_url;
    String member_id;
    /**
     * Created on the first edit request and reused for later ones.
     */
    private RequestQueue requestQueue;

    /**
     * Stores the caller's list as both productList and filteredData, so with no search active the
     * two fields are one object; the getFilter call creates the single ValueFilter before any
     * search.
     */
    public GetTraderListAdapter(Context mCtx, List<GetTraderModel.Trader> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // These are recreated for each new view holder, and the click paths use the latest
        // instances.
        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        sessionManager = new SessionManager(mCtx);
        View view;
        // Width in dp is pixels divided by density; for example 1080 px at density 3.0 is 360 dp,
        // which is under 450 and takes the small layout.
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // pick the row layout by screen width in dp
        if (dpWidth < 450){
            view = inflater.inflate(R.layout.saler_listview_item_small, parent, false);
        }
        else if (dpWidth < 700 && dpWidth >= 450){

            view = inflater.inflate(R.layout.saler_listview_item_360dp, parent, false);
        }
        else {


            view = inflater.inflate(R.layout.saler_listview_item, parent, false);

        }

        // Read again each time a view holder is created, so requests use the value stored at the
        // last creation.
        SharedPreferences prefs = mCtx.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);

        main_url = prefs.getString("URL", "");

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
       return 0;
    }

    /**
     * Returns the member id, not the Trader, of the row at that position in the shown list.
     */
    public Object getItem(int position) {
        return productList.get(position).getMember_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        product = productList.get(position);
        int sr_no = position + 1;

        holder.tab_farmer_name.setText(productList.get(position).getMember_name());

        try {

            String mobile = productList.get(position).getMember_mobile_number();
            // The server can send the literal text "null" for a missing number, so both it and ""
            // count as no number. A real Java null throws NullPointerException on equals and is
            // caught below, which clears the mobile field.
            if (mobile.equals("null") || mobile.equals("")) {
                holder.tab_farmer_mob_no.setText("");
                final_mobile = holder.tab_farmer_mob_no.getText().toString();

            } else {
                // The row shows the number with the "+91 " prefix, while final_mobile keeps the
                // bare number.
                holder.tab_farmer_mob_no.setText("+91 " + productList.get(position).getMember_mobile_number());
                final_mobile = productList.get(position).getMember_mobile_number();

            }

        } catch (NullPointerException e) {
            holder.tab_farmer_mob_no.setText("");
            e.printStackTrace();
        }
        // A balance of zero or more shows as "Advance" in green. A negative balance shows its
        // absolute value as "Due" in red, so -250.0 appears as "250.0 रु Due". A null or empty
        // balance clears the amount and status; a non-numeric balance throws here.
        String balance = productList.get(position).getMember_balance_amt();
        if (balance == null || balance.trim().isEmpty()) {
            holder.tab_farmer_amount.setText("");
            holder.tab_farmer_status.setText("");
        } else if (Double.parseDouble(productList.get(position).getMember_balance_amt()) >= 0) {
            // Non-negative balances show the server's text unchanged, so "1200" stays "1200",
            // whereas the negative branch prints the parsed double, so "-250" becomes "250.0".
            holder.tab_farmer_amount.setText(productList.get(position).getMember_balance_amt() + " रु");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.green_plain));
            holder.tab_farmer_status.setText("Advance");
        } else {

            Double amount = (0.00 - Double.parseDouble(productList.get(position).getMember_balance_amt()));
            holder.tab_farmer_amount.setText((amount) + " रु");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.red_text));
            holder.tab_farmer_status.setText("Due");

        }

        // The handlers capture this bound position and look up productList when clicked, so they
        // act on whatever item sits at that index in the list current at click time.
        holder.material_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobile = productList.get(position).getMember_mobile_number();

                // Only the literal "null" and "" lead to CallFragment2; a Java null number passes
                // both checks and goes through CallFragment1 with a null member_mob.
                if (!"null".equals(productList.get(position).getMember_mobile_number()) && !"".equals(productList.get(position).getMember_mobile_number())){
                    final_mobile = productList.get(position).getMember_mobile_number();

                    selectedFragmentNav = new Fragment_Member_transaction();
                    CallFragment1(selectedFragmentNav, position);
                }
                else {

                    final_mobile = "";
                    selectedFragmentNav = new Fragment_Member_transaction();
                    CallFragment2(selectedFragmentNav, position);

                }

            }


        });

        // Passes the row's current values to the edit dialog; memberId is taken now, while delete
        // inside the dialog looks up the id again by position.
        holder.edit_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = productList.get(position).getMember_name();
                String memberId = productList.get(position).getMember_id();
                String openingBalance = productList.get(position).getMember_opening_balance();
                String mobile = productList.get(position).getMember_mobile_number();
                popdupEditMaterialDetails(name, memberId, position, openingBalance, mobile);
            }
        });
    }

    /**
     * Called after the server confirms a delete. It removes the item from the shown list and, when
     * a search is active, the same Trader object from the full list too. notifyItemRangeChanged
     * rebinds the rows from the removed index onward, which refreshes the positions their click
     * handlers captured; without it those rows would keep pointing one index too far.
     */
    public void removeAtPosition(int position) {
        progressDialog.dismiss();
        GetTraderModel.Trader removed = productList.remove(position);
        // Identity check: with no search active both fields are one list, and a second remove
        // would drop the object a second time or fail.
        if (productList != filteredData) {
            filteredData.remove(removed);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, productList.size());
    }



    @Override
    public int getItemCount() {
        // Counts the shown list, so the count shrinks while a search is active.
        return productList.size();
    }

    /**
     * Looks up each row's views once per holder so binding does not search the layout again.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView data_not_found, delete_payment, edit_receipt, send;

        LinearLayout material_layout;
        TextView tab_farmer_name, tab_farmer_mob_no, tab_farmer_amount, tab_farmer_status;


        public ProductViewHolder(View itemView) {
            super(itemView);

            tab_farmer_name = itemView.findViewById(R.id.tab_farmer_name);
            tab_farmer_mob_no = itemView.findViewById(R.id.tab_farmer_mob_no);
            tab_farmer_amount = itemView.findViewById(R.id.tab_farmer_amount);
            tab_farmer_status = itemView.findViewById(R.id.tab_farmer_status);
            // The row view with id receipt_layout; its click opens the member's transactions.
            material_layout = itemView.findViewById(R.id.receipt_layout);
            edit_receipt = itemView.findViewById(R.id.edit_item);
        }
    }

    /**
     * Removes only from the shown list and redraws every row; with no search active that is also
     * the full list, since both fields then hold one object.
     */
    public void removeAt(int position) {
        productList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Opens Fragment_Member_transaction in R.id.frame with frag_trans "1" and the member's id,
     * name, mobile, balance and opening balance as string arguments. addToBackStack lets Back
     * return to this list. The cast throws ClassCastException if the adapter was built with a
     * context that is not an AppCompatActivity.
     */
    private void CallFragment1(Fragment selectedFragmentNav, int position) {

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "1");
        bundle.putString("member_id", productList.get(position).getMember_id());
        bundle.putString("member_name", productList.get(position).getMember_name());
        bundle.putString("member_mob", productList.get(position).getMember_mobile_number());
        bundle.putString("member_balance", productList.get(position).getMember_balance_amt());
        bundle.putString("member_opening_balance", productList.get(position).getMember_opening_balance());

        selectedFragmentNav.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }

    /**
     * Same as CallFragment1, except member_mob is the fixed text "nothing", which the transaction
     * screen receives in place of a number.
     */
    private void CallFragment2(Fragment selectedFragmentNav, int position) {

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "1");
        bundle.putString("member_id", productList.get(position).getMember_id());
        bundle.putString("member_name", productList.get(position).getMember_name());
        bundle.putString("member_mob", "nothing");
        bundle.putString("member_balance", productList.get(position).getMember_balance_amt());
        bundle.putString("member_opening_balance", productList.get(position).getMember_opening_balance());
        selectedFragmentNav.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }

    @Override
    public Filter getFilter() {
        try {

            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread.
     */
    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<GetTraderModel.Trader> filterList = new ArrayList<>();

                // Always scans the full list, never the last result, so widening a search after
                // narrowing it still finds every match.
                for (int i = 0; i < filteredData.size(); i++) {

                    // Both sides are upper-cased, so case is ignored: the query "ra" becomes "RA"
                    // and matches a member named "Grain Mart" because "GRAIN MART" contains it.
                    if ((filteredData.get(i).getMember_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // Each match is the full list's own Trader, so edits and deletes made on
                        // a filtered row reach the full list.
                        filterList.add(filteredData.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {

                // An empty or null query returns the full list object itself, so publishResults
                // makes productList and filteredData one object again.
                results.count = filteredData.size();
                results.values = filteredData;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the result and redraws all rows.
            productList = (ArrayList<GetTraderModel.Trader>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * The given id is sent to api/delete_member. The row is removed only when the reply status is
     * "True". On an HTTP error or a network failure the progress dialog is dismissed and a
     * message is shown.
     */
    private void checkKey(String receipt_id, int position) {
        // The dialog can be dismissed with Back but not by touching outside it.
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The member id is sent to the endpoint URL built from main_url, and the reply arrives on
        // the callback below.
        Call<Delete_Farmer_Model> call = apiInterface.deleteFarmerItem(main_url + "api/delete_member", receipt_id);

        call.enqueue(new Callback<Delete_Farmer_Model>() {
            @Override
            public void onResponse(Call<Delete_Farmer_Model> call, Response<Delete_Farmer_Model> response) {
                // isSuccessful covers HTTP 2xx replies; the body's status field then decides
                // whether the row goes.
                if (response.isSuccessful()) {
                    try {
                        checkResponce(response, position);
                    } catch (NullPointerException e) {
                    }
                } else {

                    int statusCode = response.code();
                    progressDialog.dismiss();
                    // Non-2xx replies show the HTTP status code, for example "Request failed:
                    // 500".
                    sessionManager.ToastMessage("Request failed: " + statusCode);

                }
            }

            @Override
            public void onFailure(Call<Delete_Farmer_Model> call, Throwable t) {
                progressDialog.dismiss();
                sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
            }
        });
    }


    /**
     * Reads the status from the body: "True" dismisses both dialogs, shows the server message and
     * removes the row; "False" keeps the row, redraws and shows the message. Any other status
     * matches no case and changes nothing, and a null body or status throws NullPointerException
     * into the catch below.
     */
    private void checkResponce(Response<Delete_Farmer_Model> response, int position) {
        try {
            String Status = response.body().getStatus();
            switch (Status) {
                case "True":
                    progressDialog.dismiss();
                    String getMessage2 = response.body().getMessage();
                    sessionManager.ToastMessage1(getMessage2);
                    smalldialog.dismiss();
                    removeAtPosition(position);
                    break;
                case "False":
                    progressDialog.dismiss();
                    notifyDataSetChanged();
                    String getMessage1 = response.body().getMessage();
                    sessionManager.ToastMessage(getMessage1);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same transaction pattern as CallFragment1, but the fragment gets only frag_trans "2" and no
     * member data.
     */
    private void CallFragment(Fragment selectedFragmentNav) {

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "2");
        selectedFragmentNav.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }

    /**
     * Fills the shared smalldialog with the row's name, opening balance and mobile, and wires
     * cancel, delete and submit. position and memberId are captured by the handlers, so delete and
     * submit act on the row the dialog was opened for.
     */
    public void popdupEditMaterialDetails(String name, String memberId, int position, String openingBalance, String mobile) {
        smalldialog.setCanceledOnTouchOutside(true);
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Both narrower width ranges use the same 360dp dialog layout. Only 700 dp and wider
        // gets the full layout.
        if (dpWidth < 450) {
            smalldialog.setContentView(R.layout.custom_edit_member_360dp);

        } else if (dpWidth < 700 && dpWidth >= 450) {
            smalldialog.setContentView(R.layout.custom_edit_member_360dp);

        } else {
            smalldialog.setContentView(R.layout.custom_edit_member);
        }

        smalldialog.setTitle("Title...");
        etmaterial_name = smalldialog.findViewById(R.id.edit_material_name);
        // etmaterial_comission is bound to the view with id edit_material_freight and holds the
        // opening balance, which submit sends as member_opening_balance.
        etmaterial_comission = smalldialog.findViewById(R.id.edit_material_freight);
        edit_material_mob = smalldialog.findViewById(R.id.edit_material_mob);

        etCancel = smalldialog.findViewById(R.id.edit_material_cancel);
        etSubmit = smalldialog.findViewById(R.id.edit_material_submit);
        delete = smalldialog.findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);

        etmaterial_name.setText(name);
        etmaterial_comission.setText(openingBalance);
        edit_material_mob.setText(mobile);

        etCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smalldialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(mCtx);

                alert.setTitle("Delete Trader");
                alert.setMessage("Are you sure you want to delete?");

                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A status of 0 takes the no-connection branch; any other value sends the
                        // delete request.
                        int networkStatus = NetworkUtils.getConnectivityStatus(mCtx);
                        if (networkStatus != 0) {
                            // The id is read again from productList at click time, not from the
                            // memberId passed to the dialog.
                            checkKey(productList.get(position).getMember_id(), position);
                        } else {

                            sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                        }
                    }
                });

                alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // close dialog
                        dialog.cancel();
                    }
                });

                alert.show();




            }
        });

        etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and opening balance must be non-empty; mobile may be empty. When either
                // required field is empty, the error is shown on the name field.
                if (!etmaterial_name.getText().toString().equals("") && !etmaterial_comission.getText().toString().equals("")) {

                    int networkStatus = NetworkUtils.getConnectivityStatus(mCtx);
                    if (networkStatus != 0) {
                        // The dialog stays open until a reply arrives, when editMaterial dismisses
                        // it.
                        editMaterial(memberId, etmaterial_name.getText().toString(), position, etmaterial_comission.getText().toString(), edit_material_mob.getText().toString());


                    } else {

                        sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                    }
                } else {
                    etmaterial_name.setError(mCtx.getString(R.string.err_cheque_to));
                }


            }
        });

        smalldialog.show();
    }

    /**
     * Posts the edit as form fields; on a "True" reply it updates the Trader in place and redraws,
     * on any other status it shows the server message, and on a Volley error it shows a fixed
     * toast.
     */
    private void editMaterial(String memberId, String memberName, int position, String openingBalance, String mobile) {

        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        // One Volley queue is built on the first edit request and reused after that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mCtx);
        }
        RequestQueue queue = requestQueue;

        StringRequest postRequest_active = new StringRequest(Request.Method.POST, main_url + "api/edit_member",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Both dialogs close on every reply, before parsing, so a "False" status
                        // or bad JSON still closes the edit dialog.
                        progressDialog.dismiss();
                        smalldialog.dismiss();

                        try {

                            // getString throws JSONException when "status" or "messages" is
                            // absent; the catch below then only logs it.
                            JSONObject person = new JSONObject(response);

                            Log.e("person", String.valueOf(person));

                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");
                            if (Status.equals("True")) {

                                smalldialog.dismiss();

                                // The server message is shown in a custom toast layout rather than
                                // through sessionManager.
                                View layout = inflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                TextView textView = (TextView) layout.findViewById(R.id.txtvw);
                                textView.setText(Messages);

                                Toast toast = new Toast(mCtx);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();



                                // New balance = old balance + old opening balance − new opening
                                // balance, computed before the opening balance is overwritten
                                // below. Example: balance 500, old opening 200, new opening 300
                                // gives 500 + 200 − 300 = 400.
                                Double total = (Double.parseDouble(productList.get(position).getMember_balance_amt()) + Double.parseDouble(productList.get(position).getMember_opening_balance())) - Double.parseDouble(openingBalance);
                                productList.get(position).setMember_id(memberId);
                                productList.get(position).setMember_name(memberName);
                                productList.get(position).setMember_opening_balance(openingBalance);
                                productList.get(position).setMember_mobile_number(mobile);
                                // "##.##" keeps at most two decimals and drops trailing zeros, so
                                // 400.0 is stored as "400" and 123.456 as "123.46".
                                productList.get(position).setMember_balance_amt(new DecimalFormat("##.##").format(total));
                                notifyDataSetChanged();
                                Log.e("check_total", String.valueOf(total));

                            } else {

                                sessionManager.ToastMessage(Messages);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        // This toast is shown for every Volley error, server errors included,
                        // before the error body is examined.
                        Toast.makeText(mCtx, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        NetworkResponse response = error.networkResponse;
                        // For a ServerError with a body, the bytes are decoded with the charset
                        // from the response headers, defaulting to utf-8, and parsed as JSON;
                        // failures are only logged.
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                JSONObject errorBody = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Goes out as an ordinary form field named "Content-Type" alongside the others,
                // since getParams feeds the request body and not the headers.
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                params.put("member_id", memberId);
                params.put("member_name", memberName);
                params.put("member_opening_balance", openingBalance);
                params.put("member_mobile_number", mobile);
                return params;
            }
        };
        // 10 second initial timeout, one retry and backoff multiplier 1, so the retry waits up to
        // 20 seconds (10000 + 10000 × 1 ms).
        postRequest_active.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1));
        // Volley delivers both listeners on the main thread, so they can change views and notify
        // the adapter directly.
        queue.add(postRequest_active);

    }

}
