/*
 * When a group expands, collapses the previously expanded one in the owner's expandableList, with
 * -1 meaning none yet. Expanding group 2 and then 5 collapses 2 and records 5; expanding 5 again
 * collapses nothing.
 */
package com.miverex.mandai.Fragment;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    int lastExpandedGroup;

    final OrderTrackingFragment owner;

    ExclusiveGroupExpandListener(OrderTrackingFragment fragment) {
        owner = fragment;
        lastExpandedGroup = -1;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (lastExpandedGroup != -1 && lastExpandedGroup != groupPosition) {
            owner.expandableList.collapseGroup(lastExpandedGroup);
        }
        lastExpandedGroup = groupPosition;
    }
}
