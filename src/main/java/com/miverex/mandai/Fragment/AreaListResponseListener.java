/*
 * Parses the area-list reply for AddressSheetMapFragment and fills its area spinner. It writes
 * status and messages onto the fragment. On a "True" status, each element of the data array
 * becomes an ItemRecord appended to the fragment's areaList, and a MemberSpinnerAdapter is built
 * over that same list. An AreaSelectionListener is then attached, and it reads selections back
 * from areaList. A "False" status or unparseable JSON only dismisses the loading dialog.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;

import com.android.volley.Response;
import com.miverex.mandai.Adapter.MemberSpinnerAdapter;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ItemRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaListResponseListener implements Response.Listener<String> {
    final AddressSheetMapFragment addressFragment;

    AreaListResponseListener(AddressSheetMapFragment m) {
        this.addressFragment = m;
    }

    @Override
    public void onResponse(String ServerResponse) {
        // response Listener method after the data being fetched from the server
        try {
            JSONObject verifyResponse = new JSONObject(ServerResponse);
            Log.e("person", String.valueOf(verifyResponse));
            addressFragment.status = verifyResponse.getString("status");
            addressFragment.messages = verifyResponse.getString("messages");
            // This check is case-sensitive, while the "False" check below ignores case; any other
            // status value matches neither branch and does nothing more.
            if (addressFragment.status.equals("True")) {
                addressFragment.loadingDialog.dismiss();
                JSONArray dataArray = verifyResponse.getJSONArray("data");
                try {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject areaResponse = dataArray.getJSONObject(i);
                        // ItemRecord fields are reused here: note holds area_id, label the area
                        // name, status the pincode and tag the delivery charge.
                        // AreaSelectionListener reads them back by this same mapping.
                        ItemRecord area = new ItemRecord();
                        area.setNote(areaResponse.getString("area_id"));
                        area.setLabel(areaResponse.getString("area_name"));
                        area.setStatus(areaResponse.getString("area_pincode"));
                        String areaCityId = areaResponse.getString("area_city_id");
                        area.setTag(areaResponse.getString("area_delivery_charges"));
                        addressFragment.areaList.add(area);
                    }
                    // The adapter wraps the fragment's areaList itself, so spinner positions line
                    // up with list indexes.
                    addressFragment.areaAdapter = new MemberSpinnerAdapter(addressFragment.context, R.layout.spinner_list_small, addressFragment.areaList);
                    addressFragment.areaAdapter.setDropDownViewResource(R.layout.spinner_list_small);
                    addressFragment.areaSpinner.setAdapter(addressFragment.areaAdapter);

                    // The selection listener is given this response listener and reaches the
                    // fragment through it.
                    addressFragment.areaSpinner.setOnItemSelectedListener(new AreaSelectionListener(this));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (addressFragment.status.equalsIgnoreCase("False")) {
                addressFragment.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            addressFragment.loadingDialog.dismiss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
