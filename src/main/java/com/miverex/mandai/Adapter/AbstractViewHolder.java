package com.miverex.mandai.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder that hands its row view on to RecyclerView's holder.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    protected AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
