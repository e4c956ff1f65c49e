package com.miverex.mandai.Adapter;

import android.view.View;

/**
 * Owner of ExpandClickListener: a row holder with a collapsed and an expanded view. Nothing in the
 * tree builds a list with it yet, so it holds only what that listener uses.
 */
class ItemListAdapter {
    class ItemViewHolder {
        View expandedView;
        View collapsedView;
    }
}
