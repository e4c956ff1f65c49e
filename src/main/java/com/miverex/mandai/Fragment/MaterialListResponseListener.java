/*
 * Volley success handler for the cart's material list request. It parses the response string as
 * JSON and copies status and messages into the owning CartFragment. On a "True" status it writes
 * each returned material's rate and increase price into the local cart database, then rebuilds the
 * cart list adapter from the stored products. A "False" status shows the server's message, and a
 * malformed body shows a generic toast. Each of these three branches dismisses the loading dialog.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.miverex.mandai.Adapter.CartAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MaterialListResponseListener implements Response.Listener {
    final  CartFragment owner;
    @Override
    public void onResponse(Object o) {
        String responseMessage = (String)o;
        try {
            JSONObject jsonObject = new JSONObject(responseMessage);
            Log.e("person", String.valueOf(jsonObject));

            // Both keys must exist or a JSONException ends handling early.
            owner.status = jsonObject.getString("status");
            owner.messages = jsonObject.getString("messages");

            // "True" is matched case-sensitively and "False" is not. Any other status, including
            // lowercase "true", matches neither branch, and nothing further happens.
            if(owner.status.equals("True")) {
                owner.loadingDialog.dismiss();
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                try {
                    // Each iteration rereads every product and sets a new adapter, so the list
                    // shown after the loop reflects all updates. An empty data array leaves the
                    // current adapter in place.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject materialListObject = jsonArray.getJSONObject(i);

                        owner.database = owner.cartDbHelper.getWritableDatabase();
                        // Update the prices in LocalDataBase
                        owner.cartDbHelper.updateProductPrice(materialListObject.getString("material_id"),
                                materialListObject.getString("material_rate"),
                                materialListObject.getString("material_increase_price"),
                                owner.database);
                        owner.loadingDialog.dismiss();
                        owner.cartItems = owner.cartDbHelper.getProducts();

                        owner.cartAdapter = new CartAdapter(owner.context, owner.cartItems);
                        owner.orderList.setAdapter(owner.cartAdapter);
                    }
                }
                catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
            else if (owner.status.equalsIgnoreCase("False")) {
                owner.loadingDialog.dismiss();
                Toast.makeText(owner.context, "" + owner.messages, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            Toast.makeText(owner.context, "Unable to load cart items", Toast.LENGTH_SHORT).show();
        }
        catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    MaterialListResponseListener (CartFragment owner) {
        super();
        this.owner = owner;
    }
}
