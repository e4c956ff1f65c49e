/*
 * Volley error callback for a payment-screen request: it dismisses the owner's loading dialog and
 * shows a short "Network Problem" toast in the owner's context.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WalletErrorListener implements Response.ErrorListener {

final PaymentOptionFragment wallet;

WalletErrorListener(PaymentOptionFragment wallet) {
        this.wallet = wallet;
        }


@Override
public void onErrorResponse(VolleyError error) {
        wallet.loadingDialog.dismiss();
        Toast.makeText(wallet.context, "Network Problem", Toast.LENGTH_SHORT).show();

        }
        }
