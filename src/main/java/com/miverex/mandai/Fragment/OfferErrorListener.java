/*
 * Handles any failed offer request by closing the fragment's progress dialog and showing a short
 * "Network Issue" toast. Every kind of Volley error ends up in this same handler.
 */
package com.miverex.mandai.Fragment;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OfferErrorListener
    implements Response.ErrorListener
{

    final OfferPromotionFragment fragment;

    @Override
    public void onErrorResponse(VolleyError error)
    {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.context, "Network Issue", Toast.LENGTH_SHORT).show();
    }

    OfferErrorListener(OfferPromotionFragment fragment)
    {
        this.fragment = fragment;
    }
}
