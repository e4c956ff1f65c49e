package com.miverex.mandai.Fragment;

import android.widget.ExpandableListView;

/**
 * Collapse events need no handling; the listener is a no-op.
 */
class EmptyGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    EmptyGroupCollapseListener(OrderTrackingFragment paramVegetableFragment) {
    }

    @Override
    public void onGroupCollapse(int paramInt) {
    }
}
