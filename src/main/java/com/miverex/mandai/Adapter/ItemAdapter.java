/*
 * Shows DatedEntry objects in a RecyclerView, one list_order_complaint row each, with an image,
 * two names, the weight, the price and a checkbox. Each checkbox gets an OrderItemCheckListener
 * that updates selectedNames and selectedText and saves the joined text through config. The filter
 * swaps items between the full list and a filtered result, then redraws. config is created in
 * onCreateViewHolder, which runs before any row, and so before any checkbox, exists.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.model.DatedEntry;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter implements Filterable {
    private Context context;
    private ItemFilter itemFilter;
    PreferenceStore config;
    /**
     * items is the list the view shows and counts. publishResults replaces it.
     */
    List<DatedEntry> items = new ArrayList<>();
    /**
     * allItems holds the full list that the filter starts from.
     */
    private List<DatedEntry> allItems = null;
    /**
     * Holds the item ids of checked rows, in the order they were checked.
     */
    ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Holds the selected ids joined with ", ". This is the text last saved to config.
     */
    String selectedText = "";


    public ItemAdapter(Context context, List<DatedEntry> demoItemList) {
        this.context = context;
        // Both fields point to the same list object, so a change to that list shows through either
        // field.
        items = demoItemList;
        allItems = demoItemList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Calling getFilter here creates itemFilter, so every later call gets the same instance.
        getFilter();
    }

    /**
     * Returning the position makes each row its own view type, so a recycled holder only comes
     * back for that same position.
     */
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // A new PreferenceStore is made for each holder created. The most recent one is the store
        // that checkbox listeners save through.
        config = new PreferenceStore(context);
        View view = inflater.inflate(R.layout.list_order_complaint, parent, false);


        return new ItemViewHolder(view);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A new listener is set on every bind and captures this position and this holder.
        itemHolder.checkBox.setOnClickListener(new OrderItemCheckListener(this, position, itemHolder));
        Log.d("ContentValues", "onBindViewHolder: final -" + this.selectedText);
        // The image URL comes from getImage(). The no_item drawable is shown when the image is
        // missing or fails to load.
        RequestCreator request = Picasso.with(context).load(items.get(position).getImage());
        request.placeholder(context.getResources().getDrawable(R.drawable.no_item));
        request.into(itemHolder.image, null);
        itemHolder.englishName.setText(items.get(position).getEnglishName());
        itemHolder.marathiName.setText(items.get(position).getMarathiName());
        // For example, weight 500 and unit "g" show as "500 g".
        itemHolder.weightUnit.setText(items.get(position).getWeight() + " " + items.get(position).getUnit());
        // Shown as "Rs.<rate> x <quantity>". For example, rate 40 and quantity 2 give "Rs.40 x
        // 2".
        itemHolder.rateQuantity.setText((new StringBuilder("Rs.").append(items.get(position).getRate()).append(" x ").append(items.get(position).getQuantity())).toString());
        // Shows only the final amount, for example "Rs.80".
        itemHolder.finalAmount.setText((new StringBuilder("Rs.").append(items.get(position).getFinalAmount())).toString());
    }

    public Filter getFilter() {
        try {
            if (this.itemFilter == null) {
                this.itemFilter = new ItemFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return this.itemFilter;
    }


    private class ItemFilter extends Filter {
        private ItemFilter() {
        }

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full list. Any other constraint builds a new
            // result list and shows a "No Item" toast when that list is empty.
            if (constraint != null && constraint.length() > 0) {
                List arrayList = new ArrayList();

                for (int i = 0; i < ItemAdapter.this.allItems.size(); ++i) {
                }

                results.count = arrayList.size();
                results.values = arrayList;
                if (arrayList.size() == 0) {
                    Toast.makeText(context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                results.count = allItems.size();
                results.values = allItems;
            }

            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // items now points to the result list, and notifyDataSetChanged redraws every row from
            // it.
            items = (ArrayList<DatedEntry>) results.values;
            notifyDataSetChanged();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView marathiName;
        TextView englishName;
        TextView weightUnit;
        TextView rateQuantity;
        TextView finalAmount;
        CheckBox checkBox;

        public ItemViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.item_image);
            this.marathiName = view.findViewById(R.id.marathi_name);
            this.englishName = view.findViewById(R.id.eng_name);
            this.weightUnit = view.findViewById(R.id.weight_unit);
            this.rateQuantity = view.findViewById(R.id.rate_qty);
            this.finalAmount = view.findViewById(R.id.final_amount);
            this.checkBox = view.findViewById(R.id.item_check);
        }
    }
}
