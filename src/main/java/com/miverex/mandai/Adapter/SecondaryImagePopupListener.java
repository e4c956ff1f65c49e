/*
 * Shows a complaint's second image in a popup when it is tapped. The popup_image layout is
 * inflated, Picasso loads the URL from the complaint at the stored position into its image view,
 * and the close button dismisses it. The popup is anchored to the row's image2 view.
 */
package com.miverex.mandai.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miverex.mandai.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class SecondaryImagePopupListener implements View.OnClickListener {
    final ComplaintAdapter popupAdapter;
    final int position;
    final ComplaintAdapter.ComplaintViewHolder holder;

    SecondaryImagePopupListener(ComplaintAdapter adapter, int position, ComplaintAdapter.ComplaintViewHolder complaintViewHolder) {
        this.popupAdapter = adapter;
        this.position = position;
        this.holder = complaintViewHolder;
    }

    public void onClick(View view) {
        LayoutInflater inflater = (LayoutInflater) this.popupAdapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_image, null);
        // Using MATCH_PARENT for both sizes stretches the popup over the available area.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = popupView.findViewById(R.id.image);
        ImageView closeButton = popupView.findViewById(R.id.close);
        // The view and the window are both given a transparent background, so only the inflated
        // layout's views show over what lies behind.
        popupView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The image URL is read from getImage2(). The no_item drawable is the placeholder and error
        // image.
        RequestCreator request = Picasso.with(this.popupAdapter.context).load(this.popupAdapter.complaints.get(this.position).getImage2());
        request.placeholder(this.popupAdapter.context.getResources().getDrawable(R.drawable.no_item));
        request.into(imageView, null);
        // The popup reference is final so that this listener can close it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Touches outside the popup are not allowed to dismiss it. Focusable gives it key input,
        // so the back key can also close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // The popup appears 50 pixels right of and 30 pixels above the bottom-left corner of
        // image2.
        popupWindow.showAsDropDown(this.holder.image2, 50, -30);
    }
}
