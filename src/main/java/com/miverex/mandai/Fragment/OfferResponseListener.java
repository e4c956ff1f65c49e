package com.miverex.mandai.Fragment;

import android.util.Log;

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
        String s = (String) response;
        try
        {
            JSONObject obj = new JSONObject(s);
            Log.e("person", String.valueOf(obj));
            fragment.status = obj.getString("status");
            fragment.message = obj.getString("messages");
            if (fragment.status.equals("True"))
            {
                fragment.progressDialog.dismiss();
                JSONArray jsonarray = obj.getJSONArray("data");
                try
                {
                    for (int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        ProductInfo info = new ProductInfo();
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
                fragment.recyclerView.setVisibility(8);
                fragment.noDataLayout.setVisibility(0);
                Glide.with(fragment.context).load(R.drawable.no_offer).into(fragment.noDataImage);
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            fragment.progressDialog.dismiss();
            fragment.recyclerView.setVisibility(8);
            fragment.noDataLayout.setVisibility(0);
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
