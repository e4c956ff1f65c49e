/*
 * Shows dashboard material rates in a RecyclerView, one row per GetDashboardModel.Material_Rate,
 * with the material name and its low-to-high price range in rupees. onCreateViewHolder picks the
 * row layout from the screen width in density-independent pixels. Rows are bound straight from the
 * list passed to the constructor, with no filtering step.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.GetDashboardModel;
import com.miverex.mandai.R;

import java.util.List;

public class Dashborad_Material_List_Adapter extends RecyclerView.Adapter<Dashborad_Material_List_Adapter.ProductViewHolder> {
    private Context mCtx;
    private LayoutInflater inflater;
    private List<GetDashboardModel.Material_Rate> productList = null;
    private List<GetDashboardModel.Material_Rate> filteredData = null;
    GetDashboardModel.Material_Rate product = null;

    private Fragment selectedFragmentNav = null;

    //Edit Dialog Box Material
        EditText etmaterial_name,etmaterial_comission;
        EditText etmaterial_porterage,etmaterial_freight,etmaterial_weighting,etmaterial_bharai;
        TextView material_name,material_comission,material_freight,material_porterage,material_weighting,material_bharai,material_unit;
        Button etSubmit,etCancel;
    //End Edit
    private ProgressDialog dialog;

     String Status, Messages,member_id;
     Dialog smalldialog;
    /**
     * Starts at -1, so any first position, including 0, counts as moving forward in setAnimation.
     */
    private int lastPosition = -1;

    public Dashborad_Material_List_Adapter(Context mCtx, List<GetDashboardModel.Material_Rate> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater =(LayoutInflater)mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // The progress dialog and the small dialog are created again for each new view holder.
        // Nothing in the binding path uses them.
        dialog = new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);

        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Width in dp is pixels divided by density. For example, 1080 px at density 3.0 gives 360
        // dp and the compact layout, while 1600 px at density 2.0 gives 800 dp and the full
        // layout.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        final View view;

        // Widths below 700 dp use the compact 360dp layout.
        if(dpWidth < 450) {
            view = inflater.inflate(R.layout.dashborad_material_list_item_adapter_360dp, parent, false);


        }else if(dpWidth < 700 && dpWidth >= 450){
            view = inflater.inflate(R.layout.dashborad_material_list_item_adapter_360dp, parent, false);



        }else{
            // Only widths of 700 dp or more reach this wider layout.
            view = inflater.inflate(R.layout.dashborad_material_list_item_adapter, parent, false);
        }

        return new ProductViewHolder(view);

    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {

        // Returns the material id of the row at this position, taken from the constructor's list.
        return productList.get(position).getII_material_id();
    }
    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        product = productList.get(position);
        // serialNo is computed but not used.
        int serialNo = position + 1;
        holder.tvmaterial_name.setText(productList.get(position).getMaterial_name());
        // The getters' values are joined with the rupee label: low "20" and high "25" show as "20
        // रु - 25 रु".
        holder.tvrate_range.setText(productList.get(position).getLow() + " रु - " + productList.get(position).getHigh()+" रु");
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder  {
        TextView tvmaterial_name,tvrate_range;
        LinearLayout material_layout;
        public ProductViewHolder(View itemView) {
            super(itemView);

            tvmaterial_name = (TextView) itemView.findViewById(R.id.material_name_dashborad);
            tvrate_range = (TextView) itemView.findViewById(R.id.material_rate_range_dashborad);
            // The row container is looked up as material_layout, alongside the two texts that
            // onBindViewHolder fills.
            material_layout=(LinearLayout)itemView.findViewById(R.id.receipt_layout);
        }
    }

    /**
     * A forward move gets a 1000 ms slide from the left, while a backward move uses the
     * animation's own duration. A position equal to lastPosition gets no animation and leaves
     * lastPosition unchanged.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Slides the view in when its position differs from the last animated one
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mCtx, android.R.anim.slide_in_left);
            animation.setDuration(1000);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
        else if (position < lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mCtx, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

}
