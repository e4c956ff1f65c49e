package com.miverex.mandai.Fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.shashank.sony.fancytoastlib.FancyToast;

import shared.text.builder.outline.CartUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the verify_coupon reply. On "True" the coupon's discount (an integer amount) is taken off
 * the payable amount by the next refresh, and the entered code is shown and sent with the order.
 */
class CouponResponseListener implements Response.Listener<String> {
    final PaymentOptionFragment owner;

    CouponResponseListener(PaymentOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("person", String.valueOf(jsonObject));
            owner.status = jsonObject.getString("status");
            owner.messages = jsonObject.getString("messages");
            owner.loadingDialog.dismiss();
            if (owner.status.equals("True")) {
                owner.discount = Integer.parseInt(jsonObject.getString("discount"));
                owner.couponNameView.setText(owner.couponText.getText().toString());
                CartUtils.setAmount(owner.discount, new StringBuilder("Rs."), owner.couponChargesView);
                owner.couponCodeLayout.setVisibility(View.VISIBLE);
                FancyToast.makeText(owner.context, "" + owner.messages, Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
            } else if (owner.status.equalsIgnoreCase("False")) {
                FancyToast.makeText(owner.context, "" + owner.messages, Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            Toast.makeText(owner.context, "Network Problem", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
