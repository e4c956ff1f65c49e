/*
 * Shows credit sale report records in a RecyclerView, picking one of three row layouts from the
 * screen width in dp and copying each record's text fields into the row's TextViews. A Filter
 * narrows the shown list to records whose date text contains the typed query, ignoring case, and
 * each search runs against the list given to the constructor. A separate dialog lets a member name
 * be edited and posted with Volley to the api/edit_member path under a base URL from shared
 * preferences. On a "True" status it shows a custom toast and swaps the activity's frame for
 * HomeFragment. The dialogs, session helper and base URL are created or read in
 * onCreateViewHolder, so the edit path needs at least one row to have been created first.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.NetworkUtils;
import com.miverex.mandai.Model.Model_credit_sale_report;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.Fragment.HomeFragment;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Credit_Sale_Report_Adapter extends RecyclerView.Adapter<Credit_Sale_Report_Adapter.ProductViewHolder> implements Filterable {
    /**
     * The list that is bound and counted; publishResults replaces it with each filter result.
     */
    private List<Model_credit_sale_report> productList = null;
    /**
     * Keeps the constructor's full list despite its name; every search scans this list, so a new
     * query never narrows an earlier result further.
     */
    private List<Model_credit_sale_report> filteredData = null;
    private ValueFilter valueFilter;
    /**
     * main_url is filled in onCreateViewHolder; Status and Messages hold the fields of the last
     * edit_member reply.
     */
    String main_url,Status,Messages,member_id;
    private android.view.LayoutInflater inflater;
    private Context mCtx;
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    private Fragment selectedFragmentNav;
    /**
     * Reused by popdupEditMaterialDetails, which sets its content view again on every call.
     */
    Dialog smalldialog;
    EditText etmaterial_name,etmaterial_comission,etmaterial_freight,etmaterial_porterage,etmaterial_weighting,etmaterial_bharai;
    TextView material_name,material_comission,material_freight,material_porterage,material_weighting,material_bharai,material_unit;
    Button etSubmit,etCancel;
    //getting the product object

    Model_credit_sale_report product;
    //constructor
    public Credit_Sale_Report_Adapter(Context mCtx, List<Model_credit_sale_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        // Both fields start as the same list object, so until a filter publishes, the shown list
        // and the search source are one list.
        this.filteredData = productList;
        inflater = (android.view.LayoutInflater) mCtx.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // Called only to create the ValueFilter up front; the returned filter is not kept here.
        getFilter();

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // These are rebuilt each time a row holder is created, so the edit dialog and request use
        // whichever instances the latest holder creation made.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        sessionManager = new SessionManager(mCtx);
        android.util.DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Pixels are divided by density to get dp. For example, 1080 px at density 2.625 gives
        // about 411 dp and picks the small layout, while 1200 px at density 2.0 gives 600 dp and
        // picks the 360dp layout.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;
        // Widths below 450 dp get the small layout, and widths from 450 up to 699 dp get the 360dp
        // layout. A width of 700 dp and above falls through to the full
        // layout.
        if (dpWidth < 450){
            view = inflater.inflate(R.layout.credit_sale_report_list_small, parent, false);
        }else if (dpWidth < 700 && dpWidth >= 450){
            view = inflater.inflate(R.layout.credit_sale_report_list_360dp, parent, false);
        }else {
            view = inflater.inflate(R.layout.credit_sale_report_list, parent, false);
        }
        // A missing URL key yields an empty string, which editMaterial then puts in front of its
        // path.
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        main_url = sharedPreferences.getString("URL","");
        return new Credit_Sale_Report_Adapter.ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so rows carry no distinct ids.
        return 0;
    }

    public Object getItem(int position) {
        // The position indexes the currently shown list, so after filtering it refers to the
        // filtered results rather than the full list.
        return productList.get(position).getOutward_id();
    }

    @Override
    public void onBindViewHolder(final Credit_Sale_Report_Adapter.ProductViewHolder holder, final int position) {

        //getting the product of the specified position
        product = productList.get(position);
        final int pos = position+1;
        //binding the data with the viewholder views
        holder.credit_sr_no_report.setText(productList.get(position).getOutward_serial_no());
        // Every field is set on each bind, because a recycled holder would otherwise keep showing
        // text from the record it held before.
        holder.credit_sale_date_report.setText(productList.get(position).getOutward_date());
        holder.credit_sale_report_total_qty.setText(productList.get(position).getOutward_total_items());
        holder.credit_sale_report_total_adv.setText(productList.get(position).getOutward_total_adv());
        holder.credit_sale_report_sez_fee.setText(productList.get(position).getOutward_sez_fee());
        holder.credit_sale_report_lavi.setText(productList.get(position).getOutward_lavi());
        holder.credit_sale_report_commision.setText(productList.get(position).getOutward_commision());
        holder.credit_sale_report_net_amt.setText(productList.get(position).getOutward_net_amt());
        holder.credit_sale_report_storage_fee.setText(productList.get(position).getOutward_storage_fee());
        holder.credit_sale_member_name.setText(productList.get(position).getMember_name());
        holder.credit_sale_freight.setText(productList.get(position).getOutward_freight());
        holder.credit_sale_hamali.setText(productList.get(position).getOutward_hamali());

    }

    @Override
    public int getItemCount() {
        // Follows productList, so after a filter it equals the number of matches.
        return productList.size();
    }

    @Override
    public Filter getFilter() {
        try {
            // Created lazily once, so repeated getFilter calls share one filter instance.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return valueFilter;
    }

    /**
     * Looks up each row's views once. The same view ids must exist in all three row layouts,
     * because a missing id gives null and the bind would then fail on setText.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView data_not_found,edit_receipt,delete_payment;
        TextView credit_sale_member_name,credit_sr_no_report,credit_sale_date_report,
                credit_sale_report_total_qty,credit_sale_report_total_adv,credit_sale_report_sez_fee,credit_sale_report_lavi,
                credit_sale_report_commision,credit_sale_report_net_amt,credit_sale_report_storage_fee,credit_sale_freight,
                credit_sale_hamali;
        LinearLayout date_purchase_layout,material_layout;
        public ProductViewHolder(View itemView) {
            super(itemView);
            credit_sale_member_name = itemView.findViewById(R.id.credit_sale_report_member_name);
            credit_sale_freight = itemView.findViewById(R.id.credit_sale_report_fright);
            credit_sale_hamali = itemView.findViewById(R.id.credit_sale_report_hamali);
            credit_sr_no_report = itemView.findViewById(R.id.credit_sr_no_report);
            credit_sale_date_report = itemView.findViewById(R.id.credit_sale_date_report);
            credit_sale_report_total_qty = itemView.findViewById(R.id.credit_sale_report_total_qty);
            credit_sale_report_total_adv = itemView.findViewById(R.id.credit_sale_report_total_adv);
            credit_sale_report_sez_fee = itemView.findViewById(R.id.credit_sale_report_sez_fee);
            credit_sale_report_lavi = itemView.findViewById(R.id.credit_sale_report_lavi);
            credit_sale_report_commision = itemView.findViewById(R.id.credit_sale_report_commision);
            credit_sale_report_net_amt = itemView.findViewById(R.id.credit_sale_report_net_amt);
            credit_sale_report_storage_fee = itemView.findViewById(R.id.credit_sale_report_storage_fee);
            material_layout = itemView.findViewById(R.id.receipt_layout);
        }
    }


    /**
     * Filter runs performFiltering on a worker thread and then hands its result to publishResults
     * on the main thread.
     */
    private class ValueFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query skips the scan and returns the whole source list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_credit_sale_report> filterList = new ArrayList<>();
                for (int i=0 ; i<filteredData.size();i++) {
                    // Case-insensitive substring match on the date text only. For example, the
                    // query "ab" matches a date string "xAbY", because both sides are upper-cased
                    // to "AB" and "XABY".
                    if((filteredData.get(i).getOutward_date().toUpperCase())
                            .contains(constraint.toString().toUpperCase()))
                    {
                        // Each match is copied field by field into a new model, including the
                        // outward id, so getItem still returns the right id for filtered rows.
                        Model_credit_sale_report contacts = new  Model_credit_sale_report();
                        contacts.setOutward_id(filteredData.get(i).getOutward_id());
                        contacts.setOutward_serial_no(filteredData.get(i).getOutward_serial_no());
                        contacts.setOutward_date(filteredData.get(i).getOutward_date());
                        contacts.setOutward_total_items(filteredData.get(i).getOutward_total_items());
                        contacts.setOutward_total_adv(filteredData.get(i).getOutward_total_adv());
                        contacts.setOutward_sez_fee(filteredData.get(i).getOutward_sez_fee());
                        contacts.setOutward_lavi(filteredData.get(i).getOutward_lavi());
                        contacts.setOutward_commision(filteredData.get(i).getOutward_commision());
                        contacts.setOutward_net_amt(filteredData.get(i).getOutward_net_amt());
                        contacts.setOutward_storage_fee(filteredData.get(i).getOutward_storage_fee());
                        contacts.setMember_name(filteredData.get(i).getMember_name());
                        contacts.setOutward_freight(filteredData.get(i).getOutward_freight());
                        contacts.setOutward_hamali(filteredData.get(i).getOutward_hamali());

                        filterList.add(contacts);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
                // With no matches the result is an empty list, which clears the view, and a short
                // toast is shown.
                if(filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                results.count = filteredData.size();
                // Hands back the source list object itself rather than a copy.
                results.values = filteredData;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast needs the constructor's list to be an ArrayList, because the empty-query
            // branch passes that list back unchanged.
            productList = (ArrayList<Model_credit_sale_report>) results.values;
            notifyDataSetChanged();
        }

    }
    /**
     * Needs mCtx to be an AppCompatActivity, because the cast fails otherwise. Replaces whatever
     * is in R.id.frame.
     */
    private void CallFragment(Fragment selectedFragmentNav) {
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        // Put on the back stack before commit so that Back returns to the screen that was
        // replaced.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }
    /**
     * Pre-fills the name and member id, hides the extra layout, and on submit sends the edit only
     * when the name is non-empty and a connection is reported.
     */
    public void popdupEditMaterialDetails(String name, final String memberId) {
        smalldialog.setCanceledOnTouchOutside(true);
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
        smalldialog.setContentView(R.layout.custom_edit_member);
        smalldialog.setTitle("Title...");

        // set the custom smalldialog components - text fields and buttons
        etmaterial_name = smalldialog.findViewById(R.id.edit_material_name);
        // Despite its name, this field shows the member id. The id sent to the server is the
        // memberId argument, not this field's text.
        etmaterial_comission = smalldialog.findViewById(R.id.edit_material_freight);
        etCancel = smalldialog.findViewById(R.id.edit_material_cancel);
        etSubmit = smalldialog.findViewById(R.id.edit_material_submit);
        LinearLayout hide_layout = smalldialog.findViewById(R.id.hide_layout);
        hide_layout.setVisibility(View.GONE);
        etmaterial_name.setText(name);
        etmaterial_comission.setText(memberId);
        etCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smalldialog.dismiss();

            }
        });
        etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only sets an error on the field, and no request is sent.
                if (etmaterial_name.getText().toString().equals("")){
                    etmaterial_name.setError(mCtx.getString(R.string.err_cheque_to));
                }else {
                    int networkStatus = NetworkUtils.getConnectivityStatus(mCtx);
                    // A connectivity status of 0 is treated as offline and only shows a toast.
                    if (networkStatus != 0){
                        editMaterial(memberId,etmaterial_name.getText().toString());
                    }else{
                        sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                    }
                }
            }
        });
        smalldialog.show();

    }
    private void editMaterial(final String memberId, final String memberName) {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
        // A new queue is made for each edit, and both listeners stop it once a reply or error
        // arrives.
        final RequestQueue queue = Volley.newRequestQueue(mCtx);
        StringRequest postRequest = new StringRequest(Request.Method.POST,  main_url+"api/edit_member",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // The queue is stopped and the dialogs dismissed before parsing, so they
                        // close even when the body cannot be parsed.
                        queue.stop();
                        progressDialog.dismiss();
                        smalldialog.dismiss();
                        try {
                            JSONObject person = new JSONObject(response);
                            Log.e("person",String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");
                            // Success is only the exact, case-sensitive string "True"; any other
                            // status goes to the else branch.
                            if(Status.equals("True")){
                                smalldialog.dismiss();
                                // Rebinds the rows, but the local list data is unchanged, so the
                                // edited name appears only after the list is loaded again.
                                notifyDataSetChanged();

                                View layout = inflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                TextView text = (TextView) layout.findViewById(R.id.txtvw);
                                text.setText(Messages);
                                Toast toast = new Toast(mCtx);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();
                                // After a successful edit the user is taken to HomeFragment
                                // through CallFragment, which adds it to the back stack.
                                selectedFragmentNav = new HomeFragment();
                                CallFragment(selectedFragmentNav);

                            } else{
                                // For a non-success status, the server's messages text is shown
                                // through the session helper.
                                sessionManager.ToastMessage(Messages);
                            }
                        }catch (JSONException e) {
                            // A response that is not valid JSON, or that lacks the status or
                            // messages key, is logged and reported to the user with a short toast.
                            e.printStackTrace();
                            Toast.makeText(mCtx, "Something went wrong", Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        progressDialog.dismiss();
                        // Every failure shows this same toast, whatever the cause.
                        Toast.makeText(mCtx, "No Internet Connection",Toast.LENGTH_SHORT).show();
                        NetworkResponse response = error.networkResponse;
                        // Only a ServerError that carries a response has its body decoded, using
                        // the charset from the headers or UTF-8 by default.
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                // Now you can use any deserializer to make sense of data
                                JSONObject errorBody = new JSONObject(res);
                            }
                            catch (UnsupportedEncodingException e1) {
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
            protected Map<String, String> getParams()
            {
                // getParams supplies the form fields that Volley encodes into the POST body.
                String content_type = "application/x-www-form-urlencoded; charset=utf-8";
                Map<String,String> params = new HashMap<String, String>();
                params.put("Content-Type",content_type);
                params.put("member_id", memberId);
                params.put("member_name",memberName);
                // The freight rate and opening balance are always sent as "00.0" alongside the new
                // name.
                params.put("member_freight_rate", "00.0");
                params.put("member_opening_balance", "00.0");
                return params;
            }
        };
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously, and the listeners above handle the reply on the main
        // thread.
        queue.add(postRequest);
    }
}
