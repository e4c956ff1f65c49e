/*
 * Binds ItemRecord entries to address rows, saves the address chosen by radio button to the
 * session and the local database, and sends delete requests. onCreateViewHolder sets the database
 * helper, the session and the progress dialog. The radio handler and deleteAddress read these
 * fields, so both need a view holder to have been created first. The constructor's list serves as
 * both items and originalItems until AddressRecyclerFilter publishes another list. Deletes go
 * through a Volley queue held in a static field across instances, and AddressDeleteListener and
 * DeleteAddressErrorListener receive the result.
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

/**
 * Address list adapter, the same as AddressAdapter except that the radio button stays visible. It
 * shares DeleteAddressRequest and has its own listener classes for deletes.
 */
public class AddressRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Created on the first onCreateViewHolder call together with the writable database handle
     * below, which the radio click later passes to updateAddressStatus.
     */
    com.miverex.mandai.database.AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    Context context;
    List<ItemRecord> items = null;
    /**
     * Points at the same list as items until a filter publishes a different one, so removals
     * through removeItem also appear here while no filter result is in use.
     */
    private List<ItemRecord> originalItems = null;
    private AddressRecyclerAdapter.AddressRecyclerFilter filter;
    /**
     * Position of the checked row; the starting value of -1 matches no row, so every radio binds
     * unchecked until one is clicked.
     */
    private int selectedPosition = -1;
    /**
     * One queue shared by all instances, built lazily in deleteAddress from the application
     * context, so the static field does not hold the adapter's own context.
     */
    private static RequestQueue requestQueue;
    String mKey;
    String userId;
    String userName;
    String userType;
    com.miverex.mandai.Activity.GifProgressDialog progressDialog;
    com.miverex.mandai.Config.PreferenceStore session;
    /**
     * The caller's list is kept by reference, not copied, and getFilter is called here so the
     * filter field is set before use.
     */
    public AddressRecyclerAdapter(Context context, List<ItemRecord> items) {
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
        // Only the first call creates the helper and opens the database; session and
        // progressDialog are recreated on each call, and the newest instances are the ones the
        // click paths use.
        if (dbHelper == null) {
            dbHelper = new com.miverex.mandai.database.AppDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
        session = new com.miverex.mandai.Config.PreferenceStore(context);
        int randomNumber = session.randomNumber();
        progressDialog = new GifProgressDialog(context, randomNumber);
        View view = inflater.inflate(R.layout.address_item, parent, false);
        AddressRecyclerAdapter.AddressRecyclerViewHolder vh = new AddressRecyclerAdapter.AddressRecyclerViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // - get data from your items at this position - then update the contents of the views with that element's data.
        AddressRecyclerAdapter.AddressRecyclerViewHolder addressViewHolder = (AddressRecyclerAdapter.AddressRecyclerViewHolder) holder;
        ItemRecord item = items.get(position);
        SharedPreferences prefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        // mKey is refreshed from the ServiceUser preferences on every bind, with an empty string
        // when M_KEY is missing.
        mKey = prefs.getString("M_KEY", "");
        ItemRecord itemRecord = items.get(position);
        addressViewHolder.label.setText(items.get(position).getTitle());
        // Each address line joins ItemRecord getter values with ", "; for example, price "X",
        // imageUrl "Y" and quantity "Z" give "X, Y, Z" on the second line.
        addressViewHolder.address1.setText(items.get(position).getUnit()+", "+items.get(position).getRate());
        addressViewHolder.address2.setText(items.get(position).getPrice()+", "+items.get(position).getImageUrl()+", "+items.get(position).getQuantity());
        addressViewHolder.userId.setText(items.get(position).getBrand());
        // The listener keeps the position from this bind, so after the list shifts the row has to
        // be rebound for its delete to target the right entry.
        addressViewHolder.deleteButton.setOnClickListener(new AddressDeleteClickListener(this, position));
        // Setting the check state on every bind clears radios in recycled rows that last showed
        // the previously selected position.
        addressViewHolder.selectRadio.setChecked(selectedPosition == position);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Reflects whichever list is currently in items, which is the filtered list after
        // publishResults has run.
        return items.size();
    }
    @Override
    public Filter getFilter() {
        // The filter is created once; later calls return the same instance.
        try {
            if (filter == null)
                filter = new AddressRecyclerAdapter.AddressRecyclerFilter();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return filter;
    }
    class AddressRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView label, address1, address2, userId;
        ImageView deleteButton;
        RadioButton selectRadio;

        public AddressRecyclerViewHolder(View view) {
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
                    // NO_POSITION (-1) during a pending layout is ignored, since the items.get calls
                    // below would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Recording the position and calling notifyDataSetChanged makes every row
                    // rebind, so the previously checked radio is unchecked.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    // Saves the item's tag and category, the shown label and both address lines
                    // joined by ", " to the session; the texts are read from this holder's views
                    // as they were last bound.
                    session.saveAddress(items.get(selectedPosition).getTag(),items.get(selectedPosition).getCategory(),label.getText().toString(),address1.getText().toString() + ", " + address2.getText().toString());
                    dbHelper.getReadableDatabase();
                    dbHelper.getWritableDatabase();
                    // Sets the status for the item's category to "True" in the database, using the
                    // handle created in onCreateViewHolder.
                    dbHelper.updateAddressStatus(items.get(selectedPosition).getCategory(),"True", database);
                }
            });
        }
    }
    /**
     * Edits items in place, which is also originalItems while unfiltered. Rebinding from position
     * onward gives the later rows' delete listeners their new indexes; for example, after position
     * 1 is removed, the old row 2 binds as 1.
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
     * The progress dialog is shown and set non-cancelable so that back presses and outside touches
     * cannot close it mid-request. The request carries mKey and userAddressId, and position is
     * passed to AddressDeleteListener.
     */
    static void deleteAddress(AddressRecyclerAdapter adapter, String mKey, String userAddressId, int position){
        adapter.progressDialog.show();
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.setCanceledOnTouchOutside(false);
        String url = "https://shop.example/api/delete_address";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(adapter.context.getApplicationContext());
        }
        RequestQueue rQueue = requestQueue;
        Request<String> deleteRequest = new DeleteAddressRequest(adapter,Request.Method.POST, url,new AddressDeleteListener(adapter, position),new DeleteAddressErrorListener(adapter),mKey,userAddressId);
        // The policy passed is a 0 ms initial timeout, a retry count of 1 and Volley's default
        // backoff multiplier.
        deleteRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rQueue.add(deleteRequest);
    }
    private class AddressRecyclerFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            // A null or empty constraint skips the search branch and republishes originalItems
            // itself rather than a copy.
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
