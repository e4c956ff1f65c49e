package com.miverex.mandai.Fragment;

import android.view.View;

/**
 * The bell of the address list: opens the notification screen and resets the stored notification
 * count.
 */
class CartClearClickListener implements View.OnClickListener {
    final AddressListFragment fragment;

    CartClearClickListener(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextFragment = new NotificationFragment();
        AddressListFragment.replaceFragment(fragment, fragment.nextFragment);
        fragment.session.saveNotifyNumber("0");
    }
}
