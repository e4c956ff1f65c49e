/*
 * Shows a detailed trader purchase report in a RecyclerView, with a running row number, patti,
 * item count and weight columns, and a search by member name. The constructor stores the given
 * list as both the full source (filteredData) and the displayed rows (productList); the count,
 * binding and item lookups all read productList. onCreateViewHolder chooses a compact, large or
 * default row layout from the screen size in dp, and ProductViewHolder looks up the row's columns
 * once. ValueFilter copies matching rows from the full source on a worker thread, then
 * publishResults makes them the displayed list and redraws.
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

import com.miverex.mandai.Model.Model_trader_purchase_report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Trader_tapshil_purchase_Report_Adapter extends RecyclerView.Adapter<Trader_tapshil_purchase_Report_Adapter.ProductViewHolder> implements Filterable {


    Model_trader_purchase_report product;
    /**
     * List the adapter currently draws. Each published filter result replaces it, so counts,
     * binding and getItem follow the search.
     */
    private List<Model_trader_purchase_report> productList = null;
    /**
     * Holds the unfiltered rows for the adapter's lifetime. Searches always scan this list, so
     * narrowing "ra" to "ram" rescans everything instead of the earlier matches.
     */
    private List<Model_trader_purchase_report> filteredData =null;
    private Context mCtx;
    private Fragment selectedFragmentNav;
    ProgressDialog progressDialog;
    Dialog smalldialog;
    private LayoutInflater inflater;
    String member_id;
    String Status;
    String Messages;
    Button etCancel,etSubmit;
    EditText etmaterial_bharai,etmaterial_comission,etmaterial_freight,etmaterial_name,etmaterial_porterage,etmaterial_weighting;
    TextView material_bharai,material_comission,material_freight,material_name,material_porterage,material_unit,material_weighting;

    public Trader_tapshil_purchase_Report_Adapter(Context mCtx, List<Model_trader_purchase_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        // Both fields start as the same object; they diverge only once a non-empty search
        // publishes a new list.
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the single ValueFilter instance now; the return value is ignored.
        getFilter();

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        smalldialog=new Dialog(mCtx);
        View view;

        // The dp size is pixels divided by density. A 1440 x 2560 px screen at density 4.0 is 360
        // x 640 dp.
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;


        // The compact layout needs both width under 370 and height under 650; the 360 x 640
        // example gets it. The large layout needs both above 534 and 820. Anything else, such as
        // 600 x 700 dp, uses the default layout.
        if(dpWidth<370 && dpHeight<650) {
            view = inflater.inflate(R.layout.trader_tapshil_purchase_report_list_small, parent, false);
        }else if(dpWidth>534 && dpHeight>820){
            view = inflater.inflate(R.layout.trader_tapshil_purchase_report_list_360dp, parent, false);

        }
        else {
            view = inflater.inflate(R.layout.trader_tapshil_purchase_report_list, parent, false);
        }
        // All three layouts must define every id read in ProductViewHolder, since onBindViewHolder
        // sets text on each of them.
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public Object getItem(int i) {
        // Looks up the displayed list, so with a search active, index 0 is the first match's trade
        // id.
        return productList.get(i).getTrade_id();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        //getting the product of the specified position
        product = productList.get(position);
        // This is the 1-based number shown in the first column, so position 2 gives 3.
        int pos=position+1;

        // Numbering follows the displayed list. After a search, the matches are renumbered from 1
        // rather than keeping their place in the full report.
        holder.trade_purchase_sr_no_report.setText(String.valueOf(pos));
        holder.trade_purchase_date_report.setText(productList.get(position).getTrade_date());
        // Here the stored trade serial number goes to the patti column, leaving the first column
        // for the running number.
        holder.trade_purchase_patti_report.setText(productList.get(position).getTrade_serial_no());
        holder.trade_purchase_report_total_adv.setText(productList.get(position).getTrade_total_adv());
        holder.trade_purchase_report_total_item.setText(productList.get(position).getTrade_total_item());
        holder.trade_purchase_report_total_weight.setText(productList.get(position).getTrade_total_weight());
        holder.trade_purchase_report_sez_fee.setText(productList.get(position).getTrade_sez_fee());
        holder.trade_purchase_report_lavi.setText(productList.get(position).getTrade_lavi());
        holder.trade_purchase_report_commision.setText(productList.get(position).getTrade_commision());
        holder.trade_purchase_report_net_amt.setText(productList.get(position).getTrade_net_amt());
        holder.trade_purchase_report_storage_fee.setText(productList.get(position).getTrade_storage_fee());
        holder.trade_purchase_member_name.setText(productList.get(position).getMember_name());
        holder.trade_purchase_freight.setText(productList.get(position).getTrade_freight());
        holder.trade_purchase_hamali.setText(productList.get(position).getTrade_hamali());

    }

    @Override
    public int getItemCount() {
        // While a search is active this is the match count, not the size of the full report.
        return productList.size();
    }

    //custom holder class to get the views from the row item
    class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fourteen columns per row, three more than the plain report: patti, total item and total
         * weight.
         */
        TextView trade_purchase_sr_no_report,trade_purchase_date_report,trade_purchase_patti_report,trade_purchase_report_total_adv,
                trade_purchase_report_total_item,trade_purchase_report_total_weight,trade_purchase_report_sez_fee,trade_purchase_report_lavi
                ,trade_purchase_report_commision,trade_purchase_report_net_amt,trade_purchase_report_storage_fee,trade_purchase_member_name,trade_purchase_freight,trade_purchase_hamali;
        ImageView edit_receipt,delete_payment,data_not_found;
        LinearLayout date_purchase_layout;
        LinearLayout material_layout;


        public ProductViewHolder(View itemView) {
            super(itemView);

            trade_purchase_member_name = (TextView) itemView.findViewById(R.id.trade_purchase_report_member_name);
            trade_purchase_freight = (TextView) itemView.findViewById(R.id.trade_purchase_report_fright);
            trade_purchase_hamali = (TextView) itemView.findViewById(R.id.trade_purchase_report_hamali);
            trade_purchase_sr_no_report = (TextView) itemView.findViewById(R.id.trade_purchase_sr_no_report);
            trade_purchase_date_report = (TextView) itemView.findViewById(R.id.trade_purchase_date_report);
            trade_purchase_patti_report = (TextView) itemView.findViewById(R.id.trade_purchase_patti_report);
            trade_purchase_report_total_adv = (TextView) itemView.findViewById(R.id.trade_purchase_report_total_adv);
            trade_purchase_report_total_item = (TextView) itemView.findViewById(R.id.trade_purchase_report_total_item);
            trade_purchase_report_total_weight = (TextView) itemView.findViewById(R.id.trade_purchase_report_total_weight);
            trade_purchase_report_sez_fee = (TextView) itemView.findViewById(R.id.trade_purchase_report_sez_fee);
            trade_purchase_report_lavi = (TextView) itemView.findViewById(R.id.trade_purchase_report_lavi);
            trade_purchase_report_commision = (TextView) itemView.findViewById(R.id.trade_purchase_report_commision);
            trade_purchase_report_net_amt = (TextView) itemView.findViewById(R.id.trade_purchase_report_net_amt);
            trade_purchase_report_storage_fee = (TextView) itemView.findViewById(R.id.trade_purchase_report_storage_fee);


            // Bound to the receipt_layout id of whichever layout was inflated.
            material_layout=(LinearLayout)itemView.findViewById(R.id.receipt_layout);


        }
    }


    /**
     * A single instance is shared by every getFilter call.
     */
    private ValueFilter valueFilter;


    @Override
    public Filter getFilter() {
        try{
            // Created only when absent, so repeated getFilter calls and the constructor's early
            // call all get the same filter.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        }
        catch(NullPointerException e){
            e.printStackTrace();
        }
        return valueFilter;
    }



    /**
     * Filters on member name and publishes the result into productList.
     */
    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or zero-length constraint returns the full source unchanged, which undoes any
            // earlier search.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_trader_purchase_report> filterList= new ArrayList<Model_trader_purchase_report>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Both sides are upper-cased before the substring check. For example, "pat"
                    // matches a member named "Patil" because "PATIL" contains "PAT".
                    if ((filteredData.get(i).getMember_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // Each match becomes a new model holding only the fields set below.
                        Model_trader_purchase_report contacts  = new Model_trader_purchase_report();
                        contacts.setTrade_serial_no(filteredData.get(i).getTrade_serial_no());
                        contacts.setTrade_date(filteredData.get(i).getTrade_date());
                        contacts.setTrade_total_adv(filteredData.get(i).getTrade_total_adv());
                        contacts.setTrade_sez_fee(filteredData.get(i).getTrade_sez_fee());
                        contacts.setTrade_lavi(filteredData.get(i).getTrade_lavi());
                        contacts.setTrade_commision(filteredData.get(i).getTrade_commision());
                        contacts.setTrade_net_amt(filteredData.get(i).getTrade_net_amt());
                        contacts.setTrade_storage_fee(filteredData.get(i).getTrade_storage_fee());
                        contacts.setMember_name(filteredData.get(i).getMember_name());
                        contacts.setTrade_freight(filteredData.get(i).getTrade_freight());
                        contacts.setTrade_hamali(filteredData.get(i).getTrade_hamali());
                        contacts.setTrade_id(filteredData.get(i).getTrade_id());
                        // Item count and weight are copied too, because this adapter's rows
                        // display them and a match without them would bind empty columns.
                        contacts.setTrade_total_item(filteredData.get(i).getTrade_total_item());
                        contacts.setTrade_total_weight(filteredData.get(i).getTrade_total_weight());


                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
                // With no matches, the empty list is still published, so the list clears and a
                // short "No Item" toast is requested.
                if(filterList.size()==0)
                {
                    Toast.makeText(mCtx,"No Item",Toast.LENGTH_SHORT).show();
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
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // After an empty search this assigns the source list object itself, so productList and
            // filteredData are again the same list.
            productList = (ArrayList<Model_trader_purchase_report>) results.values;
            // The whole list is redrawn, because the number and order of rows can change
            // arbitrarily between searches.
            notifyDataSetChanged();
        }
    }
}
