/*
 * Lists purchase report entries in a RecyclerView, one row per inward record, and lets them be
 * searched by farmer name. onCreateViewHolder chooses one of three row layouts by screen width,
 * ProductViewHolder finds the row's text views, and onBindViewHolder copies eleven string fields
 * of the item into them. The ValueFilter scans filteredData, which keeps the list given to the
 * constructor. Its result becomes productList, the list that every row, count and getItem call
 * reads.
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

import com.miverex.mandai.Model.Model_purchase_report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Purchase_Reoport_Adapter extends RecyclerView.Adapter<Purchase_Reoport_Adapter.ProductViewHolder> implements Filterable {
    ProgressDialog progressDialog;
    TextView material_name, material_unit, material_porterage, material_bharai, material_weighting, material_freight, material_comission;
    EditText etmaterial_name, etmaterial_porterage, etmaterial_bharai, etmaterial_weighting, etmaterial_freight, etmaterial_comission;
    Button etSubmit, etCancel;
    String member_id, Messages, Status;
    Dialog smalldialog;

    /**
     * The entries currently shown; publishResults replaces this after each search.
     */
    private List<Model_purchase_report> productList = null;
    /**
     * Holds the constructor's list, so each search scans all entries rather than the previous
     * result.
     */
    private List<Model_purchase_report> filteredData = null;
    private ValueFilter valueFilter;
    private Fragment selectedFragmentNav;
    private Context mCtx;
    private LayoutInflater inflater;

    Model_purchase_report product;

    //constructor to get the context and product list
    public Purchase_Reoport_Adapter(Context mCtx, List<Model_purchase_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the filter once, so getFilter keeps returning the same object.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view;
        // Both are created again for each new holder, and the fields keep only the last ones.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        /*check the screen size*/
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        float dpHeight = displayHeight / displayMetrics.density;
        // For example, 1440 px at density 2.0 gives 720 dp, which is not below 700, so the full
        // layout is used.
        float dpWidth = displayWidth / displayMetrics.density;


        // Three layouts by width: below 450 dp small, between 450 and 700 dp the 360dp layout,
        // otherwise the full one.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.purchase_report_list_small, parent, false);

        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.purchase_report_list_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.purchase_report_list, parent, false);
        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the inward id of the shown item at that position.
     */
    public Object getItem(int position) {
        return productList.get(position).getInward_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        //getting the product of the specified position
        product = productList.get(position);

        int x;
        x = position + 1;


        // Each text view receives one string field of the item as it stands; no number formatting
        // or totals are computed here.
        holder.purchase_report_inward_serial_no.setText(productList.get(position).getInward_serial_no());
        holder.purchase_report_farmer_name.setText(productList.get(position).getFarmer_name());
        holder.purchase_report_inward_date.setText(productList.get(position).getInward_date());
        holder.purchase_report_inward_total_items.setText(productList.get(position).getInward_total_items());
        holder.purchase_report_inward_total_adv.setText(productList.get(position).getInward_total_adv());
        holder.purchase_report_inward_less_exp.setText(productList.get(position).getInward_less_exp());
        holder.purchase_report_inward_net_amt.setText(productList.get(position).getInward_net_amt());
        // The view names do not match the fields one to one: the portage view shows the porterage
        // field, and the two portage_ views show weighing and freight.
        holder.purchase_report_portage.setText(productList.get(position).getInward_porterage());
        holder.purchase_report_bhrai.setText(productList.get(position).getInward_bharai());
        holder.portage_weighing.setText(productList.get(position).getInward_weighing());
        holder.portage_fright.setText(productList.get(position).getInward_freight());

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public Filter getFilter() {
        // Builds the filter on first use and returns that same instance on every later call.
        try {
            if (valueFilter == null) {

                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return valueFilter;
    }

    /**
     * Finds views by id once per holder. All three layouts must define the eleven text ids,
     * because onBindViewHolder sets each of them.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        LinearLayout material_layout, date_purchase_layout;

        TextView purchase_report_inward_serial_no,
                purchase_report_farmer_name,
                purchase_report_inward_date,
                purchase_report_inward_total_items,
                purchase_report_inward_total_adv,
                purchase_report_inward_less_exp,
                purchase_report_inward_net_amt,
                purchase_report_bhrai,
                purchase_report_portage,
                portage_weighing,
                portage_fright;

        ImageView edit_receipt, delete_payment, data_not_found;


        public ProductViewHolder(View itemView) {
            super(itemView);
            purchase_report_inward_serial_no = itemView.findViewById(R.id.purchase_report_inward_serial_no);
            purchase_report_farmer_name = itemView.findViewById(R.id.purchase_report_farmer_name);
            // material_layout is found through the receipt_layout id but is not used when binding.
            material_layout = itemView.findViewById(R.id.receipt_layout);
            purchase_report_inward_date = itemView.findViewById(R.id.purchase_report_inward_date);
            purchase_report_inward_total_items = itemView.findViewById(R.id.purchase_report_inward_total_items);
            purchase_report_inward_total_adv = itemView.findViewById(R.id.purchase_report_inward_total_adv);
            purchase_report_inward_less_exp = itemView.findViewById(R.id.purchase_report_inward_less_exp);
            purchase_report_inward_net_amt = itemView.findViewById(R.id.purchase_report_inward_net_amt);
            purchase_report_bhrai = itemView.findViewById(R.id.purchase_report_bharai);
            purchase_report_portage = itemView.findViewById(R.id.purchase_report_portage);
            portage_weighing = itemView.findViewById(R.id.purchase_report_weighning);
            portage_fright = itemView.findViewById(R.id.purchase_report_fright);
        }
    }

    /**
     * performFiltering runs on a worker thread and publishResults runs on the UI thread. Both read
     * the adapter's filteredData and productList fields.
     */
    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_purchase_report> filterList = new ArrayList<Model_purchase_report>();
                for (int i = 0; i < filteredData.size(); i++) {

                    // A match is a case-insensitive substring test: "ram" and "Ramesh" both become
                    // upper case, and "RAMESH" contains "RAM". Every entry's farmer name must be
                    // non-null, or this call throws.
                    if ((filteredData.get(i).getFarmer_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {

                        // Copies the shown fields and the inward id into a new object.
                        Model_purchase_report contacts = new Model_purchase_report();
                        contacts.setInward_serial_no(filteredData.get(i).getInward_serial_no());
                        contacts.setFarmer_name(filteredData.get(i).getFarmer_name());
                        contacts.setInward_date(filteredData.get(i).getInward_date());
                        contacts.setInward_total_items(filteredData.get(i).getInward_total_items());
                        contacts.setInward_total_adv(filteredData.get(i).getInward_total_adv());
                        contacts.setInward_less_exp(filteredData.get(i).getInward_less_exp());
                        contacts.setInward_net_amt(filteredData.get(i).getInward_net_amt());
                        contacts.setInward_porterage(filteredData.get(i).getInward_porterage());
                        contacts.setInward_bharai(filteredData.get(i).getInward_bharai());
                        contacts.setInward_weighing(filteredData.get(i).getInward_weighing());
                        contacts.setInward_freight(filteredData.get(i).getInward_freight());
                        contacts.setInward_id(filteredData.get(i).getInward_id());
                        filterList.add(contacts);
                    }

                }
                results.count = filterList.size();
                results.values = filterList;

            } else {
                // Empty or null text hands back the constructor's list itself, so clearing the
                // search shows every entry again.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // toast on the UI thread, not in the worker-thread performFiltering
            if (constraint != null && constraint.length() > 0 && results.count == 0) {
                Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
            }
            // Shows the result list and redraws every row, since row positions may all differ from
            // before.
            productList = (ArrayList<Model_purchase_report>) results.values;
            notifyDataSetChanged();
        }
    }
}
