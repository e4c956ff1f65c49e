/*
 * Lists trade records in a RecyclerView with search by trade date. The caller's list is kept as
 * both productList, which feeds the rows, and filteredData, the full set every search reads. A
 * search result replaces productList and the view refreshes. onCreateViewHolder picks one of three
 * row layouts by screen width in dp. onBindViewHolder fills eight text fields, and tapping a row
 * opens View_Trade_Activity with that record's trade id.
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

import com.miverex.mandai.Activity.View_Trade_Activity;
import com.miverex.mandai.Model.Model_get_trader_by_date;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Date_By_Trader_Adapter extends RecyclerView.Adapter<Date_By_Trader_Adapter.ProductViewHolder> implements Filterable {
    /**
     * Rows, positions and the count read this list, so after a search they index the search
     * result.
     */
    private List<Model_get_trader_by_date> productList = null;
    /**
     * Keeps the constructor's list so each new search scans the full set, not the previous result.
     */
    private List<Model_get_trader_by_date> filteredData = null;
    private Context mCtx;
    TextView material_name, material_unit, material_weighting, material_bharai, material_freight, material_porterage, material_comission;
    EditText etmaterial_name, etmaterial_weighting, etmaterial_bharai, etmaterial_freight, etmaterial_porterage, etmaterial_comission;
    Model_get_trader_by_date product;
    private Fragment selectedFragmentNav;
    private ValueFilter valueFilter;
    private LayoutInflater inflater;
    String Status, Messages, member_id;
    Button etSubmit, etCancel;
    private ProgressDialog dialog;
    ProgressDialog progressDialog;
    Dialog smalldialog;

    /**
     * Both fields start as the same list object; getFilter builds the single ValueFilter up front.
     */
    public Date_By_Trader_Adapter(Context mCtx, List<Model_get_trader_by_date> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public Date_By_Trader_Adapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = null;

        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        progressDialog = new ProgressDialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Chooses the row layout by width in dp; for example 1080 px at density 3.0 gives 360 dp
        // and the small layout. Exactly 450 dp gets the medium layout.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.date_by_cash_sale_list_item_small_2, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.date_by_cash_sale_list_item_360dp_2, parent, false);
        } else {
            view = inflater.inflate(R.layout.date_by_cash_sale_list_item_2, parent, false);
        }


        return new Date_By_Trader_Adapter.ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the trade id string at that position of the list currently shown, not the model
     * object.
     */
    public Object getItem(int position) {
        return productList.get(position).getTrade_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        // Reading productList keeps positions in step with the displayed rows after a search.
        product = productList.get(position);


        holder.gtdate_by_purchase_sr_no.setText(productList.get(position).getTrade_serial_no());
        // The view ids carry purchase-style names, but the values are trade fields: the "farmer
        // name" view shows the trade date, and the following views show trade name, total advance,
        // fee, storage fee, lavi and net amount.
        holder.gtdate_by_purchase_farmer_name.setText(productList.get(position).getTrade_date());
        holder.gtdate_by_purchase_trader_name.setText(productList.get(position).getTrade_name());
        holder.gt_date_purchase_transporter_name.setText(productList.get(position).getTrade_total_adv());
        holder.gt_date_by_purchase_total_adv.setText(productList.get(position).getTrade_sez_fee());
        holder.gtdate_by_purchhase_less_exp.setText(productList.get(position).getTrade_storage_fee());
        holder.gtdate_by_purchase_net_amount.setText(productList.get(position).getTrade_lavi());
        holder.gtdate_by_purchase_net_amount1.setText(productList.get(position).getTrade_net_amt());

        // The whole row container responds to taps. It looks up productList at click time with the
        // position captured when the row was bound.
        holder.material_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, View_Trade_Activity.class);
                intent.putExtra("trade_id",productList.get(position).getTrade_id());
                // A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK to start an activity,
                // otherwise startActivity throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows productList, so the count changes with each search result.
        return productList.size();
    }

    /**
     * Every layout chosen in onCreateViewHolder must contain these ids, including
     * gtdate_by_purchase_net_amount1 and gtdate_by_purchase_trader_name, or the setText calls in
     * onBindViewHolder throw.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView gtdate_by_purchase_sr_no, gtdate_by_purchase_farmer_name, gt_date_purchase_transporter_name, gt_date_by_purchase_total_adv, gtdate_by_purchhase_less_exp,
                gtdate_by_purchase_net_amount, gtdate_by_purchase_net_amount1, gtdate_by_purchase_trader_name;

        ImageView edit_receipt, delete_payment, data_not_found;
        LinearLayout material_layout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            gtdate_by_purchase_sr_no = itemView.findViewById(R.id.gtdate_by_purchase_sr_no);
            gtdate_by_purchase_farmer_name = itemView.findViewById(R.id.gtdate_by_purchase_farmer_name);
            gtdate_by_purchase_trader_name = itemView.findViewById(R.id.gtdate_by_purchase_trader_name);
            material_layout = itemView.findViewById(R.id.receipt_layout);
            gt_date_purchase_transporter_name = itemView.findViewById(R.id.gt_date_purchase_transporter_name);
            gt_date_by_purchase_total_adv = itemView.findViewById(R.id.gt_date_by_purchase_total_adv);
            gtdate_by_purchhase_less_exp = itemView.findViewById(R.id.gtdate_by_purchhase_less_exp);
            gtdate_by_purchase_net_amount = itemView.findViewById(R.id.gtdate_by_purchase_net_amount);
            gtdate_by_purchase_net_amount1 = itemView.findViewById(R.id.gtdate_by_purchase_net_amount1);
        }
    }

    /**
     * Creates the ValueFilter on the first call and returns that same instance every time after.
     */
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

            // Runs off the main thread. A non-empty query matches, ignoring case, anywhere inside
            // the trade date text, so a query of "05" keeps every record whose date string
            // contains "05". A null or empty query returns filteredData itself and restores the
            // full list.
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_trader_by_date> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    if ((filteredData.get(i).getTrade_date().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {

                        // The copy carries the nine fields that the row and the detail screen use.
                        Model_get_trader_by_date contacts = new Model_get_trader_by_date();

                        contacts.setTrade_serial_no(filteredData.get(i).getTrade_serial_no());
                        contacts.setTrade_id(filteredData.get(i).getTrade_id());
                        contacts.setTrade_date(filteredData.get(i).getTrade_date());
                        contacts.setTrade_name(filteredData.get(i).getTrade_name());
                        contacts.setTrade_total_adv(filteredData.get(i).getTrade_total_adv());
                        contacts.setTrade_sez_fee(filteredData.get(i).getTrade_sez_fee());
                        contacts.setTrade_storage_fee(filteredData.get(i).getTrade_storage_fee());
                        contacts.setTrade_lavi(filteredData.get(i).getTrade_lavi());
                        contacts.setTrade_net_amt(filteredData.get(i).getTrade_net_amt());

                        filterList.add(contacts);

                    }
                }
                results.count = filterList.size();
                results.values = filterList;

                // With no match, the empty result still replaces the list, leaving the screen
                // without rows.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // publishResults runs on the main thread, so the list swap and notifyDataSetChanged
            // happen together where view updates are allowed.
            productList = (ArrayList<Model_get_trader_by_date>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Swaps the fragment shown in R.id.frame and records the step on the back stack so Back
     * returns to the previous fragment. mCtx must be an AppCompatActivity for the cast to hold.
     */
    private void CallFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, fragment).commit();


    }


}
