package com.miverex.mandai.Activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.miverex.mandai.Fragment.MainFragment;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class PaymentStatusResponseListener implements Response.Listener<String> {

         final PaymentActivity paymentActivity;
         @Override
         public void onResponse(String response) {
            JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    Log.e("person", String.valueOf(jsonObject));
                    paymentActivity.status = jsonObject.getString("status");
                    paymentActivity.message = jsonObject.getString("messages");

                    if (paymentActivity.status.equals("True")) {
                        paymentActivity.progressDialog.dismiss();
                        paymentActivity.database = paymentActivity.dbHelper.getReadableDatabase();
                        paymentActivity.database.execSQL("delete from product;");

                        FancyToast.makeText(paymentActivity, "Order Successfully", Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
                        Intent intent = new Intent(paymentActivity, MainFragment.class);
                        intent.putExtra("order_id",jsonObject.getString("order_no"));
                        intent.putExtra("order_uio",jsonObject.getString("order_id"));
                        intent.putExtra("delivery_date",jsonObject.getString("delivery_date"));
                        intent.putExtra("sample_number", "1");
                        paymentActivity.startActivity(intent);

                    } else if (paymentActivity.status.equalsIgnoreCase("False")) {
                        paymentActivity.progressDialog.dismiss();
                        Toast.makeText(paymentActivity, "" + paymentActivity.message, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    paymentActivity.progressDialog.dismiss();
                    Toast.makeText(paymentActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

    PaymentStatusResponseListener(PaymentActivity paymentActivity){this.paymentActivity=paymentActivity;}
    }
