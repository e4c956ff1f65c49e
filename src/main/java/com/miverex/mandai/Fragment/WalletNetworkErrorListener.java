/*
 * Volley error callback for a payment-screen request: it dismisses the owner's loading dialog,
 * then shows a short "Network Issue" toast in the owner's context.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WalletNetworkErrorListener implements Response.ErrorListener {

final PaymentOptionFragment wallet;

WalletNetworkErrorListener(PaymentOptionFragment wallet) {
        this.wallet = wallet;
        }

@Override
public void onErrorResponse(VolleyError error) {
        wallet.loadingDialog.dismiss();
        Toast.makeText(wallet.context, "Network Issue", Toast.LENGTH_SHORT).show();
        }
        }
