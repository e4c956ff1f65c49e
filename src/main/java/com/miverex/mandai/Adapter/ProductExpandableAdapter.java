/*
 * Binds a two-level product list to an expandable list. Group rows show a category title and an
 * item count, both parsed from the group key. Child rows show one OrderListItem with its prices,
 * discount, offer note, images, wishlist icon and a cart counter. The add, plus and minus controls
 * recompute the line amount and pass it to AppDatabaseHelper. They also write the new quantity
 * back into the same OrderListItem, so a later rebind shows that count. Wishlist taps flip the
 * item's status and post it through one static Volley queue, and an image tap opens
 * ProductDetailsFragment with a one-item list built from the row's fields.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.Fragment.ProductDetailsFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.OrderListItem;

import java.util.ArrayList;
import java.util.HashMap;

import shared.text.builder.outline.CartUtils;

/**
 * Holds the group list and the child map by reference, together with a database helper and handle.
 * The row click handlers created in getChildView reuse that helper and handle.
 */
public class ProductExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Reassigned on every child bind and again inside each click handler before it is used, so its
     * value always comes from the most recent step that set it.
     */
    SQLiteDatabase database;
    String status;
    String message;
    /**
     * Re-read from the "ServiceUser" preferences on every child bind.
     */
    String userKey;
    /**
     * Created on the first getChildView call. Click handlers dereference it directly, which works
     * because a row's handlers only exist after that row has been bound once.
     */
    AppDatabaseHelper dbHelper;
    /**
     * Holds the detail fragment from the most recent image tap, and each tap replaces it.
     */
    private Fragment fragment;
    /**
     * Used for inflating layouts, reading resources and preferences, and creating Picasso
     * requests. showFragment casts it to AppCompatActivity, so it must be one or an image tap
     * throws ClassCastException.
     */
    Context context;
    /**
     * Each entry is a "title,count" string, such as "Fruits,12". getGroupView splits it, and the
     * same string is the key into childrenMap.
     */
    private ArrayList<String> groups;
    /**
     * Items are changed in place: the quantity by the cart controls and the wishlist status by the
     * heart icon. The map passed by the caller therefore sees those changes.
     */
    private HashMap<String, ArrayList<OrderListItem>> childrenMap;
    /**
     * Static, so every adapter instance in the process posts wishlist changes through the same
     * queue.
     */
    private static RequestQueue wishlistQueue;

    /**
     * Replaces the R.id.frame container with the given fragment and adds the transaction to the
     * back stack, so pressing back returns to this list. The only caller here passes a one-item
     * list, so the "position" argument is fixed at "0".
     */
    static void showFragment(ProductExpandableAdapter adapter, Fragment fragment, ArrayList arrayList) {
        FragmentTransaction transaction = ((AppCompatActivity) adapter.context).getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        // An ArrayList is Serializable, so the whole list, with its OrderListItem copies, travels
        // in the Bundle under "productList".
        bundle.putSerializable("productList", arrayList);
        bundle.putString("position", String.valueOf(0));
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    /**
     * One Volley queue is created on the first call and shared by later calls. The retry policy uses
     * a 0 ms initial timeout, 1 retry and a backoff multiplier of 1.0.
     */
    static void updateWishlist(ProductExpandableAdapter adapter, String status, String productId) {
        // The queue is built from the application context rather than the activity held in
        // adapter.context. It lives in a static field, so it outlasts any single adapter.
        if (wishlistQueue == null) {
            wishlistQueue = Volley.newRequestQueue(adapter.context.getApplicationContext());
        }
        RequestQueue requestQueue = wishlistQueue;
        // Both listeners receive this adapter. The product id and the new status, "1" to add or
        // "0" to remove as chosen by the wishlist click handler, travel with the POST.
        Request<String> request = new StatusRequest(adapter, Request.Method.POST, "https://shop.example/api/update_wishlist", new ExpandableWishlistResponseListener(adapter), new StatusErrorListener(adapter), productId, status);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        requestQueue.add(request);
    }

    /**
     * Builds or recycles one product row, then attaches click handlers for the image, add button,
     * wishlist icon and plus/minus icons. Rows are recycled, so every widget whose visibility or
     * text depends on the item is set on each bind. The handlers capture groupPosition and
     * childPosition and look the item up again at click time, so they see quantities changed by
     * earlier clicks.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        // Every access below repeats this lookup and reaches the same OrderListItem object. A
        // group key missing from childrenMap makes HashMap.get return null, and the chained call
        // then throws NullPointerException.
        final String word = childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName();
        // A non-null convertView belongs to a row bound earlier, possibly for another item, which
        // is why the code below resets visibilities rather than relying on the layout defaults.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);

        }

        // A database helper is created on the first bind and reused afterwards, and the click handlers below reuse whichever
        // helper the field holds when they run.
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
        }


        // Opened on every bind and kept in the shared field. The click handlers overwrite the
        // field before they use it.
        database = dbHelper.getWritableDatabase();

        final PreferenceStore preferenceStore = new PreferenceStore(context);
        // When no key is stored, userKey falls back to an empty string.
        SharedPreferences pref = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        userKey = pref.getString("M_KEY", "");

        final TextView product_name = (TextView) convertView.findViewById(R.id.item_eng_name);
        final TextView marathi = (TextView) convertView.findViewById(R.id.item_marathi_name);
        final TextView pkt_name = (TextView) convertView.findViewById(R.id.pkt_name);

        final ImageView itemImage = (ImageView) convertView.findViewById(R.id.image_item);
        final ImageView itemBigImage = (ImageView) convertView.findViewById(R.id.big_image);
        final TextView itemPrice = (TextView) convertView.findViewById(R.id.original_price);
        final TextView itemdPrice = (TextView) convertView.findViewById(R.id.duplicate_price);
        final TextView pkt_weight = (TextView) convertView.findViewById(R.id.item_gms);
        final LinearLayout layoutBelow = (LinearLayout) convertView.findViewById(R.id.counter_layout);
        final Button addLayout = (Button) convertView.findViewById(R.id.add_button);

        final TextView total = (TextView) convertView.findViewById(R.id.count_text);
        final ImageView addCount = (ImageView) convertView.findViewById(R.id.add_icon);
        final ImageView subCount = (ImageView) convertView.findViewById(R.id.sub_icon);
        final ImageView wishlist = (ImageView) convertView.findViewById(R.id.product_wishlist);
        final TextView statusMaterial = (TextView) convertView.findViewById(R.id.status_material);
        final TextView per = (TextView) convertView.findViewById(R.id.item_percentage);
        final ImageView multi = (ImageView) convertView.findViewById(R.id.multi);
        final ImageView equal = (ImageView) convertView.findViewById(R.id.equal);
        final TextView itemWeight = (TextView) convertView.findViewById(R.id.total_weight);
        final TextView savePrice = (TextView) convertView.findViewById(R.id.save_prize);
        final TextView save = (TextView) convertView.findViewById(R.id.save);
        final LinearLayout saveLayout = (LinearLayout) convertView.findViewById(R.id.saveLayout);
        final TextView offerNote = (TextView) convertView.findViewById(R.id.offer_note);
        final ImageView offerLogo = (ImageView) convertView.findViewById(R.id.offer_logo);

        // Starts by hiding the optional widgets, so each branch below only has to show what its
        // state needs. Without this, a recycled row could keep another item's offer logo or weight
        // line.
        offerLogo.setVisibility(View.GONE);
        multi.setVisibility(View.GONE);
        equal.setVisibility(View.GONE);
        itemWeight.setVisibility(View.GONE);
        saveLayout.setVisibility(View.GONE);
        save.setVisibility(View.GONE);

        // The no_item drawable stays in place until the Picasso request further down replaces it,
        // so a slow load never shows the previous item's picture.
        int productImage = R.drawable.no_item;
        itemImage.setImageDrawable(context.getResources().getDrawable(productImage));

        // A status other than the string "1" hides both the add button and the counter, so the
        // item cannot enter the cart from this row, and shows the statusMaterial label instead.
        // The status must be non-null, or equals is called on null.
        if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialStatus().equals("1")) {

            addLayout.setVisibility(View.GONE);
            layoutBelow.setVisibility(View.GONE);
            statusMaterial.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.GONE);
            per.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
            offerNote.setVisibility(View.GONE);

            offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


        } else {

            // Quantity "0" shows the add button, and any other string shows the counter with its
            // line amount and total weight. The comparison is on text, so the quantity must hold a
            // plain integer string for the parsing below.
            if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialQty().equals("0")) {


                addLayout.setVisibility(View.GONE);
                multi.setVisibility(View.VISIBLE);
                equal.setVisibility(View.VISIBLE);
                itemWeight.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.GONE);
                per.setVisibility(View.VISIBLE);
                layoutBelow.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                // The counter text must be set before the computations below, because they read
                // the quantity back from this TextView rather than from the item.
                total.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialQty());
                statusMaterial.setVisibility(View.GONE);


                // units up to the offer quantity are charged at the regular rate, the rest at the offer rate
                if (Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty()) > 0 && Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialQty()) > Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty())) {

                    // Quantity, offer quantity, rate and offer rate go through Integer.parseInt,
                    // so each must be an integer string. A value such as "49.5" throws
                    // NumberFormatException.
                    int offerQuantity = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty());
                    int subtotal = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * offerQuantity;

                    offerNote.setVisibility(View.VISIBLE);

                    int oddQuantity = Integer.parseInt(total.getText().toString()) - Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty());

                    int secondaryAmount = oddQuantity * Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate());

                    // Worked example: rate 50, offer quantity 2, offer rate 40 and quantity 5 give
                    // subtotal 50×2 = 100, odd quantity 5−2 = 3, secondary 3×40 = 120, and a shown
                    // amount of "Rs. 220".
                    int primitiveAmount = secondaryAmount + subtotal;

                    savePrice.setText("Rs. " + primitiveAmount);

                } else {

                    offerNote.setVisibility(View.GONE);
                    // Reached when there is no offer, or when the quantity does not exceed the
                    // offer quantity. Quantity 3 at rate 50 shows "Rs. 150", and quantity 2 with
                    // offer quantity 2 shows "Rs. 100", all at the regular rate.
                    int rate = Integer.parseInt(total.getText().toString()) * (Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()));
                    savePrice.setText("Rs. " + rate);


                }

                // The note text is set even when the note is hidden, so a recycled TextView never
                // keeps another item's note.
                offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());
                // The match ignores case, so "gm" and "GM" also take the kilogram conversion.
                if (childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                    // Grams become kilograms as quantity × weight / 1000.0, with the weight parsed
                    // as a double. For example, 3 packs of 250 give "0.75 Kg" and 2 packs of 500
                    // give "1.0 Kg", because a whole double still prints with ".0".
                    itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");

                } else {

                    // Any unit other than Gm keeps its own code, and the weight keeps any
                    // fraction. For example, 3 packs of 0.5 Kg show "1.5 Kg".
                    itemWeight.setText(CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                }


            } else {

                addLayout.setVisibility(View.VISIBLE);
                layoutBelow.setVisibility(View.GONE);
                statusMaterial.setVisibility(View.GONE);
                saveLayout.setVisibility(View.GONE);
                multi.setVisibility(View.GONE);
                equal.setVisibility(View.GONE);
                itemWeight.setVisibility(View.GONE);
                per.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                offerNote.setVisibility(View.GONE);
                offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


            }
        }

        // Copies every field of the row's item into a fresh OrderListItem. The detail screen
        // therefore receives its own object, and setters called on it do not reach the item held
        // in childrenMap.
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<OrderListItem> productList = new ArrayList<>();
                OrderListItem item = new OrderListItem();
                item.setMaterialQty(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialQty());
                item.setMaterialId(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId());
                item.setMaterialCategoryId(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialCategoryId());
                item.setCategoryId(childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId());
                item.setMaterialImageSmall(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall());
                item.setMaterialImageBig(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageBig());
                item.setMaterialName(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName());
                item.setMaterialNameMarathi(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi());
                item.setMaterialWeight(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight());
                item.setMaterialUnitId(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialUnitId());
                item.setMaterialRate(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());
                item.setMaterialIncreasePrice(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice());
                item.setMaterialStatus(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialStatus());
                item.setMaterialType(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialType());
                item.setUnitCode(childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                item.setMaterialPer(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialPer());
                item.setWishlistStatus(childrenMap.get(groups.get(groupPosition)).get(childPosition).getWishlistStatus());
                item.setMaterialOfferQty(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty());
                item.setMaterialOfferRate(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate());
                item.setMaterialOfferNote(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());
                item.setMaterialAbout(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout());
                item.setMaterialFacts(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts());
                item.setMaterialBenefits(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits());
                item.setMaterialTag(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialTag());
                item.setMaterialTotal(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialTotal());
                item.setCategoryName(childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryName());
                item.setMaterialWishlist(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWishlist());
                productList.add(item);
                // A new detail fragment is created on each tap and replaces whatever R.id.frame
                // held before.
                fragment = new ProductDetailsFragment();
                showFragment(ProductExpandableAdapter.this, fragment, productList);
            }
        });

        // A status of "0" selects wishlist_1, and any other value selects wishlist_2. Setting the
        // icon on every bind keeps a recycled row from showing another item's icon.
        if (childrenMap.get(groups.get(groupPosition)).get(childPosition).getWishlistStatus().equals("0")) {

            wishlist.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_1));

        } else {

            wishlist.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_2));

        }

        // The offer logo depends only on the offer quantity being above zero, not on how many
        // units are in the cart. This overrides the GONE set at the start of the bind.
        if (Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty()) > 0) {

            offerLogo.setVisibility(View.VISIBLE);
        } else {

            offerLogo.setVisibility(View.GONE);

        }
        product_name.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName());

        // If getMaterialPer returns null, string concatenation yields "null% off". The check that
        // follows replaces that with "0% off".
        per.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialPer() + "% off");

        if (!per.getText().toString().equals("null% off")) {

            per.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialPer() + "% off");

        } else {

            per.setText("0% off");

        }
        marathi.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi());
        // Sets the counter text again after the branches. In the unavailable and zero-quantity
        // branches this is the only place it is set, so a recycled counter cannot show another
        // item's count.
        total.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialQty());
        // Shows the raw pack size with its unit code, for example "250 Gm". Unlike itemWeight, no
        // kilogram conversion happens here.
        pkt_weight.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
        itemPrice.setText("Rs. " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());
        itemdPrice.setText("Rs. " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice());

        // fit() waits until the ImageView has been measured and scales the image to it, while
        // centerCrop fills the view and crops any overflow. The placeholder shows no_item while
        // loading, and the null callback means no completion hook.
        RequestCreator smallImageRequest = Picasso.with(context)
                .load(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall());
        smallImageRequest.fit();
        smallImageRequest.centerCrop();
        smallImageRequest.placeholder(context.getResources().getDrawable(R.drawable.no_item));
        smallImageRequest.into(itemImage, null);

        // The large image goes through the same fit, centerCrop and placeholder steps into the
        // second ImageView.
        RequestCreator bigImageRequest = Picasso.with(context)
                .load(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageBig());
        bigImageRequest.fit();
        bigImageRequest.centerCrop();
        bigImageRequest.placeholder(context.getResources().getDrawable(R.drawable.no_item));
        bigImageRequest.into(itemBigImage, null);

        // The flag is OR'd into the existing paint flags, so the old price is always drawn struck
        // through, whatever flags the recycled view already had.
        itemdPrice.setPaintFlags(itemdPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // This runs after the status and quantity branches, so it has the final say on whether the
        // discount percentage is visible. For example, increase price 60 and rate 50 show both the
        // old price and the percentage, while equal prices hide both. Both values are parsed as
        // integers.
        if (Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice()) > Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate())) {

            itemdPrice.setVisibility(View.VISIBLE);
            per.setVisibility(View.VISIBLE);

        } else {

            itemdPrice.setVisibility(View.GONE);
            per.setVisibility(View.GONE);
        }


        // Moves the row from the add button to the counter with quantity 1 and passes the item to
        // dbHelper.insertProduct. Offer pricing is never needed here, because it requires quantity
        // > offer quantity and an offer quantity of at least 1.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addLayout.setVisibility(View.GONE);
                layoutBelow.setVisibility(View.VISIBLE);
                multi.setVisibility(View.VISIBLE);
                equal.setVisibility(View.VISIBLE);
                itemWeight.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.GONE);


                save.setVisibility(View.GONE);
                per.setVisibility(View.VISIBLE);
                // The count is written to the TextView first because productCount on the next
                // lines is parsed from this text.
                total.setText("1");

                database = dbHelper.getReadableDatabase();
                database = dbHelper.getWritableDatabase();
                int productCount = Integer.parseInt(total.getText().toString());
                int newAmount = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * productCount;
                // In this call the material id comes before the Marathi name, and the English name
                // comes after the small image URL. The weight argument joins weight and unit code,
                // for example "250 Gm", and the amount is passed as a string.
                dbHelper.insertProduct(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi(), total.getText().toString(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate(), String.valueOf(newAmount), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate(), database);

                // Writing "1" into the item makes later rebinds take the non-zero branch and show
                // the counter instead of the add button.
                childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty("1");

                int getNewAmount = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());

                int amount = Integer.parseInt(total.getText().toString());


                // At quantity 1 the amount is simply the rate, for example "Rs. 50" at rate 50.
                savePrice.setText("Rs. " + newAmount);

                if (childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                    itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");

                } else {

                    itemWeight.setText(CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                }

            }
        });

        // Reads the item's current wishlist status at click time and switches it. The icon is
        // changed at once, before any server reply.
        wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (childrenMap.get(groups.get(groupPosition)).get(childPosition).getWishlistStatus().equals("0")) {

                    wishlist.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_2));

                    // The request is queued before the local status is flipped, and this handler
                    // does not wait for the reply to change the item.
                    updateWishlist(ProductExpandableAdapter.this, "1", childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId());

                    childrenMap.get(groups.get(groupPosition)).get(childPosition).setWishlistStatus("1");


                } else {

                    wishlist.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_1));
                    updateWishlist(ProductExpandableAdapter.this, "0", childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId());


                    childrenMap.get(groups.get(groupPosition)).get(childPosition).setWishlistStatus("0");

                }

                // Rebinding the visible rows makes getChildView choose the icon from the updated
                // status, so it matches the drawable set just above.
                notifyDataSetChanged();


            }
        });


        // Increments the count and recomputes the line amount in one of three ways: split pricing
        // when an offer exists and the new count exceeds the offer quantity, regular pricing when
        // an offer exists but is not yet reached, and regular pricing when there is no offer. Each
        // way passes the new count and amount to dbHelper.updateProduct, then writes the count
        // into the item and refreshes the amount and weight text. No upper limit is placed on the
        // count.
        addCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty()) > 0) {

                    // The new count (current + 1) is compared with the offer quantity. This uses
                    // the same rule as getChildView, so a rebind shows the same amount the click
                    // produced.
                    if (Integer.parseInt(total.getText().toString()) + 1 > Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty())) {

                        int newCount = Integer.parseInt(total.getText().toString()) + 1;
                        total.setText(String.valueOf(newCount));
                        database = dbHelper.getReadableDatabase();


                        offerNote.setVisibility(View.VISIBLE);
                        offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


                        int count = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty());

                        int subTotal = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * count;

                        int second = Integer.parseInt(total.getText().toString()) - Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty());
                        int secnd = second * Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate());

                        // Worked example: rate 50, offer quantity 2, offer rate 40, count 2→3
                        // gives 100 + (3−2)×40 = 140, shown as "Rs. 140".
                        int firstTotal = subTotal + secnd;

                        Log.e("TAG", "MyCategory: " + firstTotal);

                        // Unlike insertProduct, this call passes the English name before the
                        // material id. Keep that order when changing either call.
                        dbHelper.updateProduct(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi(), total.getText().toString(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate(), String.valueOf(firstTotal), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate(), database);
                        // The item is updated after the database call. Later clicks and rebinds
                        // read the quantity from the item, not from the database.
                        childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty(String.valueOf(newCount));
                        int newAmnt = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());

                        savePrice.setText("Rs. " + firstTotal);

                        if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                            String weight = CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight());
                            itemWeight.setText(weight + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                        } else {

                            itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");
                        }


                    } else {

                        // Reached when the new count does not exceed the offer quantity. For
                        // example, count 1→2 with offer quantity 2 charges 2×50 = 100 at the
                        // regular rate and hides the offer note.
                        int newCount = Integer.parseInt(total.getText().toString()) + 1;
                        total.setText(String.valueOf(newCount));
                        database = dbHelper.getReadableDatabase();

                        offerNote.setVisibility(View.GONE);
                        offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


                        // The amount is rate × the count just written to the TextView, so the text
                        // must be updated before this line.
                        int totalAmount = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * Integer.parseInt(total.getText().toString());

                        Log.e("TAG", "MyCategory: 1 " + totalAmount);


                        // The argument order is the same as the other updateProduct calls in this
                        // handler: name before id, and the weight joined with the unit code.
                        dbHelper.updateProduct(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi(), total.getText().toString(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate(), String.valueOf(totalAmount), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate(), database);
                        childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty(String.valueOf(newCount));
                        int newAmnt = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());

                        savePrice.setText("Rs. " + totalAmount);

                        if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                            String weight = CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight());
                            itemWeight.setText(weight + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                        } else {

                            itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");
                        }

                    }

                } else {

                    // Without an offer (offer quantity 0 or less), every unit is charged at the
                    // regular rate, for example count 3→4 at rate 50 gives "Rs. 200".
                    int newCount = Integer.parseInt(total.getText().toString()) + 1;
                    total.setText(String.valueOf(newCount));
                    database = dbHelper.getReadableDatabase();

                    offerNote.setVisibility(View.GONE);
                    offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


                    // Uses newCount directly, which equals the value just written to the counter
                    // text.
                    int newAmount = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * newCount;

                    Log.e("TAG", "MyCategory: 1 " + newAmount);


                    dbHelper.updateProduct(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi(), total.getText().toString(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate(), String.valueOf(newAmount), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate(), database);
                    childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty(String.valueOf(newCount));
                    int newAmnt = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());

                    savePrice.setText("Rs. " + newAmount);

                    if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                        String weight = CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight());
                        itemWeight.setText(weight + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                    } else {

                        itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");
                    }


                }

            }
        });

        // Decrements the count. At zero it returns the row to the add button and deletes the cart
        // row. Otherwise it reprices using the same three cases as the plus handler, with the new
        // count in place of the old.
        subCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // i is the count after the decrement and is used by every branch below.
                int i = Integer.parseInt(total.getText().toString()) - 1;
                // Only a decrement from 1 reaches this branch, because the counter is visible only
                // while the count is at least 1.
                if (i < 1) {

                    addLayout.setVisibility(View.VISIBLE);
                    layoutBelow.setVisibility(View.GONE);
                    multi.setVisibility(View.GONE);
                    equal.setVisibility(View.GONE);
                    itemWeight.setVisibility(View.GONE);
                    saveLayout.setVisibility(View.GONE);
                    per.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                    offerNote.setVisibility(View.GONE);
                    offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


                    // Setting the item's quantity to "0" makes the next bind show the add button
                    // and reset the counter text from the item.
                    childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty("0");
                    database = dbHelper.getReadableDatabase();
                    // quantity reached zero: remove the item from the cart table
                    database.execSQL("delete from product where product_id=?;", new Object[]{childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId()});

                } else {

                    // The offer pricing rule matches getChildView and the plus handler: split
                    // pricing only when the offer quantity is positive and the new count exceeds
                    // it.
                    if (Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty()) > 0) {

                        // (current − 1) equals i. For example, with rate 50, offer quantity 2 and
                        // offer rate 40, count 4→3 gives 100 + 1×40 = 140. Count 3→2 falls to the
                        // else branch and gives 2×50 = 100.
                        if ((Integer.parseInt(total.getText().toString()) - 1) > Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty())) {
                            total.setText(String.valueOf(i));
                            database = dbHelper.getReadableDatabase();


                            offerNote.setVisibility(View.VISIBLE);
                            offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


                            int count = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty());

                            int subTotal = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * count;

                            // The count is read back from the TextView after it was set to i, so
                            // second is i minus the offer quantity.
                            int second = Integer.parseInt(total.getText().toString()) - Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty());
                            int secnd = second * Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate());

                            int firstTotal = subTotal + secnd;

                            Log.e("TAG", "MyCategory: after " + firstTotal);

                            // Same argument order as the plus handler's updateProduct calls, with
                            // the reduced count and recomputed amount.
                            dbHelper.updateProduct(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi(), total.getText().toString(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate(), String.valueOf(firstTotal), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate(), database);
                            // The item receives the reduced count so that rebinds and later clicks
                            // start from it.
                            childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty(String.valueOf(i));
                            int newAmnt = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());

                            savePrice.setText("Rs. " + firstTotal);

                            if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                                String weight = CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight());
                                itemWeight.setText(weight + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                            } else {

                                itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");

                            }


                        } else {
                            // The new count no longer exceeds the offer quantity, so all units
                            // revert to the regular rate and the offer note is hidden.
                            total.setText(String.valueOf(i));
                            database = dbHelper.getReadableDatabase();


                            offerNote.setVisibility(View.GONE);
                            offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


                            // Rate × reduced count, for example 2×50 = 100 after stepping down
                            // from 3 with offer quantity 2.
                            int totalAmount = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * Integer.parseInt(total.getText().toString());

                            Log.e("TAG", "MyCategory: after 1 " + totalAmount);

                            dbHelper.updateProduct(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi(), total.getText().toString(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate(), String.valueOf(totalAmount), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate(), database);
                            childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty(String.valueOf(i));
                            int newAmnt = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());

                            savePrice.setText("Rs. " + totalAmount);

                            if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                                String weight = CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight());
                                itemWeight.setText(weight + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                            } else {

                                itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");

                            }

                        }

                    } else {
                        // No offer applies, so the amount is simply rate × the reduced count.
                        total.setText(String.valueOf(i));
                        database = dbHelper.getReadableDatabase();


                        offerNote.setVisibility(View.GONE);
                        offerNote.setText(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote());


                        // For example, count 4→3 at rate 50 gives "Rs. 150".
                        int totalAmount = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate()) * Integer.parseInt(total.getText().toString());

                        Log.e("TAG", "MyCategory: after 1 " + totalAmount);

                        dbHelper.updateProduct(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialAbout(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialFacts(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialBenefits(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferNote(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getCategoryId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialName(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialId(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialNameMarathi(), total.getText().toString(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate(), String.valueOf(totalAmount), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialImageSmall(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight() + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialIncreasePrice(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferQty(), childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialOfferRate(), database);
                        childrenMap.get(groups.get(groupPosition)).get(childPosition).setMaterialQty(String.valueOf(i));
                        int newAmnt = Integer.parseInt(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialRate());

                        savePrice.setText("Rs. " + totalAmount);

                        if (!childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode().equalsIgnoreCase("Gm")) {

                            String weight = CartUtils.multiplyWeight(total, childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight());
                            itemWeight.setText(weight + " " + childrenMap.get(groups.get(groupPosition)).get(childPosition).getUnitCode());
                        } else {

                            itemWeight.setText(Integer.parseInt(total.getText().toString()) * Double.parseDouble(childrenMap.get(groups.get(groupPosition)).get(childPosition).getMaterialWeight()) / 1000.0 + " Kg");

                        }


                    }

                }

            }
        });

        // Each bind attaches fresh listeners, and setOnClickListener replaces the old ones, so a
        // recycled view never keeps handlers that point at its previous row.
        return convertView;
    }

    /**
     * Builds the header for one category. The arrow reflects the expanded state, and the second
     * line shows the item count or "Coming Soon".
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // A key such as "Fruits,12" gives title "Fruits" and the line "12 Items". A key without a
        // comma makes split[1] throw ArrayIndexOutOfBoundsException.
        String[] split = this.groups.get(groupPosition).split(",");
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_group, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.arrow_image);
        if (isExpanded) {
            imageView.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        } else {
            imageView.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        }

        TextView textView = (TextView) view.findViewById(R.id.listTitle);
        TextView textView2 = (TextView) view.findViewById(R.id.listItem);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(split[0]);
        textView2.setText(split[1] + " Items");
        // Only a count of exactly "0" matches, giving "Coming Soon" in col_red2. A count of "00"
        // would still show "00 Items".
        if (textView2.getText().toString().equalsIgnoreCase("0 Items")) {
            textView2.setText("Coming Soon");
            textView2.setTextColor(context.getResources().getColor(R.color.col_red2));

        } else {
            // The gray color is set explicitly because a recycled header may have been red from a
            // zero-count group.
            textView2.setText(split[1] + " Items");
            textView2.setTextColor(context.getResources().getColor(R.color.col_gray));

        }
        return view;
    }

    /**
     * Stores the caller's list and map without copying them. Changes the caller makes appear after
     * notifyDataSetChanged, and quantity and wishlist changes made here are visible to the caller.
     */
    public ProductExpandableAdapter(Context context, ArrayList<String> arrayList, HashMap<String, ArrayList<OrderListItem>> hashMap) {
        this.context = context;
        this.groups = arrayList;
        this.childrenMap = hashMap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the item's toString() rather than the OrderListItem itself, so callers of
        // getChild receive a String.
        return this.childrenMap.get(this.groups.get(groupPosition)).get(childPosition).toString();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions within the group, so they change whenever items move.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int i) {
        // The group key must have an entry in childrenMap. Otherwise HashMap.get returns null and
        // size() throws NullPointerException.
        return this.childrenMap.get(this.groups.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        // Returns the raw "title,count" key, not the split title.
        return this.groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int i) {
        // Group ids are positions too, which matches hasStableIds returning false.
        return (long) i;
    }

    /**
     * With false, the list does not rely on the position-based ids staying attached to the same
     * data across changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child row can be selected, in addition to the click handlers attached inside it.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
