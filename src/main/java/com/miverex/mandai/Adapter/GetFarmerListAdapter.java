/*
 * Binds a list of farmer members to RecyclerView rows, showing each name, mobile number and
 * balance, and lets the user search, open, edit or delete a member. Two lists are kept:
 * filteredData holds the full list given to the constructor, and productList holds the rows on
 * screen, which the name filter replaces with a subset. Tapping a row opens
 * Fragment_Member_transaction with the member's fields as arguments. The edit icon opens a shared
 * dialog whose submit posts the changes with Volley, and whose delete icon, after confirmation,
 * calls the delete API through Retrofit. Both calls rely on the base URL, dialogs and session
 * manager set up in onCreateViewHolder, so a row must have been created before either runs.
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
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.TabActivity.Fragment_Member_transaction;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFarmerListAdapter extends RecyclerView.Adapter<GetFarmerListAdapter.ProductViewHolder> implements Filterable {

    /**
     * Must be an AppCompatActivity: CallFragment1, CallFragment2 and CallFragment cast it to one,
     * so any other Context throws when a row is tapped.
     */
    private Context mCtx;
    /**
     * Rows on screen; every position-based method reads this list, and publishResults replaces it
     * with the filter's result.
     */
    private List<GetFarmerModel.Farmer> productList = null;
    /**
     * The full list passed to the constructor; the filter always searches this one, so clearing
     * the search brings back every member.
     */
    private List<GetFarmerModel.Farmer> filteredData = null;
    /**
     * Set to the item of the row most recently bound.
     */
    GetFarmerModel.Farmer product;
    private LayoutInflater inflater;
    private ValueFilter valueFilter;
    private Fragment selectedFragmentNav;
    TabHost host;

    /**
     * Status and Messages hold the fields of the latest edit reply.
     */
    String Messages;
    String Status;
    String member_id;

    /**
     * Base URL for both API calls, loaded in onCreateViewHolder.
     */
    String main_url;
    /**
     * One dialog shared by every row; popdupEditMaterialDetails resets its content each time it
     * opens.
     */
    Dialog smalldialog;
    /**
     * Views of the edit dialog, looked up again on each open; etmaterial_comission holds the
     * opening balance.
     */
    EditText etmaterial_name, etmaterial_comission, etmaterial_porterage, etmaterial_weighting, etmaterial_bharai, etmaterial_freight, et_mpbile;
    Button etCancel, etSubmit;
    ImageView delete;
    TextView material_name, material_comission, material_porterage, material_weighting, material_bharai, material_freight, material_unit;
    private ProgressDialog dialog;
    SessionManager sessionManager;
    /**
     * Shown during edit and delete calls and dismissed by their callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Created on the first edit and reused for later ones.
     */
    private RequestQueue requestQueue;

    /**
     * productList and filteredData start as the same list object, so no filter is active until
     * publishResults swaps productList.
     */
    public GetFarmerListAdapter(Context mCtx, List<GetFarmerModel.Farmer> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        // Used only to inflate the custom success toast in editMaterial.
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the single ValueFilter up front.
        getFilter();
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each new holder replaces the shared dialogs and session manager, so all rows use the
        // most recently created ones.
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        sessionManager = new SessionManager(mCtx);
        progressDialog = new ProgressDialog(mCtx);

        View view;
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Width in dp is pixels divided by density; for example 1080 px at density 2.625 gives
        // about 411 dp and the small layout, while 1280 px at density 2.0 gives 640 dp.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // A width of exactly 450 dp matches the second test and gets the 360dp layout. In this
        // method the last branch inflates the same 360dp layout.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.transporter_listview_item_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.transporter_listview_item_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.transporter_listview_item_360dp, parent, false);
        }

        // The base URL is re-read for each new holder, so a changed value takes effect once a row
        // view is created after the change.
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        main_url = sharedPreferences.getString("URL", "");

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0L;
    }

    public Object getItem(int position) {
        // Returns the member id of the displayed row, not the model object.
        return productList.get(position).getMember_id();
    }

    /**
     * Mobile number of the row last tapped, set to an empty string when that member has none.
     */
    String final_mobile = "";

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, final int position) {
        // Reads come from productList, the displayed list, so they match the filtered rows.
        product = productList.get(position);

        final int pos = position + 1;

        holder.getAdapterPosition();

        holder.tab_farmer_name.setText(productList.get(position).getMember_name());

        try {
            productList.get(position).getMember_mobile_number();

            // Both a literal "null" string and an empty string are treated as having no number, so
            // no "+91" prefix is shown. A real null is caught below and clears the field.
            if (productList.get(position).getMember_mobile_number().equals("null") || productList.get(position).getMember_mobile_number().equals("")) {
                holder.tab_farmer_mob_no.setText("");
            } else {
                holder.tab_farmer_mob_no.setText("+91 " + productList.get(position).getMember_mobile_number());
            }
        } catch (NullPointerException e) {
            holder.tab_farmer_mob_no.setText("");
            e.printStackTrace();
        }

        // A balance of zero or more is shown as is, in green, as "Advance"; a negative balance is
        // shown as its absolute value in red, as "Due". For example "-250.5" is shown as "250.5
        // रु" with the status "Due". A null or empty balance clears the amount and status; any
        // other balance string must parse as a double, or binding fails.
        String balance = productList.get(position).getMember_balance_amt();
        if (balance == null || balance.trim().isEmpty()) {
            holder.tab_farmer_amount.setText("");
            holder.tab_farmer_status.setText("");
        } else if (Double.parseDouble(productList.get(position).getMember_balance_amt()) >= 0) {
            holder.tab_farmer_amount.setText(productList.get(position).getMember_balance_amt() + " रु");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.green_plain));
            holder.tab_farmer_status.setText("Advance");
        } else {
            // The Due amount is formatted by Double, so a balance of "-100" shows as "100.0 रु",
            // while the Advance branch shows the original string unchanged.
            Double amount = 0.0 - Double.parseDouble(productList.get(position).getMember_balance_amt());
            holder.tab_farmer_amount.setText(amount + " रु");
            holder.tab_farmer_amount.setTextColor(mCtx.getResources().getColor(R.color.red_text));
            holder.tab_farmer_status.setText("Due");
        }

        // These listeners capture this bind's position; removeAtPosition rebinds later rows so
        // their captured positions move with them.
        holder.material_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same no-number test as the display: null, the text "null" and an empty string
                // all open the member without a mobile number.
                if (productList.get(position).getMember_mobile_number() != null && !"null".equals(productList.get(position).getMember_mobile_number()) && !"".equals(productList.get(position).getMember_mobile_number())) {

                    final_mobile = productList.get(position).getMember_mobile_number();
                    selectedFragmentNav = new Fragment_Member_transaction();
                    CallFragment1(selectedFragmentNav, position);

                } else {

                    final_mobile = "";
                    selectedFragmentNav = new Fragment_Member_transaction();
                    // CallFragment2 passes the text "nothing" as member_mob instead of the number.
                    CallFragment2(selectedFragmentNav, position);
                }
            }
        });


        // Opens the edit dialog with this member's current name, id, mobile and opening balance.
        holder.edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = productList.get(position).getMember_name();
                String material_id = productList.get(position).getMember_id();
                String mob = productList.get(position).getMember_mobile_number();
                String opening = productList.get(position).getMember_opening_balance();
                popdupEditMaterialDetails(name, material_id, mob, opening, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the displayed rows, so an active search lowers the count.
        return productList.size();
    }

    /**
     * Removes from productList only; while a filter is active the member stays in filteredData and
     * returns once the search is cleared.
     */
    public void removeAt(int position) {
        productList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        try {
            // Lazy creation means every call returns the same filter instance.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }

        return valueFilter;
    }


    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns filteredData itself, so publishResults makes
            // productList the full list again.
            if (constraint != null && constraint.length() > 0) {
               ArrayList<GetFarmerModel.Farmer> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Case-insensitive substring match: upper-casing both sides makes "ram" match
                    // "Sitaram". Every member name must be non-null here.
                    if ((filteredData.get(i).getMember_name().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        // The displayed rows hold the entries in filteredData themselves.
                        filterList.add(filteredData.get(i));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;

                // An empty result still replaces the rows, leaving none on screen, and a short
                // toast is shown.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // From here productList may be a different object from filteredData, which is how
            // removeAtPosition tells whether a filter is active.
            productList = (ArrayList<GetFarmerModel.Farmer>) results.values;
            notifyDataSetChanged();
        }
    }


    /**
     * Sends the delete request for the member id held in receipt_id and passes a successful HTTP
     * reply to checkResponce with the row position; an HTTP error or a failed call dismisses the
     * progress dialog and shows a toast. The dialog can be cancelled with Back but not by touching
     * outside it.
     */
    private void checkKey(final String receipt_id, final int position) {

        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The path is appended straight to main_url, so the stored base URL has to end with a path
        // separator.
        Call<Delete_Farmer_Model> call = apiInterface.deleteFarmerItem(main_url + "api/delete_member", receipt_id);
        call.enqueue(new Callback<Delete_Farmer_Model>() {
            @Override
            public void onResponse(Call<Delete_Farmer_Model> call, Response<Delete_Farmer_Model> response) {
                if (response.isSuccessful()) {
                    try {
                        // A NullPointerException thrown while handling the reply is dropped here.
                        checkResponce(response, position);
                    } catch (NullPointerException e) {

                    }
                } else {
                    response.code();
                    progressDialog.dismiss();
                    sessionManager.ToastMessage("Unable to delete farmer");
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
     * Picks the outcome from the body's status text; only the exact strings "True" and "False" are
     * handled. On "True" it dismisses both dialogs, shows the message and removes the row; on
     * "False" it shows the message and redraws the list. Any other status leaves the progress
     * dialog up, and a null body or status ends in the catch.
     */
    private void checkResponce(Response<Delete_Farmer_Model> response, int position) {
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
                default:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * This removes the row from the displayed list and, when a filter is active, from
     * filteredData as well.
     */
    public void removeAtPosition(int position) {
        // Dismissed here as well as in checkResponce, so a direct call also clears the indicator.
        progressDialog.dismiss();
        GetFarmerModel.Farmer removed = productList.remove(position);
        // Reference comparison: with no filter run, both fields are the same list and the first
        // remove already took the member out of both.
        if (filteredData != productList) {
            filteredData.remove(removed);
        }
        // The range change rebinds rows from position on so their click listeners capture their
        // new positions; for example removing row 2 of 5 leaves 4 rows and rebinds from row 2.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, productList.size());

    }

    /**
     * Holds one row's views; the layouts use transporter ids, which are bound to farmer fields
     * here.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView delete_payment, data_not_found, edit_item, edit_receipt;
        TextView tab_farmer_amount, tab_farmer_mob_no, tab_farmer_name, tab_farmer_status;
        LinearLayout material_layout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            host = (TabHost) itemView.findViewById(android.R.id.tabhost);
            material_layout = itemView.findViewById(R.id.receipt_layout);
            tab_farmer_name = itemView.findViewById(R.id.tab_transporter_name);
            tab_farmer_mob_no = itemView.findViewById(R.id.tab_transporter_mob_no);
            tab_farmer_amount = itemView.findViewById(R.id.tab_transporter_amount);
            tab_farmer_status = itemView.findViewById(R.id.tab_transporter_status);
            edit_item = itemView.findViewById(R.id.edit_item);
        }
    }

    /**
     * Opens the member's transaction screen in R.id.frame with the member's fields as string
     * arguments, adding the step to the back stack so Back returns to this list.
     */
    private void CallFragment1(Fragment selectedFragmentNav, int position) {
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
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
     * Same as CallFragment1, except member_mob is the text "nothing" for members without a usable
     * number.
     */
    private void CallFragment2(Fragment selectedFragmentNav, int position) {
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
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

    /**
     * Opens the given fragment with only the frag_trans argument and no member fields.
     */
    private void CallFragment(Fragment selectedFragmentNav) {
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("frag_trans", "1");
        selectedFragmentNav.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }

    /**
     * Resets the shared dialog's layout so each open gets new views for this member; the listeners
     * set below capture this row's material_id and position. Submit needs a non-empty name and
     * opening balance, while the mobile may be blank. Delete asks for confirmation and then calls
     * checkKey.
     */
    public void popdupEditMaterialDetails(String name, final String material_id, String mob, String opening, final int position) {
        smalldialog.setCanceledOnTouchOutside(true);
        smalldialog.getWindow().getAttributes().windowAnimations = R.style.Animation;

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // For example 1600 px at density 2.0 is 800 dp and gets custom_edit_member; any width
        // under 700 dp gets the 360dp layout.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Exactly 450 dp matches the second test, which here loads the custom_edit_member_360dp
        // layout.
        if (dpWidth < 450) {
            smalldialog.setContentView(R.layout.custom_edit_member_360dp);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            smalldialog.setContentView(R.layout.custom_edit_member_360dp);
        } else {
            smalldialog.setContentView(R.layout.custom_edit_member);
        }

        etmaterial_name = smalldialog.findViewById(R.id.edit_material_name);
        delete = smalldialog.findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);

        // The field with the freight id holds the opening balance.
        etmaterial_comission = smalldialog.findViewById(R.id.edit_material_freight);
        et_mpbile = smalldialog.findViewById(R.id.edit_material_mob);

        etCancel = smalldialog.findViewById(R.id.edit_material_cancel);
        etSubmit = smalldialog.findViewById(R.id.edit_material_submit);

        etmaterial_name.setText(name);
        etmaterial_comission.setText(opening);
        et_mpbile.setText(mob);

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
                alert.setTitle("Delete Farmer");
                alert.setMessage("Are you sure you want to delete?");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // A status of 0 is treated as no connection; any other value goes on with
                        // the delete.
                        int status = NetworkUtils.getConnectivityStatus(mCtx);
                        if (status != 0) {

                            // The member id is read again from productList at the captured
                            // position when the user confirms.
                            checkKey(productList.get(position).getMember_id(), position);
                        } else {
                            sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                        }

                    }
                });

                alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alert.show();
            }
        });

        etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etmaterial_name.getText().toString().equals("")) {
                    etmaterial_name.setError(mCtx.getString(R.string.err_cheque_to));
                } else if (etmaterial_comission.getText().toString().equals("")) {
                    etmaterial_comission.setError("Enter Opening Balance");
                } else {
                    int status = NetworkUtils.getConnectivityStatus(mCtx);
                    if (status != 0) {
                        // The edit is sent only while the dialog is showing, so it starts at most
                        // once per open.
                        if (smalldialog.isShowing()) {

                            smalldialog.dismiss();
                            // The dialog was dismissed just above, but its views still hold the
                            // entered text read here.
                            editMaterial(material_id, etmaterial_name.getText().toString(), etmaterial_comission.getText().toString(), et_mpbile.getText().toString(), position);
                        }
                    } else {
                        sessionManager.ToastMessage(mCtx.getResources().getString(R.string.internet_connectin_status));
                    }
                }
            }
        });
        smalldialog.show();
    }

    /**
     * Posts the edited fields to api/edit_member and, when the reply's status is "True", copies
     * them into the displayed item and shows a custom toast; any other status shows the reply's
     * message. The item is the same object held in filteredData, so the change survives clearing
     * the search.
     */
    private void editMaterial(final String material_id1, final String material_name1, final String commision1, final String mobile, final int position) {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Made once and reused, so repeated edits share one queue and its network threads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mCtx);
        }
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(Request.Method.POST, main_url + "api/edit_member",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject person;
                        try {
                            person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));
                            // A reply missing "status" or "messages" throws JSONException, caught
                            // below with only a stack trace, leaving the progress dialog up.
                            Status = person.getString("status");
                            Log.i("name", Status);
                            Messages = person.getString("messages");

                            if (Status.equals("True")) {
                                if (progressDialog.isShowing()) {
                                    smalldialog.dismiss();
                                    progressDialog.dismiss();
                                }

                                smalldialog.dismiss();
                                progressDialog.dismiss();

                                // Updates the model in place with the values that were sent, since
                                // the reply carries only status and messages.
                                productList.get(position).setMember_id(material_id1);
                                productList.get(position).setMember_name(material_name1);
                                productList.get(position).setMember_opening_balance(commision1);
                                productList.get(position).setMember_mobile_number(mobile);
                                notifyDataSetChanged();

                                View layout = inflater.inflate(R.layout.custom_true_toast,
                                        null);
                                ViewGroup group = (ViewGroup) layout.findViewById(R.id.custom_toast_layout);
                                TextView textView = (TextView) layout.findViewById(R.id.txtvw);
                                textView.setText(Messages);

                                final Toast toast = new Toast(mCtx);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();
                                notifyDataSetChanged();
                                notifyItemRangeChanged(position, productList.size());


                            } else {
                                progressDialog.dismiss();
                                sessionManager.ToastMessage(Messages);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException ne) {
                            ne.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, a server error included, shows the same no-connection toast.
                progressDialog.dismiss();
                Toast.makeText(mCtx, "No Internet Connection", Toast.LENGTH_SHORT).show();
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {

                    try {
                        // Decodes the body with the charset named in the response headers, or
                        // UTF-8 when none is given, then parses it as JSON; a bad charset or body
                        // only prints a stack trace.
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));


                        JSONObject errorBody = new JSONObject(res);

                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map form-url-encoded as the POST body; the four member keys
                // carry the edited values.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

                params.put("member_id", material_id1);
                params.put("member_name", material_name1);
                params.put("member_opening_balance", commision1);
                params.put("member_mobile_number", mobile);
                return params;

            }


        };
        // The first attempt times out after 10 seconds; with Volley's default of one retry and
        // multiplier 1, the retry gets 20 seconds.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(postRequest);
    }
}
