/*
 * Click handler that creates a HomeFragment, keeps it in complaintFragment.fragment and swaps it
 * into the R.id.frame container. Because the transaction is added to the back stack, pressing Back
 * returns to the complaint screen instead of leaving it.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class ComplaintOpenListener implements View.OnClickListener {
    final AddComplaintFragment complaintFragment;

    ComplaintOpenListener(AddComplaintFragment m) {
        complaintFragment = m;
    }

    @Override
    public void onClick(View v) {
        complaintFragment.fragment = new HomeFragment();
        Fragment myFragment2 = complaintFragment.fragment;
        androidx.fragment.app.FragmentTransaction fragmentTransaction2 = complaintFragment.getFragmentManager().beginTransaction();
        fragmentTransaction2.addToBackStack(null);
        fragmentTransaction2.replace(R.id.frame, myFragment2);
        fragmentTransaction2.commit();
    }
}
