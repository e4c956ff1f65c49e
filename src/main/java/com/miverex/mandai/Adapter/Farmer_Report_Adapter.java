/*
 * Lists farmer report rows with a running serial number, date, number, and credit and debit
 * amounts, and narrows them by date through a filter. The adapter keeps the full constructor list
 * in filteredData and shows productList. ValueFilter searches the full list for dates containing
 * the query, and publishResults swaps productList for the matches before notifying the view.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.miverex.mandai.Model.Model_farmer_report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Farmer_Report_Adapter extends RecyclerView.Adapter<Farmer_Report_Adapter.ProductViewHolder> implements Filterable {

    TextView material_name;
    TextView material_weighting;
    private Context mCtx;
    private List<Model_farmer_report> productList = null;
    /**
     * Set once in the constructor and never changed, so each search runs over all original rows.
     */
    private List<Model_farmer_report> filteredData = null;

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
    Model_farmer_report product;
    private ValueFilter valueFilter;

    public Farmer_Report_Adapter(Context mCtx, List<Model_farmer_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList; // initializing filtered data with complete list
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates valueFilter ahead of any search; the returned filter is not used here.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // For example 1280 px at density 2.0 is 640 dp, which lands in the 450 to 700 range.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;

        // Both width ranges below 700 dp inflate the same 360dp layout. Only widths of 700 dp or
        // more use farmer_report_list.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.farmer_report_list_360dp, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.farmer_report_list_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.farmer_report_list, parent, false);
        }
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reads from productList, so after a search i indexes the matches.
     */
    public Object getItem(int i) {
        return productList.get(i).getId();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        product = productList.get(position);
        // The serial number is the row's position plus one in the current list, so it restarts at
        // 1 after a search; the third match shows 3 whatever its place in the full list.
        final int serialNo = position + 1;

        holder.sr_no_farmer.setText(String.valueOf(serialNo));
        // The remaining cells take their text straight from the model at this position.
        holder.inward_date.setText(productList.get(position).getDate());
        holder.inward_serial_no.setText(productList.get(position).getNo());
        holder.transpoter_name.setText(productList.get(position).getCredit_amt());
        holder.inward_net_amt.setText(productList.get(position).getDebit_amt());

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Creates the filter on first use and returns the same instance afterwards.
     */
    @Override
    public Filter getFilter() {
        try {
            if (valueFilter == null) {
                valueFilter = new Farmer_Report_Adapter.ValueFilter();
            }
        } catch (NullPointerException nep) {
            nep.printStackTrace();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        /**
         * The Filter framework runs this on a worker thread and passes the result to
         * publishResults.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query passes back filteredData itself, showing every row again.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_farmer_report> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Matching is a case-insensitive substring test on the date text, so the query
                    // "05" matches any date string containing 05; each date must be non-null
                    // because toUpperCase is called on it.
                    if (filteredData.get(i).getDate().toUpperCase().contains(constraint.toString()
                            .toUpperCase())) {
                        // Each match is a new model holding date, number, credit and debit copied
                        // from the source row.
                        Model_farmer_report contacts = new Model_farmer_report();
                        contacts.setDate(filteredData.get(i).getDate());
                        contacts.setNo(filteredData.get(i).getNo());
                        contacts.setCredit_amt(filteredData.get(i).getCredit_amt());
                        contacts.setDebit_amt(filteredData.get(i).getDebit_amt());

                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;

                // An empty match list still becomes the result, so the view clears and a No Item
                // toast is shown.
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
            // Replaces productList with the result and rebinds all rows, which also renumbers the
            // serial numbers from 1.
            productList = (ArrayList<Model_farmer_report>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the five row texts and receipt_layout once per inflated view; the declared image views
     * and date_purchase_layout are not looked up.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView transpoter_name, sr_no_farmer, inward_serial_no, inward_net_amt, inward_date;
        LinearLayout date_purchase_layout, material_layout;
        ImageView edit_receipt, delete_payment, data_not_found;

        public ProductViewHolder(View itemView) {
            super(itemView);
            material_layout = itemView.findViewById(R.id.receipt_layout);
            sr_no_farmer = itemView.findViewById(R.id.sr_no_farmer);
            inward_date = itemView.findViewById(R.id.inward_date);
            inward_serial_no = itemView.findViewById(R.id.inward_serial_no);
            transpoter_name = itemView.findViewById(R.id.transpoter_name);
            inward_net_amt = itemView.findViewById(R.id.inward_net_amt);
        }
    }

}
