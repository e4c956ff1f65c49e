/*
 * Handles a share tap by running the adapter's storage permission check, which requests the
 * permission when it is missing.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

class PermissionClickListener implements View.OnClickListener {
    final OfferAdapter adapter;

    PermissionClickListener(OfferAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        if (adapter.checkStoragePermission() == false) {
            return;
        }
    }
}
