/*
 * Shows transporter report rows in a RecyclerView and lets them be searched by farmer name. The
 * constructor keeps the given list in two fields. productList is what binding and counting read,
 * and filteredData stays as the full source. ValueFilter scans filteredData and builds copies of
 * the matching rows, then publishResults swaps those copies into productList and refreshes the
 * whole list. A row layout is picked by screen width when each holder is created, and the holder
 * caches the text views that binding fills.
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

import com.miverex.mandai.Model.Model_transporter_report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Transporter_Report_Adapter extends RecyclerView.Adapter<Transporter_Report_Adapter.ProductViewHolder> implements Filterable {
    private Context mCtx;
    Model_transporter_report product;
    /**
     * The list currently displayed. It starts as the constructor's list and is replaced by each
     * published filter result.
     */
    private List<Model_transporter_report> productList = null;
    /**
     * Holds the constructor's list for the adapter's lifetime, so every search scans the full set
     * rather than the previous result.
     */
    private List<Model_transporter_report> filteredData = null;
    ProgressDialog progressDialog;

    private Fragment selectedFragmentNav;
    TextView material_name, material_unit, material_porterage, material_bharai, material_weighting, material_freight, material_comission;
    Button etSubmit, etCancel;
    EditText etmaterial_name, etmaterial_bharai, etmaterial_weighting, etmaterial_freight, etmaterial_porterage, etmaterial_comission;
    String Status, Messages;
    Dialog smalldialog;
    private LayoutInflater inflater;
    private Transporter_Report_Adapter.ValueFilter valueFilter;
    String member_id;

    public Transporter_Report_Adapter(Context mCtx, List<Model_transporter_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Creates the single ValueFilter up front, so later getFilter calls return this same
        // instance.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;

        // Row layout is chosen by the screen width in dp
        if (dpWidth < 450) {

            // Example: a screen 1080 pixels wide at density 3 is 360 dp, so it gets the small row
            // layout.
            view = inflater.inflate(R.layout.transporter_report_list_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {

            // Widths from 450 dp up to but not including 700 dp land here, e.g. 1080 pixels at
            // density 2 gives 540 dp.
            view = inflater.inflate(R.layout.transporter_report_list_360dp, parent, false);
        } else {

            // Screens of 700 dp and wider get the full row layout.
            view = inflater.inflate(R.layout.transporter_report_list, parent, false);
        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        // Reads from productList, so after a search the position refers to the filtered rows, not
        // the original list.
        return productList.get(position).getInward_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        product = productList.get(position);

        // Serial numbers are 1-based and follow the position in the current list, so a search
        // numbers its matches from 1 again.
        int pos = position + 1;
        holder.sr_no_farmer.setText(String.valueOf(pos));
        holder.inward_date.setText(productList.get(position).getInward_date());
        holder.inward_serial_no.setText( productList.get(position).getInward_serial_no());
        holder.farmer_name.setText(productList.get(position).getFarmer_name());
        holder.inward_net_amt.setText(productList.get(position).getInward_net_amt());

        holder.inward_freight.setText(productList.get(position).getInward_freight());
        holder.inward_total_items.setText(productList.get(position).getInward_total_items());



    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which becomes the match count after a search.
        return productList.size();
    }

    @Override
    public Filter getFilter() {
        try {
            if (valueFilter == null) {
                valueFilter = new Transporter_Report_Adapter.ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView sr_no_farmer;
        ImageView delete_payment, edit_receipt,data_not_found;
        TextView inward_date, inward_serial_no, farmer_name,inward_net_amt,inward_freight,inward_total_items;
        LinearLayout material_layout, date_purchase_layout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            material_layout = (LinearLayout) itemView.findViewById(R.id.receipt_layout);

            sr_no_farmer = (TextView) itemView.findViewById(R.id.sr_no_farmer);
            inward_date = (TextView) itemView.findViewById(R.id.inward_date);
            inward_serial_no = (TextView) itemView.findViewById(R.id.inward_serial_no);
            farmer_name = (TextView) itemView.findViewById(R.id.farmer_name);
            inward_net_amt = (TextView) itemView.findViewById(R.id.inward_net_amt);
            inward_total_items = (TextView) itemView.findViewById(R.id.inward_total_items);
            inward_freight = (TextView) itemView.findViewById(R.id.inward_freight);
        }
    }


    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching ignores case because both the farmer name and the query are upper-cased
            // before the substring test, so "ram" matches "Sitaram".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_transporter_report> filterList = new ArrayList<Model_transporter_report>();
                for (int i = 0; i < filteredData.size(); i++) {
                    if (filteredData.get(i).getFarmer_name().toUpperCase()
                            .contains(constraint.toString().toUpperCase())) {

                        // Each match is copied into a new model carrying only the fields set
                        // below. Those are the fields the row binds, plus total_adv and the inward id.
                        Model_transporter_report contacts = new Model_transporter_report();
                        contacts.setInward_serial_no(filteredData.get(i).getInward_serial_no());
                        contacts.setFarmer_name(filteredData.get(i).getFarmer_name());

                        contacts.setInward_date(filteredData.get(i).getInward_date());
                        contacts.setInward_total_items(filteredData.get(i).getInward_total_items());
                        contacts.setInward_total_adv(filteredData.get(i).getInward_total_adv());

                        contacts.setInward_net_amt(filteredData.get(i).getInward_net_amt());

                        contacts.setInward_freight(filteredData.get(i).getInward_freight());
                        contacts.setInward_id(filteredData.get(i).getInward_id());
                        filterList.add(contacts);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
                // The empty list is still returned and published, so the view clears while the
                // toast reports that nothing matched.
                if (filterList.size() == 0) {
                    //no data found
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty query returns the full source list, which brings back every row.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list with the filter's result. A full refresh is used because
            // any number of rows may have changed.
            productList = (ArrayList<Model_transporter_report>) results.values;

            notifyDataSetChanged();
        }
    }
}
