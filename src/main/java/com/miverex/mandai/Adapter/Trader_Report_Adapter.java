/*
 * Shows trader report rows (date, number, credit and debit amount) in a RecyclerView, picking a
 * small, middle or full row layout from the screen width in dp. productList is the list on screen
 * and filteredData keeps the list passed to the constructor. The nested ValueFilter matches
 * filteredData by date and publishResults makes the matches the new productList before redrawing.
 * Clearing the query brings back the full list.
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

import com.miverex.mandai.Model.Model_trader_report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Trader_Report_Adapter  extends RecyclerView.Adapter<Trader_Report_Adapter.ProductViewHolder> implements
        Filterable {

    private Context mCtx;
    /**
     * The list on screen; item count, getItem and binding all read it, and each published filter
     * result replaces it.
     */
    private List<Model_trader_report> productList = null;
    /**
     * Keeps the constructor's full list so each search starts from every row, not from the last
     * result.
     */
    private  List<Model_trader_report> filteredData = null;

    Model_trader_report product;
    Button etSubmit,etCancel;

    EditText etmaterial_name,etmaterial_weighting,etmaterial_comission,
            etmaterial_bharai,etmaterial_porterage,etmaterial_freight;


    TextView material_unit,material_comission,material_bharai,
            material_porterage,material_freight,material_name,
            material_weighting;

    ProgressDialog progressDialog;
    Dialog smalldialog;
    String Messages,Status;
    String member_id;

    private LayoutInflater inflater;
    private ValueFilter valueFilter;


    public Trader_Report_Adapter(Context mCtx, List<Model_trader_report> productList){
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the single ValueFilter now so getFilter keeps returning the same object.
        getFilter();

    }

    private Fragment selectedFragmentNav;

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Width in dp is pixels over density: 720 px at density 2 is 360 dp and selects the small
        // layout, 1000 px at density 2 is 500 dp and selects the middle one, and 1600 px at
        // density 2 is 800 dp and selects the full one.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        View view;
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.trader_report_list_small, parent, false);
        }else if(dpWidth<700 &&dpWidth>=450){
            view = inflater.inflate(R.layout.trader_report_list_360dp, parent, false);
        }else {
            view = inflater.inflate(R.layout.trader_report_list, parent, false);
        }
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        // Returns the id of the row at position in the displayed list, which may be a filtered
        // list.
        return productList.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {

        product = productList.get(position);
        // One-based serial number tied to the displayed position, so rows are renumbered from 1
        // after a search.
        int pos=position+1;

        holder.sr_no_trader.setText(String.valueOf(pos));

        holder.date.setText(productList.get(position).getDate());
        holder.no.setText(productList.get(position).getNo());
        holder.credit_amt.setText(productList.get(position).getCredit_amt());
        holder.debit_amt.setText(productList.get(position).getDebit_amt());

    }
    @Override
    public int getItemCount() {
        return productList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView edit_receipt,delete_payment,data_not_found;

        TextView sr_no_trader,date,no,credit_amt,
                debit_amt;

        LinearLayout date_purchase_layout,material_layout;

        /**
         * Finds the row's views by id once per inflated row; all three trader row layouts need
         * these ids for binding to reach a view.
         */
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            material_layout=itemView.findViewById(R.id.receipt_layout);

            sr_no_trader = itemView.findViewById(R.id.sr_no_trader);

            date = itemView.findViewById(R.id.date);
            no = itemView.findViewById(R.id.no);
            credit_amt = itemView.findViewById(R.id.credit_amt);
            debit_amt = itemView.findViewById(R.id.debit_amt);

        }
    }
    @Override
    public Filter getFilter() {
        try {
            // Creates the filter only once; the constructor's call makes this the instance every
            // later call returns.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }


    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // With no query text, the original full list is published unchanged.
            if (constraint != null && constraint.length() > 0) {

                ArrayList<Model_trader_report> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Only the date is searched, case-insensitively and as a substring: a query of
                    // jan matches text containing JAN, Jan or jan.
                    if ((filteredData.get(i).getDate().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // Matches are rebuilt as new models carrying just date, number, credit and
                        // debit amount.
                        Model_trader_report contacts = new Model_trader_report();
                        contacts.setDate(filteredData.get(i).getDate());
                        contacts.setNo(filteredData.get(i).getNo());
                        contacts.setCredit_amt(filteredData.get(i).getCredit_amt());
                        contacts.setDebit_amt(filteredData.get(i).getDebit_amt());

                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;

                // No matches still publishes an empty list, clearing the rows, plus a short No
                // Item toast.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Swaps in the result list and redraws all rows; filteredData stays the same, so later
            // searches still cover every row.
            productList = ((ArrayList<Model_trader_report>) results.values);
            notifyDataSetChanged();
        }
    }
}
