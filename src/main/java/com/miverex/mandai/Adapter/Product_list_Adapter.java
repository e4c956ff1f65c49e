/*
 * Shows a list of order products in a RecyclerView and lets the user put each one into a local
 * SQLite store with a quantity. onCreateViewHolder picks a row layout by screen width in dp and
 * sets up the DbHandler. onBindViewHolder fills a row from productList and wires three click
 * listeners that insert the product or rewrite its quantity and total through that handler.
 * productList is what the rows show, while filteredData keeps the constructor's list, so the
 * ValueFilter starts from it and hands its result back to productList. A row must be created
 * before any click, because the listeners read dbHandler from the adapter field.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.squareup.picasso.Picasso;
import com.miverex.mandai.Model.Model_get_order_list;
import com.miverex.mandai.Model.Model_get_purchase_by_date;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.DbHandler;
import com.miverex.mandai.SqliteDatabase.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class Product_list_Adapter extends RecyclerView.Adapter<Product_list_Adapter.ProductViewHolder> implements Filterable {
    ProgressDialog progressDialog;
    TextView material_name, material_unit, material_porterage, material_bharai, material_weighting, material_freight, material_comission;
    EditText etmaterial_name, etmaterial_porterage, etmaterial_bharai, etmaterial_weighting, etmaterial_freight, etmaterial_comission;
    Button etSubmit, etCancel;
    String member_id, Messages, Status;
    Dialog smalldialog;
    DbHandler dbHandler;
    SQLiteDatabase database;
    SessionManager sessionManager;

    /**
     * The list the rows are drawn from; getItemCount, getItem and every click listener index into
     * it, and publishResults replaces it.
     */
    private List<Model_get_order_list> productList = null;
    /**
     * Keeps the list passed to the constructor, so each filtering pass starts from the full list
     * rather than from an earlier result.
     */
    private List<Model_get_order_list> filteredData = null;
    private ValueFilter valueFilter;
    private Fragment selectedFragmentNav;
    private Context mCtx;
    private LayoutInflater inflater;

    /**
     * Set to the item most recently bound; the row contents and listeners read productList
     * directly, not this field.
     */
    Model_get_order_list product;

    //constructor to get the context and product list
    public Product_list_Adapter(Context mCtx, List<Model_get_order_list> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the single ValueFilter up front, so later getFilter calls return this same
        // instance.
        getFilter();
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view;
        // These are created again for every new view holder, and the fields keep the last ones,
        // except the database helper, which is created once; the click listeners read dbHandler
        // and database from these fields.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        if (dbHandler == null) {
            dbHandler = new DbHandler(mCtx);
            database = dbHandler.getWritableDatabase();
        }
        sessionManager = new SessionManager(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        // The dp width is the pixel width divided by density; for example, 1080 px at density 3.0
        // gives 360 dp, which takes the first branch.
        float dpHeight = displayHeight / displayMetrics.density;
        float dpWidth = displayWidth / displayMetrics.density;

        // Widths below 700 dp use the small layout; exactly 450 dp matches the second test.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.product_all_item_list_small, parent, false);

        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.product_all_item_list_small, parent, false);
        } else {
            view = inflater.inflate(R.layout.product_all_item_list, parent, false);
        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the order id of the item at that position in the currently shown list, not the item
     * itself.
     */
    public Object getItem(int position) {
        return productList.get(position).getOrder_id();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        //getting the product of the specified position
        product = productList.get(position);

        int x;
        x = position + 1;

        // Resets the row on every bind, because a recycled holder may still show quantity controls
        // that were opened for another item.
        holder.qty_layout.setVisibility(LinearLayout.GONE);
        holder.add_qty_button.setVisibility(View.VISIBLE);

        // The request id view is filled with the product price string.
        holder.txtview_RequestId.setText(productList.get(position).getProduct_price());
        holder.product_name.setText(productList.get(position).getProduct_name());

        // Each listener captures the position passed to this bind and reads productList at that
        // index when clicked.
        holder.add_qty_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.qty_layout.setVisibility(LinearLayout.VISIBLE);
                holder.add_qty_button.setVisibility(View.GONE);

                // Relies on the helper created in onCreateViewHolder; the handle fetched here is
                // the one passed to the insert.
                database = dbHandler.getReadableDatabase();
                Log.e("data_print", productList.get(position).getProduct_name());

                // Inserts with the item's own quantity field and passes the price string in two
                // argument positions; the quantity text view is not read here.
                dbHandler.insertProduct_data(productList.get(position).getProduct_id(),
                        productList.get(position).getProduct_name(),
                        productList.get(position).getProduct_qty(),
                        productList.get(position).getProduct_price(),
                        productList.get(position).getProduct_price(),
                        productList.get(position).getProduct_image(), database);
            }
        });

        // Loads the image URL in the background and sets it into the row's ImageView when it
        // arrives.
        Picasso.with(mCtx)
                .load(productList.get(position).getProduct_image())
                .into(holder.product_image);

        final int[] time_date = {1};

        holder.add_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int add_result = 1;
                // A quantity text that is empty or not an integer counts as 0.
                try { add_result = Integer.parseInt(holder.OL_qty.getText().toString()) + 1; }
                catch (NumberFormatException e) { add_result = 1; }
                // The new count is written back first, because the total below is computed by
                // parsing this text again.
                holder.OL_qty.setText(String.valueOf(add_result));

                database = dbHandler.getReadableDatabase();
                // The total is quantity times price as doubles. For a quantity of 2 raised to 3
                // and a price of "40", the result is 120.0, and the string "120.0" goes to the
                // store. The price must parse as a number, or this throws before the update runs.
                Double result = (Double.parseDouble(holder.OL_qty.getText().toString())
                        * Double.parseDouble(productList.get(position).getProduct_price()));

                // Rewrites the stored row with the new quantity text and total, passing the same
                // product fields that were used at insert.
                dbHandler.updateProduct_data(productList.get(position).getProduct_id(),
                        productList.get(position).getProduct_name(), holder.OL_qty.getText().toString(),
                        productList.get(position).getProduct_price(),
                        String.valueOf(result),
                        productList.get(position).getProduct_image(), database);
            }
        });

        holder.minus_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Text that does not parse as an integer becomes -1, which the check below turns
                // into 1.
                int add_result = 1;
                try { add_result = Integer.parseInt(holder.OL_qty.getText().toString()) - 1; }
                catch (NumberFormatException e) { add_result = -1; }

                // quantity never drops below one
                if (add_result < 1) {
                    // Example: a quantity of "1" gives 0, so the text is reset to "1", and the
                    // store is still rewritten with a total of 1 × price.
                    holder.OL_qty.setText("1");
                    database = dbHandler.getReadableDatabase();
                    Double result = (Double.parseDouble(holder.OL_qty.getText().toString())
                            * Double.parseDouble(productList.get(position).getProduct_price()));

                    dbHandler.updateProduct_data(productList.get(position).getProduct_id(),
                            productList.get(position).getProduct_name(), holder.OL_qty.getText().toString(),
                            productList.get(position).getProduct_price(),
                            String.valueOf(result),
                            productList.get(position).getProduct_image(), database);
                } else {
                    // Example: "3" becomes "2", and the stored total becomes 2 × price.
                    holder.OL_qty.setText(String.valueOf(add_result));

                    database = dbHandler.getReadableDatabase();
                    Double result = (Double.parseDouble(holder.OL_qty.getText().toString())
                            * Double.parseDouble(productList.get(position).getProduct_price()));

                    dbHandler.updateProduct_data(productList.get(position).getProduct_id(),
                            productList.get(position).getProduct_name(), holder.OL_qty.getText().toString(),
                            productList.get(position).getProduct_price(),
                            String.valueOf(result),
                            productList.get(position).getProduct_image(), database);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so it drops to 0 whenever a search publishes an empty result.
        return productList.size();
    }

    @Override
    public Filter getFilter() {
        // Creates the filter on the first call only; every later call returns that same instance.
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
     * Looks up each view once per holder. The bind code uses the price, name, image, count and
     * button views, so every layout chosen in onCreateViewHolder must contain those ids.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView txtview_RequestId, product_name, textView_Expect_delivery_Two, txtview_Total_Amt_Pay;
        LinearLayout material_layout, date_purchase_layout, product_item_data, qty_layout;
        View first_view, second_view, three_view, four_view;
        ImageView image_request, image_ready, image_confirm, image_cancel, image_delivered;
        ImageView product_image, add_count, minus_count;
        TextView OL_qty;
        Button add_qty_button;


        public ProductViewHolder(View itemView) {
            super(itemView);


            txtview_Total_Amt_Pay = itemView.findViewById(R.id.txtview_Total_Amt_Pay);

            txtview_RequestId = itemView.findViewById(R.id.textViewReqId);
            product_name = itemView.findViewById(R.id.product_name);

            product_item_data = itemView.findViewById(R.id.product_item);
            product_image = itemView.findViewById(R.id.product_image);

            add_count = itemView.findViewById(R.id.add_count);
            minus_count = itemView.findViewById(R.id.minus_count);
            OL_qty = itemView.findViewById(R.id.OL_qty);
            add_qty_button = itemView.findViewById(R.id.add_item_qty);

            qty_layout = itemView.findViewById(R.id.qty_layout);

        }
    }

    /**
     * Replaces the content of R.id.frame with the fragment and adds the step to the back stack, so
     * Back returns to the previous screen. The context must be an AppCompatActivity for the cast
     * to succeed.
     */
    private void CallFragment(Fragment selectedFragment) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, selectedFragment).commit();
    }

    /**
     * performFiltering runs on a worker thread and publishResults runs on the UI thread. Both read
     * the adapter's filteredData and productList fields directly.
     */
    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_get_purchase_by_date> filterList = new ArrayList<Model_get_purchase_by_date>();
                for (int i = 0; i < filteredData.size(); i++) {

                }
                results.count = filterList.size();
                results.values = filterList;

            } else {
                // Empty or null text returns the constructor's list whole, which restores every
                // row.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // toast on the UI thread, not in the worker-thread performFiltering
            if (constraint != null && constraint.length() > 0 && results.count == 0) {
                Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
            }
            // Swaps the shown list for the result and redraws all rows, since any row's position
            // may have moved.
            productList = (ArrayList<Model_get_order_list>) results.values;
            notifyDataSetChanged();
        }
    }
}
