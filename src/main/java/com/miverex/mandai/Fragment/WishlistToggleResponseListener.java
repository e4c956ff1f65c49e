/*
 * Applies the server's answer to a wishlist change on MaterialDetail's save button. The flag and
 * list position given at construction say which state was requested and for which product. On a
 * "True" status, in any case, the button is restyled and the product at that position gets
 * setCountryName "0" or "1" to match. Any other status shows the server message as an error toast;
 * JSON errors are only logged.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.miverex.mandai.R;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class WishlistToggleResponseListener implements Response.Listener<String> {
    final MaterialDetail materialDetail;
    /**
     * "0" selects the unsaved look and value; any other flag selects the saved look and stores
     * "1".
     */
    final String wishlistFlag;
    /**
     * Index into materialDetail.productList; it must still point at the same product when the
     * reply arrives.
     */
    final int position;

    WishlistToggleResponseListener(MaterialDetail materialDetail, String wishlistFlag, int position) {
        this.materialDetail = materialDetail;
        this.wishlistFlag = wishlistFlag;
        this.position = position;
    }

    @Override
    public void onResponse(String ServerResponse) {
        // response Listener method after the data being fetched from the server
        try {
            JSONObject verifyResponse = new JSONObject(ServerResponse);
            Log.e("person", String.valueOf(verifyResponse));
            materialDetail.status = verifyResponse.getString("status");
            materialDetail.messages = verifyResponse.getString("messages");
            if (materialDetail.status.equalsIgnoreCase("True")) {
                if (wishlistFlag.equals("0")) {
                    materialDetail.saveButton.setText("SAVE FOR WISHLIST");
                    materialDetail.saveButton.setTextColor(materialDetail.context.getResources().getColor(R.color.col_white));
                    materialDetail.saveButton.setBackgroundColor(materialDetail.context.getResources().getColor(R.color.black_color));
                    // The flag is stored through setCountryName, keeping the product list in step
                    // with the button.
                    materialDetail.productList.get(position).setCountryName("0");
                } else {
                    materialDetail.saveButton.setText("SAVED");
                    materialDetail.saveButton.setTextColor(materialDetail.context.getResources().getColor(R.color.col_white));
                    materialDetail.saveButton.setBackgroundColor(materialDetail.context.getResources().getColor(R.color.col_silver));
                    materialDetail.productList.get(position).setCountryName("1");
                }
            } else {
                // Nothing on the button or in the list changes here, so the previous wishlist
                // state stays visible.
                FancyToast.makeText(materialDetail.context,"" + materialDetail.messages, Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
