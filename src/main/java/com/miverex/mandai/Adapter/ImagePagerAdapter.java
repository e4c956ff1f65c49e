/*
 * Supplies ViewPager pages that each show one image, which Picasso loads from the url of the
 * TextHolder at that position. instantiateItem inflates image_item, starts the load, adds the page
 * to the container and returns the page view itself as its key. isViewFromObject is therefore an
 * identity check, and destroyItem removes that same view.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.miverex.mandai.R;
import com.miverex.mandai.model.TextHolder;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<TextHolder> images = new ArrayList<>();

    @Override
    public int getCount() {
        return this.images.size();
    }

    public ImagePagerAdapter(Context context, ArrayList<TextHolder> images) {
        this.context = context;
        this.images = images;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This cast and the one in destroyItem need image_item's root to be a LinearLayout; any
        // other root type throws ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.image_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageViewMain);
        // Picasso loads asynchronously, and the null callback means success or failure is not
        // reported back here.
        Picasso.with(this.context).load(this.images.get(position).getUrl()).into(imageView, null);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
