package com.miverex.mandai.Fragment;

import android.widget.Toast;

/**
 * Closes the progress dialog and reports a network failure while order loading fails.
 */
class OrderListErrorListener implements d.a.c.q.a_2 {
    final AddComplaintFragment owner;

    OrderListErrorListener(AddComplaintFragment paramAddComplaintFragment) {
        owner = paramAddComplaintFragment;
    }

    @Override
    public void onErrorResponse(d.a.c.v paramVolleyError) {
        owner.progressHelper.dismiss();
        Toast.makeText(owner.context, "Network Issue", Toast.LENGTH_SHORT).show();
    }
}
