package com.miverex.mandai.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miverex.mandai.R;

/**
 * Binding class for PostRecyclerAdapter$ViewHolder that looks up the offer_header TextView.
 */
public class PostRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PostRecyclerAdapter$ViewHolder_ViewBinding(PostRecyclerAdapter$ViewHolder viewHolder, View view) {
        viewHolder.textViewTitle = Utils.findRequiredViewAsType(view, R.id.offer_header, "field 'textViewTitle'", TextView.class);
        // Assigns the looked-up title view to the holder.
    }

    // Holds no views, so there is nothing to release.
    @Override
    public void unbind() {
    }
}
