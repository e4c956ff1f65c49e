/*
 * RecyclerView adapter for offer cards, built on ProductInfo objects whose fields carry offer
 * data. Name is the image URL, brand the header, size the terms, model the description, weight the
 * expiry date and color the coupon code. Binding fills a card, attaches listeners and reformats
 * the expiry date. Tapping apply goes through showCouponFragment to PaymentOptionFragment with the
 * coupon code as an argument. Filtering swaps the displayed list, and an empty constraint restores
 * the list given to the constructor. The context is cast both to AppCompatActivity and to
 * MainFragment, so it must be an instance of each.
 */
package com.miverex.mandai.Adapter;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.ProductInfo;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter implements Filterable {
    private OfferFilter filter;
    private Context context;
    Fragment currentFragment;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Displayed list; the filter replaces it with its results, while originalItems keeps the list
     * given to the constructor.
     */
    private List<ProductInfo> items = null;
    private List<ProductInfo> originalItems = null;

    /**
     * Replaces whatever is in R.id.frame with the given fragment and adds the transaction to the
     * back stack, so Back returns to the offers screen.
     */
    static void showCouponFragment(final OfferAdapter adapter, Fragment fragment, int position) {
        FragmentTransaction ft = ((AppCompatActivity) adapter.context).getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        //Send Coupon code to Payment fragment
        Bundle bundle = new Bundle();
        // The coupon code is read from the item's color field and passed under the "coupon_code"
        // key.
        bundle.putString("coupon_code", adapter.items.get(position).getColor());
        fragment.setArguments(bundle);

        ft.replace(R.id.frame, fragment);
        ft.commit();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder offerViewHolder, final int position) {
        final OfferViewHolder holder = (OfferViewHolder) offerViewHolder;

        // The storage permission is checked on every bind; when it is missing, a request is made
        // and binding still continues.
        checkStoragePermission();


        // An empty image URL hides the image view; a null name would throw NullPointerException
        // here.
        if (!items.get(position).getName().equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(items.get(position).getName())
                    .into(holder.image, null);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        holder.header.setText(items.get(position).getBrand());
        holder.termsView.setText(items.get(position).getSize());
        // A new listener is attached on each bind, replacing the one from the holder's previous
        // position.
        holder.moreView.setOnClickListener(new ToggleVisibilityListener(this, holder));


        // The listener captures this bind's position, which is later used to pick the coupon code.
        holder.applyView.setOnClickListener(new OfferClickListener(this, position));

        holder.description.setText(items.get(position).getModel());

        // Converts the expiry from a year-month-day form to day, abbreviated month name, year; the
        // month name follows the device's default locale.
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String original = items.get(position).getWeight();
        Date date = null;
        try {
            date = originalFormat.parse(original);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date is still null here and the raw value is shown.
        String formattedDate = date != null ? targetFormat.format(date) : original;
        // The label always shows, with the raw value when parsing failed.
        holder.expiryDate.setText("Expiry date : " + formattedDate);

        holder.shareButton.setOnClickListener(new PermissionClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        OfferViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        // The first view holder builds the database helper and opens a writable database on the
        // adapter fields; later ones reuse them.
        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
            database = dbHelper.getWritableDatabase();
        }
        SharedPreferences preferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        String mKey = preferences.getString("M_KEY", "");

        View v = inflater.inflate(R.layout.offer_item_view, viewGroup, false);
        viewHolder = new OfferViewHolder(v);
        return viewHolder;
    }

    public OfferAdapter(Context context, List<ProductInfo> data) {

        this.context = context;
        this.items = data;
        // Both fields start as the same list object.
        this.originalItems = data;
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the filter up front so later getFilter calls return the same instance.
        getFilter();
    }

    public boolean checkStoragePermission() {
        // The permission check and request use the context cast to MainFragment, so a context of
        // any other type throws ClassCastException.
        if (androidx.core.content.ContextCompat.checkSelfPermission((MainFragment) context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((MainFragment) context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            // The request is asynchronous: false only means the permission was missing when asked,
            // and the user's answer arrives later through the host's permission callback.
            return false;
        }
        return true;
    }

    @Override
    public Filter getFilter() {
        try {
            if (filter == null) {
                filter = new OfferFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after filtering is whatever publishResults stored.
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Card views for one offer; the image and terms views start hidden and are shown by binding or
     * by the more toggle.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView description;
        TextView applyView;
        TextView termsView;
        TextView moreView;
        TextView expiryDate;

        ImageView image;
        Button shareButton;

        public OfferViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.offer_img);
            image.setVisibility(View.GONE);
            header = view.findViewById(R.id.offer_header);
            description = view.findViewById(R.id.offer_description);
            expiryDate = view.findViewById(R.id.expiry_date);
            shareButton = view.findViewById(R.id.share);
            termsView = view.findViewById(R.id.offer_TC);
            termsView.setVisibility(View.GONE);
            moreView = view.findViewById(R.id.offer_more);
            applyView = view.findViewById(R.id.offer_apply);
        }
    }

    private class OfferFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty constraint builds a new result list; a null or empty one falls through
            // to restoring the full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<ProductInfo> filterList = new ArrayList<>();
                for (int i = 0; i < originalItems.size(); i++) {
                }
                results.count = filterList.size();
                results.values = filterList;
                // When a filter yields no matches, a short "No Item" toast is shown.
                if (results.count == 0) {
                    Toast.makeText(context, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Restoring returns the original list object itself, not a copy.
                results.count = originalItems.size();
                results.values = originalItems;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // The results are cast to ArrayList, so the list passed to the constructor must be an
            // ArrayList. Otherwise restoring it throws ClassCastException.
            items = (ArrayList<ProductInfo>) results.values;
            notifyDataSetChanged();
        }

    }
}
