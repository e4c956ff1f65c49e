/*
 * Shows SEZ day/month report rows in a RecyclerView, choosing one of three row layouts by screen
 * width in dp and binding each model's outward date, two hyphen-joined ranges and three outward
 * amounts to a cached view holder. productList is what the adapter displays, while filteredData
 * keeps the list handed to the constructor. The nested ValueFilter searches filteredData by
 * outward date, and its publishResults swaps productList for the matches and redraws. A null or
 * empty query puts the full original list back on screen.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_SEZ_Report;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

public class Sez_Day_Month_Report_Adapter  extends RecyclerView.Adapter<Sez_Day_Month_Report_Adapter.ProductViewHolder> implements
        Filterable {

    private Context mCtx;
    /**
     * The displayed list: getItemCount, getItem and onBindViewHolder all read it, and
     * publishResults replaces it with each filter result.
     */
    private List<Model_SEZ_Report> productList = null;
    /**
     * Holds the unfiltered list from the constructor; every search runs against it, so a new query
     * is matched against all rows rather than the previous result.
     */
    private  List<Model_SEZ_Report> filteredData = null;

    Model_SEZ_Report product;
    Button etSubmit,etCancel;

    EditText etmaterial_name,etmaterial_weighting,etmaterial_comission,
            etmaterial_bharai,etmaterial_porterage,etmaterial_freight;


    TextView material_unit,material_comission,material_bharai,
            material_porterage,material_freight,material_name,
            material_weighting;

    ProgressDialog progressDialog;
    Dialog smalldialog;
    String Messages,Status;
    String member_id;

    private LayoutInflater inflater;
    private ValueFilter valueFilter;

    public Sez_Day_Month_Report_Adapter(Context mCtx, List<Model_SEZ_Report> productList){
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the one ValueFilter up front so later getFilter calls hand back that same
        // instance.
        getFilter();
    }

    private Fragment selectedFragmentNav;

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Pixels are divided by density to get dp, so the layout follows physical width: 1080 px
        // at density 2.625 is about 411 dp and picks the small layout, 1200 px at density 2 is 600
        // dp and picks the middle one, and 1600 px at density 2 is 800 dp and picks the full
        // layout.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        View view;
        // Bands are below 450 dp, from 450 up to but not including 700, and 700 or more.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.sez_day_month_report_list_small, parent, false);
        }else if(dpWidth<700 &&dpWidth>=450){
            view = inflater.inflate(R.layout.sez_day_month_report_list_360dp, parent, false);
        }else {
            view = inflater.inflate(R.layout.sez_day_month_report_list, parent, false);
        }
        return new ProductViewHolder(view);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the row's mini value, not the model; position indexes the displayed, possibly
     * filtered, list.
     */
    public Object getItem(int position) {
        return productList.get(position).getMini();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {

        product = productList.get(position);
        // The serial number is one-based and follows the row's place in the displayed list, so
        // position 0 shows 1 and filtered matches are renumbered from 1.
        int pos=position+1;

        holder.sr_no_report.setText(String.valueOf(pos));

        holder.date_report.setText(productList.get(position).getOutward_date());
        // Minimum and maximum share one view joined by a hyphen, so 10 and 20 display as 10-20;
        // the mini/maxi pair below works the same way.
        holder.minimum.setText(productList.get(position).getMinimum()+"-"+ productList.get(position).getMaximum());
        holder.mini.setText(productList.get(position).getMini()+"-"+productList.get(position).getMaxi());
        holder.outward_total_adv.setText(productList.get(position).getOutward_total_adv());
        holder.outward_sez_fee.setText(productList.get(position).getOutward_sez_fee());
        holder.outward_storage_fee.setText(productList.get(position).getOutward_storage_fee());

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Looks up each row view by id once per inflated row; the ids must exist in all three row
     * layouts, since any of them can reach this constructor.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView edit_receipt,delete_payment,data_not_found;

        TextView sr_no_report,date_report,minimum,mini,outward_total_adv,
                outward_sez_fee,outward_storage_fee;

        LinearLayout date_purchase_layout,material_layout;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            material_layout=itemView.findViewById(R.id.receipt_layout);

            sr_no_report = itemView.findViewById(R.id.cash_sr_no_report);

            date_report = itemView.findViewById(R.id.outward_date);
            minimum = itemView.findViewById(R.id.minimum_maximum);
            mini = itemView.findViewById(R.id.mini_maxi);
            outward_total_adv = itemView.findViewById(R.id.outward_total_adv);
            outward_sez_fee = itemView.findViewById(R.id.outward_sez_fee);
            outward_storage_fee = itemView.findViewById(R.id.outward_storage_fee);

        }
    }
    @Override
    public Filter getFilter() {
        try {
            // Lazily creates the filter; because the constructor already calls this, later calls
            // return the existing instance.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }


    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query skips matching and publishes the original full list.
            if (constraint != null && constraint.length() > 0) {

                ArrayList<Model_SEZ_Report> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {
                    // Matching is a case-insensitive substring test on the outward date only: a
                    // query of jan matches text containing JAN, Jan or jan.
                    if ((filteredData.get(i).getOutward_date().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // Each match is copied into a new model holding only the fields a row
                        // shows: date, minimum/maximum, mini/maxi and the three outward amounts.
                        Model_SEZ_Report contacts = new Model_SEZ_Report();
                        contacts.setOutward_date(filteredData.get(i).getOutward_date());

                        contacts.setMinimum(filteredData.get(i).getMinimum());
                        contacts.setMaximum(filteredData.get(i).getMaximum());

                        contacts.setMini(filteredData.get(i).getMini());
                        contacts.setMaxi(filteredData.get(i).getMaxi());

                        contacts.setOutward_total_adv(filteredData.get(i).getOutward_total_adv());
                        contacts.setOutward_sez_fee(filteredData.get(i).getOutward_sez_fee());
                        contacts.setOutward_storage_fee(filteredData.get(i).getOutward_storage_fee());

                        filterList.add(contacts);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;

                // An empty match list is still published, so the list goes blank, and a short No
                // Item toast is shown.
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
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
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Replaces the displayed list and redraws every row; filteredData is left as it was,
            // so the next query again searches all rows.
            productList = ((ArrayList<Model_SEZ_Report>) results.values);
            notifyDataSetChanged();
        }
    }
}
