/*
 * Handles the server reply after an order is placed from a PaymentOptionFragment. A status of
 * "True" empties the local product table, shows a success toast and replaces the screen with an
 * OrderDoneFragment. That fragment receives the order number, id and delivery date from the reply.
 * "False" in any letter case shows the server message. A parse failure closes the dialog and asks
 * the user to try again.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseListener implements Response.Listener {
    final PaymentOptionFragment owner;

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("person", String.valueOf(jsonObject));
            PaymentOptionFragment paymentOptionFragment =owner;
            paymentOptionFragment.status = jsonObject.getString("status");
            owner.messages = jsonObject.getString("messages");
            if (owner.status.equals("True")) {
                owner.loadingDialog.dismiss();
                owner.database = owner.dbHelper.getReadableDatabase();
                // Removes every row of the product table, so the local cart is empty once the
                // server accepts the order.
                owner.database.execSQL("delete from product;");
                FancyToast.makeText(owner.context, "Order Successfully", Toast.LENGTH_SHORT, 1, false).show();
                owner.nextFragment = new OrderDoneFragment();
                // order_no, order_id and delivery_date are read only here; if one is missing, the
                // cart has already been cleared by the time JSONException reaches the catch below.
                PaymentOptionFragment.replaceWithOrderFragment(owner, owner.nextFragment, jsonObject.getString("order_no"), jsonObject.getString("order_id"), jsonObject.getString("delivery_date"));
            } else if (owner.status.equalsIgnoreCase("False")) {
                owner.loadingDialog.dismiss();
                Toast.makeText(owner.context,""+ owner.messages, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            Toast.makeText(owner.context, "Unable to place order, please try again", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    OrderResponseListener(PaymentOptionFragment paymentOptionFragment) {
        this.owner = paymentOptionFragment;
    }
}
