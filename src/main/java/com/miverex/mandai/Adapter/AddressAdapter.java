/*
 * Shows ItemRecord entries as address rows in a RecyclerView, records the address picked by radio
 * button and sends delete requests to the server. onCreateViewHolder sets up the database helper,
 * the PreferenceStore session and the progress dialog. The radio click handler and deleteAddress
 * read these fields later, so both need at least one view holder to have been created first. The
 * list given to the constructor serves as both items and originalItems until AddressFilter
 * publishes a different list and notifies the RecyclerView. deleteAddress posts a Volley request
 * through a queue shared by all instances, with DeleteAddressSuccessListener and
 * AddressDeleteErrorListener receiving the outcome.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.GifProgressDialog;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ItemRecord;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Created on the first onCreateViewHolder call; database holds the writable handle opened with
     * it, and the radio click passes that handle to updateAddressStatus.
     */
    com.miverex.mandai.database.AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    Context context;
    List<ItemRecord> items = null;
    /**
     * Same object as items until a filter result replaces items, so removeItem on the unfiltered
     * list also shrinks this one, and a later empty search shows the shortened list.
     */
    private List<ItemRecord> originalItems = null;
    private AddressFilter filter;
    /**
     * Adapter position of the checked radio button; -1 means none, so no row matches
     * selectedPosition == position in onBindViewHolder.
     */
    private int selectedPosition = -1;
    /**
     * Static, so every AddressAdapter shares one Volley queue; deleteAddress creates it lazily on
     * the application context, so the static field does not keep the adapter's own context
     * referenced.
     */
    private static RequestQueue sRequestQueue;
    String mKey;
    String userAddressId;
    String userId;
    String userName;
    String userType;
    com.miverex.mandai.Activity.GifProgressDialog progressDialog;
    com.miverex.mandai.Config.PreferenceStore session;
    /**
     * Keeps a reference to the caller's list rather than a copy, and builds the filter up front
     * through getFilter.
     */
    public AddressAdapter(Context context, List<ItemRecord> items) {
        this.context = context;
        this.items = items;
        this.originalItems = items;
        LayoutInflater inflaters = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(context);
        // The null check keeps one helper and database handle across all rows; session and
        // progressDialog are replaced on every call, and the latest ones are what deleteAddress
        // and the radio handler use.
        if (dbHelper == null) {
            dbHelper = new com.miverex.mandai.database.AppDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
        session = new com.miverex.mandai.Config.PreferenceStore(context);
        int randomNumber = session.randomNumber();
        progressDialog = new GifProgressDialog(context, randomNumber);
        View view = inflater.inflate(R.layout.address_item, parent, false);
        AddressViewHolder vh = new AddressViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // - get data from your items at this position - then update the contents of the views with that element's data.
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        ItemRecord item = items.get(position);
        // The M_KEY value from the ServiceUser preferences is re-read on every bind and left in
        // the mKey field, defaulting to an empty string when it is absent.
        SharedPreferences prefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = prefs.getString("M_KEY", "");
        ItemRecord itemRecord = items.get(position);
        // The radio is hidden on each bind in this adapter, though its checked state is still set
        // from selectedPosition below.
        addressViewHolder.selectRadio.setVisibility(View.GONE);
        addressViewHolder.label.setText(items.get(position).getTitle());
        // Address lines are joined from ItemRecord getters with ", " between them; for example,
        // unit "A" and rate "B" show as "A, B".
        addressViewHolder.address1.setText(items.get(position).getUnit()+", "+items.get(position).getRate());
        addressViewHolder.address2.setText(items.get(position).getPrice()+", "+items.get(position).getImageUrl()+", "+items.get(position).getQuantity());
        addressViewHolder.userId.setText(items.get(position).getBrand());
        // Only the next setChecked call depends on this test, and a null getDiscount() throws
        // here; the same setChecked also runs without a condition at the end of the method.
        if(items.get(position).getDiscount().equals("True"))
        addressViewHolder.selectRadio.setChecked(selectedPosition == position);
        // A new DeleteAddressListener is made on each bind with that bind's position, so it holds
        // the row index as of the last bind rather than reading it at click time.
        addressViewHolder.deleteButton.setOnClickListener(new DeleteAddressListener(this, position));
        addressViewHolder.selectRadio.setChecked(selectedPosition == position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Counts the current items list, which after filtering is the published result list rather
        // than originalItems.
        return items.size();
    }
    @Override
    public Filter getFilter() {
        // Created once and reused; because the constructor calls this, the filter already exists
        // when other callers ask for it.
        try {
            if (filter == null)
                filter = new AddressFilter();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return filter;
    }
    class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView label, address1, address2, userId;
        ImageView deleteButton;
        RadioButton selectRadio;

        public AddressViewHolder(View view) {
            super(view);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_row);
            deleteButton = (ImageView) view.findViewById(R.id.address_delete);
            userId = (TextView) view.findViewById(R.id.address_userid);
            label = (TextView) view.findViewById(R.id.address_lable);
            address1 = (TextView) view.findViewById(R.id.address1);
            address2 = (TextView) view.findViewById(R.id.address2);
            selectRadio = (RadioButton) view.findViewById(R.id.rb_room);
            selectRadio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // getAdapterPosition() can be NO_POSITION (-1) while a layout is pending; it is
                    // ignored, since items.get would then throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Storing the position and calling notifyDataSetChanged rebinds every row, so
                    // onBindViewHolder leaves only this row's radio checked.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    // The session stores the item's tag and category, the label text, and address1
                    // and address2 joined by ", "; these texts come from this holder's views,
                    // which hold the values from their last bind.
                    session.saveAddress(items.get(selectedPosition).getTag(),items.get(selectedPosition).getCategory(),label.getText().toString(),address1.getText().toString() + ", " + address2.getText().toString());
                    dbHelper.getReadableDatabase();
                    dbHelper.getWritableDatabase();
                    // Marks the item's category as "True" in the database, through the handle
                    // opened in onCreateViewHolder.
                    dbHelper.updateAddressStatus(items.get(selectedPosition).getCategory(),"True", database);
                }
            });
        }
    }
    /**
     * Removes from items in place, which is also originalItems while no filter result has replaced
     * it. notifyItemRangeChanged rebinds the rows from position onward, so their delete listeners
     * pick up the shifted indexes; for example, after position 2 is removed, the row that was at 3
     * is rebound with 2.
     */
    public void removeItem(int position) {
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }
    /**
     * The progress dialog is made non-cancelable, so neither the back key nor a touch outside it
     * closes it while the request runs. mKey and userAddressId go to DeleteAddressRequest, and
     * position goes to the success listener.
     */
    static void deleteAddress(AddressAdapter adapter, String mKey, String userAddressId, int position){
        adapter.progressDialog.show();
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.setCanceledOnTouchOutside(false);
        String url = "https://shop.example/api/delete_address";
        if (sRequestQueue == null)
            sRequestQueue = Volley.newRequestQueue(adapter.context.getApplicationContext());
        RequestQueue rQueue = sRequestQueue;
        Request<String> deleteRequest = new DeleteAddressRequest(adapter,Request.Method.POST, url,new DeleteAddressSuccessListener(adapter, position),new AddressDeleteErrorListener(adapter),mKey,userAddressId);
        // DefaultRetryPolicy receives an initial timeout of 0 ms and a retry count of 1, with
        // Volley's default backoff multiplier.
        deleteRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rQueue.add(deleteRequest);
    }
    private class AddressFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<ItemRecord> arrList = new ArrayList<ItemRecord>();
                // items are not compared with the search text, so any search finds none
                for (int i = 0; i < originalItems.size(); i++) {
                }
                results.count = arrList.size();
                results.values = arrList;
                if(arrList.size()==0){
                    Toast.makeText(context,"No Item",Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty constraint returns originalItems itself, not a copy, so clearing
                // the search puts the original list object back into items.
                results.count = originalItems.size();
                results.values = originalItems;
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            //set list data to item list and notify adapter
            items = (ArrayList<ItemRecord>) results.values;
            notifyDataSetChanged();
        }
    }

}
