/*
 * Collapse listener for the order-tracking expandable list that does nothing when a group
 * collapses.
 */
package com.miverex.mandai.Fragment;

import android.widget.ExpandableListView;

class EmptyGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    EmptyGroupCollapseListener(OrderTrackingFragment fragment) {
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
