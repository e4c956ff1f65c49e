package com.miverex.mandai.Adapter;

import android.view.View;

/**
 * Share button listener; asks for the storage permission.
 */
class PermissionCheckListener implements View.OnClickListener {
    final OfferPromotionAdapter outer;

    PermissionCheckListener(OfferPromotionAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Only requests the permission; the share itself is not performed here.
        outer.checkStoragePermission();
    }

}
