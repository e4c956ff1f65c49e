/*
 * Lists a farmer's purchases, showing serial number, names, total advance, expenses and net amount
 * per row, and opens View_Purchase_Activity for a tapped row. productList is the list being shown
 * and counted, while filteredData keeps the full list passed to the constructor. ValueFilter
 * searches filteredData by transporter name, and publishResults replaces productList with the
 * matches before notifying the RecyclerView. Row layouts are picked from the screen width in dp.
 * Tapping a row sends its inward id plus a type that depends on whether the row sits first in the
 * current list.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Activity.View_Purchase_Activity;
import com.miverex.mandai.Model.Model_get_purchase_by_farmer;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Farmer_By_Purchase_Adapter extends RecyclerView.Adapter<Farmer_By_Purchase_Adapter.ProductViewHolder> implements Filterable {

    TextView material_name;
    TextView material_weighting;
    private Context mCtx;
    private List<Model_get_purchase_by_farmer> productList = null;
    /**
     * Never reassigned after construction, so every search scans all original rows, and widening a
     * search after narrowing it brings earlier rows back.
     */
    private List<Model_get_purchase_by_farmer> filteredData = null;

    Button etCancel, etSubmit;
    ProgressDialog progressDialog;
    Dialog smalldialog;
    String member_id, Status, Messages;
    private LayoutInflater inflater;
    EditText etmaterial_name, etmaterial_weighting;
    EditText etmaterial_freight, etmaterial_comission, etmaterial_bharai, etmaterial_porterage;
    TextView material_freight, material_comission, material_bharai, material_porterage,
            material_unit;
    private Fragment selectedFragmentNav;
    Model_get_purchase_by_farmer product;
    /**
     * Created on the first getFilter call and reused, so all searches share one filter instance.
     */
    private ValueFilter valueFilter;

    public Farmer_By_Purchase_Adapter(Context mCtx, List<Model_get_purchase_by_farmer> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList; // initializing filtered data with complete list
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Called for its side effect of creating valueFilter; the returned filter is discarded
        // here.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // For example 2048 px at density 2.0 is 1024 dp, which fails both width tests and inflates
        // farmer_by_purchase_list_item; 1080 px at 3.0 is 360 dp and gets the small layout.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;

        // Widths of exactly 450 dp match the second branch and get the 360dp layout.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.farmer_by_purchase_list_item_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.farmer_by_purchase_list_item_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.farmer_by_purchase_list_item, parent, false);
        }
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Indexes productList, so after a search i is the position among the matches, not in the full
     * list.
     */
    public Object getItem(int i) {
        return productList.get(i).getInward_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // Overwritten on every bind, so it holds only the most recently bound row.
        product = productList.get(position);
        final int serialNo = position + 1;
        // Values come from productList, which after a search holds the filter's copies rather than
        // the caller's objects.
        holder.gtdate_by_purchase_sr_no.setText(productList.get(position).getInward_serial_no());
        holder.gtdate_by_purchase_farmer_name.setText(productList.get(position).getTranspoter_name());
        holder.gt_date_purchase_transporter_name.setText(productList.get(position).getInward_farmer_name());
        holder.gt_date_by_purchase_total_adv.setText(productList.get(position).getInward_total_adv());
        holder.gtdate_by_purchhase_less_exp.setText(productList.get(position).getInward_less_exp());
        holder.gtdate_by_purchase_net_amount.setText(productList.get(position).getInward_net_amt());


        // A new listener is attached on each bind and captures the position of that bind;
        // publishResults rebinds all rows through notifyDataSetChanged, so the captured position
        // matches the current list after a search.
        holder.date_purchase_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int lastArrayIndex = productList.size() - 1;
                productList.get(lastArrayIndex).getInward_id();
                // the first row is opened as the latest purchase
                if (position == 0) {
                    Intent i = new Intent(mCtx, View_Purchase_Activity.class);
                    i.putExtra("inward_id", productList.get(position).getInward_id());
                    // Position 0 is the first row of the current list, so after a search the first
                    // match is also sent with type last.
                    i.putExtra("type", "last");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mCtx is an
                    // application or other non-Activity context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(i);
                } else {
                    Intent i = new Intent(mCtx, View_Purchase_Activity.class);
                    // Same extras as the first branch except type, which is regular for every row
                    // after the first.
                    i.putExtra("inward_id", productList.get(position).getInward_id());
                    i.putExtra("type", "regular");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(i);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Builds the filter lazily and returns the same instance on later calls.
     */
    @Override
    public Filter getFilter() {
        try {
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException nep) {
            nep.printStackTrace();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        /**
         * The Filter framework runs this off the main thread and hands its results to
         * publishResults.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns filteredData itself, not a copy, which restores the
            // full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_purchase_by_farmer> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Both sides are upper-cased, so the query "ram" matches transporters "Ramesh"
                    // and "SRIRAM"; each row's transporter name must be non-null because
                    // toUpperCase is called on it.
                    if (filteredData.get(i).getTranspoter_name().toUpperCase().contains(constraint.toString()
                            .toUpperCase())) {
                        // Matches are copies of the source rows, and the copy carries serial
                        // number, id, date, farmer, transporter, advance, expense and net amount.
                        Model_get_purchase_by_farmer contacts = new Model_get_purchase_by_farmer();
                        contacts.setInward_serial_no(filteredData.get(i).getInward_serial_no());
                        contacts.setInward_id(filteredData.get(i).getInward_id());
                        contacts.setInward_date(filteredData.get(i).getInward_date());
                        contacts.setInward_farmer_name(filteredData.get(i).getInward_farmer_name());
                        contacts.setTranspoter_name(filteredData.get(i).getTranspoter_name());
                        contacts.setInward_total_adv(filteredData.get(i).getInward_total_adv());
                        contacts.setInward_less_exp(filteredData.get(i).getInward_less_exp());
                        contacts.setInward_net_amt(filteredData.get(i).getInward_net_amt());

                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;

                // With no matches a short No Item toast appears and the result is an empty list,
                // so the view shows no rows.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the result and calls notifyDataSetChanged, which
            // rebinds every visible row and updates getItemCount.
            productList = (ArrayList<Model_get_purchase_by_farmer>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's texts and two layouts once per inflated view; the image views declared
     * here are not looked up.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView gtdate_by_purchase_sr_no, gt_date_by_purchase_total_adv, gtdate_by_purchhase_less_exp,
                gtdate_by_purchase_net_amount;
        TextView gtdate_by_purchase_farmer_name, gt_date_purchase_transporter_name;
        LinearLayout date_purchase_layout, material_layout;
        ImageView edit_receipt, delete_payment, data_not_found;

        public ProductViewHolder(View itemView) {
            super(itemView);
            gtdate_by_purchase_sr_no = itemView.findViewById(R.id.gtdate_by_purchase_sr_no);
            gtdate_by_purchase_farmer_name = itemView.findViewById(R.id.gtdate_by_purchase_farmer_name);
            material_layout = itemView.findViewById(R.id.receipt_layout);
            gt_date_purchase_transporter_name = itemView.findViewById(R.id.gt_date_purchase_transporter_name);
            gt_date_by_purchase_total_adv = itemView.findViewById(R.id.gt_date_by_purchase_total_adv);
            gtdate_by_purchhase_less_exp = itemView.findViewById(R.id.gtdate_by_purchhase_less_exp);
            gtdate_by_purchase_net_amount = itemView.findViewById(R.id.gtdate_by_purchase_net_amount);
            // This is the view that onBindViewHolder makes tappable to open the purchase.
            date_purchase_layout = itemView.findViewById(R.id.date_purchase_layout);
        }
    }

}
