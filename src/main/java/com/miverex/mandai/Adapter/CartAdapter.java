/*
 * Binds cart rows of OrderListItem to the order_cart_details_item_small layout. For each row it
 * works out a line price under an optional offer, and a total weight from the unit weight and the
 * quantity. Each bind hands the adapter, the row's position and the holder to separate delete,
 * image-popup and plus/minus listeners. Those listeners reach the adapter's package fields, such
 * as items and the lazily opened database helper and database. The list given to the constructor
 * is held as both the shown list and the full list, and the filter swaps the shown list and then
 * redraws.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import shared.text.builder.outline.CartUtils;

public class CartAdapter extends RecyclerView.Adapter implements Filterable {

    Context context;
    /**
     * The list the rows are drawn from; publishResults can replace it with the filter's result.
     */
    List<OrderListItem> items = null;
    /**
     * This starts as the same list object as items. Until a filter result replaces items,
     * removeItem also shrinks this list.
     */
    private List<OrderListItem> allItems = null;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;

    private CartFilter filter;

    class CartViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-visible so the click listeners built in onBindViewHolder can
         * read and update them.
         */
        TextView productName,marathiName,olQty,originalPrice,duplicatePrice,itemGms,totalWeight,savePrice,offerNote;
        ImageView productImage,addCount,productDelete,minusCount,offerLogo;
        public CartViewHolder(View view) {
            super(view);

            offerLogo = view.findViewById(R.id.offer_logo);
            // The logo is hidden when the holder is created; each bind shows or hides it again by
            // the item's offer quantity.
            offerLogo.setVisibility(View.GONE);

            productName = view.findViewById(R.id.product_name);
            offerNote = view.findViewById(R.id.offer_note);
            marathiName = view.findViewById(R.id.item_marathi_name);
            itemGms = view.findViewById(R.id.item_gms);
            productImage = view.findViewById(R.id.product_image);
            addCount = view.findViewById(R.id.add_count);
            productDelete = view.findViewById(R.id.product_delete);
            minusCount = view.findViewById(R.id.minus_count);
            olQty = view.findViewById(R.id.OL_qty);
            originalPrice = view.findViewById(R.id.original_price);
            duplicatePrice = view.findViewById(R.id.duplicate_price);
            ImageView multi = view.findViewById(R.id.multi);
            ImageView equal = view.findViewById(R.id.equal);
            totalWeight = view.findViewById(R.id.total_weight);
            savePrice = view.findViewById(R.id.save_prize);
            TextView save = view.findViewById(R.id.save);
            LinearLayout saveLayout = view.findViewById(R.id.saveLayout);
        }
    }


    public CartAdapter(Context context, List<OrderListItem> items) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The filter is created here so it already exists before any text is typed.
        getFilter();
        }


    /**
     * The first created holder opens the helper and writable database, which later holders share.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
        PreferenceStore session = new PreferenceStore(context);
        View itemView = inflater.inflate(R.layout.order_cart_details_item_small, parent, false);
        return new CartViewHolder(itemView);
    }

    /**
     * Any NumberFormatException from the quantity, rate or offer fields stops binding midway,
     * leaving the row's image from its previous use and its quantity buttons inactive.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartViewHolder viewHolder = (CartViewHolder) holder;
        OrderListItem item = items.get(position);

        try {
            viewHolder.productName.setText(items.get(position).getMaterialName());
            viewHolder.itemGms.setText(items.get(position).getMaterialWeight());
            viewHolder.marathiName.setText(items.get(position).getMaterialNameMarathi());
            viewHolder.olQty.setText(items.get(position).getMaterialQty());
            viewHolder.duplicatePrice.setText("Rs. " + items.get(position).getMaterialIncreaseRate());
            // The strike-through flag is ORed into the existing flags, so rebinding a recycled row
            // keeps it set without clearing other flags.
            viewHolder.duplicatePrice.setPaintFlags(viewHolder.duplicatePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPrice.setText("Rs. " + items.get(position).getMaterialRate());

            // The weight string is split on a space into number and unit, e.g. "500 Gm" gives
            // ["500", "Gm"]. A weight with no space makes weight[1] throw
            // ArrayIndexOutOfBoundsException, which the NumberFormatException catch does not
            // handle.
            String[] weight = items.get(position).getMaterialWeight().split(" ");
            int rate = Integer.parseInt(items.get(position).getMaterialRate());
            // The quantity is read back from the text view just set, so it equals the item's
            // quantity string.
            int qty = Integer.parseInt(viewHolder.olQty.getText().toString());

            // With an offer, the first offer-quantity units cost the normal rate and the rest cost
            // the offer rate. For example, rate 40, offer quantity 2, offer rate 30 and quantity 5
            // give 2*40 + 3*30 = 170.
            if (Integer.parseInt(items.get(position).getMaterialOfferQty()) > 0) {
                if (Integer.parseInt(items.get(position).getMaterialQty()) > Integer.parseInt(items.get(position).getMaterialOfferQty())) {
                    int price = Integer.parseInt(items.get(position).getMaterialOfferQty()) * Integer.parseInt(items.get(position).getMaterialRate());
                    int offerQty = Integer.parseInt(viewHolder.olQty.getText().toString()) - Integer.parseInt(items.get(position).getMaterialOfferQty());
                    int offerPrice = offerQty * Integer.parseInt(items.get(position).getMaterialOfferRate());
                    int sum = price + offerPrice;
                    viewHolder.savePrice.setText("Rs. " + String.valueOf(sum));
                    viewHolder.offerNote.setVisibility(View.VISIBLE);
                    viewHolder.offerNote.setText(items.get(position).getMaterialOfferNote());
                } else {
                    int price = qty * rate;
                    viewHolder.savePrice.setText("Rs. " + String.valueOf(price));
                    viewHolder.offerNote.setVisibility(View.GONE);
                    viewHolder.offerNote.setText(items.get(position).getMaterialOfferNote());

                }

            } else {
                // With no offer quantity the price is simply rate times quantity.
                int price = rate * qty;
                viewHolder.savePrice.setText("Rs. " + String.valueOf(price));
                viewHolder.offerNote.setVisibility(View.GONE);
                viewHolder.offerNote.setText(items.get(position).getMaterialOfferNote());
            }

            // Gram weights are shown as kilograms: 500 Gm times qty 3 gives 1500 / 1000 = 1.5 Kg.
            // Other units are multiplied as they are, keeping any fraction.
            if (weight[1].equalsIgnoreCase("Gm")) {

                double wght = Double.parseDouble(weight[0]);
                double qty_wght = Double.parseDouble(viewHolder.olQty.getText().toString());
                double total = (wght * qty_wght);
                total = total / 1000;
                viewHolder.totalWeight.setText(total + " Kg");

            } else {
                String totals = CartUtils.multiplyWeight(viewHolder.olQty, weight[0]);
                viewHolder.totalWeight.setText(String.valueOf(totals) + " " + weight[1]);

            }
            // The logo is set on every bind because recycled holders keep whatever visibility the
            // previous row left.
            if (Integer.parseInt(items.get(position).getMaterialOfferQty()) > 0) {
                viewHolder.offerLogo.setVisibility(View.VISIBLE);

            } else {
                viewHolder.offerLogo.setVisibility(View.GONE);

            }

            // Each listener captures the position at bind time, so it stays correct only until
            // rows before it are removed and it is rebound.
            viewHolder.productDelete.setOnClickListener(new DeleteItemListener(this,position));
            viewHolder.productImage.setOnClickListener(new ShowImagePopupListener(this,position,viewHolder));

            // Picasso fits and center-crops the small image into the view and shows the no_item
            // drawable while loading; no completion callback is given.
            RequestCreator vinci = Picasso.with(context).load(items.get(position).getMaterialImageSmall());
            vinci.fit();
            vinci.centerCrop();
            vinci.placeholder(context.getResources().getDrawable(R.drawable.no_item));
            vinci.into(viewHolder.productImage,null);

            // The split weight array is passed on so the quantity buttons can recompute the total
            // weight without parsing the string again.
            viewHolder.addCount.setOnClickListener(new IncrementQuantityListener(this,position,viewHolder,weight));
            viewHolder.minusCount.setOnClickListener(new DecrementQuantityListener(this,viewHolder,position,weight));

        } catch (NumberFormatException ex){
            ex.printStackTrace();
            // A row whose numbers failed to parse can still be deleted and its image still opens.
            viewHolder.productDelete.setOnClickListener(new DeleteItemListener(this,position));
            viewHolder.productImage.setOnClickListener(new ShowImagePopupListener(this,position,viewHolder));
            viewHolder.addCount.setOnClickListener(null);
            viewHolder.minusCount.setOnClickListener(null);
        }


    }

    public void removeItem(int position) {
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
        // Rows from the removed position onward are rebound, so their listeners capture their new,
        // shifted positions.
        notifyItemRangeChanged(position, items.size());
    }

    @Override
    public Filter getFilter() {
        try {
            if (filter == null) {
                // One filter instance is created on first use and reused for every later call.
                filter = new CartFilter();
            }
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    private class CartFilter extends Filter {

        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if(charSequence != null && charSequence.length() > 0) {


                ArrayList<OrderListItem> filtersList = new ArrayList<>();
                for (int i = 0 ; i < allItems.size() ; i++) {
                }

                filterResults.count = filtersList.size();
                filterResults.values = filtersList;
                if(filtersList.size() == 0){
                    Toast.makeText(context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty constraint restores the full list.
                filterResults.count = allItems.size();
                filterResults.values = allItems;
            }
            return filterResults;
        }

        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The shown list is replaced by the result list and every row is redrawn.
            items = (ArrayList<OrderListItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
