package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a cash order placement.
 */
class CashOrderResponseListener implements Response.Listener {
    final PaymentOptionFragment owner;

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        try {
            JSONObject jSONObject = new JSONObject(responseText);
            Log.e("person", String.valueOf(jSONObject));
            owner.status = jSONObject.getString("status");
            owner.messages = jSONObject.getString("messages");
            // Only the exact string "True" counts as success; "False" is matched without case, and
            // any other status leaves the loading dialog showing.
            if (this.owner.status.equals("True")) {
                owner.loadingDialog.dismiss();
                owner.database = owner.dbHelper.getReadableDatabase();
                // The local cart table is emptied only after the server confirms the order.
                owner.database.execSQL("delete from product;");
                FancyToast.makeText(owner.context, "Order Successfully", 0, 1, false).show();
                owner.nextFragment = new OrderDoneFragment();
                // The order number, id and delivery date from the reply are passed on to the
                // confirmation screen.
                PaymentOptionFragment.replaceWithOrderFragment(owner, owner.nextFragment, jSONObject.getString("order_no"), jSONObject.getString("order_id"), jSONObject.getString("delivery_date"));
            } else if (this.owner.status.equalsIgnoreCase("False")) {
                owner.loadingDialog.dismiss();
                Toast.makeText(owner.context, "" + owner.messages, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            owner.loadingDialog.dismiss();
            Toast.makeText(owner.context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
            return;
        }
    }

    CashOrderResponseListener(PaymentOptionFragment paramPaymentOptionFragment) {
        owner = paramPaymentOptionFragment;
    }
}
