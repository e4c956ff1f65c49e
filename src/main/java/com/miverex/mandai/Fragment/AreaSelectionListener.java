/*
 * Copies the chosen spinner entry into AddressSheetMapFragment. The position indexes areaList, the
 * list the spinner's adapter was built over. The area id becomes selectedArea, the pincode is
 * shown in areaNameView, and the delivery charge becomes selectedDeliveryCharge.
 */
package com.miverex.mandai.Fragment;

import android.view.View;
import android.widget.AdapterView;

class AreaSelectionListener implements AdapterView.OnItemSelectedListener {
    final AreaListResponseListener areaListener;

    AreaSelectionListener(AreaListResponseListener m) {
        areaListener = m;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        areaListener.addressFragment.selectedArea = areaListener.addressFragment.areaList.get(position).getNote();
        areaListener.addressFragment.areaNameView.setText(areaListener.addressFragment.areaList.get(position).getStatus());
        areaListener.addressFragment.selectedDeliveryCharge = areaListener.addressFragment.areaList.get(position).getTag();

    }

    /**
     * Clearing the selection changes nothing, so the last selectedArea and delivery charge stay in
     * place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

}
