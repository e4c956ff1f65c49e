/*
 * Handles the reply to an order status update for OrderDetailsFragment. It closes the fragment's
 * progress dialog, parses the JSON and records status and messages on the fragment. On a status of
 * exactly "True" it replaces the screen with a new MyOrderFragment, and any other status shows the
 * server's message as a toast.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared with the raw Listener type, so the response arrives as Object and is cast to String,
 * and a response of another type throws ClassCastException.
 */
class StatusResponseListener implements Response.Listener {
   final OrderDetailsFragment fragment;

   StatusResponseListener(OrderDetailsFragment orderDetailsFragment) {
      this.fragment = orderDetailsFragment;
   }

   @Override
   public void onResponse(Object response) {
      String responseText = (String)response;
      // The dialog is closed before parsing, so every path after this one leaves it closed.
      this.fragment.progressDialog.dismiss();

      try {
         JSONObject jsonObject = new JSONObject(responseText);
         Log.e("person", String.valueOf(jsonObject));
         this.fragment.status = jsonObject.getString("status");
         this.fragment.messages = jsonObject.getString("messages");
         if (this.fragment.status.equals("True")) {
            this.fragment.nextFragment = new MyOrderFragment();
            OrderDetailsFragment.replaceFragment(this.fragment, this.fragment.nextFragment);
         } else {
            this.fragment.progressDialog.dismiss();
            Toast.makeText(this.fragment.context, this.fragment.messages, Toast.LENGTH_SHORT).show();
         }

      } catch (JSONException e) {
         e.printStackTrace();
         Toast.makeText(this.fragment.context, "Unable to update order status", Toast.LENGTH_SHORT).show();
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }
}
