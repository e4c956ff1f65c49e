/*
 * On click, stores a new HomeFragment in the owner's childFragment field and passes both to the
 * static AddressFragment.replaceFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class AddressOfferClickListener implements View.OnClickListener
{
    final AddressFragment fragment;

    AddressOfferClickListener(AddressFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.childFragment = new HomeFragment();
        AddressFragment addressfragment = fragment;
        AddressFragment.replaceFragment(addressfragment, addressfragment.childFragment);
    }
}
