/*
 * Shows a creditor report as a RecyclerView list. Each row has a serial number, a date, a number
 * and credit and debit amounts from Model_trader_report items. Rows can be filtered by date text,
 * ignoring case. The filter always searches the list given to the constructor and swaps the shown
 * list, so clearing the query brings every row back. The adapter also offers a dialog that edits a
 * member's name, posts it to the server's api/edit_member endpoint and, on success, replaces the
 * current screen with HomeFragment. The dialogs, session manager and base URL are only set up in
 * onCreateViewHolder, so the edit path relies on at least one row having been created first.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.fragment.app.FragmentManager;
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
import com.miverex.mandai.Model.Model_trader_report;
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

public class Creditor_Report_Adapter extends RecyclerView.Adapter<Creditor_Report_Adapter.ProductViewHolder> implements Filterable {
    private Context mCtx;
    private LayoutInflater inflater;
    /**
     * Rows currently shown. publishResults replaces this list with the filter result, so positions
     * in onBindViewHolder, getItem and getItemCount refer to the filtered rows.
     */
    private List<Model_trader_report> productList = null;
    /**
     * Keeps the constructor's list and is never reassigned. Every filter pass searches this list,
     * which is why an empty query can restore all rows.
     */
    private List<Model_trader_report> filteredData = null;
    /**
     * Overwritten on every bind, so it holds whichever row was bound last, not a selected row.
     */
    Model_trader_report product = null;
    private ValueFilter valueFilter;


    ProgressDialog progressDialog;
    Dialog smalldialog;
    SessionManager sessionManager;
    /**
     * main_url is the server base that editMaterial puts in front of api/edit_member. Status and
     * Messages hold the fields of the last edit reply.
     */
    String main_url, Status, Messages,member_id;
    private Fragment selectedFragmentNav = null;

    //Edit Dialog Box Material
    EditText etmaterial_name,etmaterial_comission;
    EditText etmaterial_porterage,etmaterial_freight,etmaterial_weighting,etmaterial_bharai;
    TextView material_name,material_comission,material_freight,material_porterage,material_weighting,material_bharai,material_unit;
    Button etSubmit,etCancel;



    /**
     * Both list fields start as the same list object. getFilter is called here so the filter
     * exists before any query is typed.
     */
    public Creditor_Report_Adapter(Context mCtx, List<Model_trader_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater =(LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        // The progress dialog, edit dialog and SessionManager are recreated each time a view
        // holder is created and shared by the whole adapter. popdupEditMaterialDetails and
        // editMaterial use whichever instances were made last.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        sessionManager = new SessionManager(mCtx);
        SharedPreferences url_preferences = mCtx.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // The base URL is read again from the "ServiceUser" preferences, key "URL", on every view
        // holder creation.
        main_url=url_preferences.getString("URL", "");

        View view = inflater.inflate(R.layout.trader_report_list, parent, false);



        return new ProductViewHolder(view);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {

        // Reads from the shown list, so after filtering, position 0 means the first matching row.
        return productList.get(position).getId();
    }
    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        product = productList.get(position);
        // The serial number is one-based within the shown list. Position 0 shows "1", and after
        // filtering the numbers restart from 1 for the matches.
        String pos_no = String.valueOf(position+1);
        holder.sr_no_trader.setText(pos_no);
        holder.date.setText(productList.get(position).getDate());
        holder.no.setText( productList.get(position).getNo());
        holder.credit_amt.setText( productList.get(position).getCredit_amt());
        holder.debit_amt.setText(productList.get(position).getDebit_amt());



    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder  {
        LinearLayout material_layout, date_purchase_layout;
        ImageView delete_payment, data_not_found, edit_receipt;
        TextView sr_no_trader, date, no, credit_amt, debit_amt;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // The row's receipt_layout container is kept as material_layout. The other lookups
            // hold the five texts that onBindViewHolder fills.
            material_layout = itemView.findViewById(R.id.receipt_layout);
            sr_no_trader = itemView.findViewById(R.id.sr_no_trader);
            date = itemView.findViewById(R.id.date);
            no = itemView.findViewById(R.id.no);
            credit_amt = itemView.findViewById(R.id.credit_amt);
            debit_amt = itemView.findViewById(R.id.debit_amt);
        }
    }




    @Override
    public Filter getFilter() {
        try {
            // Created once and reused, so the constructor and any later callers share a single
            // filter instance.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the whole original list. Any other query keeps only
            // the rows whose date contains it, with both sides upper-cased: query "ab" keeps dates
            // containing "AB", "Ab" or "ab".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_trader_report> filterList = new ArrayList<Model_trader_report>();
                for (int i = 0; i < filteredData.size(); i++)
                {
                    if ((filteredData.get(i).getDate().toUpperCase()).contains(constraint.toString().toUpperCase()))
                    {
                        Model_trader_report contacts = filteredData.get(i);

                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();


                results.values = filterList;

                // The toast is only a notice. The empty list is still returned and published,
                // leaving the list blank.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();

                }


            } else {
                results.count = filteredData.size();


                results.values = filteredData;
            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list for the result and redraws every row, while filteredData stays
            // as it was.
            productList = (ArrayList<Model_trader_report>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * mCtx must be an AppCompatActivity, since it is cast to one to reach the fragment manager.
     * The new fragment replaces the content of R.id.frame, and the transaction goes on the back
     * stack so Back returns to the previous screen.
     */
    private void CallFragment(Fragment selectedFragmentNav) {
        FragmentManager manager = ((AppCompatActivity) mCtx).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }

    /**
     * Puts name in the name field and material_id in the second field, hides the hide_layout
     * section, and wires up Cancel and Submit. Submit only calls editMaterial when the name is
     * non-empty and NetworkUtils reports a non-zero status.
     */
    public void popdupEditMaterialDetails(String name, final String material_id) {


        smalldialog.setCanceledOnTouchOutside(true);
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
        // The content must be set before the findViewById calls below, because they search this
        // layout.
        smalldialog.setContentView(R.layout.custom_edit_member);
        smalldialog.setTitle("Title...");



        etmaterial_name = smalldialog.findViewById(R.id.edit_material_name);
        etmaterial_comission = smalldialog.findViewById(R.id.edit_material_freight);

        etCancel= smalldialog.findViewById(R.id.edit_material_cancel);
        etSubmit= smalldialog.findViewById(R.id.edit_material_submit);

        LinearLayout hide=smalldialog.findViewById(R.id.hide_layout);
        hide.setVisibility(View.GONE);


        etmaterial_name.setText(name);
        // The id is shown in the second field, but the request is sent with the material_id
        // parameter itself, not with this field's text.
        etmaterial_comission.setText(material_id);



        etCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smalldialog.dismiss();
            }
        });

        etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name puts an error on the field and keeps the dialog open without
                // sending anything.
                if (etmaterial_name.getText().toString().equals("")) {
                    etmaterial_name.setError(mCtx.getString(R.string.err_cheque_to));
                }  else {
                    int networkStatus = NetworkUtils.getConnectivityStatus(mCtx);
                    // A status of 0 is treated as offline and only shows the connection message.
                    if (networkStatus != 0) {


                        editMaterial(material_id, etmaterial_name.getText().toString());
                    } else {
                        sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                    }
                }

            }
        });
        smalldialog.show();
    }

    /**
     * Sends the edit as a POST on a new Volley queue created for each call. The queue is stopped
     * in both the success and the error listener once this single request finishes.
     */
    private void editMaterial(String material_id1, final String material_name1) {

        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        // This runs after setCancelable(false). Android's Dialog turns cancelable back on when
        // touch-outside cancelling is enabled, so the user can still dismiss the progress dialog.
        progressDialog.setCanceledOnTouchOutside(true);


        final RequestQueue queue = Volley.newRequestQueue(mCtx);
        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/edit_member",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // The progress and edit dialogs close as soon as any reply arrives, before
                        // the body is parsed.
                        queue.stop();
                        progressDialog.dismiss();
                        smalldialog.dismiss();

                        try {
                            JSONObject person = new JSONObject(response);
                            Log.e("person",String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name",Status);
                            Messages=person.getString("messages");

                            // Only the exact, case-sensitive string "True" counts as success. Any
                            // other status shows the server's messages text through
                            // SessionManager.
                            if (Status.equals("True")) {

                                smalldialog.dismiss();
                                notifyDataSetChanged();
                                View layout = inflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup container = layout.findViewById(R.id.custom_toast_layout);
                                TextView txtvw = layout.findViewById(R.id.txtvw);
                                txtvw.setText(Messages);

                                Toast toast = new Toast(mCtx);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();

                                // After a successful edit, the screen is replaced by a new
                                // HomeFragment through CallFragment.
                                selectedFragmentNav = new HomeFragment();
                                CallFragment(selectedFragmentNav);
                            }
                            else {
                                sessionManager.ToastMessage(Messages);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shown when the reply is not a JSON object or lacks a "status" or
                            // "messages" string.
                            Toast.makeText(mCtx, "Could not update, please try again", Toast.LENGTH_SHORT).show();
                        }catch (NullPointerException ex)
                        {
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Only the progress dialog closes on error. The edit dialog stays open, so
                        // the user can submit again.
                        queue.stop();
                        progressDialog.dismiss();
                        Toast.makeText(mCtx, "No Internet Connection", Toast.LENGTH_SHORT).show();

                        NetworkResponse errorRes = error.networkResponse;
                        // For a server error that carries a body, the body is decoded with the
                        // charset from the response headers, falling back to UTF-8, and then
                        // parsed as JSON. Decoding or parsing failures are only logged.
                        if (error instanceof ServerError && errorRes != null)
                        {
                            try {
                                String res = new String(errorRes.data,
                                        HttpHeaderParser.parseCharset(errorRes.headers, "utf-8"));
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
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
                // member_id and member_name come from the dialog, while the freight rate and
                // opening balance are always sent as "00.0".
                params.put("member_id",material_id1);
                params.put("member_name", material_name1);
                params.put("member_freight_rate", "00.0");
                params.put("member_opening_balance", "00.0");

                return params;
            }
        };

        // Each attempt times out after 10000 ms, using Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }




}
