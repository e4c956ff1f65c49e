/*
 * Shows trader purchase report rows in a RecyclerView and lets the user narrow them by member
 * name. The constructor keeps the given list in two fields: filteredData is the full source and
 * productList holds the rows currently shown. getItemCount, onBindViewHolder and getItem all read
 * productList. onCreateViewHolder picks one of three row layouts from the screen size in dp, and
 * ProductViewHolder caches each row's TextViews. ValueFilter scans the full source on a worker
 * thread, and publishResults swaps productList for the matches on the UI thread before redrawing.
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

public class Trader_purchase_Report_Adapter extends RecyclerView.Adapter<Trader_purchase_Report_Adapter.ProductViewHolder>implements Filterable {


    Model_trader_purchase_report product;
    /**
     * Rows currently displayed. It starts as the constructor's list and is replaced by each filter
     * result, so every adapter method that reads it follows the active search.
     */
    private List<Model_trader_purchase_report> productList = null;
    /**
     * Full unfiltered source, despite its name. The filter only reads it, so each new search
     * starts from all rows rather than from the previous result.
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

    public Trader_purchase_Report_Adapter(Context mCtx, List<Model_trader_purchase_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        // Both fields point to the same list object here, so until a filter publishes, the
        // displayed rows and the source rows are identical.
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the shared ValueFilter up front; the returned value is not needed here.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        smalldialog=new Dialog(mCtx);
        View view;

        // The screen size is converted from pixels to dp so the thresholds below compare like
        // units. For example, 1080 x 1920 px at density 3.0 gives 360 x 640 dp.
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;


        // Both dimensions must be under the limits to get the compact layout, and the 360 x 640 dp
        // example qualifies. An 800 x 1280 dp screen exceeds 534 and 820 and takes the second
        // layout. A mixed case such as 400 x 900 dp falls through to the default.
        if(dpWidth<370 && dpHeight<650) {
            view = inflater.inflate(R.layout.trader_purchase_report_list_small, parent, false);
        }else if(dpWidth>534 && dpHeight>820){
            view = inflater.inflate(R.layout.trader_purchase_report_list_360dp, parent, false);

        }
        else {
            view = inflater.inflate(R.layout.trader_purchase_report_list, parent, false);
        }
        // Each of the three layouts must carry the ids looked up in ProductViewHolder, because
        // binding calls setText on every found view.
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public Object getItem(int i) {
        // The position refers to productList, so after filtering this returns the trade id of the
        // visible row, not of the row at that index in the full list.
        return productList.get(i).getTrade_id();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        //getting the product of the specified position
        product = productList.get(position);
        int pos=position+1;

         // Columns are filled straight from the model's getters. The serial column shows the
         // stored trade serial number, not the row position.
         holder.trade_purchase_sr_no_report.setText(productList.get(position).getTrade_serial_no());
         holder.trade_purchase_date_report.setText(productList.get(position).getTrade_date());
         holder.trade_purchase_report_total_adv.setText(productList.get(position).getTrade_total_adv());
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
        // Counts the displayed list, so the row count shrinks to the number of matches while a
        // search is active.
        return productList.size();
    }

    //custom holder class to get the views from the row item
    class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * One view per report column, looked up once when the row is inflated so that binding only
         * has to set text.
         */
        TextView trade_purchase_sr_no_report,trade_purchase_date_report,trade_purchase_report_total_adv,trade_purchase_report_sez_fee,trade_purchase_report_lavi,trade_purchase_report_commision,trade_purchase_report_net_amt
        ,trade_purchase_report_storage_fee,trade_purchase_member_name,trade_purchase_freight,trade_purchase_hamali;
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
            trade_purchase_report_total_adv = (TextView) itemView.findViewById(R.id.trade_purchase_report_total_adv);
            trade_purchase_report_sez_fee = (TextView) itemView.findViewById(R.id.trade_purchase_report_sez_fee);
            trade_purchase_report_lavi = (TextView) itemView.findViewById(R.id.trade_purchase_report_lavi);
            trade_purchase_report_commision = (TextView) itemView.findViewById(R.id.trade_purchase_report_commision);
            trade_purchase_report_net_amt = (TextView) itemView.findViewById(R.id.trade_purchase_report_net_amt);
            trade_purchase_report_storage_fee = (TextView) itemView.findViewById(R.id.trade_purchase_report_storage_fee);


            // Taken from the receipt_layout id of the inflated row.
            material_layout=(LinearLayout)itemView.findViewById(R.id.receipt_layout);


        }
    }


    /**
     * Created by getFilter and then reused for every search.
     */
    private ValueFilter valueFilter;


    @Override
    public Filter getFilter() {
        try{
            // Only the first call builds the filter. Later calls return the same instance, which
            // keeps filtering tied to this adapter's lists.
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
     * performFiltering builds the list of matches and publishResults installs that list as the
     * displayed rows.
     */
    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint skips matching and hands back the full source, which
            // restores every row.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_trader_purchase_report> filterList= new ArrayList<Model_trader_purchase_report>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Matching is a case-insensitive substring test on member name. The search
                    // "ram" becomes "RAM", which "RAMESH" contains, so a member named Ramesh is
                    // kept.
                    if ((filteredData.get(i).getMember_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // Matches are new objects with these twelve fields copied, so the
                        // displayed rows are different instances from those in the full list.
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


                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
                // When nothing matches, the result still carries an empty list, so the list
                // empties and a short "No Item" toast is requested.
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
            // Replaces the displayed rows with the result list. For an empty constraint that is
            // the source list itself, so both fields again share one object.
            productList = (ArrayList<Model_trader_purchase_report>) results.values;
            // Redraws every row, because the new list can differ from the old one in length and in
            // any position.
            notifyDataSetChanged();
        }
    }
}
