/*
 * Lists cash sale records in a RecyclerView, one row per record showing its serial number, date
 * and five amount fields, and lets the list be narrowed by text typed against the date. The
 * constructor stores the caller's list in both productList and filteredData. Rows are bound from
 * productList and counted by it, while filteredData keeps the full set that the filter searches.
 * ValueFilter builds the matching rows off the main thread, and publishResults swaps them into
 * productList and redraws, so an empty query brings back the full list. Tapping a row opens
 * View_Sale_Activity for that record's outward id with the value extra "1".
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Activity.View_Sale_Activity;
import com.miverex.mandai.Model.Model_get_cash_sale_by_date;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Date_By_Cash_Sale_Adapter extends  RecyclerView.Adapter<Date_By_Cash_Sale_Adapter.ProductViewHolder> implements Filterable {

    TextView material_name,material_unit,material_comission,material_weighting,material_bharai,material_porterage,material_freight;
    EditText etmaterial_name,etmaterial_comission,etmaterial_weighting,etmaterial_bharai,etmaterial_porterage,etmaterial_freight;
    Model_get_cash_sale_by_date product;
    private  List<Model_get_cash_sale_by_date> productList = null;
    private  List<Model_get_cash_sale_by_date> filteredData = null;
    private Context mCtx;
    private LayoutInflater inflater;
    private ProgressDialog dialog;
    Button etCancel, etSubmit;
    Dialog smalldialog;
    ProgressDialog progressDialog;
    private ValueFilter valueFilter;
    String member_id;
    String Status, Messages ;
    private Fragment selectedFragmentNav = null;

    /**
     * Both list fields start as the same reference, so until a filter result is published the
     * shown rows and the searched rows are one list. Calling getFilter here creates the single
     * ValueFilter up front.
     */
    public Date_By_Cash_Sale_Adapter(Context mCtx, List<Model_get_cash_sale_by_date> productList) {

        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // These dialogs are created again each time a holder is made, and only the latest
        // instances stay in the fields.
        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        progressDialog = new ProgressDialog(mCtx);

        View view;
        // Width in dp is pixels divided by density. For example, 1080 px at density 3.0 gives 360
        // dp and picks the small layout, while 2048 px at density 2.0 gives 1024 dp and picks the
        // default one.
        DisplayMetrics displaymetrics = mCtx.getResources().getDisplayMetrics();
        float deviceheight = displaymetrics.heightPixels / displaymetrics.density;
        float devicewidth = displaymetrics.widthPixels / displaymetrics.density;
        // Widths under 450 dp use the small layout, and widths from 450 up to 700 dp use
        // the 360dp layout. Anything from 700 dp up uses the default layout.
        if(devicewidth < 450){
            view = inflater.inflate(R.layout.date_by_cash_sale_list_item_small, parent, false);
        }else if ((devicewidth < 700) && (devicewidth >= 450)){
            view = inflater.inflate(R.layout.date_by_cash_sale_list_item_360dp, parent, false);
        }else {
            view = inflater.inflate(R.layout.date_by_cash_sale_list_item, parent, false);
        }
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * Returns the outward id of row i in the list as currently shown, which after filtering is the
     * filtered list. It returns the id, not the model itself.
     */
    public Object getItem(int i) {
        return productList.get(i).getOutward_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        product = productList.get(position);
        int i = position+1;

        // Values go into views whose ids don't match them. The date fills the farmer_name view and
        // total advance fills the transporter_name view, then sez fee, storage fee, lavi and net
        // amount fill the next four views in that order.
        holder.gtdate_by_purchase_sr_no.setText(productList.get(position).getOutward_serial_no());
        holder.gtdate_by_purchase_farmer_name.setText(productList.get(position).getOutward_date());
        holder.gt_date_purchase_transporter_name.setText(productList.get(position).getOutward_total_adv());
        holder.gt_date_by_purchase_total_adv.setText(productList.get(position).getOutward_sez_fee());
        holder.gtdate_by_purchhase_less_exp.setText(productList.get(position).getOutward_storage_fee());
        holder.gtdate_by_purchase_net_amount.setText(productList.get(position).getOutward_lavi());
        holder.gtdate_by_purchase_net_amount1.setText(productList.get(position).getOutward_net_amt());

        // The listener looks up productList when tapped, using the position captured at bind time,
        // so it reads whichever list is current then.
        holder.material_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mCtx,View_Sale_Activity.class);
                intent.putExtra("outward_id",productList.get(position).getOutward_id());
                intent.putExtra("value","1");
                // The flag is needed because mCtx is any Context, and starting an activity from a
                // non-activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts productList, so the row count follows the last published filter result.
        return productList.size();
    }

    @Override
    public Filter getFilter() {
        try {
            // Created once and reused, so every call returns the same filter.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_cash_sale_by_date> filterList = new ArrayList<Model_get_cash_sale_by_date>();
                // Each query scans filteredData, the full list, so a new query searches all
                // records instead of narrowing the previous result.
                for (int i = 0; i < filteredData.size(); i++) {
                    if ((filteredData.get(i).getOutward_date().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        // Matching rows go out as new model objects that carry the seven
                        // displayed fields and the id the row opens.
                        Model_get_cash_sale_by_date contacts = new Model_get_cash_sale_by_date();
                        contacts.setOutward_id(filteredData.get(i).getOutward_id());
                        contacts.setOutward_serial_no(filteredData.get(i).getOutward_serial_no());
                        contacts.setOutward_date(filteredData.get(i).getOutward_date());
                        contacts.setOutward_total_adv(filteredData.get(i).getOutward_total_adv());
                        contacts.setOutward_sez_fee(filteredData.get(i).getOutward_sez_fee());
                        contacts.setOutward_storage_fee(filteredData.get(i).getOutward_storage_fee());
                        contacts.setOutward_lavi(filteredData.get(i).getOutward_lavi());
                        contacts.setOutward_net_amt(filteredData.get(i).getOutward_net_amt());
                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;

                if(filterList.size() == 0){
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }

            } else {

                // A null or empty query returns the full list itself, not a copy, which
                // publishResults then shows again.
                results.count = filteredData.size();
                results.values = filteredData;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. The cast needs results.values to be an ArrayList, so the
            // list given to the constructor must be one for the empty-query branch.
            productList = (ArrayList<Model_get_cash_sale_by_date>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the given fragment into the R.id.frame container and adds the change to the back
     * stack, so Back restores the previous fragment. mCtx must be an AppCompatActivity for the
     * cast to succeed.
     */
    private  void CallFragment(Fragment selectedFragmentNav){

        FragmentTransaction transaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, selectedFragmentNav).commit();
    }

    /**
     * Looks up the row's views once per inflated layout. Each of the three row layouts must carry
     * these ids, since a missing one leaves a field null and binding it would throw.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView gtdate_by_purchase_sr_no, gtdate_by_purchase_farmer_name, gt_date_purchase_transporter_name,gt_date_by_purchase_total_adv,
                gtdate_by_purchhase_less_exp,gtdate_by_purchase_net_amount,gtdate_by_purchase_net_amount1;
        ImageView edit_receipt,data_not_found,delete_payment;
        LinearLayout material_layout;
        public ProductViewHolder(View itemView) {
            super(itemView);
            gtdate_by_purchase_sr_no = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_sr_no);
            gtdate_by_purchase_farmer_name = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_farmer_name);
            material_layout = (LinearLayout) itemView.findViewById(R.id.receipt_layout);
            gt_date_purchase_transporter_name = (TextView) itemView.findViewById(R.id.gt_date_purchase_transporter_name);
            gt_date_by_purchase_total_adv = (TextView) itemView.findViewById(R.id.gt_date_by_purchase_total_adv);
            gtdate_by_purchhase_less_exp = (TextView) itemView.findViewById(R.id.gtdate_by_purchhase_less_exp);
            gtdate_by_purchase_net_amount = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_net_amount);
            gtdate_by_purchase_net_amount1 = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_net_amount1);
        }
    }


}
