/*
 * Applies the reply to a wishlist toggle on ProductDetailsFragment. When the server reports "True"
 * in any case, the save button and the product at index in productList are set to the state given
 * by currentStatus. Any other status shows the server message as an error toast.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;

import com.android.volley.Response;
import com.miverex.mandai.R;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

class WishlistResponseListener implements Response.Listener<String> {
    final ProductDetailsFragment fragment;
    final String currentStatus;
    final int index;

    WishlistResponseListener(ProductDetailsFragment fragment, String currentStatus, int index) {
        this.fragment = fragment;
        this.currentStatus = currentStatus;
        this.index = index;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            Log.e("person", String.valueOf(jobj));
            fragment.status = jobj.getString("status");
            fragment.messages = jobj.getString("messages");
            if (fragment.status.equalsIgnoreCase("True")) {
                // The result follows currentStatus: "0" shows the unsaved button and stores "0".
                // Any other value, such as "1" or "2", shows SAVED and stores "1".
                if (currentStatus.equals("0")) {
                    fragment.saveButton.setText("SAVE FOR WISHLIST");
                    fragment.saveButton.setTextColor(fragment.context.getResources().getColor(R.color.col_white));
                    fragment.saveButton.setBackgroundColor(fragment.context.getResources().getColor(R.color.black_color));
                    // index must be a valid position in productList, or get throws
                    // IndexOutOfBoundsException, which neither catch block handles.
                    fragment.productList.get(index).setWishlistStatus("0");
                } else {
                    fragment.saveButton.setText("SAVED");
                    fragment.saveButton.setTextColor(fragment.context.getResources().getColor(R.color.col_white));
                    fragment.saveButton.setBackgroundColor(fragment.context.getResources().getColor(R.color.col_silver));
                    fragment.productList.get(index).setWishlistStatus("1");
                }
            } else {
                FancyToast.makeText(fragment.context, "" + fragment.messages, 0, FancyToast.ERROR, false).show();
            }

        } catch (JSONException e) {
            // A malformed reply is only logged: the button keeps its old state and no message is
            // shown.
            e.printStackTrace();
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }
}
