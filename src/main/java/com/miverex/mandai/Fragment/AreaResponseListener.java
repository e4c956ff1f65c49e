/*
 * Fills AddressFragment's area spinner from the server's area list. On "True" it dismisses the
 * loading dialog and turns each entry of "data" into an ItemRecord. It then binds the records
 * through a MemberSpinnerAdapter and attaches an AddressSpinnerSelectListener built around this
 * listener instance. On "False" it only dismisses the dialog.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;

import com.android.volley.Response;
import com.miverex.mandai.R;
import com.miverex.mandai.Adapter.MemberSpinnerAdapter;
import com.miverex.mandai.model.ItemRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaResponseListener implements Response.Listener<String> {
    final AddressFragment addressFragment;

    AreaResponseListener(AddressFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            Log.e("person", String.valueOf(jobj));
            addressFragment.status = jobj.getString("status");
            addressFragment.messages = jobj.getString("messages");
            if (addressFragment.status.equals("True")) {
                addressFragment.loadingDialog.dismiss();

                JSONArray data = jobj.getJSONArray("data");
                try {
                    // A missing key in any entry throws JSONException out of the loop to the outer
                    // handler. Entries parsed before it stay in areaList, and the spinner gets no
                    // new adapter.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        // Each record packs the area id into note, the name into label, the
                        // pincode into status and the delivery charge into tag. Anything reading
                        // these records must use the same slots.
                        ItemRecord Item = new ItemRecord();
                        String Area_ID = o.getString("area_id");
                        Item.setNote(Area_ID);
                        String Area_Name = o.getString("area_name");
                        Item.setLabel(Area_Name);
                        String Area_Pincode = o.getString("area_pincode");
                        Item.setStatus(Area_Pincode);
                        String City_id = o.getString("area_city_id");
                        String Delivery_Charges = o.getString("area_delivery_charges");
                        Item.setTag(Delivery_Charges);
                        // areaList is appended to and not cleared here, so a second response adds
                        // its areas after those already in the list.
                        addressFragment.areaList.add(Item);
                    }
                    addressFragment.areaAdapter = new MemberSpinnerAdapter(addressFragment.context, R.layout.spinner_list_small, addressFragment.areaList);
                    addressFragment.areaAdapter.setDropDownViewResource(R.layout.spinner_list_small);
                    addressFragment.areaSpinner.setAdapter(addressFragment.areaAdapter);
                    addressFragment.areaSpinner.setOnItemSelectedListener(new AddressSpinnerSelectListener(this));


                } catch (NullPointerException n) {
                    n.printStackTrace();
                }

            } else if (addressFragment.status.equalsIgnoreCase("False")) {
                addressFragment.loadingDialog.dismiss();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            addressFragment.loadingDialog.dismiss();
        } catch (NullPointerException n) {
            n.printStackTrace();
        }

    }
}
