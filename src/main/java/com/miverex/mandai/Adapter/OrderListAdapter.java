/*
 * Shows the lines of an order in a RecyclerView, one row per DatedEntry with image, English and
 * Marathi names, weight with unit, rate × quantity and final amount. Two list references are kept:
 * allItems, the full list from the constructor, and displayedItems, from which rows are drawn;
 * both start as the same list. OrderFilter builds a result from allItems, and publishResults makes
 * it the new displayedItems and redraws. An empty or null constraint restores the full list.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.DatedEntry;

import shared.text.builder.outline.CartUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Overwritten on every bind, so it holds the last bound entry and is shared by all rows.
     */
    DatedEntry currentItem;
    private Context context;
    private List<DatedEntry> displayedItems = null, allItems = null;
    private OrderFilter filter;

    public OrderListAdapter(Context context, List<DatedEntry> items) {
        this.context = context;
        this.displayedItems = items;
        this.allItems = items;

        //Initialise Layout Inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Creates the filter up front so later getFilter calls return the same instance.
        getFilter();
    }

    @Override
    public Filter getFilter() {

        // Lazily makes a single OrderFilter and hands back that same object on every later call.
        try {
            if (filter == null) {
                filter = new OrderFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        PreferenceStore preferenceStore = new PreferenceStore(context);

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = inflater.inflate(R.layout.list_order_adapter_small, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns OrderViewHolder.
        final OrderViewHolder viewHolder = (OrderViewHolder) holder;
        currentItem = displayedItems.get(position);

        RequestCreator requestCreator =
                Picasso.with(context)
                        .load(displayedItems.get(position).getImage());

        // The no_item placeholder is set on the request before into, so it shows while the image
        // loads.
        CartUtils.applyPlaceholder(context, R.drawable.no_item, requestCreator);

        requestCreator.into(viewHolder.itemImage,null);
        viewHolder.englishName.setText(displayedItems.get(position).getEnglishName());
        viewHolder.marathiName.setText(displayedItems.get(position).getMarathiName());

        // Weight and unit are joined by a space, e.g. weight "500" and unit "Gm" give "500 Gm".
        viewHolder.weightUnit.setText(displayedItems.get(position).getWeight() + " " + currentItem.getUnit());
        // Text starts from CartUtils.newBuilder("Rs.") and, for rate 40 and quantity 2, ends up as
        // "Rs.40 x 2".
        viewHolder.rateQty.setText(CartUtils.newBuilder("Rs.").append(currentItem.getRate()).append(" x ").append(currentItem.getQuantity()).toString());
        viewHolder.finalAmount.setText(CartUtils.newBuilder("Rs.").append(currentItem.getFinalAmount()).toString());

    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView marathiName, englishName, weightUnit, rateQty, finalAmount;
        ImageView itemImage;

        public OrderViewHolder(@NonNull View view) {
            super(view);
            itemImage = view.findViewById(R.id.item_image);
            marathiName = view.findViewById(R.id.marathi_name);
            englishName = view.findViewById(R.id.eng_name);
            weightUnit = view.findViewById(R.id.weight_unit);
            rateQty = view.findViewById(R.id.rate_qty);
            finalAmount = view.findViewById(R.id.final_amount);
        }
    }

    private class OrderFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty constraint yields a new result list, while a null or empty one falls
            // through to the full list.
            if (constraint != null && constraint.length() > 0) {

                List<DatedEntry> tempList = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                }
                // The count and values both come from tempList, and a short "No Item" toast is
                // shown when it is empty.
                results.count = tempList.size();
                results.values = tempList;
                if (tempList.size() == 0) {
                    Toast.makeText(context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Returns the original allItems object itself, not a copy, so displayedItems and
                // allItems become the same list again.
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast requires results.values to be an ArrayList; when the full list is
            // published, that means the constructor's list must be one, or a ClassCastException is
            // thrown.
            displayedItems = (ArrayList<DatedEntry>) results.values;
            notifyDataSetChanged();
        }
    }

}
