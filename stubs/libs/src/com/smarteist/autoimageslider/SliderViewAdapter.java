/*
 * Builds each page with onCreateViewHolder, adds its view to the container, then binds it; the
 * holder itself is the page object ViewPager tracks.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for com.smarteist.autoimageslider.SliderViewAdapter (autoimageslider, which no
 * registry here serves): a PagerAdapter that makes one ViewHolder per page, as the library's does.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> extends PagerAdapter {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container);
        container.addView(holder.itemView);
        onBindViewHolder(holder, position);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((ViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    /** Every page is made anew after notifyDataSetChanged. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
