/*
 * Shows cart lines with name, quantity, line total and unit price, and loads each product image
 * with Picasso. Each row lets the user raise or lower its quantity or delete it. Plus and minus
 * recompute the line total as quantity times price, show it, and save it to the local SQLite store
 * through DbHandler.updateProduct_data. Delete asks for confirmation, runs a delete on the product
 * table by product id, and then removes the row from the shown list. The DbHandler and database
 * used by these listeners are created in onCreateViewHolder, which always runs before the bind
 * that attaches the listeners.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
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
import androidx.appcompat.app.AlertDialog;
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

public class Order_cart_details_Adapter extends RecyclerView.Adapter<Order_cart_details_Adapter.ProductViewHolder> implements Filterable {

    private Context mCtx;
    Model_get_order_list product;
    private LayoutInflater inflater;
    /**
     * Rows being shown. removeAt deletes from this list, and a published filter result replaces
     * it.
     */
    private List<Model_get_order_list> productList = null;
    String Status, Messages;
    private ValueFilter valueFilter;
    ProgressDialog progressDialog;
    Dialog smalldialog;
    String member_id;
    TextView material_bharai, material_weighting, material_porterage, material_comission, material_freight, material_unit, material_name;
    EditText etmaterial_bharai, etmaterial_weighting, etmaterial_porterage, etmaterial_comission, etmaterial_freight, etmaterial_name;
    SQLiteDatabase database;
    Button etSubmit, etCancel;
    DbHandler dbHandler;
    SessionManager sessionManager;
    /**
     * Search source set once in the constructor; an empty constraint publishes it back as the
     * shown list.
     */
    private List<Model_get_order_list> filteredData = null;
    private Fragment selectedFragmentNav;
    public Order_cart_details_Adapter(Context mCtx, List<Model_get_order_list> productList) {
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
        // Both dialog fields get new instances on every holder creation, so they refer to the
        // latest ones; removeAt dismisses that latest progress dialog.
        progressDialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        // The handler and database are created once and shared by all click listeners; the
        // session is created again each time a view holder is built.
        if (dbHandler == null) {
            dbHandler = new DbHandler(mCtx);
            database = dbHandler.getWritableDatabase();
        }
        sessionManager = new SessionManager(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;
        // Any width below 700 dp uses the small row layout, since both of the first two branches
        // inflate it; only 700 dp and above uses the full layout.
        if (dpWidth < 450.0) {
            view = inflater.inflate(R.layout.order_cart_details_item_small, parent, false);

        } else if (dpWidth < 700.0 && dpWidth >= 450.0) {
            view = inflater.inflate(R.layout.order_cart_details_item_small, parent, false);

        } else {
            view = inflater.inflate(R.layout.order_cart_details_item, parent, false);

        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        // Returns the row's order id string rather than the model object.
        return productList.get(position).getOrder_id();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // This field is overwritten on every bind, so it holds the most recently bound row.
        product = productList.get(position);

            try {
                holder.product_name.setText(productList.get(position).getProduct_name());
                holder.OL_qty.setText(productList.get(position).getProduct_qty());
                holder.txtview_Total_Amt_Pay.setText(productList.get(position).getProduct_total());
                holder.textViewReqId.setText(productList.get(position).getProduct_price());
                // a non-numeric quantity skips the listener setup below
                int qty = Integer.parseInt(productList.get(position).getProduct_qty());
                int qty_sum = 0;
                int total = 2;

                // Each listener captures the position it was bound with, so it acts on that index
                // until the row is bound again.
                holder.product_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(mCtx);
                        alert.setTitle("Delete Item");
                        alert.setMessage("Are you sure you want to delete?");

                        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                database = dbHandler.getReadableDatabase();
                                // The product id is passed as a bound argument to the statement.
                                // Only the row at the captured position is deleted, both from the
                                // table and from the list.
                                database.execSQL("delete from product where product_id=?;", new Object[]{productList.get(position).getProduct_id()});
                                notifyDataSetChanged();
                                removeAt(position);
                            }
                        });

                        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // close dialog
                                dialog.cancel();
                            }
                        });
                        alert.show();
                    }
                });
                // Each bind starts a fresh image load into the holder's image view, so a recycled
                // row shows the image for its current position.
                Picasso.with(mCtx)
                        .load(productList.get(position).getProduct_image())
                        .into((ImageView) holder.product_image);

                holder.add_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the quantity back from the editable field, so a value typed by
                        // hand is the base for the increment; text that is not a number counts
                        // as 0.
                        int quantity;
                        try { quantity = Integer.parseInt(holder.OL_qty.getText().toString()); }
                        catch (NumberFormatException e) { quantity = 0; }
                        // Worked example: a field reading "3" with price "25.5" becomes 4, and the
                        // total is 4.0 × 25.5 = 102.0, shown as "102.0".
                        quantity = quantity + 1;
                        holder.OL_qty.setText(String.valueOf(quantity));
                        database = dbHandler.getReadableDatabase();
                        Double Amount = Double.parseDouble(holder.OL_qty.getText().toString()) * Double.parseDouble(productList.get(position).getProduct_price());
                        holder.txtview_Total_Amt_Pay.setText(String.valueOf(Amount));

                        // Arguments in order are id, name, the new quantity text, unit price, the
                        // computed total as a string, image and the open database. The saved
                        // quantity is read back from the field just set, so screen and store
                        // agree.
                        dbHandler.updateProduct_data(productList.get(position).getProduct_id(), productList.get(position).getProduct_name(),
                                holder.OL_qty.getText().toString(), productList.get(position).getProduct_price(), String.valueOf(Amount),productList.get(position).getProduct_image(), database);
                    }
                });
                holder.minus_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int quantity;
                        try { quantity = Integer.parseInt(holder.OL_qty.getText().toString()); }
                        catch (NumberFormatException e) { quantity = 0; }
                        quantity = quantity - 1;
                        // The quantity never drops below 1. A field reading "1" goes to 0 and is
                        // reset to "1", and unreadable text goes to -1 and is also reset. In both
                        // cases the total, 1 × price, is still recomputed and saved.
                        if (quantity < 1) {
                            holder.OL_qty.setText("1");
                            database = dbHandler.getReadableDatabase();
                            Double Amount = Double.parseDouble(holder.OL_qty.getText().toString()) * Double.parseDouble(productList.get(position).getProduct_price());
                            holder.txtview_Total_Amt_Pay.setText(String.valueOf(Amount));
                            dbHandler.updateProduct_data(productList.get(position).getProduct_id(), productList.get(position).getProduct_name(),
                                    holder.OL_qty.getText().toString(), productList.get(position).getProduct_price(), String.valueOf(Amount),productList.get(position).getProduct_image(), database);
                        } else {
                            // Normal decrement; for example, "5" with price "10" becomes 4 and a
                            // total of 40.0.
                            holder.OL_qty.setText(String.valueOf(quantity));
                            database = dbHandler.getReadableDatabase();
                            Double Amount = Double.parseDouble(holder.OL_qty.getText().toString()) * Double.parseDouble(productList.get(position).getProduct_price());
                            holder.txtview_Total_Amt_Pay.setText(String.valueOf(Amount));
                            dbHandler.updateProduct_data(productList.get(position).getProduct_id(), productList.get(position).getProduct_name(),
                                    holder.OL_qty.getText().toString(), productList.get(position).getProduct_price(), String.valueOf(Amount),productList.get(position).getProduct_image(), database);
                        }
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


    }
    public void removeAt(int position) {
        progressDialog.dismiss();
        productList.remove(position);
        // Removing shifts every later row up by one index.
        notifyItemRemoved(position);
        // Rebinding from position to the end of the list gives the shifted rows listeners with
        // their new positions. Without it, their captured indices would point one row too far.
        notifyItemRangeChanged(position, productList.size());
    }
    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView product_name,txtview_Total_Amt_Pay, product_delete,textViewReqId;
        ImageView product_image, add_count, minus_count;
        EditText OL_qty;
        public ProductViewHolder(View itemView) {
            super(itemView);
            product_name = itemView.findViewById(R.id.product_name);
            product_image = itemView.findViewById(R.id.product_image);
            add_count = itemView.findViewById(R.id.add_count);
            product_delete = itemView.findViewById(R.id.product_delete);
            minus_count = itemView.findViewById(R.id.minus_count);
            OL_qty = itemView.findViewById(R.id.OL_qty);
            textViewReqId = itemView.findViewById(R.id.textViewReqId);
            txtview_Total_Amt_Pay = itemView.findViewById(R.id.txtview_Total_Amt_Pay);
        }
    }
    @Override
    public Filter getFilter() {
        try {
            if (valueFilter == null) {

                valueFilter = new Order_cart_details_Adapter.ValueFilter();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return valueFilter;
    }
    /**
     * Replaces whatever is in the R.id.frame container with the given fragment and adds the change
     * to the back stack, so Back returns to the previous screen. mCtx must be an AppCompatActivity
     * or the cast throws.
     */
    private void CallFragment(Fragment selectedFragmentNav) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) mCtx).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame, selectedFragmentNav).commit();

    }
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
                if (filterList.size() == 0) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null or empty constraint publishes the full filteredData list.
                results.count = filteredData.size();
                results.values = filteredData;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list for the filter result and redraws every row.
            productList = (ArrayList<Model_get_order_list>) results.values;
            notifyDataSetChanged();
        }
    }
}
