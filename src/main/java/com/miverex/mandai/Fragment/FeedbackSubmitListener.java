/*
 * Sends the rating picked on an order-done screen when its dialog's button is tapped. A zero
 * rating or no connectivity gets an error toast instead. Otherwise it shows a loading dialog that
 * cannot be dismissed, queues a POST built by FeedbackRequest on a static Volley queue that is
 * created on first use, and closes the rating dialog.
 */
package com.miverex.mandai.Fragment;

import android.app.Dialog;
import android.view.View;

import com.miverex.mandai.Activity.NetworkUtils;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

class FeedbackSubmitListener implements View.OnClickListener {
    final OrderDoneFragment fragment;
    final Dialog dialog;
    /**
     * Shared by every instance and built once from the application context, so this static field
     * keeps no activity alive.
     */
    private static RequestQueue sharedQueue;

    @Override
    public void onClick(View view) {
        if (fragment.rating == 0) {
            FancyToast.makeText(fragment.context, "Please select rating", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } else {
            if (NetworkUtils.getConnectivityStatus(fragment.context) != 0) {
                fragment.loadingDialog.show();
                fragment.loadingDialog.setCancelable(false);
                fragment.loadingDialog.setCanceledOnTouchOutside(false);
                if (sharedQueue == null) {
                    sharedQueue = Volley.newRequestQueue(fragment.context.getApplicationContext());
                }
                RequestQueue queue = sharedQueue;
                Request<String> request = new FeedbackRequest(fragment, Request.Method.POST, "https://grocery-app.example/api/add_feedback",
                        new MessageResponseListener(fragment), new FeedbackErrorListener(fragment));
                request.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        1,
                        1.0f
                ));
                queue.add(request);
                // The rating dialog closes right after the request is queued, without waiting for
                // the response; this listener never hides the loading dialog itself.
                dialog.dismiss();
            } else {
                FancyToast.makeText(fragment.context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            }
        }
    }

    FeedbackSubmitListener(OrderDoneFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
