/*
 * Shows the line items of one order as rows with product name, quantity, line total, unit price
 * and a product image loaded through Picasso. Each bind builds small arrays that hold that row's
 * quantity and are shared by its add and minus listeners. Those listeners rewrite only the
 * quantity and total views and leave the model list unchanged. Rows are read from productList, and
 * the filter swaps that reference and calls notifyDataSetChanged, so getItemCount and
 * onBindViewHolder follow whatever list the filter last published. With no constraint the filter
 * restores the list passed to the constructor.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.miverex.mandai.Model.Model_get_order_list;
import com.miverex.mandai.Model.Model_get_purchase_by_date;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class Order_details_Adapter extends RecyclerView.Adapter<Order_details_Adapter.ProductViewHolder> implements Filterable {

    /**
     * The list rows are read from, and the one the filter replaces when it publishes results.
     */
    private List<Model_get_order_list> productList = null;
    /**
     * Keeps the constructor's list, so an empty filter constraint can bring every row back. It
     * starts as the same object as productList.
     */
    private List<Model_get_order_list> filteredData = null;
    private Context mCtx;
    Dialog smalldialog;
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    String member_id, Messages, Status;
    private LayoutInflater inflater;
    Model_get_order_list product;
    private Fragment selectedFragmentNav;
    private ValueFilter valueFilter;


    TextView material_name, material_bharai, material_porterage, material_weighting, material_comission, material_unit, material_freight;
    EditText etmaterial_name, etmaterial_bharai, etmaterial_porterage, etmaterial_weighting, etmaterial_comission, etmaterial_freight;
    Button etSubmit, etCancel;

    /**
     * The caller's list is held by reference in both fields, so changes the caller makes to it
     * appear after the next notifyDataSetChanged. Calling getFilter here creates the single filter
     * instance before any use.
     */
    public Order_details_Adapter(Context mCtx, List<Model_get_order_list> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getFilter();
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        sessionManager = new SessionManager(mCtx);
        View view;

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Width in dp is pixels divided by density. For example, 1080 pixels at density 3.0 gives
        // 360 dp, which falls in the first band.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // All three width bands inflate the same layout.
        if(dpWidth < 450){
            view = inflater.inflate(R.layout.order_details_item,parent, false);
        }else if(dpWidth < 700 && dpWidth >= 450){
            view = inflater.inflate(R.layout.order_details_item,parent, false);
        }else{
            view = inflater.inflate(R.layout.order_details_item,parent, false);
        }



        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the order id of the row at that position in the list now shown, so after a filter
     * publish it reflects the published list.
     */
    public Object getItem(int position) {
        return productList.get(position).getOrder_id();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // This field is overwritten on every bind and ends up holding the last bound row. The
        // quantity is read from it here, before the next bind replaces it.
        product = productList.get(position);

        final int p = position+1;
        // If the quantity text is not a whole number, parseInt throws after the three text views
        // are filled. The image load and both listeners are then skipped for this row, and the
        // catch only prints the trace.
        try {
              holder.product_name.setText(productList.get(position).getProduct_name());
              holder.OL_qty.setText(productList.get(position).getOL_qty());
              holder.txtview_Total_Amt_Pay.setText(productList.get(position).getOL_total());
              holder.textViewReqId.setText(productList.get(position).getOL_price());
              // single-element arrays so the click listeners can update them
              final int[] count = {Integer.parseInt(product.getOL_qty())};
              // temp holds the quantity shown now and starts at the model's value. result holds
              // the next value and is copied into temp after each press.
              final int[] temp = {count[0]};
              final int[] result = new int[1];
              final int[] counter = {2};
            // Picasso loads the model's image source into this row's ImageView asynchronously.
            Picasso.with(mCtx)
                    .load(productList.get(position).getProduct_image())
                    .into(holder.product_image);


            // Each press raises the shown quantity, held in temp[0], by one, and the total is the
            // price times the new quantity. Worked example with quantity 3 and price 10: press 1
            // shows 4 and 40.0, and press 2 shows 5 and 50.0.
            holder.add_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(temp[0] == 0){
                        result[0] = temp[0] + 1;
                        holder.OL_qty.setText(String.valueOf(result[0]));
                        // The unit price text is parsed on each press, so it must be in a form
                        // Double.parseDouble accepts.
                        double total =Double.parseDouble( productList.get(position).getOL_price());
                        Double quantityi = (double) result[0];
                        Double total_in_one = total * quantityi;
                        holder.txtview_Total_Amt_Pay.setText(String.valueOf(total_in_one));
                        counter[0]++;
                    }else{
                        result[0] = temp[0] + 1;
                        holder.OL_qty.setText(String.valueOf(result[0]));
                        double total =Double.parseDouble( productList.get(position).getOL_price());
                        Double quantityi = (double) result[0];
                        Double total_in_one = total * quantityi;
                        holder.txtview_Total_Amt_Pay.setText(String.valueOf(total_in_one));
                        counter[0]++;
                    }
                    // Saving the new value makes the next press start from it. Without this step
                    // every press would show the model quantity plus one.
                    temp[0] = result[0];

                }
            });

            // Each press lowers the shown quantity by one and the total is the price times the new
            // quantity. From a fresh row with quantity 3 and price 10, one press shows 2 and 20.0.
            // After one add, which shows 4, a press shows 3 and 30.0.
            holder.minus_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(temp[0] == 0){
                        counter[0]--;
                        // Math.max keeps the quantity at least 1. From 1, a press computes max(1,
                        // 0) = 1 and the total stays equal to the price, and from 0 the row also
                        // shows 1.
                        result[0] = Math.max(1, temp[0] - 1);
                        holder.OL_qty.setText(String.valueOf(result[0]));
                        double total =Double.parseDouble( productList.get(position).getOL_price());
                        Double quantityi = (double) result[0];
                        Double total_in_one = total * quantityi;
                        holder.txtview_Total_Amt_Pay.setText(String.valueOf(total_in_one));
                    }else{
                        counter[0]--;
                        result[0] = Math.max(1, temp[0] - 1);
                        holder.OL_qty.setText(String.valueOf(result[0]));
                        double total =Double.parseDouble( productList.get(position).getOL_price());
                        Double quantityi = (double) result[0];
                        Double total_in_one = total * quantityi;
                        holder.txtview_Total_Amt_Pay.setText(String.valueOf(total_in_one));
                    }
                    // Add and minus share temp, so storing here lets either button continue from
                    // the value the other one last showed.
                    temp[0] = result[0];
                }
            });


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // Counts productList, which is the list the filter last published.
        return productList.size();
    }

    @Override
    public Filter getFilter() {
        // Creates the filter on first use and then returns the same instance on every call.
        try {
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }


    /**
     * Looks up each row view once when the holder is created, so binding only has to set values on
     * them.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView product_name,  textViewReqId, txtview_Total_Amt_Pay;
        ImageView product_image, add_count, minus_count;
        EditText OL_qty;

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

    /**
     * Casts the context to AppCompatActivity, so the adapter must be built with one. It replaces
     * the fragment in the frame container and adds the change to the back stack, so Back restores
     * the previous screen.
     */
    private void CallFragment(Fragment selectedFragmentNav) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }

    /**
     * Android's Filter runs performFiltering off the main thread and then runs publishResults on
     * the main thread.
     */
    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_purchase_by_date> filterList = new ArrayList<>();
                for (int i = 0; i < filteredData.size(); i++) {

                }
                results.count = filterList.size();
                results.values = filterList;
                if(filterList.size() == 0){
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }

            } else {
                // With a null or empty constraint the result is the constructor's list, which
                // restores every row.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list reference and redraws all rows, while filteredData stays as
            // it was.
            productList = (ArrayList<Model_get_order_list>) results.values;
            notifyDataSetChanged();
        }

    }

}
