/*
 * Lists the items of one purchase in a RecyclerView, one row per model entry. onCreateViewHolder
 * picks a row layout by screen width, and the holder looks up its text views. onBindViewHolder
 * then copies the entry's material name, items, net weight, rate and total amount into those views
 * as given, with a 1-based serial number. Nothing filters the list, so the list handed to the
 * constructor is the one shown throughout.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_view_purchase;
import com.miverex.mandai.R;

import java.util.List;

public class View_purchase_item_Adapter extends RecyclerView.Adapter<View_purchase_item_Adapter.ProductViewHolder> {
    private Context mCtx;
    Model_view_purchase product;
    private List<Model_view_purchase> productList = null;

    private List<Model_view_purchase> filteredData = null;
    private ProgressDialog dialog;
    ProgressDialog progressDialog;

    private Fragment selectedFragmentNav;
    TextView material_name,material_unit,material_porterage,material_bharai,material_weighting,material_freight,material_comission;
    Button etSubmit ,etCancel;
    EditText etmaterial_name,etmaterial_bharai,etmaterial_weighting,etmaterial_freight,etmaterial_porterage,etmaterial_comission;
    String member_id;
    String Status,Messages;
    Dialog smalldialog;
    private LayoutInflater inflater ;

    public View_purchase_item_Adapter(Context mCtx, List<Model_view_purchase> productList) {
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

            // Screens narrower than 450 dp use the small row, e.g. a 1080-pixel width at density
            // 3, which is 360 dp.
            view = inflater.inflate(R.layout.view_purchase_item_small, parent, false);
        } else if (dpWidth < 700 && dpWidth >= 450) {

            // Widths from 450 dp up to under 700 dp use this layout, e.g. 1080 pixels at density
            // 2, which is 540 dp.
            view = inflater.inflate(R.layout.view_purchase_item_360dp, parent, false);
        } else {

            // Screens of 700 dp and wider use the full row.
            view = inflater.inflate(R.layout.view_purchase_item, parent, false);
        }

        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        // Returns the row's item-count text rather than the model itself.
        return productList.get(position).getII_items();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        product = productList.get(position);

        // Serial numbers start at 1 and follow the list position.
        int pos = position + 1;
        holder.purchase_sr_no.setText(String.valueOf(pos));
        holder.material_name.setText(productList.get(position).getMaterial_name());
        holder.II_items.setText(productList.get(position).getII_items());
        holder.II_net_weight.setText(productList.get(position).getII_net_weight());
        // The purchase rate is shown as the stored string, without the scaling by 10 that the sale
        // and trade adapters apply.
        holder.II_rate.setText(productList.get(position).getII_rate());
        holder.II_total_amt.setText(productList.get(position).getII_total_amt());



    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView  purchase_sr_no;
        TextView material_name;
        TextView gtdate_by_purchhase_less_exp,II_items,II_net_weight,II_rate,II_total_amt;

        public ProductViewHolder(View itemView) {
            super(itemView);

            // The same holder serves whichever layout was inflated, so these ids have to exist in
            // all three purchase row layouts.
            purchase_sr_no = (TextView) itemView.findViewById(R.id.sr_no);
            material_name = (TextView)itemView.findViewById(R.id.Pur_material_name);
            II_items = (TextView)itemView.findViewById(R.id.Pur_II_items);
            II_net_weight = (TextView)itemView.findViewById(R.id.Pur_II_net_weight);
            II_rate = (TextView)itemView.findViewById(R.id.Pur_II_rate);
            II_total_amt = (TextView)itemView.findViewById(R.id.Pur_II_total_amt);
        }
    }

}
