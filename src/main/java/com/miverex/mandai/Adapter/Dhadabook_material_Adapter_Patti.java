/*
 * Binds a list of material rows to a RecyclerView, showing each row's items, net weight and rate,
 * and picks one of three row layouts from the screen width in dp. The constructor keeps the
 * caller's list and four id strings. onCreateViewHolder also builds dialogs and session objects,
 * and it shares one DbHandler and one writable database across holder creations, reopening the
 * database only when it is null or closed. onBindViewHolder reads a count from shared preferences
 * before filling the row. getItem and getData give callers a row's id or a comma-joined summary by
 * index.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_get_dhadabook_material;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.DbHandler;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.fragment.fragmentDhadabook;

import java.util.List;

public class Dhadabook_material_Adapter_Patti extends RecyclerView.Adapter<Dhadabook_material_Adapter_Patti.ProductViewHolder> {

    TextView material_name;
    TextView material_weighting;
    private Context mCtx;
    int QI_count;
    private List<Model_get_dhadabook_material> productList = null;
    private List<Model_get_dhadabook_material> filteredData = null;
    Button etCancel, etSubmit, btsubmit_item, btUpdate;
    ProgressDialog progressDialog;
    Dialog smalldialog;
    String member_id, Status, Messages;
    SQLiteDatabase database;
    TextView farmer_name, transporter_name;
    Dialog add_smalldialog;
    private LayoutInflater inflater;
    EditText add_items, etmaterial_name, etmaterial_weighting, add_rate;
    EditText etmaterial_freight, etmaterial_comission, etmaterial_bharai, etmaterial_porterage;
    TextView material_freight, material_comission, material_bharai, material_porterage,
            material_unit;
    DbHandler dbHandler;
    SessionManager sessionManager;
    fragmentDhadabook fragmentdhadabook;
    LinearLayout edit_lin_layout, edit_lin_layout1;
    EditText add_quantitiy;
    private ProgressDialog dialog;
    Model_get_dhadabook_material product;
    private Fragment selectedFragmentNav;
    String trans_id, farmer_id, prod_id;
    String grade_id;

    public Dhadabook_material_Adapter_Patti(Context mCtx, List<Model_get_dhadabook_material> productList, String trans_id, String farmer_id, String prod_id, String grade_id) {
        this.mCtx = mCtx;
        // Both list fields are set to the same list object here, so the adapter reads the caller's
        // list directly and any change made to it appears on the next bind.
        this.productList = productList;
        this.filteredData = productList; // initializing filtered data with complete list
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.trans_id = trans_id;
        this.farmer_id = farmer_id;
        this.prod_id = prod_id;
        this.grade_id = grade_id;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        // Created once per adapter and kept, so every later holder creation reuses the same
        // handler.
        if (dbHandler == null) {
            dbHandler = new DbHandler(mCtx);
        }
        fragmentdhadabook = new fragmentDhadabook();
        add_smalldialog = new Dialog(mCtx);
        sessionManager = new SessionManager(mCtx);
        // Reopens only when the shared connection is missing or was closed, so repeated holder
        // creation does not open a new database each time.
        if (database == null || !database.isOpen()) {
            database = dbHandler.getWritableDatabase();
        }
        progressDialog = new ProgressDialog(mCtx);
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Pixels divided by density give dp; for example 720 px at density 2.0 is 360 dp, which is
        // under 450 and inflates patti_add_list_small.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;
        // Widths of exactly 450 dp match the second test and get the 360dp layout. For
        // example, 1080 px at density 2.4 is 450 dp, which inflates patti_add_list_360dp.
        if (dpWidth < 450) {
            view = inflater.inflate(R.layout.patti_add_list_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {
            view = inflater.inflate(R.layout.patti_add_list_360dp, parent, false);
        } else {
            view = inflater.inflate(R.layout.patti_add_list, parent, false);
        }
        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the QI id of row i rather than the model itself; i must lie between 0 and size minus
     * one or List.get throws.
     */
    public Object getItem(int i) {
        return productList.get(i).getQI_id();
    }

    /**
     * Joins flag, grade, items, net weight and rate with commas in that order, so flag 1, grade A,
     * items 10, weight 500 and rate 20 give "1,A,10,500,20"; a null field appears as the text
     * null.
     */
    public Object getData(int i) {
        return productList.get(i).getQI_flag() + "," + productList.get(i).getQI_grade() + "," +
                productList.get(i).getQI_items() + "," + productList.get(i).getQI_net_weight() + "," +
                productList.get(i).getQI_rate();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // Holds whichever row was bound most recently, since every bind overwrites it.
        product = productList.get(position);
        try {
            // Mode 0 is private; a missing QI_Count key yields 0, and the value is kept in
            // QI_count and logged on every bind.
            SharedPreferences sharedPreferences =
                    mCtx.getSharedPreferences("ServiceUser", 0);
            QI_count = sharedPreferences.getInt("QI_Count", 0);
            Log.e("QI_COUNT", String.valueOf(QI_count));
        } catch (NullPointerException nep) {
            nep.printStackTrace();
        }
        final int x = position + 1;

        holder.dhadabook_items.setText(productList.get(position).getQI_items());
        holder.dhadabook_quantitiy.setText(productList.get(position).getQI_net_weight());
        holder.dhadabook_rate.setText(productList.get(position).getQI_rate());
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Looks up the three row texts and receipt_layout once per inflated view; the other declared
     * views are not looked up and stay null.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView dhadabook_items, dhadabook_quantitiy, dhadabook_rate;
        TextView farmer_name, transport_name, gt_date_by_purchase_total_adv, gtdate_by_purchhase_less_exp,
                gtdate_by_purchase_net_amount, gtdate_by_purchase_net_amount1;
        LinearLayout material_layout;
        ImageView edit_receipt, delete_payment, data_not_found, edit_dhadabook_item, delete_dhadabook_item;

        public ProductViewHolder(View itemView) {
            super(itemView);
            dhadabook_items = itemView.findViewById(R.id.dhadabook_items);

            material_layout = itemView.findViewById(R.id.receipt_layout);
            dhadabook_quantitiy = itemView.findViewById(R.id.dhadabook_quantitiy);
            dhadabook_rate = itemView.findViewById(R.id.dhadabook_rate);

        }
    }

}
