/*
 * Handles the server reply to a service rating. A "True" status moves on to OrderDetailsFragment
 * with the current order identifiers, and a "False" status shows the server's message. Unparseable
 * JSON shows a network error. Each of these paths dismisses the progress dialog.
 */
package com.miverex.mandai.Fragment;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class RateResponseListener implements Response.Listener {
    final RateServiceFragment fragment;

    @Override
    public void onResponse(Object o1) {
        String response = (String) o1;
        try {

            JSONObject object = new JSONObject(response);
            Log.e("person", String.valueOf(object));
            // getString throws JSONException if either key is missing, which sends control to the
            // "Network Problem" branch below.
            this.fragment.status = object.getString("status");
            this.fragment.messages = object.getString("messages");
            // The "True" check is case-sensitive, while the "False" check ignores case; any other
            // status value matches neither branch.
            boolean  equals = this.fragment.status.equals("True");

            if (equals) {
                this.fragment.loadingDialog.dismiss();
                this.fragment.nextFragment = new OrderDetailsFragment();
                // replaceFragment copies UO_id and order_id into the new fragment's arguments.
                RateServiceFragment.replaceFragment(this.fragment,this.fragment.nextFragment);
            } else if (this.fragment.status.equalsIgnoreCase("False")) {
                this.fragment.loadingDialog.dismiss();
                Context context = this.fragment.context;
                // Concatenating with "" turns a null message into the text "null" rather than
                // failing.
                String message = "" + this.fragment.messages;
                FancyToast.makeText(context, message, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.loadingDialog.dismiss();
            FancyToast.makeText(this.fragment.context, "Network Problem", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
        RateResponseListener(RateServiceFragment fragment){
            this.fragment = fragment;
        }
    }
