/*
 * Binds a list of Model_trader_report rows to a RecyclerView: each holder inflates
 * show_bank_detail_item once and caches its five text views, and each bind copies the row's five
 * values into them.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.Model.Model_trader_report;
import com.miverex.mandai.R;

import java.util.ArrayList;

/**
 * Rows of Show_Bank_Details: one bank transaction each, with its date, description, credit, debit
 * and the running balance.
 */
public class show_Bank_detail_Adapter extends RecyclerView.Adapter<show_Bank_detail_Adapter.ProductViewHolder> {

    private Context mCtx;
    /**
     * Kept by reference, so this adapter reads the caller's list directly and getItemCount
     * reflects its current size.
     */
    private ArrayList<Model_trader_report> productList;

    public show_Bank_detail_Adapter(Context mCtx, ArrayList<Model_trader_report> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the attach step to RecyclerView.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.show_bank_detail_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // position indexes productList directly, so the list must not shrink without the adapter
        // being notified.
        Model_trader_report row = productList.get(position);
        holder.date.setText(row.getDate());
        holder.description.setText(row.getDescription());
        holder.credit.setText(row.getCredit());
        holder.debit.setText(row.getDebit());
        holder.balance.setText(row.getBalance());
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Looks up the views once per inflated row, so onBindViewHolder only sets text on recycled
     * holders.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView date, description, credit, debit, balance;

        public ProductViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.description);
            credit = itemView.findViewById(R.id.credit);
            debit = itemView.findViewById(R.id.debit);
            balance = itemView.findViewById(R.id.balance);
        }
    }
}
