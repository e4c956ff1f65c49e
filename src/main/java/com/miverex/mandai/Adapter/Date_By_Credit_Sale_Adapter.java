/*
 * Lists credit sale records in a RecyclerView, one row per record with its serial number, member
 * name, date and seven amount fields, and lets the list be narrowed by text typed against the
 * member name. The constructor stores the caller's list as both productList and filteredData. Rows
 * are bound from and counted by productList, while filteredData is the full set the filter always
 * searches. ValueFilter builds matching rows off the main thread, and publishResults swaps them
 * into productList and redraws, so clearing the query shows every record again. Tapping a row
 * opens View_Sale_Activity with the record's outward id, its outward type, its row position and
 * the value extra "2".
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

import com.miverex.mandai.Activity.View_Sale_Activity;
import com.miverex.mandai.Model.Model_get_credit_sale_by_date;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Date_By_Credit_Sale_Adapter extends  RecyclerView.Adapter<Date_By_Credit_Sale_Adapter.ProductViewHolder> implements Filterable {

    TextView material_name,material_unit,material_comission,material_weighting,material_bharai,material_porterage,material_freight;
    EditText etmaterial_name,etmaterial_comission,etmaterial_weighting,etmaterial_bharai,etmaterial_porterage,etmaterial_freight;
    Model_get_credit_sale_by_date product;
    private  List<Model_get_credit_sale_by_date> productList = null;
    private  List<Model_get_credit_sale_by_date> filteredData = null;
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
     * Both fields begin as the same list reference. getFilter is called so the one ValueFilter
     * exists before any query.
     */
    public Date_By_Credit_Sale_Adapter(Context mCtx, List<Model_get_credit_sale_by_date> productList) {

        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // New dialogs replace the field values each time a holder is created.
        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        progressDialog = new ProgressDialog(mCtx);

        View view;
        // Width in dp is pixels over density. For example, 720 px at density 2.0 is 360 dp and
        // takes the small layout, while 1200 px at density 2.0 is 600 dp and takes the 360dp
        // layout.
        DisplayMetrics displaymetrics = mCtx.getResources().getDisplayMetrics();
        float deviceheight = displaymetrics.heightPixels / displaymetrics.density;
        float devicewidth = displaymetrics.widthPixels / displaymetrics.density;
        // Under 450 dp uses the small layout, and 450 up to 700 dp uses the 360dp
        // layout. 700 dp or more uses the default layout.
        if(devicewidth < 450){
            view = inflater.inflate(R.layout.date_by_credit_sale_list_item_small, parent, false);
        }else if ((devicewidth < 700) && (devicewidth >= 450)){
            view = inflater.inflate(R.layout.date_by_credit_sale_list_item_360dp, parent, false);
        }else {
            view = inflater.inflate(R.layout.date_by_credit_sale_list_item, parent, false);
        }
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * Gives the outward id of row i in the list currently shown, which may be a filtered result.
     */
    public Object getItem(int i) {
        return productList.get(i).getOutward_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        product = productList.get(position);
        int i = position+1;

        // Views are filled by position, not by the names of their ids. The date goes into
        // farmer_name and total advance into transporter_name. Sez fee, storage fee, lavi, net
        // amount, hamali and freight fill the next six views, and member name goes into the view
        // with id trader_name.
        holder.gtdate_by_purchase_sr_no.setText(productList.get(position).getOutward_serial_no());
        holder.gtdate_by_purchase_farmer_name.setText(productList.get(position).getOutward_date());
        holder.gt_date_purchase_transporter_name.setText(productList.get(position).getOutward_total_adv());
        holder.gt_date_by_purchase_total_adv.setText(productList.get(position).getOutward_sez_fee());
        holder.gtdate_by_purchhase_less_exp.setText(productList.get(position).getOutward_storage_fee());
        holder.gtdate_by_purchase_net_amount.setText(productList.get(position).getOutward_lavi());
        holder.gtdate_by_purchase_net_amount1.setText(productList.get(position).getOutward_net_amt());
        holder.gtdate_by_purchase_net_amount2.setText(productList.get(position).getOutward_hamali());
        holder.gtdate_by_purchase_net_amount3.setText(productList.get(position).getOutward_freight());
        holder.getMember_name.setText(productList.get(position).getMember_name());

        // The tap handler reads productList at click time with the position captured at bind, so
        // it uses whichever list is current.
        holder.material_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mCtx,View_Sale_Activity.class);
                intent.putExtra("outward_id",productList.get(position).getOutward_id());
                intent.putExtra("value","2");
                // Both extras come from the tapped record. Position is its index in the list
                // shown, which differs from its place in the full list once a filter is active.
                intent.putExtra("outward_type",productList.get(position).getOutward_type());
                intent.putExtra("position",position);
                // Required because mCtx may be a non-activity Context, and starting an activity
                // from one needs a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        // Follows productList, so after filtering it counts only the matching rows.
        return productList.size();
    }

    @Override
    public Filter getFilter() {
        try {
            // Built once and returned on every later call.
            if (valueFilter == null) {
                valueFilter = new Date_By_Credit_Sale_Adapter.ValueFilter();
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
                ArrayList<Model_get_credit_sale_by_date> filterList = new ArrayList<Model_get_credit_sale_by_date>();
                // Scans filteredData, the unfiltered list, so each new query searches all records
                // rather than the last result.
                for (int i = 0; i < filteredData.size(); i++) {
                    if ((filteredData.get(i).getMember_name().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        // Matching rows go out as new objects holding id, type, serial number,
                        // member name, date and the seven amounts.
                        Model_get_credit_sale_by_date contacts = new Model_get_credit_sale_by_date();
                        contacts.setOutward_id(filteredData.get(i).getOutward_id());
                        contacts.setOutward_type(filteredData.get(i).getOutward_type());
                        contacts.setOutward_hamali(filteredData.get(i).getOutward_hamali());
                        contacts.setOutward_freight(filteredData.get(i).getOutward_freight());
                        contacts.setOutward_serial_no(filteredData.get(i).getOutward_serial_no());
                        contacts.setMember_name(filteredData.get(i).getMember_name());
                        contacts.setOutward_date(filteredData.get(i).getOutward_date());
                        contacts.setOutward_total_adv(filteredData.get(i).getOutward_total_adv());
                        contacts.setOutward_sez_fee(filteredData.get(i).getOutward_sez_fee());
                        contacts.setOutward_storage_fee(filteredData.get(i).getOutward_storage_fee());
                        contacts.setOutward_lavi(filteredData.get(i).getOutward_lavi());
                        contacts.setOutward_net_amt(filteredData.get(i).getOutward_net_amt());

                        filterList.add(contacts);
                    }
                }
                // A query with no match still publishes an empty list, leaving no rows shown.
                results.count = filterList.size();
                results.values = filterList;

                if(filterList.size() == 0){
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }

            } else {

                // A null or empty query hands back filteredData itself, restoring every record.
                results.count = filteredData.size();
                results.values = filteredData;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast requires results.values to be an ArrayList. That holds for matches, and for
            // the full list only when the caller passed an ArrayList.
            productList = (ArrayList<Model_get_credit_sale_by_date>) results.values;
            notifyDataSetChanged();
        }
    }


    /**
     * Finds each row's views once per inflated layout. All three layouts need these ids, since a
     * missing view stays null and setting its text in onBindViewHolder would throw.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView gtdate_by_purchase_sr_no, getMember_name,gtdate_by_purchase_farmer_name, gt_date_purchase_transporter_name,gt_date_by_purchase_total_adv,
                gtdate_by_purchhase_less_exp,gtdate_by_purchase_net_amount,gtdate_by_purchase_net_amount1, gtdate_by_purchase_net_amount2,
                gtdate_by_purchase_net_amount3;
        ImageView edit_receipt,data_not_found,delete_payment;
        LinearLayout material_layout;
        public ProductViewHolder(View itemView) {
            super(itemView);
            gtdate_by_purchase_sr_no = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_sr_no);
            getMember_name = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_trader_name);
            gtdate_by_purchase_farmer_name = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_farmer_name);
            material_layout = (LinearLayout) itemView.findViewById(R.id.receipt_layout);
            gt_date_purchase_transporter_name = (TextView) itemView.findViewById(R.id.gt_date_purchase_transporter_name);
            gt_date_by_purchase_total_adv = (TextView) itemView.findViewById(R.id.gt_date_by_purchase_total_adv);
            gtdate_by_purchhase_less_exp = (TextView) itemView.findViewById(R.id.gtdate_by_purchhase_less_exp);
            gtdate_by_purchase_net_amount = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_net_amount);
            gtdate_by_purchase_net_amount1 = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_net_amount1);
            gtdate_by_purchase_net_amount2 = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_net_amount2);
            gtdate_by_purchase_net_amount3 = (TextView) itemView.findViewById(R.id.gtdate_by_purchase_net_amount3);
        }
    }


}
