/*
 * On click, stores a new CartFragment in the owner's childFragment field and passes both to the
 * static AddressFragment.replaceFragment.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class AddressReplaceClickListener implements View.OnClickListener
{
    final AddressFragment fragment;

    AddressReplaceClickListener(AddressFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.childFragment = new CartFragment();
        AddressFragment addressfragment = fragment;
        AddressFragment.replaceFragment(addressfragment, addressfragment.childFragment);
    }
}
