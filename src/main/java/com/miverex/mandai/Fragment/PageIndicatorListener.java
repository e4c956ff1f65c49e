package com.miverex.mandai.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.miverex.mandai.R;

class PageIndicatorListener implements ViewPager.h_2 {
    final HomeDataResponseListener2 owner;
PageIndicatorListener(HomeDataResponseListener2 homeDataResponseListener) {
    owner = homeDataResponseListener;
}

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int state) {

    }

    @Override
    public void c(int position) {
        // Change the current position intimation
        for (int j = 0; j < owner.owner.dotViews.length; j++) {
            owner.owner.dotViews[j].setImageResource(R.drawable.unselected);
        }

        owner.owner.dotViews[position].setImageResource(R.drawable.selected);
    }
}
