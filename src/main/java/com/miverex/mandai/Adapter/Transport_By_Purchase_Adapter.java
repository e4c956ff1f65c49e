/*
 * Lists the purchases carried by a transporter in a RecyclerView, with a row layout chosen by
 * screen width. Each row shows serial number, farmer name, transporter name, total advance, less
 * expense and net amount. productList is what is displayed, and filteredData keeps the full list
 * given to the constructor. The farmer-name filter searches filteredData and swaps productList to
 * the matches, so clearing the search brings back every row. Tapping a row opens the purchase view
 * screen for that row's inward id.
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
import com.miverex.mandai.Model.Model_get_purchase_by_transport;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Transport_By_Purchase_Adapter extends RecyclerView.Adapter<Transport_By_Purchase_Adapter.ProductViewHolder> implements Filterable {
    private Context mCtx;
    /**
     * productList is replaced by each filter result. filteredData keeps pointing to the
     * constructor's full list and is the only list the filter searches.
     */
    private List<Model_get_purchase_by_transport> productList = null, filteredData = null;
    private ValueFilter valueFilter;
    /**
     * Holds the model bound last, overwritten on every bind.
     */
    Model_get_purchase_by_transport product;
    private LayoutInflater inflater;
    private Fragment selectedFragmentNav;
    Dialog smalldialog;
    ProgressDialog progressDialog;
    String Status, Messages;
    EditText etmaterial_name, etmaterial_porterage, etmaterial_freight, etmaterial_bharai, etmaterial_comission, etmaterial_weighting;
    String member_id;
    Button etSubmit, etCancel;
    TextView material_name, material_unit, material_weighting, material_comission, material_porterage, material_freight, material_bharai;

    public Transport_By_Purchase_Adapter(Context mCtx, List<Model_get_purchase_by_transport> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        // Both start as the same list object, so until a filter publishes, the displayed list and
        // the searched list are one.
        filteredData = productList;

        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Builds the filter here, and later getFilter calls return this same instance.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view;
        // A new progress dialog and a new dialog replace these shared fields each time a holder is
        // created.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        DisplayMetrics dm = mCtx.getResources().getDisplayMetrics();
        float dpheight = dm.heightPixels / dm.density;
        float dpwidth = dm.widthPixels / dm.density;
        // Layouts are chosen by screen width in dp. For example, 1080 px at density 3.0 gives 360
        // dp, which is the small layout.
        if (dpwidth < 450) {
            view = inflater.inflate(R.layout.transport_by_purchase_list_item_small, parent, false);
        } else if (dpwidth < 700 && dpwidth >= 450) {
            view = inflater.inflate(R.layout.transport_by_purchase_list_item_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.transport_by_purchase_list_item, parent, false);
        }
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0l;
    }

    /**
     * Returns the inward id at this position in the displayed list, which may be filtered.
     */
    public Object getItem(int position) {
        return productList.get(position).getInward_id();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        product = productList.get(position);
        int hh = position + 1;
        // Model values are shown as given, with no formatting of amounts.
        holder.gtdate_by_purchase_sr_no.setText(productList.get(position).getInward_serial_no());
        holder.gtdate_by_purchase_farmer_name.setText(productList.get(position).getFarmer_name());
        holder.gt_date_purchase_transporter_name.setText(productList.get(position).getInwardTransport_name());
        holder.gt_date_by_purchase_total_adv.setText(productList.get(position).getInward_total_adv());
        holder.gtdate_by_purchhase_less_exp.setText(productList.get(position).getInward_less_exp());
        holder.gtdate_by_purchase_net_amount.setText(productList.get(position).getInward_net_amt());

        holder.date_purchase_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, View_Purchase_Activity.class);
                // Reads productList at tap time with the position captured at bind. Each filter
                // calls notifyDataSetChanged, which rebinds the rows, so the list and the position
                // stay in step.
                intent.putExtra("inward_id", productList.get(position).getInward_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public Filter getFilter() {

        try {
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

            // Matches a case-insensitive substring of the farmer name. For example, the query an
            // matches names containing AN, An or an anywhere.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_purchase_by_transport> filterList = new ArrayList<Model_get_purchase_by_transport>();
                for (int i = 0; i < filteredData.size(); i++) {
                    if ((filteredData.get(i).getFarmer_name().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        // Each match is copied into a new model with these eight fields set one by
                        // one. A field not copied here is not carried into the filtered rows.
                        Model_get_purchase_by_transport contacts = new Model_get_purchase_by_transport();
                        contacts.setInward_serial_no(filteredData.get(i).getInward_serial_no());
                        contacts.setInward_id(filteredData.get(i).getInward_id());
                        contacts.setInward_date(filteredData.get(i).getInward_date());
                        contacts.setFarmer_name(filteredData.get(i).getFarmer_name());
                        contacts.setInward_total_adv(filteredData.get(i).getInward_total_adv());
                        contacts.setInward_less_exp(filteredData.get(i).getInward_less_exp());
                        contacts.setInward_net_amt(filteredData.get(i).getInward_net_amt());
                        contacts.setInwardTransport_name(filteredData.get(i).getInwardTransport_name());
                        filterList.add(contacts);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;

                // When nothing matches, a short toast appears and an empty list is published.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty query returns the full list object itself, so clearing the
                // search restores every original row.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the displayed list and redraws every row. getItemCount, getItem and binding
            // all read the new list from then on.
            productList = (ArrayList<Model_get_purchase_by_transport>) results.values;
            notifyDataSetChanged();
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView gtdate_by_purchase_sr_no, gtdate_by_purchase_farmer_name, gt_date_purchase_transporter_name, gt_date_by_purchase_total_adv, gtdate_by_purchhase_less_exp, gtdate_by_purchase_net_amount;
        ImageView data_not_found, edit_receipt, delete_payment;
        LinearLayout material_layout, date_purchase_layout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            gtdate_by_purchase_sr_no = itemView.findViewById(R.id.gtdate_by_purchase_sr_no);
            gtdate_by_purchase_farmer_name = itemView.findViewById(R.id.gtdate_by_purchase_farmer_name);
            material_layout = itemView.findViewById(R.id.receipt_layout);
            gt_date_purchase_transporter_name = itemView.findViewById(R.id.gt_date_purchase_transporter_name);

            gt_date_by_purchase_total_adv = itemView.findViewById(R.id.gt_date_by_purchase_total_adv);
            gtdate_by_purchhase_less_exp = itemView.findViewById(R.id.gtdate_by_purchhase_less_exp);
            gtdate_by_purchase_net_amount = itemView.findViewById(R.id.gtdate_by_purchase_net_amount);
            // date_purchase_layout is the view whose tap opens the purchase screen in
            // onBindViewHolder.
            date_purchase_layout = itemView.findViewById(R.id.date_purchase_layout);
        }
    }
}
