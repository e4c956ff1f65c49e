package com.miverex.mandai.Fragment;

import android.view.View;

class OpenFragmentClickListener3 implements View.OnClickListener {
    final OrderDetailsFragment fragment;

    OpenFragmentClickListener3(OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextFragment = new HomeFragment();
        OrderDetailsFragment.replaceFragment(fragment, fragment.nextFragment);
    }
}
