/*
 * Runnable that shows LoginActivity's progressDialog and makes it non-cancelable by the back key
 * or by a tap outside it.
 */
package com.miverex.mandai.Activity;

class ShowLoginDialogTask implements Runnable {
    final LoginActivity activity;

    ShowLoginDialogTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void run() {
        this.activity.progressDialog.show();
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
    }
}
