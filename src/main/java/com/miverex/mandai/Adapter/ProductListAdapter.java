package com.miverex.mandai.Adapter;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import shared.text.builder.outline.CartUtils;

import static android.view.View.GONE;

/**
 * Adapter class used to load the products list into recyclerview with icons
 */
public class ProductListAdapter extends RecyclerView.Adapter
        implements Filterable {

    /**
     * list of products in vegetable and fruits layout
     */
    List<OrderListItem> products = null;

    /**
     * full list of products, used when no filter is applied
     */
    private List<OrderListItem> allProducts = null;

    /**
     * onBindViewHolder for updating product list and actions defined
     *
     * @param viewHolder holds the view
     * @param i position
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast relies on onCreateViewHolder always creating a ProductViewHolder.
        final ProductViewHolder holder = (ProductViewHolder) viewHolder;

        // Only a status of exactly "1" lets the item be ordered. Any other value hides both the
        // Add button and the counter and shows statusMaterial instead.
        if (!products.get(i).getMaterialStatus().equals("1")) {
            holder.addButton.setVisibility(GONE);
            holder.counterLayout.setVisibility(GONE);
            holder.statusMaterial.setVisibility(View.VISIBLE);
            holder.saveLayout.setVisibility(GONE);
            holder.percentage.setVisibility(View.VISIBLE);
            holder.saveText.setVisibility(GONE);
            holder.multiIcon.setVisibility(GONE);
            holder.equalIcon.setVisibility(GONE);
            holder.totalWeight.setVisibility(GONE);
            holder.offerNote.setVisibility(GONE);
            holder.offerNote.setText(products.get(i).getMaterialOfferNote());
        } else {
            // A quantity of "0" means the item is not in the cart, and any other value shows the
            // counter with totals.
            if (!products.get(i).getMaterialQty().equals("0")) {

                holder.addButton.setVisibility(GONE);
                holder.counterLayout.setVisibility(View.VISIBLE);
                holder.countText.setText(products.get(i).getMaterialQty());
                holder.statusMaterial.setVisibility(GONE);
                holder.multiIcon.setVisibility(View.VISIBLE);
                holder.equalIcon.setVisibility(View.VISIBLE);
                holder.totalWeight.setVisibility(View.VISIBLE);
                holder.saveLayout.setVisibility(GONE);
                holder.percentage.setVisibility(View.VISIBLE);
                holder.saveText.setVisibility(GONE);

                // Same pricing as the counter listener: above the offer quantity, the extra units
                // cost the offer rate. For example, with a quantity of 5, an offer quantity of 3,
                // a rate of 20 and an offer rate of 15, the total is 60 + 30 = 90.
                if (Integer.parseInt(products.get(i).getMaterialOfferQty()) > 0) {
                    if (Integer.parseInt(products.get(i).getMaterialQty()) > Integer.parseInt(products.get(i).getMaterialOfferQty())) {
                        int offerQty = Integer.parseInt(products.get(i).getMaterialOfferQty());
                        int basePrice = Integer.parseInt(products.get(i).getMaterialRate()) * offerQty;
                        int extraQty = Integer.parseInt(holder.countText.getText().toString()) - Integer.parseInt(products.get(i).getMaterialOfferQty());
                        int extraPrice = Integer.parseInt(products.get(i).getMaterialOfferRate()) * extraQty;
                        int totalPrice = basePrice + extraPrice;
                        holder.savePrize.setText("Rs. " + totalPrice);
                        holder.offerNote.setVisibility(View.VISIBLE);
                    } else {
                        int priceRate = Integer.parseInt(products.get(i).getMaterialRate());
                        int amount = priceRate * Integer.parseInt(holder.countText.getText().toString());
                        holder.savePrize.setText("Rs. " + String.valueOf(amount));
                        holder.offerNote.setVisibility(GONE);
                    }
                } else {
                    int priceRate = Integer.parseInt(products.get(i).getMaterialRate());
                    int amount = priceRate * Integer.parseInt(holder.countText.getText().toString());
                    holder.savePrize.setText("Rs. " + String.valueOf(amount));
                    holder.offerNote.setVisibility(GONE);
                }




                holder.offerNote.setText(products.get(i).getMaterialOfferNote());

                // Gram weights are shown in kilograms, for example 500 x 3 / 1000.0 = 1.5 Kg.
                if (products.get(i).getUnitCode().equalsIgnoreCase("Gm")) {
                    Double weight = Double.parseDouble(products.get(i).getMaterialWeight()) * Integer.parseInt(holder.countText.getText().toString()) / 1000.0;
                    holder.totalWeight.setText(weight + " Kg");
                } else {
                    String weight = CartUtils.multiplyWeight(holder.countText, products.get(i).getMaterialWeight());
                    holder.totalWeight.setText(weight + " " + products.get(i).getUnitCode());

                }
            } else {
                holder.addButton.setVisibility(View.VISIBLE);
                holder.counterLayout.setVisibility(GONE);
                holder.statusMaterial.setVisibility(View.GONE);
                holder.saveLayout.setVisibility(GONE);
                holder.multiIcon.setVisibility(View.GONE);
                holder.equalIcon.setVisibility(View.GONE);
                holder.totalWeight.setVisibility(View.GONE);
                holder.percentage.setVisibility(View.VISIBLE);
                holder.saveText.setVisibility(GONE);
                holder.offerNote.setVisibility(GONE);
                holder.offerNote.setText(products.get(i).getMaterialOfferNote());
            }
        }
        // A wishlist status of "0" shows the empty icon, and any other value shows the filled one.
        if (products.get(i).getWishlistStatus().equalsIgnoreCase("0")) {
            holder.wishlistIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_1));
        } else {
            holder.wishlistIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_2));
        }
        /**
         * Attachment of image in list through Picasso
         */
        RequestCreator request = Picasso.with(context).load(products.get(i).getMaterialImageBig());
        request.placeholder(context.getResources().getDrawable(R.drawable.no_item));
        request.into(holder.bigImage, null);
        holder.englishName.setText(products.get(i).getMaterialName());
        holder.percentage.setText(products.get(i).getMaterialPer() + "% off");
        // When getMaterialPer returns null, string concatenation produces "null% off", which is
        // replaced here with "0% off".
        if (holder.percentage.getText().equals("null% off")) {
            holder.percentage.setText("0% off");
        }
        /**
         * Attachment of item marathi name in product list with string format
         */
        holder.marathiName.setText(products.get(i).getMaterialNameMarathi());
        // The counter text is reset from the model on every bind, because recycled holders still
        // carry the previous row's count.
        holder.countText.setText(products.get(i).getMaterialQty());
        holder.itemGms.setText(products.get(i).getMaterialWeight() + " " + products.get(i).getUnitCode());
        holder.originalPrice.setText("Rs. " + products.get(i).getMaterialRate());
        holder.duplicatePrice.setText("Rs. " + products.get(i).getMaterialIncreasePrice());

        /**
         * Attachment of small image in product list through Picasso
         */
        RequestCreator smallImage = Picasso.with(context).load(products.get(i).getMaterialImageSmall());
        smallImage.placeholder(context.getResources().getDrawable(R.drawable.no_item));
        smallImage.into(holder.itemImage, null);
        /**
         * Attachment of product offer price in list with updated view
         */
        holder.duplicatePrice.setPaintFlags(holder.duplicatePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through price and the percentage are shown only when the listed price is
        // above the rate.
        if (Integer.parseInt(products.get(i).getMaterialIncreasePrice()) <= Integer.parseInt(products.get(i).getMaterialRate())) {
            holder.duplicatePrice.setVisibility(View.GONE);
            holder.percentage.setVisibility(View.GONE);
        } else {
            holder.duplicatePrice.setVisibility(View.VISIBLE);
            holder.percentage.setVisibility(View.VISIBLE);
        }

        if (Integer.parseInt(products.get(i).getMaterialOfferQty()) > 0) {
            holder.offerLogo.setVisibility(View.VISIBLE);
        } else {
            holder.offerLogo.setVisibility(View.GONE);
        }

        // New listeners are created on every bind so that each one captures the current position
        // i.
        holder.addButton.setOnClickListener(new CartItemClickListener(this, holder, i));

        holder.wishlistIcon.setOnClickListener(new WishlistClickListener(this, i, holder));

        holder.itemImage.setOnClickListener(new OpenFragmentClickListener(this, i));

        holder.addIcon.setOnClickListener(new ItemClickListener(this, i, holder));

        holder.subIcon.setOnClickListener(new CountClickListener(this, holder, i));

    }
    /**
     * context of Android
     */
    Context context;

    /**
     * Member key to access member specific data from server
     */
    String memberKey;

    /**
     * fragment access during add and update of product list
     */
    Fragment fragment;

    /**
     * database field to access database elements
     */
    SQLiteDatabase database;

    /**
     * Status of server response and messages error
     */
    String status, messages;


    /**
     * filter is applied to accept string for searching products in recyclerview list
     */
    private ProductFilter filter;

    /**
     * Shared request queue for wishlist updates
     */
    private static RequestQueue wishlistQueue;
    /**
     * Handler for database
     */
    AppDatabaseHelper dbHelper;

    /**
     * Opens the database, reads the member key and inflates a product list item
     *
     * @param parent   parent layout where the Recyclerview is used
     * @param viewType type of the view
     * @return created Viewholder item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The helper and writable database are opened once and reused; each holder creation
        // rereads M_KEY, defaulting to "" when it is absent.
        LayoutInflater inflater = LayoutInflater.from(context);
        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
        SharedPreferences mPrefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        memberKey = mPrefs.getString("M_KEY", "");
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.list_item, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Creates the adapter for the given product list
     *
     * @param context  context of Android
     * @param products product list to display items from category
     */
    public ProductListAdapter(Context context, List<OrderListItem> products) {
        this.context = context;
        this.products = products;
        // allProducts is the same list object as products, so removeItem also shrinks the list the
        // filter restores.
        this.allProducts = products;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    /**
     * Create the product filter once and return it
     *
     * @return filter widget
     */
    @Override
    public Filter getFilter() {
        try {
            // The filter is created once and reused on later calls.
            if (filter == null) {
                filter = new ProductFilter();
            }
        } catch (NullPointerException npException) {
            npException.printStackTrace();
        }
        return filter;
    }

    /**
     * Return size of the products list
     *
     * @return products list size
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Returns the id of the specified item
     *
     * @param position -  item position
     * @return 0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Remove the specified item from the data set
     *
     * @param position -  item position
     */
    public void removeItem(int position) {
        // notifyItemRangeChanged rebinds the rows after the removed one, so their listeners
        // capture the shifted positions.
        products.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, products.size());
    }

    /**
     * The units of this adapter holders. Binds the views of a product list item
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * product listed items details such as image, marathi name etc.
         */
        TextView englishName,marathiName, itemGms, originalPrice, duplicatePrice, countText, statusMaterial, percentage, totalWeight, savePrize, saveText, offerNote;
        ImageView itemImage, addIcon, subIcon, wishlistIcon, bigImage, multiIcon, equalIcon, offerLogo;

        /**
         * button field is used to add items from product list
         */
        Button addButton;

        /**
         * layouts for adding and viewing the savecost
         */
        LinearLayout counterLayout, saveLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Attach the views here.
            bigImage = (itemView.findViewById(R.id.big_image));
            englishName = (itemView.findViewById(R.id.item_eng_name));
            /**
             * Offer logo is defined here based on the gone status
             */
            offerLogo = itemView.findViewById(R.id.offer_logo);
            // A new holder starts with the offer and total views hidden, and onBindViewHolder
            // turns them on per item.
            offerLogo.setVisibility(GONE);
            offerNote = itemView.findViewById(R.id.offer_note);
            marathiName = itemView.findViewById(R.id.item_marathi_name);
            itemGms = (itemView.findViewById(R.id.item_gms));
            originalPrice = (itemView.findViewById(R.id.original_price));
            duplicatePrice = (itemView.findViewById(R.id.duplicate_price));

            itemImage = (itemView.findViewById(R.id.image_item));
            percentage = (itemView.findViewById(R.id.item_percentage));
            counterLayout = itemView.findViewById(R.id.counter_layout);
            addButton = (itemView.findViewById(R.id.add_button));
            countText = (itemView.findViewById(R.id.count_text));
            addIcon = (itemView.findViewById(R.id.add_icon));
            subIcon = (itemView.findViewById(R.id.sub_icon));
            wishlistIcon = (itemView.findViewById(R.id.product_wishlist));
            statusMaterial = (itemView.findViewById(R.id.status_material));
            multiIcon = (itemView.findViewById(R.id.multi));
            equalIcon = (itemView.findViewById(R.id.equal));
            totalWeight = (itemView.findViewById(R.id.total_weight));
            savePrize = (itemView.findViewById(R.id.save_prize));
            saveText = (itemView.findViewById(R.id.save));
            saveLayout = (itemView.findViewById(R.id.saveLayout));
            multiIcon.setVisibility(GONE);
            equalIcon.setVisibility(GONE);
            totalWeight.setVisibility(GONE);
            saveLayout.setVisibility(GONE);
            saveText.setVisibility(View.GONE);

        }
    }

    /**
     * Filter inner class used to filter the products from recyclerview list through search
     */

    private class ProductFilter extends Filter {

        /**
         * For a null or empty constraint all products are returned; otherwise the result list
         * is returned and a No Item message is shown when it is empty
         *
         * @param constraint search text
         * @return results with constraint values
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty search builds a new list from allProducts and shows a "No Item" toast
            // when that list is empty.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<OrderListItem> vegList = new ArrayList<OrderListItem>();
                for (int i = 0; i < allProducts.size(); i++) {
                    // no product is added to the search result here
                }
                results.count = vegList.size();
                results.values = vegList;
                if (vegList.size() == 0) {
                    Toast.makeText(context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty constraint restores the full product list.
                results.count = allProducts.size();
                results.values = allProducts;
            }
            return results;
        }
        /**
         * Send the values of products from recyclerview list to publish result in recycler view
         *
         * @param constraint search text
         * @param results filtered product list
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The results are cast to ArrayList, so the values published here must be ArrayList
            // instances.
            products = (ArrayList<OrderListItem>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * open fragment on click of image to display item selection screen
     *
     * @param fragment  fragment to open with the product list and the position
     * @param position  position of item in recyclerview list
     */
    static void showFragment(final ProductListAdapter adapter, final Fragment fragment, final int position) {
        // The context must be an AppCompatActivity, or this cast throws.
        final FragmentTransaction child = ((AppCompatActivity) adapter.context).getSupportFragmentManager().beginTransaction();
        child.addToBackStack(null);
        Bundle bundle = new Bundle();
        // The whole current list is passed to the fragment, so it must be Serializable. The
        // position is passed as a string.
        bundle.putSerializable("productList", (Serializable) adapter.products);
        bundle.putString("position", String.valueOf(position));
        fragment.setArguments(bundle);
        child.replace(R.id.frame, fragment);
        child.commit();
    }

    /**
     * Sends the wishlist status of a product to the server using volley request
     *
     * @param materialId   materialId of particular item in recyclerview list
     * @param status       status of wishlist update
     */
    static void sendWishlistUpdate(final ProductListAdapter adapter, String status, String materialId) {
        // A single request queue is created once and reused for every wishlist update.
        if (wishlistQueue == null) {
            wishlistQueue = Volley.newRequestQueue(adapter.context.getApplicationContext());
        }
        RequestQueue requestQueue = wishlistQueue;
        StringRequest stringRequest =
                new WishlistUpdateRequest(adapter,
                        Request.Method.POST,
                        "https://shop.example/api/update_wishlist",
                        new WishlistUpdateListener(adapter),
                        new WishlistErrorListener(adapter),
                        materialId,
                        status);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }
}
