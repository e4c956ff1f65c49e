/*
 * Parses a server reply for a PaymentOptionFragment, recording "status" and "messages" on it and
 * dismissing its loading dialog. On "True" it starts SodexoActivity with the reply's "URL" and
 * "transactionId" and the order id given at construction; on any-case "False" it shows the server
 * message. A parse failure shows a retry toast.
 */
package com.miverex.mandai.Fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.miverex.mandai.Activity.SodexoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the get_sodexo_URL reply: on "True" it opens the card payment page in SodexoActivity,
 * which brings the transaction id and the order id back to MainFragment.
 */
class SodexoPaymentListener implements Response.Listener<String> {
    final PaymentOptionFragment owner;
    /**
     * Supplied by the caller, not read from the reply, and forwarded as "generate_order_id".
     */
    final String orderId;

    SodexoPaymentListener(PaymentOptionFragment owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("person", String.valueOf(jsonObject));
            owner.status = jsonObject.getString("status");
            owner.messages = jsonObject.getString("messages");
            // Dismissed before branching, so every reply that parses closes the dialog.
            owner.loadingDialog.dismiss();
            if (owner.status.equals("True")) {
                Intent intent = new Intent(owner.context, SodexoActivity.class);
                // A missing "URL" or "transactionId" throws JSONException, so no activity starts
                // and the retry toast shows.
                intent.putExtra("URL", jsonObject.getString("URL"));
                intent.putExtra("transactionId", jsonObject.getString("transactionId"));
                intent.putExtra("generate_order_id", orderId);
                owner.startActivity(intent);
            } else if (owner.status.equalsIgnoreCase("False")) {
                Toast.makeText(owner.context, "" + owner.messages, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            Toast.makeText(owner.context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            // Only the stack trace is printed.
            e.printStackTrace();
        }
    }
}
