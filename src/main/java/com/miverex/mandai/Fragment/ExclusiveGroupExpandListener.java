package com.miverex.mandai.Fragment;

import android.widget.ExpandableListView;

/**
 * Keeps at most one group expanded by collapsing the one opened before.
 */
class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    int lastExpandedGroup;

    final OrderTrackingFragment owner;

    ExclusiveGroupExpandListener(OrderTrackingFragment paramVegetableFragment) {
        owner = paramVegetableFragment;
        // -1 means no group has been expanded yet.
        lastExpandedGroup = -1;
    }

    @Override
    public void onGroupExpand(int paramInt) {
        // Re-expanding the same group does not collapse it.
        if (lastExpandedGroup != -1 && lastExpandedGroup != paramInt) {
            owner.expandableList.collapseGroup(lastExpandedGroup);
        }
        lastExpandedGroup = paramInt;
    }
}
