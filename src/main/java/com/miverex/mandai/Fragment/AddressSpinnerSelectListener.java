/*
 * When a spinner item is chosen, copies that area's note, label and tag into the selected area,
 * the visible area name and the delivery charge of the AddressFragment reached through
 * AreaResponseListener. Position i indexes areaList directly, so the spinner must list the areas
 * in that same order.
 */
package com.miverex.mandai.Fragment;

import android.view.View;
import android.widget.AdapterView;

class AddressSpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
    final AreaResponseListener areaListener;

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        AddressFragment addressFragment = areaListener.addressFragment;
        addressFragment.selectedArea = addressFragment.areaList.get(i).getNote();
        AddressFragment addressFragment1 = areaListener.addressFragment;
        addressFragment1.areaNameText.setText(addressFragment1.areaList.get(i).getLabel());
        AddressFragment addressListFragment = areaListener.addressFragment;
        addressListFragment.selectedDeliveryCharge = addressListFragment.areaList.get(i).getTag();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }

    AddressSpinnerSelectListener(AreaResponseListener listener)
    {
        areaListener = listener;
    }
}
