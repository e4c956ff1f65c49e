/*
 * Feeds an image slider from a list of NoteHolder items, one page per item. Each page loads the
 * item's getImage source with Picasso, sized to the view and center-cropped, and clears its
 * caption. setItems swaps in a new list and refreshes the slider; until it is called the slider
 * has no pages.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.miverex.mandai.R;
import com.miverex.mandai.model.NoteHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {

    // items shown in the slider.
    private List<NoteHolder> items = new ArrayList<>();

    // Context
    private Context context;

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ImageSliderAdapter.SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means layout_* attributes on the item's root are not
        // resolved against the slider container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderViewHolder(inflate);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<NoteHolder> items) {
        // Keeps the caller's list reference as is, so later changes to that list appear after the
        // next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageSliderAdapter.SliderViewHolder viewHolder, final int position) {

        // Clears any caption left on a recycled page; setTextSize(16) is in scaled pixels.
        viewHolder.caption.setText(null);
        viewHolder.caption.setTextSize(16);
        viewHolder.caption.setTextColor(Color.WHITE);

        RequestCreator requestCreator =
                Picasso.with(context)
                        .load(items.get(position).getImage());

        // fit() waits until the image view has a size and scales to it, and centerCrop fills that
        // area by cropping the overflow.
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(viewHolder.image, null);
    }

    class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        TextView caption;
        ImageView gifContainer;
        ImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            gifContainer = itemView.findViewById(R.id.iv_gif_container);
            caption = itemView.findViewById(R.id.tv_auto_image_slider);
        }
    }
}
