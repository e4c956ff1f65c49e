package com.miverex.mandai.Activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.miverex.mandai.Fragment.MainFragment;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class PaymentSuccessResponseListener implements Response.Listener<String> {

         final PaymentActivity paymentActivity;
         @Override
         public void onResponse(String response) {
            JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    Log.e("person", String.valueOf(jsonObject));
                    paymentActivity.status = jsonObject.getString("status");
                    paymentActivity.message = jsonObject.getString("messages");

                    if (paymentActivity.status.equalsIgnoreCase("True")) {
                        paymentActivity.progressDialog.dismiss();
                        FancyToast.makeText(paymentActivity, "Successfully", Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
                        Intent intent = new Intent(paymentActivity, MainFragment.class);
                        intent.putExtra("sample_number", "12");
                        paymentActivity.startActivity(intent);

                    } else if (paymentActivity.status.equalsIgnoreCase("False")) {
                        paymentActivity.progressDialog.dismiss();
                        Toast.makeText(paymentActivity, "" + paymentActivity.message, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    paymentActivity.progressDialog.dismiss();
                    Toast.makeText(paymentActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    paymentActivity.progressDialog.dismiss();
                    Toast.makeText(paymentActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

    PaymentSuccessResponseListener(PaymentActivity paymentActivity){this.paymentActivity=paymentActivity;}
    }
