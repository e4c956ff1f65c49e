package com.miverex.mandai.Activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentDismissErrorListener implements Response.ErrorListener {

        final PaymentActivity paymentActivity;

PaymentDismissErrorListener(PaymentActivity paymentActivity){this.paymentActivity=paymentActivity;}
        @Override
        public void onErrorResponse(VolleyError error) {
            paymentActivity.progressDialog.dismiss();
                Toast.makeText(paymentActivity, "Network Problem", Toast.LENGTH_SHORT).show();
        }
    }
