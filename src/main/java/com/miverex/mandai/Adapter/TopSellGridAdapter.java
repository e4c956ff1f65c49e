/*
 * Shows products as grid cards in a RecyclerView. Each bind fills in the name, pack weight,
 * prices, two images, the cart quantity read from the local database and the wishlist icon, then
 * attaches click listeners that receive the adapter, the row position and the holder. Those
 * listeners work on the shared items list, and the wishlist listener calls the static
 * sendWishlistUpdate for the server call. onCreateViewHolder opens the database that
 * onBindViewHolder queries, so binding depends on a holder having been created first. The filter
 * swaps which list items points to.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.ProductDetail;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import shared.text.builder.outline.CartUtils;

public class TopSellGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Created once by getFilter and reused after that.
     */
    private ItemFilter filter;
    /**
     * status and message hold the latest wishlist reply, written by
     * TopSellWishlistResponseListener.
     */
    String status;
    String message;
    Context context;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    Fragment fragment;
    /**
     * items is what the grid shows and what listeners index by position; allItems keeps the
     * constructor's list so an empty filter query can restore it.
     */
    ArrayList<ProductDetail> items;
    private ArrayList<ProductDetail> allItems;
    /**
     * Read again from the ServiceUser preferences on every onCreateViewHolder call.
     */
    String mKey;
    /**
     * A single queue per process, shared by every adapter instance and created on the first
     * wishlist update.
     */
    private static RequestQueue sharedQueue;

    /**
     * The request takes the material id and the status in the opposite order.
     */
    static void sendWishlistUpdate(TopSellGridAdapter adapter, String status, String materialId) {
        if (sharedQueue == null) {
            // Built from the application context, so the static queue does not keep a reference to
            // the activity held in the adapter's context.
            sharedQueue = Volley.newRequestQueue(adapter.context.getApplicationContext());
        }
        RequestQueue queue = sharedQueue;
        // Replies go to TopSellWishlistResponseListener, which records status and messages on this
        // adapter; failures show a Network Problem toast.
        UpdateWishlistRequest updateWishlistRequest = new UpdateWishlistRequest(adapter, Request.Method.POST, "https://store.example/api/update_wishlist", new TopSellWishlistResponseListener(adapter), new TopSellWishlistErrorListener(adapter), materialId, status);
        // Initial timeout 0 ms, one retry, backoff multiplier 1.
        updateWishlistRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(updateWishlistRequest);
    }

    /**
     * The context must be an AppCompatActivity or the cast fails. The current items list and the
     * position as a string go into the fragment's arguments, so the receiver indexes the same list
     * the grid showed; the back stack entry lets Back return to the grid.
     */
    static void openProductFragment(TopSellGridAdapter adapter, Fragment fragment, int position) {
        androidx.fragment.app.FragmentTransaction transaction = ((AppCompatActivity) adapter.context).getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("productList", adapter.items);
        bundle.putString("position", String.valueOf(position));
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    /**
     * Returns 0 for every position, so rows carry no distinct ids.
     */
    public long getItemId(int i) {
        return 0;
    }

    /**
     * items and allItems start as the same list object; filtering only reassigns items, so
     * allItems keeps the list given here.
     */
    public TopSellGridAdapter(Context aContext, ArrayList<ProductDetail> list) {
        this.context = aContext;
        this.items = list;
        this.allItems = list;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater vi = LayoutInflater.from(this.context);
        // The database is opened only on the first call and kept for onBindViewHolder, which
        // queries it on every bind.
        if (this.dbHelper == null) {
            this.dbHelper = new AppDatabaseHelper(this.context);
            this.database = this.dbHelper.getWritableDatabase();
        }
        SharedPreferences custPreferences = this.context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        this.mKey = custPreferences.getString("M_KEY", "");
        new PreferenceStore(this.context);
        return new ItemViewHolder(vi.inflate(R.layout.top_sell_item, viewGroup, false));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ProductDetail product = this.items.get(index);
        itemViewHolder.name.setText(this.items.get(index).getMaterialName());
        itemViewHolder.marathiName.setText(this.items.get(index).getMaterialNameMarathi());
        TextView textView = itemViewHolder.weight;
        StringBuilder k = CartUtils.newBuilder("1 pkt = ");
        k.append(this.items.get(index).getMaterialWeight());
        k.append(" ");
        k.append(this.items.get(index).getUnitCode());
        textView.setText(k.toString());

        // originalPrice shows the rate, and duplicatePrice shows the increased price, which is
        // struck through below.
        TextView textView2 = itemViewHolder.originalPrice;
        StringBuilder k2 = CartUtils.newBuilder("Rs. ");
        k2.append(this.items.get(index).getMaterialRate());
        textView2.setText(k2.toString());
        TextView textView3 = itemViewHolder.duplicatePrice;
        StringBuilder k3 = CartUtils.newBuilder("Rs. ");
        k3.append(this.items.get(index).getMaterialIncreasePrice());
        textView3.setText(k3.toString());

        // The small image goes to productImage and the big one to loadImage; fit and centerCrop
        // scale each image to fill its view.
        RequestCreator r = Picasso.with(this.context).load(this.items.get(index).getMaterialImageSmall());
        r.fit();
        r.centerCrop();
        CartUtils.applyPlaceholder(this.context, R.drawable.no_item, r);
        r.into(itemViewHolder.productImage, null);

        RequestCreator r1 = Picasso.with(this.context).load(this.items.get(index).getMaterialImageBig());
        r1.fit();
        r1.centerCrop();
        CartUtils.applyPlaceholder(this.context, R.drawable.no_item, r1);
        r1.into(itemViewHolder.loadImage, null);
        // Strike-through flag, so this price shows crossed out.
        itemViewHolder.duplicatePrice.setPaintFlags(itemViewHolder.duplicatePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices must be integer strings or parseInt throws. For example, an increased price
        // of 60 against a rate of 50 shows the struck price, while 50 against 50 hides it.
        if (Integer.parseInt(this.items.get(index).getMaterialIncreasePrice()) > Integer.parseInt(this.items.get(index).getMaterialRate())) {
            itemViewHolder.duplicatePrice.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.duplicatePrice.setVisibility(View.GONE);
        }

        // The summary is split on commas and needs at least three fields: field 1 is the cart
        // count and field 2 is copied into the product name.
        String productSummary = this.dbHelper.getProductSummary(this.items.get(index).getProductId());
        String[] summary = productSummary.split(",");
        // For example, a summary with 3 in field 1 hides the add button and shows the counter
        // reading 3; writing the count onto the item lets the listeners see it.
        if (Integer.parseInt(summary[1]) > 0) {
            this.items.get(index).setPaymentStatus(summary[1]);
            this.items.get(index).setProductName(summary[2]);
            itemViewHolder.addButton.setVisibility(View.GONE);
            itemViewHolder.counterLayout.setVisibility(View.VISIBLE);
            itemViewHolder.countText.setText(summary[1]);
        } else {
            // A count of 0 or less stores "0" and shows the add button instead of the counter.
            this.items.get(index).setPaymentStatus("0");
            this.items.get(index).setProductName(summary[2]);
            itemViewHolder.addButton.setVisibility(View.VISIBLE);
            itemViewHolder.counterLayout.setVisibility(View.GONE);
        }
        itemViewHolder.discount.setText(this.items.get(index).getPer() + "% off");
        // A null discount concatenates to "null% off", which is replaced by "0% off".
        if (itemViewHolder.discount.getText().toString().equals("null% off")) {
            itemViewHolder.discount.setText("0% off");
        }
        // A value of "0" selects wishlist_1; any other value selects wishlist_2.
        if (this.items.get(index).getCountryName().equals("0")) {
            itemViewHolder.wishlistIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.wishlist_1));
        } else {
            itemViewHolder.wishlistIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.wishlist_2));
        }
        // Fresh listeners are made on every bind and keep this index, so each one acts on
        // items.get(index) of whatever list items holds when it is clicked.
        itemViewHolder.wishlistIcon.setOnClickListener(new TopSellWishlistClickListener(this, index, itemViewHolder));
        itemViewHolder.productImage.setOnClickListener(new TopSellDetailsClickListener(this, index));
        itemViewHolder.addButton.setOnClickListener(new CartClickListener(this, index, itemViewHolder));
        itemViewHolder.addIcon.setOnClickListener(new PlusClickListener(this, index, itemViewHolder));
        itemViewHolder.subIcon.setOnClickListener(new QuantityClickListener(this, itemViewHolder, index));
    }

    /**
     * Lazily creates the single ItemFilter; the constructor calls this so the filter exists from
     * the start.
     */
    public Filter getFilter() {
        try {
            if (this.filter == null) {
                this.filter = new ItemFilter(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return this.filter;
    }

    private class ItemFilter extends Filter {
        /**
         * The argument is ignored.
         */
        ItemFilter(TopSellWishlistClickListener listener) {
        }

        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            int count;
            ArrayList<ProductDetail> list;
            // A null or empty query restores the full allItems list with its size.
            if (charSequence != null && charSequence.length() > 0) {
                count = TopSellGridAdapter.this.allItems.size();
                ArrayList<ProductDetail> filterList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                }
                if (filterList.size() > 0) {
                    count = filterList.size();
                    list = filterList;
                } else {
                    count = 0;
                    list = filterList;
                }
                if (count == 0) {
                    Toast.makeText(TopSellGridAdapter.this.context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                list = TopSellGridAdapter.this.allItems;
                count = TopSellGridAdapter.this.allItems.size();
            }
            results.count = count;
            results.values = list;
            return results;
        }

        /**
         * Runs after filtering and only reassigns items, leaving allItems untouched, then redraws
         * every row.
         */
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            TopSellGridAdapter.this.items = (ArrayList) filterResults.values;
            TopSellGridAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Looks up every view once per inflated card, so binding only sets values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.item_eng_name);
            this.wishlistIcon = (ImageView) itemView.findViewById(R.id.product_wishlist);
            this.discount = (TextView) itemView.findViewById(R.id.item_per);
            this.name = (TextView) itemView.findViewById(R.id.item_eng_name);
            this.marathiName = (TextView) itemView.findViewById(R.id.item_marathi_name);
            TextView englishName = (TextView) itemView.findViewById(R.id.pkt_name);
            this.weight = (TextView) itemView.findViewById(R.id.item_gms);
            this.originalPrice = (TextView) itemView.findViewById(R.id.original_price);
            this.duplicatePrice = (TextView) itemView.findViewById(R.id.duplicate_price);
            this.productImage = (ImageView) itemView.findViewById(R.id.image_item);
            this.counterLayout = (LinearLayout) itemView.findViewById(R.id.counter_layout);
            this.addButton = (Button) itemView.findViewById(R.id.add_button);
            this.countText = (TextView) itemView.findViewById(R.id.count_text);
            this.addIcon = (ImageView) itemView.findViewById(R.id.add_icon);
            this.subIcon = (ImageView) itemView.findViewById(R.id.sub_icon);
            this.loadImage = (ImageView) itemView.findViewById(R.id.loadimg);
        }
    }
}
