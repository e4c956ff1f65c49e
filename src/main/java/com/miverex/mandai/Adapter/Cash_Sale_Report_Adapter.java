/*
 * Lists cash sale report entries in a RecyclerView, each row showing serial number, date, item and
 * weight totals, advance, fees, commission and net amount as text from a Model_cash_sale_report.
 * The row layout is picked from three by screen width in dp. ValueFilter matches the search text
 * against each entry's date, ignoring case, and builds copies of the matching models.
 * publishResults then swaps those copies into productList and redraws the list. filteredData keeps
 * the constructor's list, so an empty search restores all entries.
 */
package com.miverex.mandai.Adapter;

import android.annotation.SuppressLint;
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

import com.miverex.mandai.Model.Model_cash_sale_report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Cash_Sale_Report_Adapter extends RecyclerView.Adapter<Cash_Sale_Report_Adapter.ProductViewHolder>
        implements Filterable {

    /**
     * Holds whichever item onBindViewHolder bound most recently.
     */
    Model_cash_sale_report product;
    /**
     * Rows are drawn from this list; a search replaces it with the copies of the matching entries.
     */
    private List<Model_cash_sale_report> productList = null;
    /**
     * Keeps the unfiltered list, so each search scans every entry rather than the previous
     * search's result.
     */
    private List<Model_cash_sale_report> filteredData = null;
    private ValueFilter valueFilter;
    private Context mCtx;
    private Fragment selectedFragmentNav;
    private LayoutInflater inflater;
    TextView material_name, material_unit, material_weighting, material_bharai, material_porterage, material_freight, material_comission;
    EditText etmaterial_name, etmaterial_weighting, etmaterial_bharai, etmaterial_porterage, etmaterial_freight, etmaterial_comission;
    Button etSubmit, etCancel;
    String member_id;
    ProgressDialog progressDialog;
    Dialog smalldialog;
    String Status, Messages;

    public Cash_Sale_Report_Adapter(Context context, List<Model_cash_sale_report> productList) {
        this.mCtx = context;
        this.productList = productList;
        // Both fields start as the same list object until a filter result is published.
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the one filter instance that getFilter will return from now on.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view;
        // Each holder creation replaces these shared dialog fields, so they refer to the objects
        // made for the most recent row.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // Chooses the row layout by screen width in dp. For example, 1080px at density 3 gives
        // 360dp, which selects the small layout. A width of exactly 450dp falls in the middle
        // band.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.cash_sale_report_list_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.cash_sale_report_list_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.cash_sale_report_list, parent, false);
        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    public Object getItem(int position) {
        // Returns the outward id of the row at this position in the current list; after a search
        // this id is read from a copied model.
        return productList.get(position).getOutward_id();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each shown value is set straight from the model's getter as text; nothing is computed or
        // formatted here.
        product = productList.get(position);
        int rowNumber = position + 1;


        holder.cash_sr_no_report.setText(productList.get(position).getOutward_serial_no());
        holder.cash_sale_date_report.setText(productList.get(position).getOutward_date());
        holder.cash_sale_report_total_qty.setText(productList.get(position).getOutward_total_items());
        holder.cash_sale_report_total_weight.setText(productList.get(position).getOutward_total_weight());
        holder.cash_sale_report_total_adv.setText(productList.get(position).getOutward_total_adv());
        holder.cash_sale_report_sez_fee.setText(productList.get(position).getOutward_sez_fee());
        holder.cash_sale_report_lavi.setText(productList.get(position).getOutward_lavi());
        holder.cash_sale_report_commision.setText(productList.get(position).getOutward_commision());
        holder.cash_sale_report_net_amt.setText(productList.get(position).getOutward_net_amt());
        holder.cash_sale_report_storage_fee.setText(productList.get(position).getOutward_storage_fee());

    }

    @Override
    public int getItemCount() {
        // Counts the current list, so a search that finds nothing leaves the list empty.
        return productList.size();
    }

    @Override
    public Filter getFilter() {

        try {
            // Creates the filter only once; the constructor's call means this is already set on
            // every later call.
            if (valueFilter == null) {

                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }

    /**
     * Caches the ten text views of a row so binding only sets their text.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView cash_sr_no_report, cash_sale_date_report, cash_sale_report_total_qty, cash_sale_report_total_weight, cash_sale_report_total_adv,
                cash_sale_report_sez_fee, cash_sale_report_lavi, cash_sale_report_commision, cash_sale_report_net_amt,cash_sale_report_storage_fee;
        LinearLayout material_layout, date_purchase_layout;
        ImageView edit_receipt, delete_payment, data_not_found;

        public ProductViewHolder(View itemView) {
            super(itemView);

            cash_sr_no_report = itemView.findViewById(R.id.cash_sr_no_report);
            cash_sale_date_report = itemView.findViewById(R.id.cash_sale_date_report);
            // material_layout is looked up by the receipt_layout id.
            material_layout = itemView.findViewById(R.id.receipt_layout);
            cash_sale_report_total_qty = itemView.findViewById(R.id.cash_sale_report_total_qty);
            cash_sale_report_total_weight = itemView.findViewById(R.id.cash_sale_report_total_weight);
            cash_sale_report_total_adv = itemView.findViewById(R.id.cash_sale_report_total_adv);
            cash_sale_report_sez_fee = itemView.findViewById(R.id.cash_sale_report_sez_fee);
            cash_sale_report_lavi = itemView.findViewById(R.id.cash_sale_report_lavi);
            cash_sale_report_commision = itemView.findViewById(R.id.cash_sale_report_commision);
            cash_sale_report_net_amt = itemView.findViewById(R.id.cash_sale_report_net_amt);
            cash_sale_report_storage_fee = itemView.findViewById(R.id.cash_sale_report_storage_fee);

        }
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Only a non-null, non-empty constraint filters; anything else falls to the branch
            // that restores the full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_cash_sale_report> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Matches when the upper-cased date contains the upper-cased search text
                    // anywhere, so "ab" and "AB" find the same rows. Every entry's date must be
                    // non-null, or toUpperCase throws NullPointerException.
                    if ((filteredData.get(i).getOutward_date().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {

                        // Copies the fields into a new model, the outward id included.
                        Model_cash_sale_report contacts = new Model_cash_sale_report();
                        contacts.setOutward_serial_no(filteredData.get(i).getOutward_serial_no());
                        contacts.setOutward_date(filteredData.get(i).getOutward_date());
                        contacts.setOutward_total_items(filteredData.get(i).getOutward_total_items());
                        contacts.setOutward_total_weight(filteredData.get(i).getOutward_total_weight());
                        contacts.setOutward_total_adv(filteredData.get(i).getOutward_total_adv());
                        contacts.setOutward_sez_fee(filteredData.get(i).getOutward_sez_fee());
                        contacts.setOutward_lavi(filteredData.get(i).getOutward_lavi());
                        contacts.setOutward_commision(filteredData.get(i).getOutward_commision());
                        contacts.setOutward_net_amt(filteredData.get(i).getOutward_net_amt());
                        contacts.setOutward_storage_fee(filteredData.get(i).getOutward_storage_fee());
                        contacts.setOutward_id(filteredData.get(i).getOutward_id());

                        // Matching entries keep the order they have in filteredData.
                        filterList.add(contacts);
                    }
                }
                // For example, three matching dates give a count of 3 and a list holding those
                // three copies.
                results.count = filterList.size();
                results.values = filterList;

                if (filterList.size() == 0)
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();

            } else {
                // An empty search publishes the original list object itself, not copies, so every
                // row comes back unchanged.
                results.count = filteredData.size();
                results.values = filteredData;
            }

            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list and redraws all rows; filteredData is left as it was for
            // the next search.
            productList = (ArrayList<Model_cash_sale_report>) results.values;
            notifyDataSetChanged();
        }
    }

}
