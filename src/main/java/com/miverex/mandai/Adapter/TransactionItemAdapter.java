/*
 * Shows ledger entries in a RecyclerView. Each entry is drawn on a credit side, a debit side, or
 * with both filled, and dates are reformatted from year-month-day to day and short month. A tap on
 * either side checks the entry's type code. It then either starts a purchase, trade or sale screen
 * with the entry's id, or posts the type and id to the server's member transaction details
 * endpoint and shows the reply in a dialog. The server base URL is read from shared preferences
 * when holders are created. The SessionManager built in each holder is later used by the popup
 * reply for toasts, so getPopupData relies on at least one holder having been created.
 */
package com.miverex.mandai.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.View_Purchase_Activity;
import com.miverex.mandai.Activity.View_Sale_Activity;
import com.miverex.mandai.Activity.View_Trade_Activity;
import com.miverex.mandai.Model.GetFarmerModel;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionItemAdapter extends RecyclerView.Adapter<TransactionItemAdapter.ItemViewHolder> {
    /**
     * Rows in display order. setItems swaps this reference, and addItems appends into whichever
     * list it currently holds, including a list the caller passed in.
     */
    private List<GetFarmerModel.Farmer> Items = new ArrayList<>();
    Context mContext;
    SessionManager sessionManager;
    /**
     * main_url is refreshed on every onCreateViewHolder call. Status and Messages hold the fields
     * of the last popup reply and are shared by all requests this adapter makes.
     */
    String main_url, Status, Messages;

    /**
     * Starts with its own empty list, so addItems can append before any setItems call.
     */
    public TransactionItemAdapter(Context mContext) {
        this.Items = new ArrayList<>();
        this.mContext = mContext;
    }
    /**
     * This constructor leaves mContext null until the first view is created, which takes it from the parent.
     */
    public TransactionItemAdapter(List<GetFarmerModel.Farmer> Items) {
        this.Items = Items;
    }

    /**
     * Receives the tapped row view and the holder's position when a row is tapped outside its
     * credit and debit layouts.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClicklListener is called, and row taps are ignored while it is
     * null.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Volley queue for popup requests, built from mContext and kept for the adapter's lifetime.
     */
    private RequestQueue requestQueue;

    /**
     * Looks up the credit and debit views once per inflated row, so binding only sets text,
     * visibility and listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgUserAvatar;
        TextView credit_amount, debit_amount,Narration,debit_narration,credit_date,debit_date;
        LinearLayout credit_layout,debit_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            credit_amount = (TextView) itemView.findViewById(R.id.credit_amount);
            Narration = (TextView) itemView.findViewById(R.id.credit_narration);
            credit_date = (TextView) itemView.findViewById(R.id.credit_date);
            credit_layout = (LinearLayout) itemView.findViewById(R.id.credit_layout);
            debit_layout = (LinearLayout) itemView.findViewById(R.id.debit_layout);
            debit_amount = (TextView) itemView.findViewById(R.id.debit_amount);
            debit_narration = (TextView) itemView.findViewById(R.id.debit_narration);
            debit_date = (TextView) itemView.findViewById(R.id.debit_date);
            // This needs mContext to be non-null. After the List constructor, onCreateViewHolder
            // sets it from the parent before the holder is created.
            sessionManager = new SessionManager(mContext);

            // Taps on the credit or debit layouts go to the listeners set in onBindViewHolder,
            // because those layouts are clickable themselves. This listener only sees taps
            // elsewhere in the row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Passes the holder's position at tap time rather than the position it was bound
                // with.
                mItemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_adapter_recyclerview, parent, false);
        // A null context can only be filled by the first holder created. The same context is then
        // kept for intents, dialogs and the request queue.
        if (mContext == null) mContext = parent.getContext();
        // Re-read from the ServiceUser preferences for each new holder, so getPopupData uses
        // whatever value was read last.
        main_url = mContext.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE).getString("URL", "");
        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Final, so the click listeners below capture this row's entry instead of reading Items
        // again on tap.
        final GetFarmerModel.Farmer model = Items.get(position);

        // Both sides are hidden first because holders are recycled. Without this, a row could keep
        // the side made visible for an earlier entry.
        holder.debit_layout.setVisibility(View.INVISIBLE);
        holder.credit_layout.setVisibility(View.INVISIBLE);

        // Dates arrive as yyyy-MM-dd text and are shown as a two-digit day, a dash and the short
        // month name in the default locale. A new pair of formatters is built on every bind.
        DateFormat outputFormat = new SimpleDateFormat("dd-MMM");
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        // A dash marks an empty side. An empty credit with a real debit shows only the debit side,
        // and the next branch handles the mirror case.
        if ((model.getCredit_amt().equals("-") && !model.getDebit_amt().equals("-"))){

            holder.debit_layout.setVisibility(View.VISIBLE);
            holder.credit_layout.setVisibility(View.INVISIBLE);

            holder.debit_amount.setText(model.getDebit_amt());
            holder.debit_narration.setText(model.getDescription());

            holder.debit_date.setText(model.getDate());
            try {
                // If the date does not parse, the date view shows the raw date text.
                Date date = inputFormat.parse(model.getDate());
                String outputDateStr = outputFormat.format(date);
                holder.debit_date.setText(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if ((model.getDebit_amt().equals("-") && !model.getCredit_amt().equals("-"))){

            holder.debit_layout.setVisibility(View.INVISIBLE);
            holder.credit_layout.setVisibility(View.VISIBLE);

            holder.credit_amount.setText(model.getCredit_amt());
            holder.Narration.setText(model.getDescription());

            holder.credit_date.setText(model.getDate());
            try {
                Date date = inputFormat.parse(model.getDate());
                String outputDateStr = outputFormat.format(date);
                holder.credit_date.setText(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            // Reached when both amounts are dashes or both are real. Both sides get their text,
            // but neither layout is made visible here, so both stay INVISIBLE from the reset
            // above.
            holder.debit_amount.setText(model.getDebit_amt());
            holder.debit_narration.setText(model.getDescription());
            holder.debit_date.setText(model.getDate());
            holder.credit_amount.setText(model.getCredit_amt());
            holder.Narration.setText(model.getDescription());
            holder.credit_date.setText(model.getDate());

            try {
                // One parse feeds both date views, so a single failure leaves both showing the raw
                // date text.
                Date date = inputFormat.parse(model.getDate());
                String outputDateStr = outputFormat.format(date);
                holder.debit_date.setText(outputDateStr);
                holder.credit_date.setText(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // Routes on the entry's type code, compared as exact strings. 1 opens the purchase screen
        // and 2 the trade screen. 4 and 10 open the sale screen with value 1 or 2. 3, 5 and their
        // .1 and .2 forms fetch details into a popup. Any other code does nothing.
        holder.credit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (model.getType().equals("1")) {
                    Intent intent = new Intent(mContext, View_Purchase_Activity.class);
                    intent.putExtra("inward_id", model.getId());
                    intent.putExtra("type", "regular");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from mContext even when it is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (model.getType().equals("2")) {

                    Intent intent = new Intent(mContext, View_Trade_Activity.class);
                    intent.putExtra("trade_id", model.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                } else if (model.getType().equals("4")) {

                    Intent intent = new Intent(mContext, View_Sale_Activity.class);
                    intent.putExtra("outward_id", model.getId());
                    intent.putExtra("value", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (model.getType().equals("10")) {

                    Intent intent = new Intent(mContext, View_Sale_Activity.class);
                    intent.putExtra("outward_id", model.getId());
                    intent.putExtra("value", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (model.getType().equals("3") || model.getType().equals("5")
                        || model.getType().equals("3.1") || model.getType().equals("3.2")
                        || model.getType().equals("5.1") || model.getType().equals("5.2")) {
                    getPopupData(model.getType(), model.getId());
                }
            }
        });

        // Same routing as the credit listener, so a change to the type handling has to be made in
        // both listeners.
        holder.debit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (model.getType().equals("1")) {
                    Intent intent = new Intent(mContext, View_Purchase_Activity.class);
                    intent.putExtra("inward_id", model.getId());
                    intent.putExtra("type", "regular");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (model.getType().equals("2")) {

                    Intent intent = new Intent(mContext, View_Trade_Activity.class);
                    intent.putExtra("trade_id", model.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                } else if (model.getType().equals("4")) {

                    Intent intent = new Intent(mContext, View_Sale_Activity.class);
                    intent.putExtra("outward_id", model.getId());
                    intent.putExtra("value", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                } else if (model.getType().equals("10")) {

                    Intent intent = new Intent(mContext, View_Sale_Activity.class);
                    intent.putExtra("outward_id", model.getId());
                    intent.putExtra("value", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (model.getType().equals("3") || model.getType().equals("5")
                        || model.getType().equals("3.1") || model.getType().equals("3.2")
                        || model.getType().equals("5.1") || model.getType().equals("5.2")) {
                    getPopupData(model.getType(), model.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Items.size();
    }

    public void setOnItemClicklListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Replaces the list reference without copying and redraws every row. Later addItems calls
     * append into this same list.
     */
    public void setItems(List<GetFarmerModel.Farmer> Items) {
        this.Items = Items;
        notifyDataSetChanged();
    }

    public void addItems(List<GetFarmerModel.Farmer> Items) {
        // Appends into the current list object, which may be the caller's own list from setItems
        // or the List constructor. Every row is then redrawn, not only the new range.
        this.Items.addAll(Items);
        notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog, then posts the transaction id and type code as form fields and
     * handles the reply in Volley's listeners. Both listeners dismiss the progress dialog as their
     * first step.
     */
    public void getPopupData(String type, String id) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        // One request queue is created on the first popup request and reused afterwards.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(mContext);
        RequestQueue queue = requestQueue;
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                main_url + "api/get_member_transaction_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // Expects a JSON object with status and messages strings. A missing
                            // key throws JSONException, which shows the network issue toast.
                            JSONObject person = new JSONObject(response);
                            Log.e("person", String.valueOf(person));
                            Status = person.getString("status");
                            Log.i("name111", Status);
                            Messages = person.getString("messages");

                            // The "True" match is case-sensitive while the "False" match is not.
                            // Any other status shows nothing further.
                            if (Status.equals("True")) {
                                // Each element of Data produces its own toast and its own dialog,
                                // so a two-element array opens two dialogs stacked over each
                                // other. An empty array shows nothing once the progress dialog
                                // closes.
                                JSONArray mJsonArrayProperty = person.getJSONArray("Data");
                                for (int i = 0; i < mJsonArrayProperty.length(); i++) {

                                    JSONObject mJsonObjectProperty = mJsonArrayProperty.getJSONObject(i);

                                    progressDialog.dismiss();

                                    sessionManager.ToastMessage1(Messages);

                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // Inflated with no parent, so the XML root's layout parameters
                                    // are not applied until the AlertDialog places the view.
                                    final View layout = inflater.inflate(R.layout.transaction_detail_custom_dialog, null);

                                    ViewGroup viewGroup = layout.findViewById(android.R.id.content);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    // Widget
                                    TextView number = (TextView) layout.findViewById(R.id.number);
                                    TextView date = (TextView) layout.findViewById(R.id.date);
                                    TextView name = (TextView) layout.findViewById(R.id.name);
                                    TextView category = (TextView) layout.findViewById(R.id.category);
                                    TextView amount = (TextView) layout.findViewById(R.id.amount);
                                    TextView note = (TextView) layout.findViewById(R.id.note);

                                    // A missing key among these six throws JSONException and ends
                                    // the loop, and dialogs already shown for earlier elements
                                    // stay open.
                                    number.setText(mJsonObjectProperty.getString("number"));
                                    date.setText(mJsonObjectProperty.getString("date"));
                                    name.setText(mJsonObjectProperty.getString("member_name"));
                                    category.setText(mJsonObjectProperty.getString("transaction_mode"));
                                    // The amount text gets a Rs. suffix and is always drawn in
                                    // green.
                                    amount.setText(mJsonObjectProperty.getString("amount")+" Rs.");
                                    amount.setTextColor(mContext.getResources().getColor(R.color.green));
                                    note.setText(mJsonObjectProperty.getString("narration"));

                                    builder.setView(layout);
                                    AlertDialog alertDialog = builder.create();

                                    alertDialog.show();

                                }
                            } else if (Status.equalsIgnoreCase("False")) {
                                progressDialog.dismiss();
                                // A False status shows the server's messages through ToastMessage,
                                // while success uses ToastMessage1 for each element.
                                sessionManager.ToastMessage(Messages);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            // A NullPointerException while handling the reply is only printed, and
                            // no toast is shown.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Any Volley failure, such as a timeout or an HTTP error, shows the same
                        // network issue text as a JSON parse failure.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.network_issue), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded;  charset=utf-8");

                params.put("transaction_id",id);
                params.put("type",type);
                Log.e("datae_check",id+","+type);

                return params;
            }
        };

        // Initial timeout of 0 ms, one retry, and Volley's default backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

}
