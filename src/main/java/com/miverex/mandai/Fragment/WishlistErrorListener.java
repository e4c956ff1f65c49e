package com.miverex.mandai.Fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WishlistErrorListener implements Response.ErrorListener {
    final MaterialDetail wishlistFragment;

    WishlistErrorListener(MaterialDetail m) {
        wishlistFragment = m;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(wishlistFragment.context, "Network Problem", Toast.LENGTH_SHORT).show();
    }
}
