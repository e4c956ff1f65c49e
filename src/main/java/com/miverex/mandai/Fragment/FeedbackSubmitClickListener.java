/*
 * Sends the chosen service rating to the server when submit is tapped. A rank of 0 only shows an
 * error toast, and a missing connection shows a connectivity toast. Otherwise it shows the
 * fragment's loading dialog, which cannot be cancelled, and queues a POST RateServiceRequest.
 * RateResponseListener handles its reply and RateServiceErrorListener its failure.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.miverex.mandai.Activity.NetworkUtils;

import com.shashank.sony.fancytoastlib.FancyToast;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final RateServiceFragment ratingFragment;
    /**
     * Created once, on the first send, from the application context. It is then reused by every
     * instance, so it outlives any single fragment.
     */
    private static RequestQueue sharedRequestQueue;

    FeedbackSubmitClickListener(RateServiceFragment rateServiceFragment) {
        this.ratingFragment = rateServiceFragment;
    }

    @Override
    public void onClick(View v) {
        Toast toast;
        if (this.ratingFragment.rank == 0) {
            toast = FancyToast.makeText(this.ratingFragment.context, "Please select rating", FancyToast.LENGTH_LONG, FancyToast.ERROR, false);
        } else if (NetworkUtils.getConnectivityStatus(this.ratingFragment.context) != 0) {
            this.ratingFragment.loadingDialog.show();
            this.ratingFragment.loadingDialog.setCancelable(false);
            this.ratingFragment.loadingDialog.setCanceledOnTouchOutside(false);
            if (sharedRequestQueue == null) {
                sharedRequestQueue = Volley.newRequestQueue(this.ratingFragment.context.getApplicationContext());
            }
            RequestQueue requestQueue = sharedRequestQueue;
            Request<String> request = new RateServiceRequest(this.ratingFragment, Request.Method.POST, "https://market.example/api/add_feedback", new RateResponseListener(this.ratingFragment), new RateServiceErrorListener(this.ratingFragment));
            // The DefaultRetryPolicy arguments are the initial timeout in milliseconds, the
            // maximum number of retries and the backoff multiplier, here 0, 1 and 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
            requestQueue.add(request);
            // Returns early because no toast was built on this path, while the other two branches
            // fall through to show theirs.
            return;
        } else {
            Context context = this.ratingFragment.context;
            toast = FancyToast.makeText(context, "Internet  Connection not available", FancyToast.LENGTH_SHORT, FancyToast.ERROR, false);
        }
        toast.show();
    }
}
