/*
 * Handles a tap on a top-selling row by opening product details for it. It copies the fields of
 * the item at the stored position into a new OrderListItem and wraps it in a one-element list. It
 * then passes that list with a new ProductDetailsFragment to TopSellAdapter.navigateToFragment.
 * The details screen therefore gets its own OrderListItem object, not the adapter's item, and
 * receives it as a list rather than a single value.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.Fragment.ProductDetailsFragment;
import com.miverex.mandai.model.OrderListItem;

import java.util.ArrayList;

class ItemCopyClickListener implements View.OnClickListener {
    final TopSellAdapter adapter;
    final int position;

    ItemCopyClickListener(TopSellAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<OrderListItem> arrayList = new ArrayList<OrderListItem>();
        OrderListItem orderListItem = new OrderListItem();
        // The quantity is copied as it stands at tap time, so it reflects any earlier plus and
        // minus taps that updated the item.
        orderListItem.setMaterialQty(adapter.items.get(position).getMaterialQty());
        orderListItem.setMaterialId(adapter.items.get(position).getMaterialId());
        orderListItem.setMaterialCategoryId(adapter.items.get(position).getMaterialCategoryId());
        orderListItem.setCategoryId(adapter.items.get(position).getCategoryId());
        orderListItem.setMaterialImageSmall(adapter.items.get(position).getMaterialImageSmall());
        orderListItem.setMaterialImageBig(adapter.items.get(position).getMaterialImageBig());
        orderListItem.setMaterialName(adapter.items.get(position).getMaterialName());
        orderListItem.setMaterialNameMarathi(adapter.items.get(position).getMaterialNameMarathi());
        orderListItem.setMaterialWeight(adapter.items.get(position).getMaterialWeight());
        orderListItem.setMaterialUnitId(adapter.items.get(position).getMaterialUnitId());
        orderListItem.setMaterialRate(adapter.items.get(position).getMaterialRate());
        orderListItem.setMaterialIncreasePrice(adapter.items.get(position).getMaterialIncreasePrice());
        orderListItem.setMaterialStatus(adapter.items.get(position).getMaterialStatus());
        orderListItem.setMaterialType(adapter.items.get(position).getMaterialType());
        orderListItem.setUnitCode(adapter.items.get(position).getUnitCode());
        orderListItem.setMaterialPer(adapter.items.get(position).getMaterialPer());
        orderListItem.setWishlistStatus(adapter.items.get(position).getWishlistStatus());

        // Offer quantity, rate and note are carried over so the details screen has the same values
        // the cart pricing uses.
        orderListItem.setMaterialOfferQty(adapter.items.get(position).getMaterialOfferQty());
        orderListItem.setMaterialOfferRate(adapter.items.get(position).getMaterialOfferRate());
        orderListItem.setMaterialOfferNote(adapter.items.get(position).getMaterialOfferNote());
        orderListItem.setMaterialAbout(adapter.items.get(position).getMaterialAbout());
        orderListItem.setMaterialFacts(adapter.items.get(position).getMaterialFacts());
        orderListItem.setMaterialBenefits(adapter.items.get(position).getMaterialBenefits());
        orderListItem.setCategoryName(adapter.items.get(position).getCategoryName());
        orderListItem.setCategoryName(adapter.items.get(position).getCategoryName());

        orderListItem.setMaterialWishlist(adapter.items.get(position).getMaterialWishlist());

        // The list holds exactly one entry, the item tapped.
        arrayList.add(orderListItem);
        // The new fragment is kept in the adapter's field before navigation, so the adapter holds
        // a reference to the screen it opened.
        adapter.fragment = new ProductDetailsFragment();
        TopSellAdapter.navigateToFragment(adapter, adapter.fragment, arrayList);
    }
}
