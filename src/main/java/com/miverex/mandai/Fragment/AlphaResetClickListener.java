/*
 * Restores a clicked view to full opacity; the ProductDetailsFragment passed to the constructor is
 * not kept.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class AlphaResetClickListener implements View.OnClickListener {
    AlphaResetClickListener(ProductDetailsFragment productDetailsFragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        v.setAlpha(1.0f);
    }
}
