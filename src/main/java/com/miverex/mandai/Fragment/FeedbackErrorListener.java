package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for order detail requests. It dismisses loadingDialog before showing the toast.
 */
class FeedbackErrorListener implements Response.ErrorListener {
    final OrderDoneFragment orderDetailFragment;

    FeedbackErrorListener(OrderDoneFragment orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        orderDetailFragment.loadingDialog.dismiss();
        Toast.makeText(orderDetailFragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
