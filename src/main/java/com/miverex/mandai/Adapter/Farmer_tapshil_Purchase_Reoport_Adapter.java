/*
 * Shows purchase (inward) report rows in a RecyclerView and narrows them by farmer name. The
 * constructor points both productList and filteredData at the caller's list. Binding, counting and
 * getItem read productList, while every search scans filteredData. Running the filter builds a
 * list of matching copies, publishResults swaps it into productList and the whole list is redrawn.
 * A row layout is picked by screen width each time a holder is created.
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

public class Farmer_tapshil_Purchase_Reoport_Adapter extends RecyclerView.Adapter<Farmer_tapshil_Purchase_Reoport_Adapter.ProductViewHolder> implements Filterable {

    private Context mCtx;


    String Status;
    String Messages;
    /**
     * The list the rows are drawn from. The filter replaces it, so a position always refers to
     * this list and not to the full one.
     */
    private List<Model_purchase_report> productList=null;
    /**
     * The full list from the constructor. Nothing here reassigns it, so clearing the search brings
     * every row back.
     */
    private List<Model_purchase_report> filteredData=null;
    private ValueFilter valueFilter;

    private LayoutInflater inflater;
    String member_id;

    EditText etmaterial_name,etmaterial_weighting,etmaterial_comission,
            etmaterial_freight,etmaterial_porterage,etmaterial_bharai;
    Model_purchase_report product;
    Button etSubmit,etCancel;
    Dialog smalldialog;
    ProgressDialog progressDialog;
    TextView material_name,material_unit,material_comission;
    TextView material_bharai,material_weighting,material_porterage,material_freight;
    private Fragment selectedFragmentNav;

    /**
     * Both list fields get the same object with no copy made. Calling getFilter here creates the
     * filter up front.
     */
    public Farmer_tapshil_Purchase_Reoport_Adapter(Context mCtx, List<Model_purchase_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;

        inflater = (LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        progressDialog=new ProgressDialog(mCtx);
        smalldialog=new Dialog(mCtx);

        View v;

        // Pick the row layout by screen width in dp
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Widths are in dp, so a 1080 px wide screen at density 3.0 is 360 dp and gets the small
        // layout.
        if (dpWidth < 450) {

            v = inflater.inflate(R.layout.purchase_farmer_tapshil_report_list_small, parent, false);
        }else if(dpWidth < 700 && dpWidth >= 450) {
            v = inflater.inflate(R.layout.purchase_farmer_tapshil_report_list_360dp, parent, false);

        }
        else{

            // Reached at 700 dp and wider. For example, a 1600 px wide screen at density 2.0 is
            // 800 dp and gets the full layout.
            v = inflater.inflate(R.layout.purchase_farmer_tapshil_report_list, parent, false);
        }


        return new ProductViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids don't tell rows apart.
        return 0;
    }

    /**
     * Returns the inward id of the row at this position in the list now shown, which may be a
     * filtered one, not the model object.
     */
    public Object getItem(int position) {
        return productList.get(position).getInward_id();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // The field is overwritten on each bind, so it holds the row bound last, not any
        // particular visible row.
        product = productList.get(position);
        // The number comes from the position, so filtered rows renumber from 1. The second match
        // shows 2 wherever it sits in the full list.
        int serialNo = position + 1;

        holder.purchase_report_inward_serial_no.setText(String.valueOf(serialNo));
        // The patti column shows the model's inward serial number, which is separate from the
        // position-based number above.
        holder.purchase_report_inward_patti.setText(productList.get(position).getInward_serial_no());
        holder.purchase_report_farmer_name.setText(productList.get(position).getFarmer_name());
        holder.purchase_report_inward_date.setText(productList.get(position).getInward_date());

        holder.purchase_report_inward_total_items.setText(productList.get(position).getInward_total_items());
        holder.purchase_report_inward_total_weight.setText(productList.get(position).getInward_total_weight());
        holder.purchase_report_inward_total_adv.setText(productList.get(position).getInward_total_adv());

        holder.purchase_report_inward_less_exp.setText(productList.get(position).getInward_less_exp());
        holder.purchase_report_inward_net_amt.setText(productList.get(position).getInward_net_amt());
        holder.purchase_report_portage.setText(productList.get(position).getInward_porterage());
        holder.purchase_report_bhrai.setText(productList.get(position).getInward_bharai());
        holder.portage_weighing.setText(productList.get(position).getInward_weighing());
        holder.portage_fright.setText(productList.get(position).getInward_freight());


    }



    @Override
    public int getItemCount() {
        // The count follows the list now shown, so it shrinks while a search is active.
        return  productList.size();
    }

    @Override
    public Filter getFilter() {
        // Creates one ValueFilter the first time and returns that same instance on every later
        // call.
        try {
            if (valueFilter == null) {

                valueFilter = new ValueFilter();
            }
        }catch(NullPointerException e)
        {
            e.printStackTrace();
        }

        return valueFilter;
    }

    /**
     * Each row view is looked up once per holder. These ids must exist in all three row layouts,
     * because findViewById gives null for a missing id and the setText calls in onBindViewHolder
     * would then throw.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

       TextView purchase_report_inward_serial_no,purchase_report_farmer_name,purchase_report_inward_patti;
        TextView purchase_report_inward_date,purchase_report_inward_total_items,purchase_report_inward_total_weight;
        TextView purchase_report_inward_total_adv,purchase_report_inward_less_exp,purchase_report_inward_net_amt;
        TextView purchase_report_portage,purchase_report_bhrai,portage_weighing,portage_fright;

        LinearLayout material_layout;
        LinearLayout date_purchase_layout;
        ImageView data_not_found,delete_payment;
        ImageView edit_receipt;

        public ProductViewHolder(View itemView) {
            super(itemView);

            purchase_report_inward_serial_no = itemView.findViewById(R.id.purchase_report_inward_serial_no);
            purchase_report_farmer_name = itemView.findViewById(R.id.purchase_report_farmer_name);
            material_layout = itemView.findViewById(R.id.receipt_layout);
            purchase_report_inward_date=itemView.findViewById(R.id.purchase_report_inward_date);
            purchase_report_inward_patti=itemView.findViewById(R.id.purchase_report_inward_patti_no);
            purchase_report_inward_total_items=itemView.findViewById(R.id.purchase_report_inward_total_items);
            purchase_report_inward_total_weight=itemView.findViewById(R.id.purchase_report_inward_total_weight);
            purchase_report_inward_total_adv=itemView.findViewById(R.id.purchase_report_inward_total_adv);

            purchase_report_inward_less_exp=itemView.findViewById(R.id.purchase_report_inward_less_exp);
            purchase_report_inward_net_amt=itemView.findViewById(R.id.purchase_report_inward_net_amt);
            purchase_report_bhrai=itemView.findViewById(R.id.purchase_report_bharai);

            purchase_report_portage=itemView.findViewById(R.id.purchase_report_portage);
            portage_weighing=itemView.findViewById(R.id.purchase_report_weighning);
            portage_fright=itemView.findViewById(R.id.purchase_report_fright);
        }
    }
    /**
     * performFiltering works out the matching rows, and publishResults applies them on the UI
     * thread, as Filter does.
     */
    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty search is matched case-insensitively as a substring of the farmer name.
            // For example, "ram" matches "Sitaram" because "SITARAM" contains "RAM".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_purchase_report> filterList=new ArrayList<>();
                // The scan always runs over the full list, not over earlier results. Typing "ra"
                // and then "ram" gives the same rows as typing "ram" straight away.
                for (int i=0;i<filteredData.size();i++){
                    if ((filteredData.get(i).getFarmer_name().toUpperCase() )
                            .contains(constraint.toString().toUpperCase() )) {
                        // Each match is a new model object. Only the fields copied below are set.
                        Model_purchase_report contacts = new Model_purchase_report();

                        contacts.setInward_serial_no(filteredData.get(i).getInward_serial_no());
                        contacts.setFarmer_name(filteredData.get(i).getFarmer_name());

                        contacts.setInward_date( filteredData.get(i).getInward_date());
                        contacts.setInward_total_items( filteredData.get(i).getInward_total_items());
                        contacts.setInward_total_adv(filteredData.get(i).getInward_total_adv());

                        contacts.setInward_less_exp(  filteredData.get(i).getInward_less_exp());
                        contacts.setInward_net_amt(filteredData.get(i).getInward_net_amt());
                        contacts.setInward_porterage(  filteredData.get(i).getInward_porterage());
                        contacts.setInward_bharai(filteredData.get(i).getInward_bharai());
                        contacts.setInward_weighing(  filteredData.get(i).getInward_weighing());

                        contacts.setInward_freight(filteredData.get(i).getInward_freight());
                        contacts.setInward_id(filteredData.get(i).getInward_id());
                        contacts.setInward_total_weight(filteredData.get(i).getInward_total_weight());



                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
                // When nothing matches, an empty list is still published, so no rows show, and a
                // short "No Item" toast appears.
                if(filterList.size()==0){
                    Toast.makeText(mCtx,"No Item",Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty search returns the original list object itself, so every row
                // comes back with its original model objects.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;

        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast is unchecked. After an empty search productList is once more the very
            // object the caller passed in.
            productList = (ArrayList<Model_purchase_report>) results.values;
            notifyDataSetChanged();

        }
    }
}
