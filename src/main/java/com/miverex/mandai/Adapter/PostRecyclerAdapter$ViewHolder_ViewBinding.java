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
        TextView textViewTitle = Utils.findRequiredViewAsType(view, R.id.offer_header, "field 'textViewTitle'", TextView.class);
        // Constructing this binding always throws once the lookup finishes, so no instance is ever
        // returned.
        throw null;
    }

    // Holds no views, so there is nothing to release.
    @Override
    public void unbind() {
    }
}
