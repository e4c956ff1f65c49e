/*
 * Shows Mathadi report rows in a RecyclerView, each with a serial number and the porterage,
 * bharai, weighing, lavi, date and total strings of its model. The constructor stores the same
 * list object as both the shown list (productList) and the search source (filteredData). The
 * filter searches filteredData and publishes its result into productList. From then on, binding,
 * getItem and getItemCount all read the filtered list. The row layout is chosen once per view
 * holder from the screen width in density-independent pixels.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_Mathadi_report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Mathadi_report_Adapter extends RecyclerView.Adapter<Mathadi_report_Adapter.ProductViewHolder> implements Filterable {

    private Context mCtx;
    Model_Mathadi_report product;
    private LayoutInflater inflater;
    /**
     * Rows being shown. Each published filter result replaces this list, so positions passed to
     * onBindViewHolder and getItem index into the current result.
     */
    private List<Model_Mathadi_report> productList = null;
    String Status, Messages;
    private ValueFilter valueFilter;
    ProgressDialog progressDialog;
    Dialog smalldialog;
    String member_id;
    TextView material_bharai, material_weighting, material_porterage, material_comission, material_freight, material_unit, material_name;
    EditText etmaterial_bharai, etmaterial_weighting, etmaterial_porterage, etmaterial_comission, etmaterial_freight, etmaterial_name;
    Button etSubmit, etCancel;
    /**
     * Search source for every filter pass. It is set only in the constructor, so clearing the
     * search restores the full list.
     */
    private List<Model_Mathadi_report> filteredData = null;
    private Fragment selectedFragmentNav;

    public Mathadi_report_Adapter(Context mCtx, List<Model_Mathadi_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the filter now, so valueFilter already exists before any search text arrives.
        getFilter();
    }
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Width in dp is pixels divided by density. For example, 1080 px at density 3.0 gives 360
        // dp, which is below 450 and selects the small layout.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;
        // Layout by screen width in dp: under 450 small, 450 to 700 the 360dp layout, otherwise
        // the full layout.
        if (dpWidth < 450.0) {
            view = inflater.inflate(R.layout.mathadi_report_list_small, parent, false);

        } else if (dpWidth < 700.0 && dpWidth >= 450.0) {
            view = inflater.inflate(R.layout.mathadi_report_list_360dp, parent, false);

        } else {
            view = inflater.inflate(R.layout.mathadi_report_list, parent, false);

        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public Object getItem(int position) {
        // Returns the row's bharai string rather than the model object.
        return productList.get(position).getOutward_bharai();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        product = productList.get(position);
        // The serial number is position + 1, so the first row reads "1". After a search, numbering
        // restarts from 1 over the matching rows only.
        holder.sr_no.setText(String.valueOf(position + 1));
        holder.outward_porterage.setText(productList.get(position).getOutward_porterage());
        holder.outward_bharai.setText(productList.get(position).getOutward_bharai());
        holder.outward_weighing.setText(productList.get(position).getOutward_weighing());
        holder.outward_lavi.setText(productList.get(position).getOutward_lavi());
        holder.outward_date.setText(productList.get(position).getOutward_date());
        holder.total_mathadi.setText(productList.get(position).getOutward_total());


    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView outward_porterage, outward_bharai, sr_no, outward_weighing, outward_lavi, outward_date,total_mathadi;
        LinearLayout material_layout,date_purchase_layout;

        ImageView delete_payment, edit_receipt, data_not_found;

        public ProductViewHolder(View itemView) {
            super(itemView);
            outward_porterage = itemView.findViewById(R.id.outward_porterage);
            outward_bharai = itemView.findViewById(R.id.outward_bharai);
            material_layout = itemView.findViewById(R.id.receipt_layout);
            sr_no = itemView.findViewById(R.id.sr_no);
            outward_weighing = itemView.findViewById(R.id.outward_weighing);
            outward_lavi = itemView.findViewById(R.id.outward_lavi);
            outward_date = itemView.findViewById(R.id.outward_date);
            total_mathadi = itemView.findViewById(R.id.total_mathadi);

        }
    }

    @Override
    public Filter getFilter() {
        try {
            // The filter is created once and the same instance is returned on each later call.
            if (valueFilter == null) {

                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint skips matching and returns filteredData itself, which
            // brings back all rows.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_Mathadi_report> filterList = new ArrayList<>();

                for (int i = 0; i < filteredData.size(); i++) {
                    // Both sides are upper-cased before contains, so the match ignores case. For
                    // example, "ab" matches a bharai of "Cab" because "CAB" contains "AB".
                    if (filteredData.get(i).getOutward_bharai().toUpperCase().contains
                            (constraint.toString().toUpperCase())) {
                        // Matches are copied into new objects with porterage, bharai,
                        // weighing, lavi, date and outward total set.
                        Model_Mathadi_report contacts = new Model_Mathadi_report();
                        contacts.setOutward_porterage(filteredData.get(i).getOutward_porterage());
                        contacts.setOutward_bharai(filteredData.get(i).getOutward_bharai());
                        contacts.setOutward_weighing(filteredData.get(i).getOutward_weighing());
                        contacts.setOutward_lavi(filteredData.get(i).getOutward_lavi());
                        contacts.setOutward_date(filteredData.get(i).getOutward_date());
                        contacts.setOutward_total(filteredData.get(i).getOutward_total());

                        filterList.add(contacts);
                    }
                }
                // An empty result is still published, which clears the list, and a "No Item" toast
                // is shown.
                results.count = filterList.size();
                results.values = filterList;
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                results.count = filteredData.size();
                results.values = filteredData;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list and redraws every row; filteredData is left unchanged for
            // the next search.
            productList = (ArrayList<Model_Mathadi_report>) results.values;
            notifyDataSetChanged();
        }
    }
}
