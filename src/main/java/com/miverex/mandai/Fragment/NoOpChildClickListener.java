/*
 * Child-click listener for expandable lists that keeps nothing from its constructor argument.
 */
package com.miverex.mandai.Fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * No-op child click handler.
 */
class NoOpChildClickListener implements ExpandableListView.OnChildClickListener {
NoOpChildClickListener(OrderTrackingFragment owner) {
        }

@Override
public boolean onChildClick(ExpandableListView parent, View v,
        int groupPosition, int childPosition, long id) {
        // Returning false reports the click as unhandled, so the list's default child-click
        // handling still runs.
        return false;
        }
        }
