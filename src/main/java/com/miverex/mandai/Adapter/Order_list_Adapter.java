/*
 * Lists orders as rows that show the order id, total, order date, expected delivery date and a
 * five-step status tracker, which is coloured from the order's status code. Tapping a row saves
 * that order's id, date, total, delivery date and status through SessionManager.Product_details.
 * It then swaps a new OrderDetailsFragment into the frame container and records the change on the
 * back stack. The row layout is chosen from the screen width in dp when holders are created. Rows
 * are read from productList, which the filter can replace, and with no constraint the filter
 * restores the list given to the constructor.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_get_order_list;
import com.miverex.mandai.Model.Model_get_purchase_by_date;
import com.miverex.mandai.R;
import com.miverex.mandai.SqliteDatabase.SessionManager;
import com.miverex.mandai.Fragment.OrderDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class Order_list_Adapter extends RecyclerView.Adapter<Order_list_Adapter.ProductViewHolder> implements Filterable {

    /**
     * The list rows are read from and that row clicks index into; the filter replaces it when it
     * publishes.
     */
    private List<Model_get_order_list> productList = null;
    /**
     * Keeps the constructor's list for the empty-constraint case. It starts as the same object as
     * productList.
     */
    private List<Model_get_order_list> filteredData = null;
    private Context mCtx;
    Dialog smalldialog;
    ProgressDialog progressDialog;
    /**
     * Replaced at each holder creation and used by row click listeners when they fire.
     * onCreateViewHolder runs before any bind, so the field is set by the time a row can be
     * tapped.
     */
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
     * Both list fields hold the caller's list by reference, and getFilter creates the single
     * filter instance up front.
     */
    public Order_list_Adapter(Context mCtx, List<Model_get_order_list> productList) {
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
        // 360 dp and the small layout, while 2048 pixels at density 2.0 gives 1024 dp and
        // list_order_adapter.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // Below 700 dp the small row layout is used, and the wider layout is used from 700 dp up.
        // A width of exactly 450 dp falls to the second test and also gets the small layout.
        if(dpWidth < 450){
            view = inflater.inflate(R.layout.list_order_adapter_small,parent, false);
        }else if(dpWidth < 700 && dpWidth >= 450){
            view = inflater.inflate(R.layout.list_order_adapter_small,parent, false);
        }else{
            view = inflater.inflate(R.layout.list_order_adapter,parent, false);
        }



        return new ProductViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the order id at that position in the list now shown, which follows the last filter
     * publish.
     */
    public Object getItem(int position) {
        return productList.get(position).getOrder_id();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // This field is overwritten on every bind and holds the last bound row, not the row a
        // later click belongs to.
        product = productList.get(position);

        final int p = position+1;
        // These four values are set before the status block, and the catch below covers only the
        // tracker and the click listener.
        holder.txtview_RequestId.setText(productList.get(position).getOrder_id());
        holder.txtview_Total_Amt_Pay.setText(productList.get(position).getOrder_total());
        holder.textView_Req_date_Time_Two.setText(productList.get(position).getOrder_date());
        holder.textView_Expect_delivery_Two.setText(productList.get(position).getOrder_delivery_date());

        // Status is a string code from "0" to "4". Each higher code colours every step of the
        // lower codes plus one more. "0" marks only the received dot, and "4" marks all five dots
        // and the four connectors between them. Every step is reset first, so any other code
        // leaves it unmarked. A null status throws NullPointerException, which is caught, and
        // then no click listener is attached to the row.
        try {
            // Holders are recycled, so a row that last showed a later status has to be cleared
            // back to grey and dark first. Otherwise green marks from an earlier order would stay
            // on this row.
            holder.image_request.setImageDrawable(null);
            holder.image_confirm.setImageDrawable(null);
            holder.image_ready.setImageDrawable(null);
            holder.image_delivered.setImageDrawable(null);
            holder.image_cancel.setImageDrawable(null);
            holder.first_view.setBackgroundColor(mCtx.getResources().getColor(R.color.gray));
            holder.second_view.setBackgroundColor(mCtx.getResources().getColor(R.color.gray));
            holder.three_view.setBackgroundColor(mCtx.getResources().getColor(R.color.gray));
            holder.four_view.setBackgroundColor(mCtx.getResources().getColor(R.color.gray));
            holder.rcv_text.setTextColor(mCtx.getResources().getColor(R.color.textDark));
            holder.confirm_text.setTextColor(mCtx.getResources().getColor(R.color.textDark));
            holder.ready_text.setTextColor(mCtx.getResources().getColor(R.color.textDark));
            holder.deliver_textm.setTextColor(mCtx.getResources().getColor(R.color.textDark));
            holder.cancel_text.setTextColor(mCtx.getResources().getColor(R.color.textDark));
            // The status is compared as text, so a code such as " 1" or "01" matches no branch.
            // For example, "2" paints the image_request, image_confirm and image_ready dots, the
            // first_view and second_view connectors, and the first three labels green, and leaves
            // the rest grey.
            if(productList.get(position).getOrder_status().equals("0")){
                holder.image_request.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.rcv_text.setTextColor(mCtx.getResources().getColor(R.color.green));
            }else if (productList.get(position).getOrder_status().equals("1")){
                holder.image_request.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.first_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_confirm.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.rcv_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.confirm_text.setTextColor(mCtx.getResources().getColor(R.color.green));

            }else if (productList.get(position).getOrder_status().equals("2")){
                holder.image_request.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.first_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_confirm.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.second_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_ready.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.rcv_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.confirm_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.ready_text.setTextColor(mCtx.getResources().getColor(R.color.green));
            }else if (productList.get(position).getOrder_status().equals("3")){
                holder.image_request.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.first_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_confirm.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.second_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_ready.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.three_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_delivered.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.rcv_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.confirm_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.ready_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.deliver_textm.setTextColor(mCtx.getResources().getColor(R.color.green));
            }
            else if (productList.get(position).getOrder_status().equals("4")){
                holder.image_request.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.first_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_confirm.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.second_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_ready.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.three_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_delivered.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.four_view.setBackgroundColor(mCtx.getResources().getColor(R.color.green));
                holder.image_cancel.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_action_dot_green));
                holder.rcv_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.confirm_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.ready_text.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.deliver_textm.setTextColor(mCtx.getResources().getColor(R.color.green));
                holder.cancel_text.setTextColor(mCtx.getResources().getColor(R.color.green));
            }

            // Each bind sets a new listener on the recycled container. At click time it reads the
            // model through the position captured in this bind.
            holder.product_item_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String order_id = productList.get(position).getOrder_id();
                    String order_date = productList.get(position).getOrder_date();
                    String order_total = productList.get(position).getOrder_total();
                    String order_deliver_date = productList.get(position).getOrder_delivery_date();
                    String order_status = productList.get(position).getOrder_status();


                    // The session write comes before the fragment swap. The five values go in the
                    // order id, order date, total, delivery date, status.
                    sessionManager.Product_details(order_id, order_date, order_total, order_deliver_date, order_status);

                    // A new fragment instance is created for each tap, and CallFragment commits
                    // it.
                    selectedFragmentNav = new OrderDetailsFragment();
                    CallFragment(selectedFragmentNav);

                }
            });
        } catch (NullPointerException e) {
            // Clearing the listener matters because the holder may be recycled. A listener from an
            // earlier bind would otherwise still open the order at its old position.
            e.printStackTrace();
            holder.product_item_data.setOnClickListener(null);
        }


    }


    @Override
    public int getItemCount() {
        // Counts productList, so after a filter publish the row count follows the published list.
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
     * Both row layouts chosen in onCreateViewHolder must define every id looked up here, because
     * binding calls methods on each field without a null check.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView  textView_Expect_delivery_Two,  textView_Req_date_Time_Two,  txtview_Total_Amt_Pay, txtview_RequestId;
        ImageView image_request, image_confirm, image_ready, image_delivered,image_cancel;
        View first_view, second_view, three_view, four_view;
        LinearLayout product_item_data,  material_layout, date_purchase_layout;
        TextView rcv_text,  confirm_text, ready_text, deliver_textm, cancel_text;

        public ProductViewHolder(View itemView) {
            super(itemView);

             textView_Expect_delivery_Two = itemView.findViewById(R.id.textView_Expect_delivery_Two);
             textView_Req_date_Time_Two = itemView.findViewById(R.id.textView_Req_date_Time_Two);

             txtview_Total_Amt_Pay = itemView.findViewById(R.id.txtview_Total_Amt_Pay);

             // The order id text goes into the view with id textViewReqId.
             txtview_RequestId = itemView.findViewById(R.id.textViewReqId);

             image_request = itemView.findViewById(R.id.image_request);
             image_confirm = itemView.findViewById(R.id.image_confirm);
             image_ready = itemView.findViewById(R.id.image_ready);
             image_delivered = itemView.findViewById(R.id.image_delivered);
            image_cancel = itemView.findViewById(R.id.image_cancel);
             first_view = itemView.findViewById(R.id.first_view);
             second_view = itemView.findViewById(R.id.second_view);
             three_view =  itemView.findViewById(R.id.three_view);
             four_view =  itemView.findViewById(R.id.four_view);

             // product_item is the container that receives the row click listener.
             product_item_data = itemView.findViewById(R.id.product_item);

            rcv_text = itemView.findViewById(R.id.rcv_text);
            confirm_text =  itemView.findViewById(R.id.confirm_text);
            ready_text = itemView.findViewById(R.id.ready_text);
            deliver_textm =  itemView.findViewById(R.id.deliver_text);
            cancel_text =  itemView.findViewById(R.id.cancel_text);
        }
    }

    /**
     * Casts the context to AppCompatActivity, so the adapter must be built with one. The
     * transaction replaces the fragment in the frame container and is added to the back stack, so
     * Back returns to this list.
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
                // With a null or empty constraint the result is the constructor's list, so every
                // order is shown again.
                results.count = filteredData.size();
                results.values = filteredData;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list reference and redraws every row, while filteredData stays as
            // it was for later resets.
            productList = (ArrayList<Model_get_order_list>) results.values;
            notifyDataSetChanged();
        }

    }

}
