/*
 * Keeps the pager's dot indicators in step with the selected page. On each selection it resets
 * every dot to the unselected image, then marks the dot at the new position.
 */
package com.miverex.mandai.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.miverex.mandai.R;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeDataResponseListener listener;

    DotPageChangeListener(HomeDataResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < listener.fragment.dotImages.length; i++)
            listener.fragment.dotImages[i].setImageResource(R.drawable.unselected);

        // position must be below dotImages.length, so there has to be one dot for every pager
        // page.
        listener.fragment.dotImages[position].setImageResource(R.drawable.selected);
    }
}
