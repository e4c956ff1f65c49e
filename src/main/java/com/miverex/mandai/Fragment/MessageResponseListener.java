/*
 * Reports the outcome of an OrderDoneFragment action. It stores the reply's status and messages on
 * the fragment, then toasts the server message, styled as success for "True" and as error for
 * "False".
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server message after an order-detail action. loadingDialog is dismissed for both "True"
 * and "False" but stays open for any other status.
 */
class MessageResponseListener implements Response.Listener<String> {
    final OrderDoneFragment orderDetailFragment;

    MessageResponseListener(OrderDoneFragment orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            Log.e("person", String.valueOf(jobj));
            orderDetailFragment.status = jobj.getString("status");
            orderDetailFragment.messages = jobj.getString("messages");
            Toast toast;
            if (orderDetailFragment.status.equals("True")) {
                orderDetailFragment.loadingDialog.dismiss();
                toast = FancyToast.makeText(orderDetailFragment.context, "" + orderDetailFragment.messages, FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false);
                toast.show();

            } else if (orderDetailFragment.status.equalsIgnoreCase("False")) {
                orderDetailFragment.loadingDialog.dismiss();

                toast = FancyToast.makeText(orderDetailFragment.context, "" + orderDetailFragment.messages, FancyToast.LENGTH_LONG, FancyToast.ERROR, false);
                toast.show();

            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or that lacks status or messages, dismisses the
            // dialog and shows a plain Android toast instead of a FancyToast.
            e.printStackTrace();
            orderDetailFragment.loadingDialog.dismiss();
            Toast.makeText(orderDetailFragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException n) {
            // A NullPointerException is only logged, so the dialog is left as it was.
            n.printStackTrace();
        }
    }
}
