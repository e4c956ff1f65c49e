/*
 * Shows order items in a RecyclerView, one row per item with name, unit price, quantity and line
 * total. Plus and minus buttons change a row's quantity and recompute its total on screen.
 * onBindViewHolder fills each row from productList and keeps per-row tap state in one-element
 * arrays that the click listeners capture. ValueFilter publishes a new productList, while
 * filteredData keeps the list given to the constructor. Changed quantities and totals live only in
 * the views and those arrays; the models are never updated.
 */
package com.miverex.mandai.Adapter;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_get_order_list;
import com.miverex.mandai.Model.Model_get_purchase_by_date;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class Cart_details_Adapter extends RecyclerView.Adapter<Cart_details_Adapter.ProductViewHolder>
        implements Filterable {

    /**
     * Holds whichever item onBindViewHolder bound most recently, not a chosen item.
     */
    Model_get_order_list product;
    /**
     * The list that rows are drawn from; publishResults replaces it, so getItemCount, getItem and
     * onBindViewHolder all follow the latest filter result.
     */
    private List<Model_get_order_list> productList = null;
    /**
     * Keeps the constructor's list; the filter reads from it, so every search starts from the full
     * set rather than from the previous result.
     */
    private List<Model_get_order_list> filteredData = null;
    private ValueFilter valueFilter;
    private Context mCtx;
    private Fragment selectedFragmentNav;
    private LayoutInflater inflater;
    TextView material_name, material_unit, material_weighting, material_bharai, material_porterage, material_freight, material_comission;
    EditText etmaterial_name, etmaterial_weighting, etmaterial_bharai, etmaterial_porterage, etmaterial_freight, etmaterial_comission;
    Button etSubmit, etCancel;
    String member_id;
    ProgressDialog progressDialog;
    Dialog smalldialog;
    String Status, Messages;
    SessionManager sessionManager;

    public Cart_details_Adapter(Context context, List<Model_get_order_list> productList) {
        this.mCtx = context;
        this.productList = productList;
        // Both fields start as the same list object, so before any filtering they hold identical
        // contents.
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the single ValueFilter now, so later getFilter calls return this same instance.
        getFilter();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view;
        // Each new view holder replaces these shared fields, so they refer to the objects made for
        // the most recently created row.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        sessionManager = new SessionManager(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Width in dp is pixels divided by density; for example, 1440px at density 3.5 gives about
        // 411dp.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // All three width bands inflate the same layout.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.order_details_item, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.order_details_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.order_details_item, parent, false);
        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    public Object getItem(int position) {
        // Returns the order id of the row at this position in the current, possibly filtered,
        // list.
        return productList.get(position).getOrder_id();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        product = productList.get(position);
        int rowNumber = position + 1;
        holder.product_name.setText(productList.get(position).getProduct_name());
        holder.OL_qty.setText(productList.get(position).getProduct_qty());
        holder.txtview_Total_Amt_Pay.setText(productList.get(position).getProduct_total());
        holder.textViewReqId.setText(productList.get(position).getProduct_price());

        // The model's quantity text must parse as an int, or Integer.parseInt throws
        // NumberFormatException during binding. The arrays let the anonymous listeners change
        // these values; they are created anew on each bind, so rebinding a row resets its tap
        // state to the model's quantity.
        int[] count = {Integer.parseInt(productList.get(position).getProduct_qty())};
        // A value of 0 means no tap yet on this binding; after a tap it holds the last quantity
        // shown.
        int[] temp = {0};
        int [] result = new int[1];

        // The listener looks up the price through productList with the position captured at bind
        // time, so the price comes from whichever list is current when the button is tapped.
        holder.add_count.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a quantity of 3 and a price of 10, the first tap shows 6 and 60.0. The
                // next tap shows 3+6=9 and 90.0.
                if (temp[0] == 0)
                {
                    result[0]= count[0] + count[0];
                    holder.OL_qty.setText(String.valueOf(result[0]));
                    // The total is price times the quantity shown. The
                    // price text must parse as a double.
                    Double resl = Double.parseDouble((productList.get(position).getProduct_price())) * result[0];
                    holder.txtview_Total_Amt_Pay.setText(String.valueOf(resl));
                }
                else
                {
                    result[0]= count[0] + temp[0];
                    holder.OL_qty.setText(String.valueOf(result[0]));
                    Double resl = Double.parseDouble((productList.get(position).getProduct_price())) * result[0];
                    holder.txtview_Total_Amt_Pay.setText(String.valueOf(resl));
                }

                // Stores the shown quantity so the next plus or minus tap builds on it.
                temp[0] =result[0];

            }
        });

        holder.minus_count.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no earlier tap, this shows the original quantity less one, never below 1.
                // The total is price times the quantity shown.
                if (temp[0] == 0)
                {
                    result[0]= Math.max(1, count[0] - 1);
                    holder.OL_qty.setText(String.valueOf(result[0]));
                    Double resl = Double.parseDouble((productList.get(position).getProduct_price())) * result[0];
                    holder.txtview_Total_Amt_Pay.setText(String.valueOf(resl));
                }
                else
                {
                    // Subtracts one from the last shown quantity, so after a plus tap
                    // to 6 from 3 this shows 5.
                    result[0]= Math.max(1, temp[0] - 1);
                    holder.OL_qty.setText(String.valueOf(result[0]));
                    Double resl = Double.parseDouble((productList.get(position).getProduct_price())) * result[0];
                    holder.txtview_Total_Amt_Pay.setText(String.valueOf(resl));
                }


                // Keeps the lowered quantity, so a later plus tap adds the original quantity to
                // it; with an original of 3, one minus tap shows 2, and a plus tap then shows
                // 3+2=5.
                temp[0] =result[0];
            }
        });



    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after filtering only the published rows are laid out.
        return productList.size();
    }

    @Override
    public Filter getFilter() {

        try {
            // Makes the filter lazily; the constructor has already called this, so later calls
            // return the same object.
            if (valueFilter == null) {

                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }

    /**
     * Caches a row's views once so that binding only sets their text and listeners.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView product_name, textViewReqId, txtview_Total_Amt_Pay;
        /**
         * The quantity is an EditText, so the user can also type into it; the plus and minus
         * listeners neither read its text nor react to typing, they only overwrite it.
         */
        EditText OL_qty;
        ImageView product_image, add_count, minus_count;

        public ProductViewHolder(View itemView) {
            super(itemView);

            product_name = itemView.findViewById(R.id.product_name);
            product_image = itemView.findViewById(R.id.product_image);
            add_count = itemView.findViewById(R.id.add_count);
            minus_count = itemView.findViewById(R.id.minus_count);
            OL_qty = itemView.findViewById(R.id.OL_qty);
            textViewReqId = itemView.findViewById(R.id.textViewReqId);
            txtview_Total_Amt_Pay = itemView.findViewById(R.id.txtview_Total_Amt_Pay);


        }
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Only a non-null, non-empty constraint takes this branch.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_purchase_by_date> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {

                }

                results.count = filterList.size();
                results.values = filterList;

                if (filterList.size() == 0)
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();

            } else {
                // A null or empty constraint publishes the full original list, which brings back
                // every row.
                results.count = filteredData.size();
                results.values = filteredData;
            }

            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the result list and redraws all rows, leaving filteredData untouched for
            // the next search.
            productList = (ArrayList<Model_get_order_list>) results.values;
            notifyDataSetChanged();
        }
    }

    private void CallFragment(Fragment selectedFragmentNav) {

        // mCtx must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx)
                .getSupportFragmentManager().beginTransaction();
        // Adding to the back stack lets the back button return to whatever was shown before the
        // new fragment replaced the contents of R.id.frame.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();
    }

}
