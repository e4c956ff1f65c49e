package com.miverex.mandai.Fragment;

import android.content.Context;
import android.util.Log;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartAddressResponseListener implements Response.Listener<String> {
    final CartFragment fragment;

    CartAddressResponseListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void onResponse(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            Log.e("person", String.valueOf(jo));
            fragment.status = jo.getString("status");
            fragment.messages = jo.getString("messages");
            if (fragment.status.equals("True")) {
                fragment.loadingDialog.dismiss();
                JSONArray jsonArray = jo.getJSONArray("data");
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObj = jsonArray.getJSONObject(i);
                        fragment.database = fragment.cartDbHelper.getReadableDatabase();
                        fragment.database = fragment.cartDbHelper.getWritableDatabase();
                        fragment.cartDbHelper.insertAddress(dataObj.getString("UA_id")
                                , dataObj.getString("UA_user_id"), dataObj.getString("UA_name"), dataObj.getString("UA_address"), dataObj.getString("UA_address1"), dataObj.getString("UA_area"), dataObj.getString("UA_city"), dataObj.getString("UA_pincode")
                                , dataObj.getString("UA_latitude"), dataObj.getString("UA_longitude"), dataObj.getString("UA_status"), dataObj.getString("UA_delivery_charges"), "False", fragment.database);
                    }
                } catch (NullPointerException NPE) {
                    NPE.printStackTrace();
                }
            } else if (fragment.status.equalsIgnoreCase("False")) {
                fragment.loadingDialog.dismiss();
                Context context = fragment.context;
                String message = "" + fragment.messages;
                FancyToast.makeText(context, message, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.loadingDialog.dismiss();
            FancyToast.makeText(fragment.context, "Network Problem", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
