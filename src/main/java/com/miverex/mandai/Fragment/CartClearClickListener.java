package com.miverex.mandai.Fragment;

import android.view.View;

/**
 * The bell of the address list: opens the notification screen and resets the stored notification
 * count.
 */
class CartClearClickListener implements View.OnClickListener {
    final AddressFragment2 fragment;

    CartClearClickListener(AddressFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextFragment = new NotificationFragment();
        AddressFragment2.replaceFragment(fragment, fragment.nextFragment);
        fragment.session.saveNotifyNumber("0");
    }
}
