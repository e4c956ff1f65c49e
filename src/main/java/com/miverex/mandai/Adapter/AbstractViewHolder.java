package com.miverex.mandai.Adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes a null view to the base holder, which RecyclerView rejects, so subclasses cannot be built
 * through this constructor.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    protected AbstractViewHolder() {
        super(null);
    }
}
