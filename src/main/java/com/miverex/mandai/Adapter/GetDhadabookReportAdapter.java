/*
 * Shows a list of quick-data rows in a RecyclerView as a grouped report. Every row shows its item,
 * weight, rate and total, while the number, farmer, material and grade columns are filled only
 * where the row starts a new group. On each bind, onBindViewHolder first calls
 * replayGroupingState, which rebuilds the shared temp_ and sr_no fields from every row before that
 * position. It then compares the bound row with that state to decide which columns to print. A
 * ValueFilter can replace the bound list and force all rows to rebind.
 */
package com.miverex.mandai.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_quick_data;
import com.miverex.mandai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Filterable so callers can get the ValueFilter through getFilter and swap the rows
 * being shown.
 */
public class GetDhadabookReportAdapter extends RecyclerView.Adapter<GetDhadabookReportAdapter.ProductViewHolder> implements Filterable {


    //this context we will use to inflate the layout

    private Context mCtx;
    LayoutInflater inflater;
    /**
     * productList is the list that binding, counting and getItem read from; publishResults
     * reassigns it.
     */
    private List<Model_quick_data.Dateget> productList=null;
    /**
     * Holds the list given to the constructor, so the filter can fall back to it after productList
     * has been replaced.
     */
    private List<Model_quick_data.Dateget> filteredData = null;
    private ValueFilter valueFilter;
    private ProgressDialog dialog;
    Dialog smalldialog;
    ProgressDialog progressDialog;

    Model_quick_data.Dateget product;

    Button etCancel,etSubmit;
    TextView material_name,material_weighting,material_bharai,material_comission,material_freight,material_porterage,material_unit;
    EditText etmaterial_name,etmaterial_weighting,etmaterial_bharai,etmaterial_comission,etmaterial_freight,etmaterial_porterage;
    String Status,Messages;

    String member_id;
    /**
     * These fields hold the running grouping state: the last farmer id, material id and grade
     * seen, a "1"/"0" transporter flag, and how many farmer groups have begun; they are shared by
     * every bind.
     */
    String temp_farmer_name="";
    String temp_material_name="";
    String temp_grade="";
    String temp_count="0";
    int sr_no=0;
    //getting the context and product list with constructor
    public GetDhadabookReportAdapter(Context mCtx, List<Model_quick_data.Dateget> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
        this.filteredData = productList;
        inflater = (LayoutInflater) mCtx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        dialog=new ProgressDialog(mCtx);
        smalldialog = new Dialog(mCtx);
        progressDialog = new ProgressDialog(mCtx);
        View view;
        // Width in dp is pixels divided by density; for example, 1080 px at density 3.0 gives 360
        // dp, which takes the first branch.
        DisplayMetrics displayMetrics = mCtx.getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // All three width ranges inflate the same layout.
        if (dpWidth<450)
        {
            view= inflater.inflate(R.layout.quick_inward_list_dhadabook_report_small, parent, false);

        } else if (dpWidth<700 && dpWidth>=450) {
            view= inflater.inflate(R.layout.quick_inward_list_dhadabook_report_small, parent, false);

        } else {
            view= inflater.inflate(R.layout.quick_inward_list_dhadabook_report_small, parent, false);

        }

        ProductViewHolder holder =new ProductViewHolder(view);

        return holder;
    }

    /**
     * Returns the row's material id, not the row itself, and throws IndexOutOfBoundsException for
     * a position outside productList.
     */
    public Object getItem(int position) {
        return productList.get(position).getQI_material_id();
    }

    /**
     * Walks rows 0 to position-1 using the same order of checks as onBindViewHolder, so the state
     * matches what a top-to-bottom bind would leave. For example, rows (A, M, G1) then (A, M, G2)
     * give state A/M/G1 at position 1, so that row prints only its grade. The cost grows with
     * position, since every bind rescans all earlier rows.
     */
    private void replayGroupingState(int position) {
        temp_farmer_name = "";
        temp_material_name = "";
        temp_grade = "";
        temp_count = "0";
        sr_no = 0;
        for (int i = 0; i < position; i++) {
            Model_quick_data.Dateget row = productList.get(i);
            if (!temp_farmer_name.equals(row.getQI_farmer_id())) {
                temp_farmer_name = row.getQI_farmer_id();
                temp_material_name = row.getQI_material_id();
                temp_grade = row.getQI_grade();
                temp_count = "1";
                sr_no = sr_no + 1;
            } else if (!temp_material_name.equals(row.getQI_material_id())) {
                temp_material_name = row.getQI_material_id();
                temp_grade = row.getQI_grade();
            } else if (!temp_grade.equals(row.getQI_grade())) {
                temp_grade = row.getQI_grade();
            } else if (temp_count == "1" && !row.getType().equals("2")) {
                temp_count = "0";
            }
        }
    }

  @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {






      product = productList.get(position);
      // Must run before the comparisons below; otherwise the state would come from whichever row
      // was bound last, which depends on scroll order.
      replayGroupingState(position);
      // Color.parseColor throws when the colour string is not a format it accepts, so a bad value
      // stops this bind.
      holder.color_layout.setBackgroundColor(Color.parseColor(productList.get(position).getColour()));

      // Keeps each holder tied to one bind, so the grouping state is applied once per row.
      // The grouping state is rebuilt from the rows before this position on every bind.
      holder.setIsRecyclable(false);




      // Rows are grouped by comparing each row with the state rebuilt from the rows before it.
      // Farmer, then material, then
      // grade are compared, and only the first value that changes is printed in full.
      if (temp_farmer_name.equals(productList.get(position).getQI_farmer_id()))
      {


          // The farmer matches, so the number and farmer-name columns are left blank for this row.
          if (temp_material_name.equals(productList.get(position).getQI_material_id()))
          {





              // The farmer and material both match; only a grade change decides whether the grade
              // column is printed.
              if (temp_grade.equals(productList.get(position).getQI_grade()))
              {
                  temp_grade = productList.get(position).getQI_grade();

                  // The flag is set to "1" when a new farmer starts. Material or grade changes do
                  // not reset it. While it is set, rows in the same group show the transporter
                  // name in the farmer column.
                  if (temp_count == "1") {

                      // Rows of type "2" also show the material name, and they leave the flag as
                      // it is, so the transporter keeps appearing on the rows that follow.
                      if (productList.get(position).getType().equals("2")) {

                          holder.QL_id.setText("");
                          holder.QL_material.setText(productList.get(position).getMaterial_name());
                          holder.QL_farmer_name.setText(productList.get(position).getTransporter_name());
                          holder.QL_grade.setText("");
                          holder.QL_item.setText(productList.get(position).getQI_items());
                          holder.Ql_weight.setText(productList.get(position).getQI_net_weight());
                          holder.QL_rate.setText(productList.get(position).getQI_rate());
                          holder.QL_total.setText(productList.get(position).getQI_total());

                      } else {

                          // Clears the flag as the last branch of replayGroupingState does, so
                          // this is the last row in the group to show the transporter.
                          temp_count = "0";
                          holder.QL_id.setText("");
                          holder.QL_farmer_name.setText(productList.get(position).getTransporter_name());
                          holder.QL_material.setText("");
                          holder.QL_grade.setText("");
                          holder.QL_item.setText(productList.get(position).getQI_items());
                          holder.Ql_weight.setText(productList.get(position).getQI_net_weight());
                          holder.QL_rate.setText(productList.get(position).getQI_rate());
                          holder.QL_total.setText(productList.get(position).getQI_total());

                      }

                  } else {

                      // With the flag cleared, a type "2" row shows only its material name beside
                      // the figures, and any other row shows the figures alone.
                      if (productList.get(position).getType().equals("2"))
                      {

                          holder.QL_id.setText("");
                          holder.QL_farmer_name.setText("");
                          holder.QL_material.setText(productList.get(position).getMaterial_name());
                          holder.QL_grade.setText("");
                          holder.QL_item.setText(productList.get(position).getQI_items());
                          holder.Ql_weight.setText(productList.get(position).getQI_net_weight());
                          holder.QL_rate.setText(productList.get(position).getQI_rate());
                          holder.QL_total.setText(productList.get(position).getQI_total());

                      }

                      else
                      {

                          holder.QL_id.setText("");
                          holder.QL_farmer_name.setText("");
                          holder.QL_material.setText("");
                          holder.QL_grade.setText("");
                          holder.QL_item.setText(productList.get(position).getQI_items());
                          holder.Ql_weight.setText(productList.get(position).getQI_net_weight());
                          holder.QL_rate.setText(productList.get(position).getQI_rate());
                          holder.QL_total.setText(productList.get(position).getQI_total());

                      }

                  }








              }
              else
              {

                  // The grade changed inside the same farmer and material, so only the grade is
                  // printed next to the figures.
                  holder.QL_id.setText("");
                  holder.QL_farmer_name.setText("");
                  holder.QL_material.setText("");
                  holder.QL_grade.setText(productList.get(position).getQI_grade());
                  holder.QL_item.setText(productList.get(position).getQI_items());
                  holder.Ql_weight.setText(productList.get(position).getQI_net_weight());
                  holder.QL_rate.setText(productList.get(position).getQI_rate());
                  holder.QL_total.setText(productList.get(position).getQI_total());

                  // Leaves the state as replayGroupingState would compute it for the next
                  // position.
                  temp_grade = productList.get(position).getQI_grade();


              }






          }
          else
          {

              // A new material for the same farmer prints both material name and grade, because
              // the grade starts fresh with the material.
              holder.QL_id.setText("");
              holder.QL_farmer_name.setText("");
              holder.QL_material.setText(productList.get(position).getMaterial_name());
              holder.QL_grade.setText(productList.get(position).getQI_grade());
              holder.QL_item.setText(productList.get(position).getQI_items());
              holder.Ql_weight.setText(productList.get(position).getQI_net_weight());
              holder.QL_rate.setText(productList.get(position).getQI_rate());
              holder.QL_total.setText(productList.get(position).getQI_total());

              // Updates both material and grade, matching the material branch of the replay.
              temp_material_name = productList.get(position).getQI_material_id();
              temp_grade = productList.get(position).getQI_grade();




          }




      }
      else
      {

          // A different farmer id starts a new group and resets all of the state. At position 0
          // the replay walks no rows, so the row is compared with the reset values.
          temp_farmer_name = productList.get(position).getQI_farmer_id();
          temp_material_name = productList.get(position).getQI_material_id();
          temp_grade = productList.get(position).getQI_grade();
          temp_count = "1";


          // sr_no only ever grows. With farmers A, A, B in that order, the numbers are 1 and 2.
          // The counter is rebuilt before each bind, so a rebind gives the same number.
          sr_no=sr_no+1;

          // The serial shown is the number of farmer groups up to and including this one, counted
          // over the current productList.
          holder.QL_id.setText(String.valueOf(sr_no));
          holder.QL_farmer_name.setText(productList.get(position).getFarmer_name());
          holder.QL_material.setText(productList.get(position).getMaterial_name());
          holder.QL_grade.setText(productList.get(position).getQI_grade());
          holder.QL_item.setText(productList.get(position).getQI_items());
          holder.Ql_weight.setText(productList.get(position).getQI_net_weight());
          holder.QL_rate.setText(productList.get(position).getQI_rate());
          holder.QL_total.setText(productList.get(position).getQI_total());


      }







    }


    @Override
    public Filter getFilter() {
        // Creates the ValueFilter on first use and returns the same instance on later calls.
        try {
            if (valueFilter == null) {


                valueFilter = new ValueFilter();
            }
        }
        catch (NullPointerException e)
        {

            e.printStackTrace();

        }

        return valueFilter;
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id can refer to a different row after filtering changes
        // productList.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0 and every other position gives its own index; onCreateViewHolder
        // ignores viewType and inflates the same layout either way.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return position;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
    private static final int TYPE_FEED = 1;
    private static final int TYPE_HEADER = 0;
    //getting total number of rows
    @Override
    public int getItemCount() {

        // A null list reports zero rows, so nothing is bound.
        return productList == null ? 0 : productList.size();


    }


    //our custome viewholder class

    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView QL_id;
        TextView QL_material;
        TextView QL_farmer_name;
        TextView QL_grade;
        TextView QL_item;
        TextView Ql_weight;
        TextView QL_rate;
        TextView QL_total;
        LinearLayout color_layout;



        /**
         * Looks up each cell once when the holder is created; a layout without one of these ids
         * leaves that field null, and setText on it throws during bind.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);

            QL_id = itemView.findViewById(R.id.dhadabook_no);
            QL_farmer_name = itemView.findViewById(R.id.dhadabook_farmername);
            QL_material = itemView.findViewById(R.id.dhadabook_material);
            QL_grade = itemView.findViewById(R.id.dhadabook_grade);
            QL_item = itemView.findViewById(R.id.dhadabook_item);
            Ql_weight = itemView.findViewById(R.id.dhadabook_weight);
            QL_rate = itemView.findViewById(R.id.dhadabook_rate);
            QL_total = itemView.findViewById(R.id.dhadabook_total);
            color_layout = itemView.findViewById(R.id.color_layout);


        }

    }

     /**
      * performFiltering builds a FilterResults, and publishResults installs its list as
      * productList.
      */
     private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty constraint produces a new list rather than reusing productList or
            // filteredData.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Model_quick_data.Dateget> filterList = new ArrayList<Model_quick_data.Dateget>();
                for (int i = 0; i < filteredData.size(); i++) {
                }
                results.count = filterList.size();
                results.values = filterList;

                if ((filterList.size() == 0)) {
                    Toast.makeText(mCtx, "No Item", Toast.LENGTH_SHORT).show();

                }

            } else {
                // A null or empty constraint returns the constructor's list, so publishing it
                // brings back the full report.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;

        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Replaces the bound list with the filter result. The grouping state fields are
            // rebuilt from the new list at each bind.
            productList = (ArrayList<Model_quick_data.Dateget>) results.values;
            // Rebinds every visible row. Because each bind replays the grouping from row 0, the
            // grouping and serial numbers follow the new list.
            notifyDataSetChanged();
        }

    }




}
