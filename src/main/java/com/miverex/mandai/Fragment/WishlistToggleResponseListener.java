package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.miverex.mandai.R;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class WishlistToggleResponseListener implements Response.Listener<String> {
    final MaterialDetail wishlistFragment;
    final String wishlistFlag;
    final int position;

    WishlistToggleResponseListener(MaterialDetail m, String wishlistFlag, int position) {
        this.wishlistFragment = m;
        this.wishlistFlag = wishlistFlag;
        this.position = position;
    }

    @Override
    public void onResponse(String ServerResponse) {
        // response Listener method after the data being fetched from the server
        try {
            JSONObject verifyResponse = new JSONObject(ServerResponse);
            Log.e("person", String.valueOf(verifyResponse));
            wishlistFragment.status = verifyResponse.getString("status");
            wishlistFragment.messages = verifyResponse.getString("messages");
            if (wishlistFragment.status.equalsIgnoreCase("True")) {
                if (wishlistFlag.equals("0")) {
                    wishlistFragment.saveButton.setText("SAVE FOR WISHLIST");
                    wishlistFragment.saveButton.setTextColor(wishlistFragment.context.getResources().getColor(R.color.col_white));
                    wishlistFragment.saveButton.setBackgroundColor(wishlistFragment.context.getResources().getColor(R.color.black_color));
                    wishlistFragment.productList.get(position).setCountryName("0");
                } else {
                    wishlistFragment.saveButton.setText("SAVED");
                    wishlistFragment.saveButton.setTextColor(wishlistFragment.context.getResources().getColor(R.color.col_white));
                    wishlistFragment.saveButton.setBackgroundColor(wishlistFragment.context.getResources().getColor(R.color.col_silver));
                    wishlistFragment.productList.get(position).setCountryName("1");
                }
            } else {
                FancyToast.makeText(wishlistFragment.context,"" + wishlistFragment.messages, Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
