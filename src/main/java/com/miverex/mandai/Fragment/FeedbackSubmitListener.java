package com.miverex.mandai.Fragment;

import android.app.Dialog;
import android.view.View;

import com.miverex.mandai.Activity.NetworkUtils;

import d.e.a.a.a_2;

class FeedbackSubmitListener implements View.OnClickListener {
    final OrderDoneFragment fragment;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        if (fragment.rating == 0) {
            int i = a_2.c;
            a_2.a(fragment.context, "Please select rating", 1, 3, false).show();
        } else {
            if (NetworkUtils.getConnectivityStatus(fragment.context) != 0) {
                fragment.cartHelper.show();
                fragment.cartHelper.setCancelable(false);
                fragment.cartHelper.setCanceledOnTouchOutside(false);
                d.a.c.p queue = d.a.c.x.e_2.a(fragment.context);
                d.a.c.o<String> request = new FeedbackRequest(fragment, 1, "http://grocery-app.example/api/add_feedback",
                        new FeedbackResponseListener(fragment), new FeedbackErrorListener(fragment));
                request.setRetryPolicy(new d.a.c.f_2(
                        0,
                        1,
                        1.0f
                ));
                queue.a(request);
                dialog.dismiss();
            } else {
                int i1 = a_2.c;
                a_2.a(fragment.context, "Internet  Connection not available", 0, 3, false).show();
            }
        }
    }

    FeedbackSubmitListener(OrderDoneFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
