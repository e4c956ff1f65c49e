/*
 * Shows an appendable list of BankTransaction rows, each with a credit and a debit layout.
 * addItems grows the adapter's own list, and onBindViewHolder reformats the date, picks the
 * visible side from which amount is "-", and fills both sides' text. Each holder forwards a tap on
 * its row to the optional OnItemClickListener together with the adapter position.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miverex.mandai.R;
import com.miverex.mandai.model.BankTransaction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallet history rows (WalletHistoryFragment): the BankTransaction twin of the ledger's
 * TransactionItemAdapter, on the same layout. A row shows its credit side or its debit side,
 * whichever amount is not "-".
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ItemViewHolder> {
    /**
     * Owned by the adapter: addItems copies the references in, so the caller may reuse its own
     * list.
     */
    private final List<BankTransaction> items = new ArrayList<>();
    Context context;
    /**
     * Null until set, in which case taps are ignored.
     */
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public TransactionAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Appends the rows, as the other paged adapters do. */
    public void addItems(List<BankTransaction> list) {
        // Appends without removing duplicates and rebinds every row; a null list throws
        // NullPointerException from addAll.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_adapter_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BankTransaction item = items.get(position);
        // "2023-04-07" is shown as "07-Apr"; an unparsable date is shown as it is.
        String date = item.getDate();
        // parse reads from the start and ignores trailing text, so "2023-04-07 10:30" still
        // parses; a null date throws NullPointerException, which this catch does not take.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The month abbreviation follows the device's default locale.
            date = new SimpleDateFormat("dd-MMM").format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With credit "-" and debit "500", debit is true and credit false, so the credit layout is
        // hidden and the debit side shows.
        boolean debit = "-".equals(item.getCreditAmount()) && !"-".equals(item.getDebitAmount());
        boolean credit = "-".equals(item.getDebitAmount()) && !"-".equals(item.getCreditAmount());
        // Holders are recycled, so both sides are set on every bind; a row with neither or both
        // amounts shows both sides.
        holder.debitLayout.setVisibility(credit ? View.INVISIBLE : View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the hidden side's space in the row.
        holder.creditLayout.setVisibility(debit ? View.INVISIBLE : View.VISIBLE);
        // Both sides always get text, so the hidden side holds the "-" amount.
        holder.debitAmount.setText(item.getDebitAmount());
        holder.debitNarration.setText(item.getDescription());
        holder.debitDate.setText(date);
        holder.creditAmount.setText(item.getCreditAmount());
        holder.creditNarration.setText(item.getDescription());
        holder.creditDate.setText(date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView creditAmount, creditNarration, creditDate, debitAmount, debitNarration, debitDate;
        LinearLayout creditLayout, debitLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            creditAmount = itemView.findViewById(R.id.credit_amount);
            creditNarration = itemView.findViewById(R.id.credit_narration);
            creditDate = itemView.findViewById(R.id.credit_date);
            creditLayout = itemView.findViewById(R.id.credit_layout);
            debitAmount = itemView.findViewById(R.id.debit_amount);
            debitNarration = itemView.findViewById(R.id.debit_narration);
            debitDate = itemView.findViewById(R.id.debit_date);
            debitLayout = itemView.findViewById(R.id.debit_layout);
            // The holder is its own click listener, set once per holder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or before layout; it is passed on unchanged.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
