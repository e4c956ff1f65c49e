package com.miverex.mandai.Adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holder type whose one member is the title view that its binding looks up; all behaviour comes
 * from AbstractViewHolder.
 */
public class PostRecyclerAdapter$ViewHolder extends AbstractViewHolder {
    TextView textViewTitle;

    public PostRecyclerAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
