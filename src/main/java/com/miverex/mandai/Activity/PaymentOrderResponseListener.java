package com.miverex.mandai.Activity;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class PaymentOrderResponseListener implements Response.Listener<String> {

         final PaymentActivity paymentActivity;
         @Override
         public void onResponse(String response) {
            String paymentId, amount;
             JSONObject orderResponse;
                try {

                    orderResponse = new JSONObject(response);
                    Log.e("person", String.valueOf(orderResponse));
                    paymentId = orderResponse.getString("id");
                    amount = orderResponse.getString("amount_due");
                    paymentActivity.progressDialog.dismiss();
                    paymentActivity.startPayment(paymentId, amount);
                } catch (JSONException e) {
                    e.printStackTrace();
                    paymentActivity.progressDialog.dismiss();
                    Toast.makeText(paymentActivity, "Network Problem", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        PaymentOrderResponseListener(PaymentActivity paymentActivity){this.paymentActivity=paymentActivity;}
    }
