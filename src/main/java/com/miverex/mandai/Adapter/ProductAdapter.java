/*
 * Displays a list of OrderListItem products in a RecyclerView, one list_item row each, and narrows
 * that list by a text query. ProductFilter scans originalProducts, copies every item whose name,
 * getMaterialNameMarathi or tag contains the query into a new list, and publishResults swaps that
 * list into products and redraws. onBindViewHolder picks one of three row layouts from the status
 * and quantity strings, works out the row's total price and weight through CartUtils, loads both
 * images with Picasso, and attaches click listeners built with the adapter, the holder and the
 * bound position. The static helpers updateWishlist and openFragment take the adapter as an
 * argument and read its context and products. products is the state that getItemCount, binding and
 * openFragment share, while wishlistQueue is shared by every adapter instance.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import shared.text.builder.outline.CartUtils;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> implements Filterable {

    /**
     * Used for inflation, preferences, resources, toasts and Picasso; openFragment casts it to
     * AppCompatActivity, so it must be one when that path runs.
     */
    Context context;
    Fragment fragment;
    String status;
    String message;
    String mKey;
    /**
     * The list currently on screen; the filter replaces it, and getItemCount, onBindViewHolder and
     * openFragment all read whichever list is current.
     */
    List<com.miverex.mandai.model.OrderListItem> products = null;
    /**
     * The unfiltered list. Filtering always reads from here and never writes to it, so an empty
     * query brings every item back.
     */
    private List<com.miverex.mandai.model.OrderListItem> originalProducts = null;
    private ProductFilter filter;
    com.miverex.mandai.database.AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Static, so one queue serves every ProductAdapter; it is created on the first updateWishlist
     * call.
     */
    private static RequestQueue wishlistQueue;

    public ProductAdapter(Context context, List<com.miverex.mandai.model.OrderListItem> contactList) {
        this.context = context;
        // Both fields refer to the same list passed in; the filter builds a new ArrayList rather
        // than changing this one.
        this.products = contactList;
        this.originalProducts = contactList;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the ProductFilter at construction so the filter field is set before any search
        // is run.
        getFilter();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ProductFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query skips the scan and publishes originalProducts itself.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<com.miverex.mandai.model.OrderListItem> filterList = new ArrayList<>();

                for (int i = 0; i < originalProducts.size(); i++) {

                    // The match is a case-insensitive substring test on any of three fields; for
                    // example, the query "app" matches a name "Green Apple". None of the three
                    // getters may return null.
                    if ((originalProducts.get(i).getMaterialName().toUpperCase())
                            .contains(constraint.toString().toUpperCase()) ||
                            (originalProducts.get(i).getMaterialNameMarathi().toUpperCase()).contains(constraint.toString().toUpperCase()) ||
                            (originalProducts.get(i).getMaterialTag().toUpperCase()).contains(constraint.toString().toUpperCase())) {

                        // Each match is a new object with its fields copied, so setters called
                        // later on a filtered row's item do not reach the matching item in
                        // originalProducts.
                        com.miverex.mandai.model.OrderListItem pet = new com.miverex.mandai.model.OrderListItem();

                        pet.setMaterialQty(originalProducts.get(i).getMaterialQty());
                        pet.setMaterialId(originalProducts.get(i).getMaterialId());
                        pet.setMaterialCategoryId(originalProducts.get(i).getMaterialCategoryId());
                        pet.setCategoryId(originalProducts.get(i).getCategoryId());
                        pet.setMaterialImageSmall(originalProducts.get(i).getMaterialImageSmall());
                        pet.setMaterialImageBig(originalProducts.get(i).getMaterialImageBig());
                        pet.setMaterialName(originalProducts.get(i).getMaterialName());
                        pet.setMaterialNameMarathi(originalProducts.get(i).getMaterialNameMarathi());
                        pet.setMaterialWeight(originalProducts.get(i).getMaterialWeight());
                        pet.setMaterialUnit(originalProducts.get(i).getMaterialUnit());
                        pet.setMaterialRate(originalProducts.get(i).getMaterialRate());
                        pet.setMaterialIncreasePrice(originalProducts.get(i).getMaterialIncreasePrice());
                        pet.setMaterialStatus(originalProducts.get(i).getMaterialStatus());
                        pet.setMaterialType(originalProducts.get(i).getMaterialType());
                        pet.setMaterialTag(originalProducts.get(i).getMaterialTag());
                        pet.setUnitCode(originalProducts.get(i).getUnitCode());
                        pet.setMaterialPer(originalProducts.get(i).getMaterialPer());
                        pet.setWishlistStatus(originalProducts.get(i).getWishlistStatus());
                        pet.setMaterialOfferQty(originalProducts.get(i).getMaterialOfferQty());
                        pet.setMaterialOfferRate(originalProducts.get(i).getMaterialOfferRate());
                        pet.setMaterialOfferNote(originalProducts.get(i).getMaterialOfferNote());
                        pet.setMaterialAbout(originalProducts.get(i).getMaterialAbout());
                        pet.setMaterialFacts(originalProducts.get(i).getMaterialFacts());
                        pet.setMaterialBenefits(originalProducts.get(i).getMaterialBenefits());
                        filterList.add(pet);
                    }
                }
                // An empty match list is still published, so the list goes blank and a "No Item"
                // warning toast is shown.
                filterResults.count = filterList.size();
                filterResults.values = filterList;
                if (filterList.size() == 0) {
                    FancyToast.makeText(context, "No Item", Toast.LENGTH_SHORT, FancyToast.WARNING, false).show();
                }
            } else {
                filterResults.count = originalProducts.size();
                filterResults.values = originalProducts;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast assumes an ArrayList, which holds for the filtered list. Rebinding every
            // row afterwards means positions given to listeners refer to the new list.
            products = (ArrayList<com.miverex.mandai.model.OrderListItem>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        try {
            if (filter == null) {
                filter = new ProductFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // Follows products, so the count changes with each published filter result.
        return products.size();
    }

    @NonNull
    @Override
    public ProductAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This runs for every holder that is created and each time replaces the shared mKey
        // field; dbHelper and database are opened only once.
        LayoutInflater inflater = LayoutInflater.from(context);
        Dialog dialog = new Dialog(context);
        PreferenceStore store = new PreferenceStore(context);
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
        SharedPreferences sh_Pref = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        mKey = sh_Pref.getString("M_KEY", "");
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.list_item, parent, false);
        return new ProductAdapter.ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdapter.ProductViewHolder viewHolder, final int i) {
        {
            // Any status other than "1" shows statusMaterial and hides the add button, the counter
            // and the weight and price total; the offer note stays hidden.
            if (!products.get(i).getMaterialStatus().equals("1")) {

                viewHolder.addButton.setVisibility(View.GONE);
                viewHolder.counterLayout.setVisibility(View.GONE);
                viewHolder.statusMaterial.setVisibility(View.VISIBLE);
                viewHolder.saveLayout.setVisibility(View.GONE);
                viewHolder.percentage.setVisibility(View.VISIBLE);
                viewHolder.save.setVisibility(View.GONE);
                viewHolder.multiIcon.setVisibility(View.GONE);
                viewHolder.equalIcon.setVisibility(View.GONE);
                viewHolder.totalWeight.setVisibility(View.GONE);
                viewHolder.offerNote.setVisibility(View.GONE);
            } else {
                // A quantity of "0" shows only the add button. Any other quantity shows the
                // counter with totals, and that quantity must parse as an integer for the pricing
                // below.
                if (products.get(i).getMaterialQty().equals("0")) {
                    viewHolder.addButton.setVisibility(View.VISIBLE);
                    viewHolder.counterLayout.setVisibility(View.GONE);
                    viewHolder.statusMaterial.setVisibility(View.GONE);
                    viewHolder.saveLayout.setVisibility(View.GONE);
                    viewHolder.multiIcon.setVisibility(View.GONE);
                    viewHolder.equalIcon.setVisibility(View.GONE);
                    viewHolder.totalWeight.setVisibility(View.GONE);
                    viewHolder.percentage.setVisibility(View.VISIBLE);
                    viewHolder.save.setVisibility(View.GONE);
                    viewHolder.offerNote.setVisibility(View.GONE);
                    viewHolder.offerNote.setText(products.get(i).getMaterialOfferNote());
                } else {
                    viewHolder.addButton.setVisibility(View.GONE);
                    viewHolder.counterLayout.setVisibility(View.VISIBLE);
                    // Must run before the pricing below, because CartUtils.getCount and
                    // multiplyCount read countText; on a recycled holder the text would otherwise
                    // still hold the previous row's count.
                    viewHolder.countText.setText(products.get(i).getMaterialQty());
                    viewHolder.statusMaterial.setVisibility(View.GONE);
                    viewHolder.multiIcon.setVisibility(View.VISIBLE);
                    viewHolder.equalIcon.setVisibility(View.VISIBLE);
                    viewHolder.totalWeight.setVisibility(View.VISIBLE);
                    viewHolder.saveLayout.setVisibility(View.GONE);
                    viewHolder.percentage.setVisibility(View.VISIBLE);
                    viewHolder.save.setVisibility(View.GONE);
                    // Tiered pricing applies only when the quantity is strictly greater than a
                    // positive threshold. A quantity equal to the threshold falls to the
                    // plain-rate branch and hides the offer note.
                    if (Integer.parseInt(products.get(i).getMaterialOfferQty()) > 0) {
                        if (Integer.parseInt(products.get(i).getMaterialQty()) > Integer.parseInt(products.get(i).getMaterialOfferQty())) {

                            // Example: threshold 2, quantity 5, offer rate 40: calculatePrice for 2
                            // units, plus (5-2)*40 = 120.
                            int allCount = Integer.parseInt(products.get(i).getMaterialOfferQty());
                            int value = CartUtils.calculatePrice(products.get(i), allCount);
                            allCount = CartUtils.getCount(viewHolder.countText) - Integer.parseInt(products.get(i).getMaterialOfferQty());
                            value = value + (Integer.parseInt(products.get(i).getMaterialOfferRate()) * allCount);
                            CartUtils.setAmount(value, CartUtils.newBuilder("Rs. "), viewHolder.savePrize);
                            viewHolder.offerNote.setVisibility(View.VISIBLE);

                        } else {
                            // At or below the threshold the total comes from getMaterialRate and
                            // the counter text alone.
                            int value = Integer.parseInt(products.get(i).getMaterialRate());
                            value = CartUtils.multiplyCount(viewHolder.countText, value);
                            viewHolder.savePrize.setText("Rs. " + String.valueOf(value));
                            viewHolder.offerNote.setVisibility(View.GONE);
                        }
                    } else {

                        int value = Integer.parseInt(products.get(i).getMaterialRate());
                        value = CartUtils.multiplyCount(viewHolder.countText, value);
                        viewHolder.savePrize.setText("Rs. " + String.valueOf(value));
                        viewHolder.offerNote.setVisibility(View.GONE);
                    }
                    // The offer note text is always set; only its visibility depends on the branch
                    // above.
                    viewHolder.offerNote.setText(products.get(i).getMaterialOfferNote());

                    // Gram weights are converted to kilograms by dividing by 1000; other units
                    // keep their own unit label.
                    if (products.get(i).getUnitCode().equalsIgnoreCase("Gm")) {
                        // getMaterialWeight must parse as a number, or this throws
                        // NumberFormatException.
                        double weight = Double.parseDouble(products.get(i).getMaterialWeight());
                        weight = CartUtils.weightInKg(viewHolder.countText, weight, Double.valueOf(1000));
                        viewHolder.totalWeight.setText(weight + " Kg");
                    } else {
                        StringBuilder weightBuilder = new StringBuilder();
                        // Non-gram units get the multiplied weight followed by a space, and
                        // CartUtils.buildLabel finishes the label from the item.
                        weightBuilder.append(CartUtils.multiplyWeight(viewHolder.countText, products.get(i).getMaterialWeight())).append(" ");
                        viewHolder.totalWeight.setText(CartUtils.buildLabel(products.get(i), weightBuilder));
                    }
                }
            }
            // "0", in any case, picks wishlist_1; any other value picks wishlist_2.
            if (products.get(i).getWishlistStatus().equalsIgnoreCase("0")) {
                viewHolder.wishlistIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_1));
            } else {
                viewHolder.wishlistIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_2));
            }
            // This sits outside the status check, so the offer logo shows for any positive
            // threshold, even on unavailable rows. getMaterialOfferQty must parse as an integer
            // for every row.
            if (Integer.parseInt(products.get(i).getMaterialOfferQty()) > 0) {
                viewHolder.offerLogo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.offerLogo.setVisibility(View.GONE);
            }
            viewHolder.englishName.setText(products.get(i).getMaterialName());
            // String concatenation turns a null percentage into "null% off", which the next check
            // replaces with "0% off".
            viewHolder.percentage.setText(products.get(i).getMaterialPer() + "% off");
            if (viewHolder.percentage.getText().equals("null% off")) {
                viewHolder.percentage.setText("0% off");
            }
            viewHolder.marathiName.setText(products.get(i).getMaterialNameMarathi());
            // Set again for every row, including unavailable ones, so a recycled holder never
            // keeps an old count.
            viewHolder.countText.setText(products.get(i).getMaterialQty());
            StringBuilder gmsBuilder = new StringBuilder();
            CartUtils.appendWeight(products.get(i), gmsBuilder, " ");
            viewHolder.itemGms.setText(gmsBuilder.append(products.get(i).getUnitCode()).toString());

            viewHolder.originalPrice.setText(CartUtils.newBuilder("Rs. ").append(products.get(i).getMaterialRate()).toString());
            viewHolder.duplicatePrice.setText(CartUtils.newBuilder("Rs. ").append(products.get(i).getMaterialIncreasePrice()).toString());
            RequestCreator smallImage = Picasso.with(context).load(products.get(i).getMaterialImageSmall());
            CartUtils.applyPlaceholder(context, R.drawable.no_item, smallImage);
            smallImage.into(viewHolder.itemImage, null);

            // OR-ing keeps the existing paint flags. Since holders are reused, the strike-through
            // flag simply stays set.
            viewHolder.duplicatePrice.setPaintFlags(viewHolder.duplicatePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Overrides the percentage visibility chosen earlier. When the increase price is not
            // above the rate, both the struck price and the discount are hidden. For example, an
            // increase price of 50 and a rate of 50 hide both.
            if (Integer.parseInt(products.get(i).getMaterialIncreasePrice()) <= Integer.parseInt(products.get(i).getMaterialRate())) {
                viewHolder.duplicatePrice.setVisibility(View.GONE);
                viewHolder.percentage.setVisibility(View.GONE);
            } else {
                viewHolder.duplicatePrice.setVisibility(View.VISIBLE);
                viewHolder.percentage.setVisibility(View.VISIBLE);
            }

            // Listeners are rebuilt on every bind with the bind-time index i, so a click always
            // acts on the item that was bound to that holder.
            viewHolder.itemImage.setOnClickListener(new ProductDetailsClickListener(this, i));
            viewHolder.addButton.setOnClickListener(new AddItemClickListener(this, viewHolder, i));

            // The big image loads into a separate view, with the same no_item placeholder as the
            // small one.
            RequestCreator bigImage = Picasso.with(context).load(products.get(i).getMaterialImageBig());
            CartUtils.applyPlaceholder(context, R.drawable.no_item, bigImage);
            bigImage.into(viewHolder.bigImage, null);
            viewHolder.wishlistIcon.setOnClickListener(new FavoriteClickListener(this, i, viewHolder));
            viewHolder.addIcon.setOnClickListener(new ProductAddClickListener(this, i, viewHolder));

            // The minus icon gets the holder as well as the position, so the listener can change
            // the counter views directly.
            viewHolder.subIcon.setOnClickListener(new MinusClickListener(this, viewHolder, i));
        }

    }

    /**
     * Holds the views of one list_item row. Views whose visibility varies start hidden, and
     * onBindViewHolder decides what shows for each item.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView englishName, marathiName, itemGms, duplicatePrice, originalPrice, countText, statusMaterial,
                totalWeight, save, savePrize, offerNote, percentage;
        ImageView itemImage, wishlistIcon, offerLogo, bigImage, multiIcon, equalIcon;
        ImageView subIcon, addIcon;
        Button addButton;
        LinearLayout counterLayout, saveLayout;

        public ProductViewHolder(View convertView) {
            super(convertView);
            englishName = (TextView) convertView.findViewById(R.id.item_eng_name);
            offerNote = (TextView) convertView.findViewById(R.id.offer_note);
            offerLogo = (ImageView) convertView.findViewById(R.id.offer_logo);
            // Hidden until binding finds a positive offer threshold.
            offerLogo.setVisibility(View.GONE);
            bigImage = (ImageView) convertView.findViewById(R.id.big_image);
            marathiName = (TextView) convertView.findViewById(R.id.item_marathi_name);
            TextView pktName = (TextView) convertView.findViewById(R.id.pkt_name);
            itemGms = (TextView) convertView.findViewById(R.id.item_gms);
            originalPrice = (TextView) convertView.findViewById(R.id.original_price);
            duplicatePrice = (TextView) convertView.findViewById(R.id.duplicate_price);
            itemImage = (ImageView) convertView.findViewById(R.id.image_item);
            counterLayout = (LinearLayout) convertView.findViewById(R.id.counter_layout);
            addButton = (Button) convertView.findViewById(R.id.add_button);
            countText = (TextView) convertView.findViewById(R.id.count_text);
            addIcon = (ImageView) convertView.findViewById(R.id.add_icon);
            subIcon = (ImageView) convertView.findViewById(R.id.sub_icon);
            wishlistIcon = (ImageView) convertView.findViewById(R.id.product_wishlist);
            statusMaterial = (TextView) convertView.findViewById(R.id.status_material);
            percentage = (TextView) convertView.findViewById(R.id.item_percentage);
            multiIcon = (ImageView) convertView.findViewById(R.id.multi);
            equalIcon = (ImageView) convertView.findViewById(R.id.equal);
            totalWeight = (TextView) convertView.findViewById(R.id.total_weight);
            savePrize = (TextView) convertView.findViewById(R.id.save_prize);
            save = (TextView) convertView.findViewById(R.id.save);

            saveLayout = (LinearLayout) convertView.findViewById(R.id.saveLayout);

            // These start hidden; binding shows multiIcon, equalIcon and totalWeight only for
            // available rows with a non-zero quantity.
            multiIcon.setVisibility(View.GONE);
            equalIcon.setVisibility(View.GONE);
            totalWeight.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a wishlist status change for one material; all calls share one Volley request
     * queue.
     */
    static void updateWishlist(final ProductAdapter adapter, final String status, final String materialId) {
        // Built from the application context rather than the adapter's context, because the queue
        // is static and outlives a single adapter.
        if (wishlistQueue == null) {
            wishlistQueue = Volley.newRequestQueue(adapter.context.getApplicationContext());
        }
        RequestQueue queue = wishlistQueue;
        String URL = "https://market.example/api/update_wishlist";
        // The request carries the material id and the status string. The response listener gets
        // the adapter, and failures go to UpdateWishlistErrorListener.
        Request<String> stringRequest = new ProductWishlistRequest(adapter, Request.Method.POST, URL, new ProductWishlistResponseListener
                (adapter), new UpdateWishlistErrorListener(adapter), materialId, status);
        // DefaultRetryPolicy takes an initial timeout of 0 ms, at most 1 retry and a backoff
        // multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    static void openFragment(ProductAdapter adapter, final Fragment fragment, int position) {

        // Throws ClassCastException if the adapter's context is not an AppCompatActivity.
        androidx.fragment.app.FragmentManager fm = ((androidx.appcompat.app.AppCompatActivity) adapter.context).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        // Adding to the back stack lets the back button restore the fragment that held this list.
        ft.addToBackStack(null);
        Bundle args = new Bundle();
        // Passes the list currently shown, which may be filtered, so position indexes that list
        // and not originalProducts. The list must be Serializable for the cast.
        args.putSerializable("productList", (Serializable) adapter.products);
        args.putString("position", String.valueOf(position));
        fragment.setArguments(args);
        // Replaces whatever is in the R.id.frame container and commits asynchronously.
        ft.replace(R.id.frame, fragment);
        ft.commit();
    }

}
