/*
 * Closes the dialog given at construction when its view is clicked; the OrderDoneFragment argument
 * is ignored.
 */
package com.miverex.mandai.Fragment;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(OrderDoneFragment orderDoneFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
