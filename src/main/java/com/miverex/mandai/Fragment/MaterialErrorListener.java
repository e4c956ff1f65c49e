/*
 * Volley error callback for the wishlist request: any failure closes the owner's loading dialog
 * and shows a long network toast.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class MaterialErrorListener implements Response.ErrorListener {
    final WishlistFragment owner;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // If the dialog is not dismissed here, it would stay on screen after the request fails.
        owner.loadingDialog.dismiss();
        FancyToast.makeText(owner.context, "Network Issue ", Toast.LENGTH_LONG, 3,false).show();
    }

    MaterialErrorListener(WishlistFragment wishlistFragment) {
        owner = wishlistFragment;
    }
}
