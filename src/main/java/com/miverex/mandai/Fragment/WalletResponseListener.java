/*
 * Parses the wallet-balance reply for the payment fragment and stores status, messages and the
 * balance text on it. For status "True" (exact case) or "false" in any case, a balance of at least
 * 1 enables the wallet checkbox, and the balance is shown as "Rs." plus its text. Any other status
 * updates only status and messages. JSON errors disable the checkbox, dismiss the dialog and show
 * a toast.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WalletResponseListener implements Response.Listener {

final PaymentOptionFragment wallet;

WalletResponseListener(PaymentOptionFragment wallet) {
        this.wallet = wallet;
        }

@Override
public void onResponse(Object response) {
        // The listener is raw, so the reply arrives as Object and is cast to String.
        String tempResponse = (String) response;
        try {
        JSONObject jsonResponse = new JSONObject(tempResponse);
        Log.e("person", String.valueOf(jsonResponse));
        // A missing "status" or "messages" key throws JSONException and goes to the catch below.
        wallet.status = jsonResponse.getString("status");
        wallet.messages = jsonResponse.getString("messages");
        int walletAmount;
        if (wallet.status.equals("True")) {
        wallet.loadingDialog.dismiss();
        wallet.maxWalletUse = jsonResponse.getString("wallet_balance");
        // parseInt accepts whole numbers only. A balance such as "12.50" throws
        // NumberFormatException, which neither catch handles.
        walletAmount = Integer.parseInt(wallet.maxWalletUse);
        // A balance of "0" disables the checkbox and "5" enables it; the label shows the raw text
        // either way, for example "Rs.5".
        if (walletAmount >= 1) {
        wallet.walletCheckBox.setEnabled(true);
        } else {
        wallet.walletCheckBox.setEnabled(false);
        }
        wallet.walletAmountView.setText("Rs." + wallet.maxWalletUse);
        } else if (wallet.status.equalsIgnoreCase("False")) {
        // The "false" branch reads the balance the same way, but dismisses the dialog only after
        // the checkbox is updated.
        wallet.maxWalletUse = jsonResponse.getString("wallet_balance");
        walletAmount = Integer.parseInt(wallet.maxWalletUse);
        if (walletAmount >= 1) {
        wallet.walletCheckBox.setEnabled(true);
        } else {
        wallet.walletCheckBox.setEnabled(false);
        }
        wallet.loadingDialog.dismiss();
        wallet.walletAmountView.setText("Rs." + wallet.maxWalletUse);
        }
        } catch (JSONException e) {
        e.printStackTrace();
        // On a parse failure the checkbox is disabled, so the wallet cannot be chosen without a
        // known balance.
        wallet.walletCheckBox.setEnabled(false);
        wallet.loadingDialog.dismiss();
        Toast.makeText(wallet.context, "Network Issue", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
        e.printStackTrace();
        }
        }
        }
