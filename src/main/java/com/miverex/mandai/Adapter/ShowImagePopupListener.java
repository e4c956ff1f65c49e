/*
 * Opens a full-screen popup with the product image of a cart row when its image is tapped. The
 * layout is inflated from popup_image, and Picasso loads the item's image into it, showing a
 * placeholder drawable while it loads. The close icon inside dismisses the window.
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

class ShowImagePopupListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;
    final CartAdapter.CartViewHolder holder;

    ShowImagePopupListener(CartAdapter cartAdapter, int i, CartAdapter.CartViewHolder cartViewHolder) {
        this.adapter = cartAdapter;
        this.position = i;
        this.holder = cartViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Inflated with a null parent, so the size comes from the PopupWindow below rather than
        // from a container.
        View popupView = ((LayoutInflater) this.adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_image, null);
        // The popup fills the window.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = (ImageView) popupView.findViewById(R.id.image);
        ImageView closeButton = (ImageView) popupView.findViewById(R.id.close);
        // The content and the window are both transparent, so only the layout's own views are
        // drawn over the screen.
        popupView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The item is looked up by the position captured at creation time.
        RequestCreator request = Picasso.with(this.adapter.context).load(this.adapter.items.get(this.position).getProductImage());
        request.placeholder(this.adapter.context.getResources().getDrawable(R.drawable.no_item));
        // With a null callback, nothing here learns whether the load succeeded.
        request.into(imageView, null);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(false);
        // The focusable popup receives key events such as back, and outside touches are not set to
        // dismiss it.
        popupWindow.setFocusable(true);
        // Anchored below the row's product image, offset 50 px right and 30 px up.
        popupWindow.showAsDropDown(this.holder.productImage, 50, -30);
    }
}
