package com.miverex.mandai.Activity;

import android.widget.Toast;

class PaymentDismissErrorListener implements d.a.c.q.a_2 {

        final PaymentActivity paymentActivity;

PaymentDismissErrorListener(PaymentActivity paymentActivity){this.paymentActivity=paymentActivity;}
        @Override
        public void onErrorResponse(d.a.c.v error) {
            paymentActivity.progressDialog.dismiss();
                Toast.makeText(paymentActivity, "Network Problem", Toast.LENGTH_SHORT).show();
        }
    }
