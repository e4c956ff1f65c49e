/*
 * Lists purchase records in a RecyclerView with search by name. The constructor keeps the caller's
 * list twice: productList is what the rows show, and filteredData is the full set that every
 * search runs over. The search result replaces productList and the view is refreshed.
 * onCreateViewHolder picks one of three row layouts by screen width in dp, and onBindViewHolder
 * fills six text fields per row. Tapping a row opens View_Purchase_Activity with the record's
 * inward id and a type that depends on whether the row is first.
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

import com.miverex.mandai.Activity.View_Purchase_Activity;
import com.miverex.mandai.Model.Model_get_purchase_by_date;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Date_By_Purchase_Adapter extends RecyclerView.Adapter<Date_By_Purchase_Adapter.ProductViewHolder> implements Filterable {
    /**
     * Rows, positions and the item count all read this list, so after a search they refer to the
     * search result, not the original data.
     */
    private List<Model_get_purchase_by_date> productList = null;
    /**
     * Holds the list given to the constructor, so a new search always starts from the full set and
     * not from the previous result.
     */
    private List<Model_get_purchase_by_date> filteredData = null;
    private Context mCtx;
    TextView material_name, material_unit, material_weighting, material_bharai, material_freight, material_porterage, material_comission;
    EditText etmaterial_name, etmaterial_weighting, etmaterial_bharai, etmaterial_freight, etmaterial_porterage, etmaterial_comission;
    Model_get_purchase_by_date product;
    private Fragment selectedFragmentNav;
    private ValueFilter valueFilter;
    private LayoutInflater inflater;
    String Status, Messages, member_id;
    Button etSubmit, etCancel;
    ProgressDialog progressDialog;
    Dialog smalldialog;

    /**
     * Both fields start as the same list object; getFilter is called so the single ValueFilter
     * exists before any search.
     */
    public Date_By_Purchase_Adapter(Context mCtx, List<Model_get_purchase_by_date> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @Override
    public Date_By_Purchase_Adapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = null;

        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Width in dp picks the row layout; for example a 1080 px wide screen at density 3.0 is
        // 360 dp and gets the small layout. Anything from 700 dp up falls to the last branch
        // with the wide layout.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.date_by_purchase_list_item_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.date_by_purchase_list_item_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.date_by_purchase_list_item, parent, false);
        }

        return new Date_By_Purchase_Adapter.ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the inward id string at that position, not the model object, taken from the list
     * currently shown.
     */
    public Object getItem(int position) {
        return productList.get(position).getInward_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        // Reading from productList keeps each position in step with what the RecyclerView displays
        // after a search.
        product = productList.get(position);


        holder.gtdate_by_purchase_sr_no.setText(productList.get(position).getInward_serial_no());
        holder.gtdate_by_purchase_farmer_name.setText(productList.get(position).getFarmer_name());
        holder.gt_date_purchase_transporter_name.setText(productList.get(position).getTranspoter_name());
        holder.gt_date_by_purchase_total_adv.setText(productList.get(position).getInward_total_adv());
        holder.gtdate_by_purchhase_less_exp.setText(productList.get(position).getInward_less_exp());
        holder.gtdate_by_purchase_net_amount.setText(productList.get(position).getInward_net_amt());




        // The listener looks up productList when tapped, using the position captured at bind time;
        // notifyDataSetChanged after a search rebinds rows, so the captured position matches the
        // new list.
        holder.date_purchase_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String inward_id = productList.get(0).getInward_id();

                // Only position 0 gets type "last" and every other row gets "regular"; while a
                // search is active, the first match gets "last".
                if (position == 0) {
                    Intent intent = new Intent(mCtx, View_Purchase_Activity.class);
                    intent.putExtra("inward_id", productList.get(position).getInward_id());
                    intent.putExtra("type", "last");
                    // Starting an activity from a Context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                } else {
                    Intent intent = new Intent(mCtx, View_Purchase_Activity.class);
                    intent.putExtra("inward_id", productList.get(position).getInward_id());
                    intent.putExtra("type", "regular");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows productList, so the count shrinks or grows with each search result.
        return productList.size();
    }

    /**
     * All three row layouts must define these ids, or findViewById returns null and the setText
     * calls in onBindViewHolder throw. Only date_purchase_layout gets a click listener.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView gtdate_by_purchase_sr_no, gtdate_by_purchase_farmer_name, gt_date_purchase_transporter_name, gt_date_by_purchase_total_adv, gtdate_by_purchhase_less_exp,
                gtdate_by_purchase_net_amount;

        ImageView edit_receipt, delete_payment, data_not_found;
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
            date_purchase_layout = itemView.findViewById(R.id.date_purchase_layout);
        }
    }

    /**
     * Creates the ValueFilter on the first call and returns that same instance on every later
     * call.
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

        /**
         * Runs in a background worker under the Filter framework. A non-empty query is uppercased
         * and so is each name, so "ram" matches a farmer or transporter named "Shriram". A null or
         * empty query returns filteredData itself, which restores the full list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_purchase_by_date> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    if ((filteredData.get(i).getFarmer_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase()) || (filteredData.get(i).getTranspoter_name().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {

                        // Matches are copied into new models holding the six displayed fields plus
                        // the inward id that the click handler and getItem need.
                        Model_get_purchase_by_date contacts = new Model_get_purchase_by_date();

                        contacts.setInward_serial_no(filteredData.get(i).getInward_serial_no());
                        contacts.setInward_id(filteredData.get(i).getInward_id());
                        contacts.setFarmer_name(filteredData.get(i).getFarmer_name());
                        contacts.setTranspoter_name(filteredData.get(i).getTranspoter_name());
                        contacts.setInward_total_adv(filteredData.get(i).getInward_total_adv());
                        contacts.setInward_less_exp(filteredData.get(i).getInward_less_exp());
                        contacts.setInward_net_amt(filteredData.get(i).getInward_net_amt());

                        filterList.add(contacts);

                    }
                }
                results.count = filterList.size();
                results.values = filterList;

                // An empty result still replaces the list, so the screen shows no rows.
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

            // publishResults runs on the main thread, so swapping the list and calling
            // notifyDataSetChanged here is allowed.
            productList = (ArrayList<Model_get_purchase_by_date>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Replaces whatever is in R.id.frame with the given fragment and adds the step to the back
     * stack, so Back returns to the previous fragment. mCtx must be an AppCompatActivity for the
     * cast to succeed.
     */
    private void CallFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, fragment).commit();


    }


}
