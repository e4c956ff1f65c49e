/*
 * Keeps a row of dot indicators in step with a ViewPager: on each page selection every dot is set
 * to the unselected image, then the dot at the selected position gets the selected one.
 */
package com.miverex.mandai.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.miverex.mandai.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final MaterialGalleryResponseListener owner;
PageIndicatorListener(MaterialGalleryResponseListener homeDataResponseListener) {
    owner = homeDataResponseListener;
}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Change the current position intimation
        for (int j = 0; j < owner.owner.dotViews.length; j++) {
            owner.owner.dotViews[j].setImageResource(R.drawable.unselected);
        }

        // The position indexes dotViews directly, so the pager must not have more pages than there
        // are dots.
        owner.owner.dotViews[position].setImageResource(R.drawable.selected);
    }
}
