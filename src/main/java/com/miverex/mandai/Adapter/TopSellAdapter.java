/*
 * Binds OrderListItem rows to top_sell_item cards. onCreateViewHolder opens the local database
 * once and reloads the stored key. onBindViewHolder fills the text, prices, images and wishlist
 * icon, then reads the item's stored quantity to choose between the add button and the counter.
 * Taps go to ItemCopyClickListener, IncrementClickListener and QuantityChangeListener, which get
 * this adapter and the bound index. Binding needs a holder to have been created first, since
 * dbHelper is null until then.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import shared.text.builder.outline.CartUtils;

/**
 * Related-product cards of the product details screen: the OrderListItem twin of TopSellGridAdapter,
 * on the same top_sell_item layout, with the cart counter kept in the local product table.
 */
public class TopSellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an AppCompatActivity, since navigateToFragment casts it to reach the fragment
     * manager.
     */
    Context context;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    Fragment fragment;
    /**
     * The caller's list itself, not a copy; binding writes each item's quantity back into it.
     */
    ArrayList<OrderListItem> items;
    /**
     * Refreshed from the ServiceUser preferences each time a holder is created; empty when no
     * M_KEY is stored.
     */
    String mKey;
    // Status and messages of the last update_wishlist reply (StatusResponseListener).
    String status;
    String message;

    /**
     * Touches no database; dbHelper stays null until the first holder is created.
     */
    public TopSellAdapter(Context context, ArrayList<OrderListItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Opens the given details fragment with the list, at position "0". */
    static void navigateToFragment(TopSellAdapter adapter, Fragment fragment, ArrayList<OrderListItem> list) {
        FragmentTransaction transaction = ((AppCompatActivity) adapter.context).getSupportFragmentManager().beginTransaction();
        // Putting the replace on the back stack lets Back return to this screen.
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("productList", list);
        // The position is always the string "0", whatever list is passed.
        bundle.putString("position", "0");
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame, fragment);
        // commit() only schedules the transaction; it runs later on the main thread.
        transaction.commit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The helper and database are opened with the first holder; the key is set when a holder is made.
        if (this.dbHelper == null) {
            this.dbHelper = new AppDatabaseHelper(this.context);
            this.database = this.dbHelper.getWritableDatabase();
        }
        this.mKey = this.context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE).getString("M_KEY", "");
        return new TopSellViewHolder(LayoutInflater.from(this.context).inflate(R.layout.top_sell_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The cast holds because onCreateViewHolder makes only TopSellViewHolder.
        TopSellViewHolder holder = (TopSellViewHolder) viewHolder;
        OrderListItem item = this.items.get(index);
        holder.name.setText(item.getMaterialName());
        holder.marathiName.setText(item.getMaterialNameMarathi());
        // A weight of 500 with unit gm reads "1 pkt = 500 gm".
        holder.weight.setText("1 pkt = " + item.getMaterialWeight() + " " + item.getUnitCode());
        holder.originalPrice.setText("Rs. " + item.getMaterialRate());
        holder.duplicatePrice.setText("Rs. " + item.getMaterialIncreasePrice());
        // OR-ing keeps the view's other paint flags, and setting the flag again on a recycled
        // holder changes nothing.
        holder.duplicatePrice.setPaintFlags(holder.duplicatePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices must be integer text; the crossed price shows only above the selling price.
        if (Integer.parseInt(item.getMaterialIncreasePrice()) > Integer.parseInt(item.getMaterialRate())) {
            // An increase price of 60 over a rate of 50 shows the crossed Rs. 60; with 50 and 50
            // the else hides it; text such as "50.00" throws NumberFormatException.
            holder.duplicatePrice.setVisibility(View.VISIBLE);
        } else {
            holder.duplicatePrice.setVisibility(View.GONE);
        }
        // A null percentage concatenates to "null% off", which the next check turns into "0% off";
        // an empty one gives "% off" and is kept.
        holder.discount.setText(item.getMaterialPer() + "% off");
        if (holder.discount.getText().toString().equals("null% off")) {
            holder.discount.setText("0% off");
        }
        // fit() defers the load until the ImageView is measured and scales to its bounds,
        // centerCrop fills it, and the null callback leaves load results unobserved.
        RequestCreator small = Picasso.with(this.context).load(item.getMaterialImageSmall());
        small.fit();
        small.centerCrop();
        CartUtils.applyPlaceholder(this.context, R.drawable.no_item, small);
        small.into(holder.productImage, null);
        // The big image goes to the separate loadImage view on the same card.
        RequestCreator big = Picasso.with(this.context).load(item.getMaterialImageBig());
        big.fit();
        big.centerCrop();
        CartUtils.applyPlaceholder(this.context, R.drawable.no_item, big);
        big.into(holder.loadImage, null);
        // "0" means not in the wishlist and selects the empty icon.
        CartUtils.setDrawable(this.context, "0".equals(item.getWishlistStatus()) ? R.drawable.wishlist_1 : R.drawable.wishlist_2, holder.wishlistIcon);

        // The summary is "count,qty,id"; a stored quantity above zero shows the counter.
        String[] summary = this.dbHelper.getProductSummary(item.getMaterialId()).split(",");
        // For a summary of "3,2,17", summary[1] is "2", so the counter shows 2; at least two
        // fields, the second an integer, are required.
        if (Integer.parseInt(summary[1]) > 0) {
            // Keeps the item's quantity in step with the stored one.
            item.setMaterialQty(summary[1]);
            holder.addButton.setVisibility(View.GONE);
            holder.counterLayout.setVisibility(View.VISIBLE);
            holder.countText.setText(summary[1]);
        } else {
            // Resetting to "0" and showing the add button again undoes what a recycled holder kept
            // from an earlier row.
            item.setMaterialQty("0");
            holder.addButton.setVisibility(View.VISIBLE);
            holder.counterLayout.setVisibility(View.GONE);
        }
        // Each listener gets the bind-time index; addButton and addIcon get separate
        // IncrementClickListener instances with the same arguments.
        holder.productImage.setOnClickListener(new ItemCopyClickListener(this, index));
        holder.addButton.setOnClickListener(new IncrementClickListener(this, index, holder));
        holder.addIcon.setOnClickListener(new IncrementClickListener(this, index, holder));
        holder.subIcon.setOnClickListener(new QuantityChangeListener(this, holder, index));
    }

    /**
     * Looks up the card's views once per holder, so binding only sets their content.
     */
    class TopSellViewHolder extends RecyclerView.ViewHolder {
        Button addButton;
        ImageView addIcon;
        TextView countText;
        LinearLayout counterLayout;
        TextView discount;
        TextView duplicatePrice;
        ImageView loadImage;
        TextView marathiName;
        TextView name;
        TextView originalPrice;
        ImageView productImage;
        ImageView subIcon;
        TextView weight;
        ImageView wishlistIcon;

        TopSellViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.item_eng_name);
            this.wishlistIcon = itemView.findViewById(R.id.product_wishlist);
            this.discount = itemView.findViewById(R.id.item_per);
            this.marathiName = itemView.findViewById(R.id.item_marathi_name);
            this.weight = itemView.findViewById(R.id.item_gms);
            this.originalPrice = itemView.findViewById(R.id.original_price);
            this.duplicatePrice = itemView.findViewById(R.id.duplicate_price);
            this.productImage = itemView.findViewById(R.id.image_item);
            this.counterLayout = itemView.findViewById(R.id.counter_layout);
            this.addButton = itemView.findViewById(R.id.add_button);
            this.countText = itemView.findViewById(R.id.count_text);
            this.addIcon = itemView.findViewById(R.id.add_icon);
            this.subIcon = itemView.findViewById(R.id.sub_icon);
            this.loadImage = itemView.findViewById(R.id.loadimg);
        }
    }
}
