package com.miverex.mandai.Fragment;

import android.view.View;

class OrderDetailsHomeClickListener implements View.OnClickListener {
    final OrderDetailsFragment fragment;

    OrderDetailsHomeClickListener(OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextFragment = new HomeFragment();
        OrderDetailsFragment.replaceFragment(fragment, fragment.nextFragment);
    }
}
