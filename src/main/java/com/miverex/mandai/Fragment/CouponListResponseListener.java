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

class CouponListResponseListener implements Response.Listener {
    final ProductFragment owner;

    CouponListResponseListener(ProductFragment productFragment) {
        owner = productFragment;
    }

    @Override
    public void onResponse(Object response) {
        String strResp = (String) response;

        try {

            //converting the string to a json object
            JSONObject j = new JSONObject(strResp);
            Log.e("person", String.valueOf(j));
            owner.status = j.getString("status");
            owner.messages = j.getString("messages");

            if (owner.status.equals("True")) {

                owner.progressDialog.dismiss();

                JSONArray array = j.getJSONArray("data");

                try {

                    //traversing through all the object
                    for (int i = 0; i < array.length(); i++) {

                        //getting product object from json array
                        JSONObject product = array.getJSONObject(i);

                        ProductInfo productInfo = new ProductInfo();
                        productInfo.setName(product.getString("coupon_image"));
                        String id = product.getString("coupon_id");
                        productInfo.setBrand(product.getString("coupon_head"));
                        productInfo.setModel(product.getString("coupon_body"));
                        productInfo.setColor(product.getString("coupon_code"));
                        productInfo.setWeight(product.getString("coupon_expiry_date"));
                        productInfo.setSize(product.getString("coupon_TC"));


                        //adding the product to product list
                        owner.offers.add(productInfo);

                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                owner.attachAdapter();

            } else if (owner.status.equalsIgnoreCase("False")) {

                owner.progressDialog.dismiss();
                owner.offersList.setVisibility(View.GONE);
                owner.noDataLayout.setVisibility(View.VISIBLE);
                Glide.with(owner.context).load(R.drawable.no_offer).into(owner.noDataImage);

            }
        } catch (JSONException e) {

            e.printStackTrace();
            owner.progressDialog.dismiss();
            owner.offersList.setVisibility(View.GONE);
            owner.noDataLayout.setVisibility(View.VISIBLE);
            Glide.with(owner.context).load(R.drawable.no_offer).into(owner.noDataImage);
        } catch (NullPointerException e) {

            e.printStackTrace();
        }

    }
}
