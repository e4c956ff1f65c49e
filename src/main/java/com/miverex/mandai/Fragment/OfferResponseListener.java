/*
 * Turns the offers response into ProductInfo entries for OfferPromotionFragment. A status of
 * "True" converts each item in data and rebinds the list. "False" shows the no-offer image.
 * Malformed JSON, or a missing status or messages key, hides the list and shows the empty layout.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.view.View;

import com.miverex.mandai.R;
import com.miverex.mandai.model.ProductInfo;
import com.android.volley.Response;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfferResponseListener
    implements Response.Listener
{

    final OfferPromotionFragment fragment;

    @Override
    public void onResponse(Object response)
    {
        // StringRequest delivers the body as a String, so this cast holds for the request built in
        // OfferPromotionFragment.
        String s = (String) response;
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            Log.e("person", String.valueOf(jsonObject));
            fragment.status = jsonObject.getString("status");
            fragment.message = jsonObject.getString("messages");
            // Only the exact string "True" takes this branch, while "False" matches in any case.
            // Any other status leaves the dialog showing and the views unchanged.
            if (fragment.status.equals("True"))
            {
                fragment.progressDialog.dismiss();
                JSONArray jsonarray = jsonObject.getJSONArray("data");
                // Offers parsed before a NullPointerException are kept and still shown. A
                // JSONException inside the loop goes to the outer catch instead, which hides the
                // list.
                try
                {
                    for (int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        ProductInfo info = new ProductInfo();
                        // The coupon fields use ProductInfo's generic setters: image in name, head
                        // in brand, body in model, code in color, expiry date in weight, and terms
                        // in size.
                        info.setName(jsonobject.getString("coupon_image"));
                        jsonobject.getString("coupon_id");
                        info.setBrand(jsonobject.getString("coupon_head"));
                        info.setModel(jsonobject.getString("coupon_body"));
                        info.setColor(jsonobject.getString("coupon_code"));
                        info.setWeight(jsonobject.getString("coupon_expiry_date"));
                        info.setSize(jsonobject.getString("coupon_TC"));
                        fragment.offerList.add(info);
                    }
                }
                catch (NullPointerException nullpointerexception1)
                {
                    nullpointerexception1.printStackTrace();
                }
                OfferPromotionFragment.populateOffers(fragment);
            }
            else if (fragment.status.equalsIgnoreCase("False"))
            {
                fragment.progressDialog.dismiss();
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                Glide.with(fragment.context).load(R.drawable.no_offer).into(fragment.noDataImage);
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            fragment.progressDialog.dismiss();
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
        catch (NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
        }
    }

    OfferResponseListener(OfferPromotionFragment fragment)
    {
        this.fragment = fragment;
    }
}
