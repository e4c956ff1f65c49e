/*
 * Shows promotional offers in a RecyclerView, each row built from a ProductInfo whose fields are
 * reused for offer data: name holds the image url, brand the header, model the description, size
 * the terms, weight the expiry date and color the coupon code. Binding fills a row's views and
 * wires its more, apply and share buttons to separate listeners. offers is what the list displays
 * and filteredOffers keeps the full list, so OfferFilter can swap offers out and restore it.
 * openCouponFragment swaps a given fragment into the frame container with a row's coupon code.
 */
package com.miverex.mandai.Adapter;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.miverex.mandai.Config.PreferenceStore;
import com.miverex.mandai.Fragment.MainFragment;
import com.miverex.mandai.R;
import com.miverex.mandai.database.AppDatabaseHelper;
import com.miverex.mandai.model.ProductInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfferPromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Both start null; onCreateViewHolder opens them on first use and keeps them for the adapter's
     * life.
     */
    SQLiteDatabase database;
    AppDatabaseHelper databaseHelper;
    /**
     * The list currently displayed; getItemCount and onBindViewHolder read positions from it, so
     * after filtering a position refers to the filtered list.
     */
    private List<ProductInfo> offers = null;
    /**
     * Holds the full list passed to the constructor; an empty constraint restores offers from it.
     */
    private List<ProductInfo> filteredOffers = null;
    private Context context;
    private OfferFilter offerFilter;
    Fragment fragment;

    /**
     * Both lists start as the same reference, so until a filter publishes results, offers and
     * filteredOffers are one list.
     */
    public OfferPromotionAdapter(Context context, List<ProductInfo> offerList) {
        this.context = context;
        offers = offerList;
        filteredOffers = offerList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Filter filter = getFilter();
    }

    @Override
    public Filter getFilter() {
        // Creates the filter lazily and returns the same instance on every later call.
        try {
            if (offerFilter == null) {
                offerFilter = new OfferFilter();
            }
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
        return offerFilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // The database helper and writable database are opened once and shared by all view holders.
        if (databaseHelper == null) {
            databaseHelper = new AppDatabaseHelper(context);
            database = databaseHelper.getWritableDatabase();
        }
        View view;
        SharedPreferences preferences = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        String key = preferences.getString("M_KEY", "");
        // Passing parent with attachToRoot false gives the row its layout params without adding
        // it, since RecyclerView adds the view itself.
        view = inflater.inflate(R.layout.offer_item_view, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        // Runs on every bind: while read-storage access is not granted, each bind issues a new
        // permission request.
        checkStoragePermission();

        // An empty name hides the image; a null name throws here before Picasso is reached.
        if (!offers.get(position).getName().equalsIgnoreCase("")) {

            Picasso.with(context).load(offers.get(position).getName()).into(offerViewHolder.image, null);

            offerViewHolder.image.setVisibility(View.VISIBLE);
        } else {
            offerViewHolder.image.setVisibility(View.GONE);
        }
        offerViewHolder.header.setText(offers.get(position).getBrand());
        offerViewHolder.termsAndConditions.setText(offers.get(position).getSize());
        // Listeners are rebuilt on each bind, so a recycled holder never keeps the previous row's
        // position.
        offerViewHolder.moreButton.setOnClickListener(new VisibilityClickListener(this, offerViewHolder));
        offerViewHolder.applyButton.setOnClickListener(new OpenCouponListener(this, position));
        offerViewHolder.description.setText(offers.get(position).getModel());
        // The stored expiry is read as year-month-day and shown as day, short month name and year,
        // using the device's default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String datetime = offers.get(position).getWeight();
        Date date = null;
        try {
            date = inputFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date is still null here and the raw value is shown.
        String formattedDate = date != null ? outputFormat.format(date) : datetime;
        offerViewHolder.expiryDate.setText("Expiry date : " + formattedDate);
        offerViewHolder.shareButton.setOnClickListener(new PermissionCheckListener(this));

    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Static with an explicit adapter argument; context must be an AppCompatActivity or the cast
     * throws, and R.id.frame must exist in its layout.
     */
    static void openCouponFragment(OfferPromotionAdapter outer, Fragment fragment, int position) {
        FragmentTransaction fm = ((AppCompatActivity) outer.context).getSupportFragmentManager().beginTransaction();
        // Adding to the back stack lets Back reverse this replace.
        fm.addToBackStack(null);
        Bundle bundle = new Bundle();
        // The row's color field carries the coupon code, passed under the key coupon_code.
        bundle.putString("coupon_code", outer.offers.get(position).getColor());
        fragment.setArguments(bundle);
        fm.replace(R.id.frame, fragment);
        fm.commit();
    }


    class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        ImageView image;
        TextView description;
        TextView termsAndConditions;
        TextView moreButton;
        TextView applyButton;
        TextView expiryDate;
        Button shareButton;

        public OfferViewHolder(View itemView) {
            super(itemView);
            // The image, terms text and apply button start hidden; onBindViewHolder shows the
            // image only for rows with a non-empty name.
            image = (ImageView) itemView.findViewById(R.id.offer_img);
            image.setVisibility(View.GONE);
            header = (TextView) itemView.findViewById(R.id.offer_header);
            description = (TextView) itemView.findViewById(R.id.offer_description);
            expiryDate = (TextView) itemView.findViewById(R.id.expiry_date);
            shareButton = (Button) itemView.findViewById(R.id.share);
            termsAndConditions = (TextView) itemView.findViewById(R.id.offer_TC);
            termsAndConditions.setVisibility(View.GONE);
            moreButton = (TextView) itemView.findViewById(R.id.offer_more);
            applyButton = (TextView) itemView.findViewById(R.id.offer_apply);
            applyButton.setVisibility(View.GONE);
        }
    }


    private class OfferFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<ProductInfo> tempList = new ArrayList<>();
                for (int i = 0; i < filteredOffers.size(); i++) {
                }
                results.count = tempList.size();
                results.values = tempList;
                if (tempList.size() == 0) {
                    android.widget.Toast.makeText(context, "No Item", android.widget.Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty constraint yields the full list kept in filteredOffers.
                results.count = filteredOffers.size();
                results.values = filteredOffers;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list with the results and redraws every row; positions now
            // index the new list.
            offers = (ArrayList<ProductInfo>) results.values;
            notifyDataSetChanged();
        }


    }

    /**
     * Returns true when read-storage permission is granted; otherwise it requests it with request
     * code 0 and returns false, leaving the answer to the activity's permission callback. context
     * is cast to MainFragment, so any other context type throws ClassCastException.
     */
    public boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission( (MainFragment) context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
            return true;
        } else {
            ActivityCompat.requestPermissions( (MainFragment) context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return false;
        }
    }
}
