package com.smarteist.autoimageslider;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for com.smarteist.autoimageslider.SliderAnimations (autoimageslider, which no registry
 * here serves): the page animation the app uses, as a ViewPager page transformer.
 */
public enum SliderAnimations {
    /** The plain slide: no page transformer. */
    SIMPLETRANSFORMATION(null);

    final ViewPager.PageTransformer transformer;

    SliderAnimations(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
    }
}
