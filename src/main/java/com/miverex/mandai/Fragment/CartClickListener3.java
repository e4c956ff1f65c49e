package com.miverex.mandai.Fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.miverex.mandai.R;

class CartClickListener3 implements View.OnClickListener {

    final ProductFragment owner;
CartClickListener3(ProductFragment productFragment) {
    owner = productFragment;
}

    @Override
    public void onClick(View arg0) {
        owner.parentFragment = new HomeFragment();
        Fragment fragment = owner.parentFragment;
        androidx.fragment.app.x fragmentTransaction = owner.getFragmentManager().h();
        fragmentTransaction.e(null);
        fragmentTransaction.j(R.id.frame, fragment);
        fragmentTransaction.f();

    }
}
