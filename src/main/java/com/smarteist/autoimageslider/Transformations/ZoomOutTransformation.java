/*
 * Page transformer: within one page of centre, scale is 1 minus the distance, floored at 0.65, and
 * alpha is floored at 0.3; farther pages get alpha 0. At 0.5: scale 0.65, alpha 0.5.
 */
package com.smarteist.autoimageslider.Transformations;

import android.view.View;

public class ZoomOutTransformation implements androidx.viewpager.widget.ViewPager.PageTransformer {


    @Override
    public void transformPage(View view, float position) {
        float alpha = 0;
        if(position >= -1 && position <= 1) {
            view.setScaleX(Math.max(0.65f, 1 - Math.abs(position)));
            view.setScaleY(Math.max(0.65f, 1 - Math.abs(position)));
            alpha = Math.max(0.3f, 1 - Math.abs(position));
        }
        view.setAlpha(alpha);
    }


}
