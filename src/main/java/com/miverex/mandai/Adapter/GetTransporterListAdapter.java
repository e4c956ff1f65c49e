/*
 * Shows a list of transporter members as RecyclerView rows, each with its name, mobile number and
 * balance, the balance marked as an advance or a due amount. Rows can be narrowed by a
 * case-insensitive name search. Tapping a row opens a transaction fragment, and the edit icon
 * opens a dialog that can save changes or delete the member through network calls. The dialogs,
 * session helper and base URL that these flows use are created in onCreateViewHolder, so those
 * flows only work once at least one row has been created. Edits go out as a Volley POST and update
 * the row in place, while deletes use Retrofit and end in removeAtPosition, which keeps both lists
 * in step.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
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
import com.miverex.mandai.Model.GetTransporterModel.Transporter;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.TabActivity.Fragment_Member_transaction;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter whose rows come from productList. That list is swapped for filter results, so each
 * position-based lookup below reads whichever list is currently displayed.
 */
public class GetTransporterListAdapter extends RecyclerView.Adapter<GetTransporterListAdapter.ProductViewHolder> implements Filterable {


    private Context mCtx;
    /**
     * The rows being displayed. It is replaced by publishResults and shrunk by removeAt and
     * removeAtPosition.
     */
    private List<Transporter> productList=null;
    /**
     * Despite its name, this holds the full unfiltered list that performFiltering searches. It is
     * also returned unchanged when the search text is empty.
     */
    private List<Transporter> filteredData = null;
    private ValueFilter valueFilter;
    private LayoutInflater inflater;
    TabHost host;
    String main_url;
    /**
     * Overwritten on every bind, so it only ever holds the last row that was bound.
     */
    Transporter product;
    TextView material_name,material_bharai,material_freight,material_weighting,material_porterage,material_unit,material_comission;

    /**
     * Shared by all rows and set during bind and on row clicks. It therefore holds the number from
     * whichever row touched it last.
     */
    String final_mobile = "";

//dialog
    Dialog smalldialog;
    /**
     * Dialog widgets that popdupEditMaterialDetails looks up again each time the dialog's content
     * view is set.
     */
    EditText etmaterial_name,etmaterial_fright,etmaterial_bharai,etmaterial_freight,etmaterial_weighting,etmaterial_porterage,edit_material_mob;
    Button etCancel,etSubmit;
    ImageView delete;
    SessionManager sessionManager;
    String Status, Messages;
    private ProgressDialog dialog;
    ProgressDialog progressDialog;
    String member_id;
    private Fragment selectedFragmentNav;
    /**
     * Created lazily by editMaterial, so edits that never happen create no queue.
     */
    private RequestQueue requestQueue;
    /**
     * The adapter keeps the caller's list instance rather than a copy. Calling getFilter here
     * makes the single ValueFilter ahead of time.
     */
    public GetTransporterListAdapter(Context mCtx, List<Transporter> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        // Both lists start as the same instance, so removeAt also shrinks the list the filter
        // searches until a filter result replaces productList; removeAtPosition always does.
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = null;

        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        sessionManager=new SessionManager(mCtx);


        DisplayMetrics metrics = mCtx.getResources().getDisplayMetrics();
        // Pixels are converted to dp. For example, 1080 px wide at density 3.0 gives 360 dp, which
        // picks the small row layout.
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;

        // Layout is chosen by screen width in dp. Both wider branches use the same layout.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.transporter_listview_item_small, parent, false);

        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.transporter_listview_item_360dp, parent, false);

        } else {
            view = inflater.inflate(R.layout.transporter_listview_item_360dp, parent, false);

        }

        SharedPreferences pref1 = mCtx.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // The server base URL is read from the "ServiceUser" preferences. It defaults to an empty
        // string, and the endpoints below are appended to it.
        main_url = pref1.getString("URL", "");


        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the member id string of row i in the displayed list, not the Transporter itself.
     */
    public Object getItem(int i) {
        return productList.get(i).getMember_id();
    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        product = productList.get(position);
        int serialNo = position + 1;
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "in"));


        holder.tab_farmer_name.setText(productList.get(position).getMember_name());

        try {
            productList.get(position).getMember_mobile_number();
            // Null is tested before the equals calls so they cannot run on null. The literal text
            // "null" is treated like a missing number, and any other value is shown with a "+91 "
            // prefix.
            if (productList.get(position).getMember_mobile_number() == null || productList.get(position).getMember_mobile_number().equals("null") || productList.get(position).getMember_mobile_number().equals("")) {
                holder.tab_farmer_mob_no.setText("");
                final_mobile = "";
            } else {
                holder.tab_farmer_mob_no.setText("+91 "+productList.get(position).getMember_mobile_number());
                final_mobile = productList.get(position).getMember_mobile_number();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // A null or empty balance clears the amount and status; otherwise it must parse as a
        // number, non-numeric text throws NumberFormatException, and this call is outside the try.
        String balance = productList.get(position).getMember_balance_amt();
        if (balance == null || balance.trim().isEmpty()) {
            holder.tab_farmer_amount.setText("");
            holder.tab_farmer_status.setText("");
        } else if(Double.parseDouble(productList.get(position).getMember_balance_amt()) >=0){
            // A non-negative balance is shown exactly as the server sent it, in green, labelled
            // Advance; for example "1500" is shown as "1500" followed by the suffix.
            holder.tab_farmer_amount.setText(""+productList.get(position).getMember_balance_amt() + " \u0930\u0941");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.green_plain));
            holder.tab_farmer_status.setText("Advance");
        }else{

            // A negative balance is flipped to a positive due amount and printed as a double. For
            // example, "-250" becomes 250.0, shown in red and labelled Due.
            Double dueAmount = 0 - Double.parseDouble(productList.get(position).getMember_balance_amt());
            holder.tab_farmer_amount.setText(""+dueAmount + " \u0930\u0941");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.red_text));
            holder.tab_farmer_status.setText("Due");
        }

        // A row tap opens the member transaction fragment. Which helper builds its arguments
        // depends on whether the row has a usable mobile number.
        holder.material_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    productList.get(position).getMember_mobile_number();
                    // The null test comes last here, but the constant-first equals calls are safe
                    // on null. A null, empty or "null" number therefore goes to CallFragment2.
                    if ("null".equals(productList.get(position).getMember_mobile_number()) || "".equals(productList.get(position).getMember_mobile_number()) || productList.get(position).getMember_mobile_number() == null) {
                        final_mobile ="";
                        selectedFragmentNav = new Fragment_Member_transaction();
                        CallFragment2(selectedFragmentNav,position);
                    } else {
                        final_mobile = productList.get(position).getMember_mobile_number();
                        selectedFragmentNav = new Fragment_Member_transaction();
                        CallFragment1(selectedFragmentNav,position);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });

        // Reads the row's current values when the icon is tapped, not at bind time. They pre-fill
        // the edit dialog.
        holder.edit_receipt.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(final View v) {
                String main_farmer_name = productList.get(position).getMember_name();
                String main_farmer_id =  productList.get(position).getMember_id();
                String main_farmer_fright =  productList.get(position).getMember_freight_rate();
                String main_farmer_mobile =  productList.get(position).getMember_mobile_number();

                int networkStatus = NetworkUtils.getConnectivityStatus(mCtx);
                // A connectivity status of 0 shows the no-connection message, and the dialog does
                // not open.
                if (networkStatus != 0) {
                    popdupEditMaterialDetails(main_farmer_name,main_farmer_id,main_farmer_fright,position,main_farmer_mobile);
                } else {
                    sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                }
            }
        });



    }


    @Override
    public int getItemCount() {

        // Counts the displayed list, so while a filter is active only the matching rows are
        // counted.
        return productList.size();

    }
    /**
     * Removes only from the displayed list and redraws every row. The separate source list is not
     * touched when a filter is active.
     */
    public void removeAt(int position) {
        productList.remove(position);
        notifyDataSetChanged();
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



    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint skips matching and returns the full source list itself.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Transporter> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    if ((filteredData.get(i).getMember_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // The original row is added, so all its fields and later edits are
                        // shared with the unfiltered list.
                        filterList.add(filteredData.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
                if(filterList.size()==0)
                {
                    Toast.makeText(mCtx,"No Item",Toast.LENGTH_SHORT).show();
                }

            } else {
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // After any filter run productList is a new list holding the matching rows, except for
            // an empty constraint, which restores the unfiltered list.
            productList = (ArrayList<Transporter>) results.values;
            notifyDataSetChanged();

        }

    }

    /**
     * Looks up the row's views once per holder. The row layouts chosen in onCreateViewHolder must
     * provide these ids.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tab_farmer_name,tab_farmer_mob_no,tab_farmer_amount,tab_farmer_status;
        ImageView edit_receipt,delete_payment,data_not_found;

        LinearLayout material_layout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            // Writes the adapter-wide host field, so it ends up pointing at the tab host of the
            // last holder created.
            host= (TabHost) itemView.findViewById(android.R.id.tabhost);
            tab_farmer_name=(TextView) itemView.findViewById(R.id.tab_transporter_name);
            tab_farmer_mob_no=(TextView) itemView.findViewById(R.id.tab_transporter_mob_no);
            tab_farmer_amount=(TextView) itemView.findViewById(R.id.tab_transporter_amount);
            tab_farmer_status=(TextView) itemView.findViewById(R.id.tab_transporter_status);

            material_layout = (LinearLayout) itemView.findViewById(R.id.receipt_layout);
            edit_receipt = (ImageView)itemView.findViewById(R.id.edit_item);

        }
    }


    /**
     * Replaces the content of R.id.frame with the given fragment and passes the row's member
     * details as arguments. Adding to the back stack lets Back return to the list. mCtx must be an
     * AppCompatActivity or the cast throws.
     */
    private void CallFragment1(Fragment medium2, int pos) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx)
                .getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);

        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "1");
        bundle.putString("member_id", productList.get(pos).getMember_id());
        bundle.putString("member_name",productList.get(pos).getMember_name());
        bundle.putString("member_mob",productList.get(pos).getMember_mobile_number());
        bundle.putString("member_balance",productList.get(pos).getMember_balance_amt());
        bundle.putString("member_opening_balance",productList.get(pos).getMember_opening_balance());
        medium2.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, medium2).commit();

    }

    /**
     * Same as CallFragment1, except that "nothing" is sent in place of a missing mobile number.
     */
    private void CallFragment2(Fragment medium2, int pos) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx)
                .getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);

        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "1");
        bundle.putString("member_id", productList.get(pos).getMember_id());
        bundle.putString("member_name",productList.get(pos).getMember_name());
        bundle.putString("member_mob","nothing");
        bundle.putString("member_balance",productList.get(pos).getMember_balance_amt());
        bundle.putString("member_opening_balance",productList.get(pos).getMember_opening_balance());
        medium2.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, medium2).commit();

    }


    /**
     * Sends the delete request for the given member id asynchronously. The position is the one
     * captured when the edit dialog was opened and is passed on to checkResponce.
     */
    private void checkKey(String receipt_id ,int position) {

        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Delete_Farmer_Model> call = apiInterface.deleteFarmerItem(main_url+"api/delete_member", receipt_id);
        call.enqueue(new Callback<Delete_Farmer_Model>() {
            @Override
            public void onResponse(Call<Delete_Farmer_Model> call, Response<Delete_Farmer_Model> response) {
                // A successful HTTP reply is handed to checkResponce. Any other HTTP code only
                // closes the progress dialog and shows no message.
                if (response.isSuccessful()) {
                    try {
                        checkResponce(response ,position);
                    } catch (NullPointerException e) {

                    }
                } else {
                    int statusCode = response.code();
                    progressDialog.dismiss();
                }
            }


            @Override
            public void onFailure(Call<Delete_Farmer_Model> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Acts on the status text in the reply body. "True" closes both dialogs and removes the row,
     * and "False" shows the server's message. Any other status matches no case and leaves the
     * progress dialog showing. A null body or status throws, and that exception is caught here.
     */
    private void checkResponce(Response<Delete_Farmer_Model> response,  final int position) {
        try {
            switch (response.body().getStatus()) {
                case "True":
                    progressDialog.dismiss();
                    String getMessage = response.body().getMessage();
                    sessionManager.ToastMessage1(getMessage);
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
     * Removes the row from the displayed list. When a filter is active, the same object is also
     * removed from the source list so it does not come back when the filter is cleared. For
     * example, removing position 2 of 5 notifies the removal and then rebinds positions 2 to 4, so
     * their captured positions shift down.
     */
    public void removeAtPosition(int position) {
        progressDialog.dismiss();
        Transporter removed = productList.remove(position);
        if (productList != filteredData) {
            filteredData.remove(removed);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, productList.size());
    }


    private void CallFragment(Fragment medium2) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx)
                .getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);

        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "1");
        medium2.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, medium2).commit();

    }


    /**
     * Sets up and shows the edit dialog for one row. Its listeners capture the member id and
     * position, which the delete and submit actions then use.
     */
    public void popdupEditMaterialDetails(String main_farmer_name, final String main_farmer_id, String main_farmer_fright, final int position, String main_farmer_mobile) {

        smalldialog.setCanceledOnTouchOutside(true);

        Window window = smalldialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.Animation;
        DisplayMetrics metrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        // Same width breakpoints as the row layouts, so exactly 450 dp gets the 360dp layout.
        if (dpWidth < 450) {
            smalldialog.setContentView(R.layout.custom_edit_member);

        } else if (dpWidth < 700 && dpWidth >= 450) {
            smalldialog.setContentView(R.layout.custom_edit_member_360dp);
        } else {

            smalldialog.setContentView(R.layout.custom_edit_member);
        }
        smalldialog.setTitle("Title...");


        etmaterial_name = (EditText) smalldialog.findViewById(R.id.edit_material_name);
        etmaterial_fright = (EditText) smalldialog.findViewById(R.id.edit_material_freight);
        edit_material_mob = (EditText) smalldialog.findViewById(R.id.edit_material_mob);

        etCancel = (Button) smalldialog.findViewById(R.id.edit_material_cancel);
        etSubmit = (Button) smalldialog.findViewById(R.id.edit_material_submit);
        delete = (ImageView) smalldialog.findViewById(R.id.delete);
        // The delete icon is made visible every time the dialog is shown.
        delete.setVisibility(View.VISIBLE);
        etmaterial_name.setText(main_farmer_name);
        etmaterial_fright.setText(main_farmer_fright);
        edit_material_mob.setText(main_farmer_mobile);

        etCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smalldialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alert = new AlertDialog.Builder(mCtx);

                alert.setTitle("Delete Transporter");
                alert.setMessage("Are you sure you want to delete?");

                // Confirming the delete checks connectivity and then calls checkKey. The member id
                // is read again from the displayed list at that position when the button is
                // pressed.
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int  networkStatus = NetworkUtils.getConnectivityStatus(mCtx);

                        if (networkStatus != 0) {

                            checkKey(productList.get(position).getMember_id(),position);

                        } else {
                            sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                        }

                    }
                });

                alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alert.show();

            }
        });

        // Only the name is required. An empty name shows an error on the field and sends nothing,
        // while the freight rate and mobile may be sent empty.
        etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (etmaterial_name.getText().toString().equals("")) {
                    etmaterial_name.setError(mCtx.getString(R.string.err_cheque_to));
                }  else {

                    int networkStatus = NetworkUtils.getConnectivityStatus(mCtx);

                    if (networkStatus != 0) {
                        editMaterial(main_farmer_id, etmaterial_name.getText().toString(),etmaterial_fright.getText().toString(), position,edit_material_mob.getText().toString());
                    } else {
                        sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                    }


                }


            }
        });



        smalldialog.show();


    }


    /**
     * Posts the edited member fields to the edit endpoint. On success it applies the same values
     * to the row at the given position, so the list changes without a reload.
     */
    private void editMaterial(final String material_id1, final String material_name1,  final String fright1, final int position, final String mobile) {

        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        // One request queue is created on the first edit and reused for later ones.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(Request.Method.POST,main_url+"api/edit_member",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both dialogs are closed before the reply is parsed, so they also close
                        // when the reply turns out not to be valid JSON.
                        progressDialog.dismiss();
                        smalldialog.dismiss();
                        try {
                            JSONObject person = new JSONObject(response);

                            Log.e("person", String.valueOf(person));

                            // The reply must be a JSON object with "status" and "messages" keys,
                            // or a JSONException is thrown and caught below. Only the exact text
                            // "True" counts as success.
                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");

                            if (Status.equals("True")) {

                                smalldialog.dismiss();
                                progressDialog.dismiss();
                                notifyDataSetChanged();

                                final View layout = inflater.inflate(R.layout.custom_true_toast, null);
                                ViewGroup container = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                TextView text = (TextView) layout.findViewById(R.id.txtvw);
                                text.setText(Messages);
                                Toast toast = new Toast(mCtx);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();

                                // The row is updated locally from the values that were sent, and
                                // the id is written back unchanged.
                                productList.get(position).setMember_id(material_id1);
                                productList.get(position).setMember_name(material_name1);
                                productList.get(position).setMember_freight_rate(fright1);
                                productList.get(position).setMember_mobile_number(mobile);

                                notifyDataSetChanged();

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
                        // Any Volley error, including a server error or a timeout, shows the same
                        // "No Internet Connection" toast after the progress dialog closes.
                        progressDialog.dismiss();
                        Toast.makeText(mCtx, "No Internet Connection", Toast.LENGTH_SHORT).show();


                        NetworkResponse response = error.networkResponse;

                        // For a server error, the response body is decoded using the charset from
                        // its headers, with UTF-8 as the fallback, and then parsed as JSON.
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
                // These are sent as form fields. The keys must match what the edit endpoint reads.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

                params.put("member_id", material_id1);
                params.put("member_name", material_name1);
                params.put("member_freight_rate", fright1);
                params.put("member_freight_rate", fright1);
                params.put("member_mobile_number", mobile);



                Log.e("member_details", material_id1+","+ material_name1+","+fright1 );


                return params;
            }

        };

        // The first attempt waits 10000 ms and one retry is allowed. Volley grows the timeout by
        // the multiplier, so with 1.0 the retry waits 20000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(postRequest);
    }

}
