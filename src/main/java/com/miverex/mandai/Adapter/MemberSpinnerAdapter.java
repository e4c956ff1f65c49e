package com.miverex.mandai.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miverex.mandai.R;
import com.miverex.mandai.model.ItemRecord;

import java.util.ArrayList;

/**
 * Spinner adapter that shows each ItemRecord's label in a single text row.
 */
public class MemberSpinnerAdapter extends ArrayAdapter<ItemRecord> {
    // Class needs List to hold the Items
    ArrayList<ItemRecord> items = null;

    public MemberSpinnerAdapter( Context context, int textViewResourceId, ArrayList<ItemRecord> items)
    {


        super( context, textViewResourceId, items);
        // Items list
        this.items =  items;

        // Need a Context to get the LayoutInflater
        LayoutInflater  Inflater = LayoutInflater.from( context);
    }
    /**
     * Reuses the recycled row when one is given, and inflates spinner_list_small only when the
     * view is null.
     */
    private View bindView( int position, View view, ViewGroup parent)
    {
        if( view == null)
        {
            // Need to inflate a new view for this row
            LayoutInflater inflater = LayoutInflater.from( getContext());
            view = inflater.inflate(R.layout.spinner_list_small, parent, false);
        }

        // Retreive the record for this row position
        ItemRecord cr = items.get( position);

        // Fill the text fields of the row with the record's data

        String dispText =  cr.getLabel();
        // The label is set only when the row layout contains mem_name, so other layouts do not
        // crash here.
        TextView txtLabel = (TextView) view.findViewById(R.id.mem_name);

        // Set the name field
        if( txtLabel != null)
        {
            txtLabel.setText( dispText);
        }
        return( view);
    }
    /**
     * The drop-down rows and the closed spinner share one binding, so they always show the same
     * label.
     */
    @Override
    public View getDropDownView( int position, View view, ViewGroup parent){
        // The spinner's drop-down list needs these to be filled
        return( bindView( position, view, parent));
    }

    @Override
    public View getView( int position, View view, ViewGroup parent){
        // The spinner needs this to be filled
        return( bindView( position, view, parent));
    }


}
