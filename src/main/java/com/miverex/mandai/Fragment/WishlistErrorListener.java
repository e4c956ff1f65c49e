/*
 * Error handler for MaterialDetail's wishlist request; it only shows a short network-problem toast
 * and leaves the save button and product list unchanged.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WishlistErrorListener implements Response.ErrorListener {
    final MaterialDetail materialDetail;

    WishlistErrorListener(MaterialDetail materialDetail) {
        this.materialDetail = materialDetail;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(materialDetail.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
