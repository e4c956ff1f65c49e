/*
 * Spinner adapter for the complaint order list that treats row 0 as a hint. Row 0 is drawn green
 * in the dropdown and reported as disabled; every other row is drawn black and enabled.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

class OrderSpinnerAdapter extends com.miverex.mandai.Adapter.OrderSpinnerAdapter {

    OrderSpinnerAdapter(OrderListResponseListener paramOrderListResponseListener, Context paramContext, int paramInt, ArrayList paramArrayList) {
        super(paramContext, paramInt, paramArrayList);
    }

    @Override
    public View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View view = super.getDropDownView(paramInt, paramView, paramViewGroup);
        // The cast requires the row from the parent adapter to be a TextView; any other view type
        // throws ClassCastException.
        TextView textView = (TextView) view;
        if (paramInt == 0) {
            // Set the disable item text color
            textView.setTextColor(Color.GREEN);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int paramInt) {
        // The spinner can still start on row 0; only picking it from the open dropdown is blocked.
        if (paramInt == 0) {
            // Disable the first item from Spinner
            // First item will be use for hint
            return false;
        } else {
            return true;
        }
    }

}
