/*
 * Lists the items of one trade in a RecyclerView. A row layout is chosen by screen width when a
 * holder is created, and the holder keeps the six text views that each row fills. Binding writes
 * the material, net weight, a rate scaled by 10, the total amount and the item count, with a
 * 1-based serial number. It also logs each row's total amount at error level. The list given to
 * the constructor is shown as is.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_view_trade;
import com.miverex.mandai.R;

import java.util.List;

public class View_trade_item_Adapter extends RecyclerView.Adapter<View_trade_item_Adapter.ProductViewHolder> {
    private Context mCtx;
    Model_view_trade product;
    private List<Model_view_trade> productList = null;

    private List<Model_view_trade> filteredData = null;
    private ProgressDialog dialog;
    ProgressDialog progressDialog;

    private Fragment selectedFragmentNav;
    TextView material_name,material_unit,material_porterage,material_bharai,material_weighting,material_freight,material_comission;
    Button etSubmit ,etCancel;
    EditText etmaterial_name,etmaterial_bharai,etmaterial_weighting,etmaterial_freight,etmaterial_porterage,etmaterial_comission;
    String member_id;
    private LayoutInflater inflater ;
    String Status,Messages;
    Dialog smalldialog;

    public View_trade_item_Adapter(Context mCtx, List<Model_view_trade> productList) {
        this.mCtx   = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        progressDialog = new ProgressDialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        View view;
        // Row layout is chosen by the screen width in dp
        if (dpWidth < 450) {

            // Screens narrower than 450 dp use the small trade row, e.g. 1080 pixels at density 3,
            // which is 360 dp.
            view = inflater.inflate(R.layout.view_trade_item_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {

            // Widths from 450 dp up to under 700 dp use this layout, e.g. 1080 pixels at density
            // 2, which is 540 dp.
            view = inflater.inflate(R.layout.view_trade_item_360dp, parent, false);
        } else {

            // Screens of 700 dp and wider use the full trade row.
            view = inflater.inflate(R.layout.view_trade_item, parent, false);
        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        // Unlike the purchase and sale adapters, this returns the row's raw rate string rather
        // than its item count.
        return productList.get(position).getTI_rate();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        product = productList.get(position);

        int pos = position + 1;
        holder.purchase_sr_no.setText(String.valueOf(pos));
        holder.material_name.setText(productList.get(position).getMaterial_name());
        holder.II_net_weight.setText(productList.get(position).getTI_net_weight());
        // TI_rate must be a numeric string, because it is multiplied by 10, as the sale rate is.
        Double res = Double.parseDouble(productList.get(position).getTI_rate()) * 10;
        // Uses Double's own text form with no rounding or trimming, so "1.25" shows as "12.5" and
        // "2" shows as "20.0".
        holder.II_rate.setText(String.valueOf(res));
        holder.II_total_amt.setText(productList.get(position).getTI_total_amt());
        holder.II_items.setText(productList.get(position).getTI_items());

        // Writes the row's total amount to the log under a fixed tag on every bind.
        Log.e("<<<<>>>>",productList.get(position).getTI_total_amt());

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView  purchase_sr_no;
        TextView material_name;
        LinearLayout date_purchase_layout ;
        TextView gtdate_by_purchhase_less_exp,II_net_weight,II_rate,II_total_amt,II_items;

        public ProductViewHolder(View itemView) {
            super(itemView);

            // These ids, mostly ending in _tread, have to exist in all three trade row layouts,
            // because the same holder serves whichever one was inflated.
            purchase_sr_no = (TextView) itemView.findViewById(R.id.sr_no_tread);
            material_name = (TextView)itemView.findViewById(R.id.Pur_material_name_tread);
            II_net_weight = (TextView)itemView.findViewById(R.id.Pur_II_net_weight_tread);
            II_rate = (TextView)itemView.findViewById(R.id.Pur_II_rate_tread);
            II_total_amt = (TextView)itemView.findViewById(R.id.Pur_II_total_amt_tread);
            II_items = (TextView)itemView.findViewById(R.id.Pur_II_item);
        }
    }

}
