package com.miverex.mandai.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miverex.mandai.R;
import com.miverex.mandai.model.DatedEntry;

import shared.text.builder.outline.CartUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Spinner adapter for orders that shows each entry as a formatted date plus its order number, in both the
 * closed and drop-down views.
 */
public class OrderSpinnerAdapter extends ArrayAdapter<DatedEntry> {
    ArrayList<DatedEntry> items = null;

    private View buildView(int position, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is given; otherwise inflates spinner_list_small.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_list_small, viewGroup, false);
        }
        DatedEntry item = this.items.get(position);
        item.getOrderId();
        TextView textView = (TextView) view.findViewById(R.id.mem_name);
        if (textView != null) {
            item.getDate().split(" ");
            // The placeholder entry is matched by its exact order number text and shown without a date.
            if (item.getOrderNo().equals("Select Order for Complaint")) {
                textView.setText("Select Order for Complaint");
            } else if (item.getDate().isEmpty()) {
                textView.setText(item.getOrderNo());
            } else {
                // Dates come in as yyyy-MM-dd and are shown as dd-MMM-yyyy, e.g. 2020-03-05
                // becomes 05-Mar-2020 in an English locale.
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                Date date = null;
                try {
                    date = inputFormat.parse(item.getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // When parsing fails date stays null and the raw date is shown.
                textView.setText(CartUtils.concat(date == null ? item.getDate() : outputFormat.format(date), "\n     #").append(item.getOrderNo()).toString());
            }
        }
        return view;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        return buildView(position, view, viewGroup);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        return buildView(position, view, viewGroup);
    }

    public OrderSpinnerAdapter(Context context, int resource, ArrayList<DatedEntry> arrayList) {
        super(context, resource, arrayList);
        // Rows are read from this list rather than through getItem, so it must stay the same list
        // the superclass holds.
        this.items = arrayList;
        LayoutInflater.from(context);
    }
}
