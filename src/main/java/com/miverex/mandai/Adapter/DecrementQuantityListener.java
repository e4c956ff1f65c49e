/*
 * Handles a tap on a cart row's minus button. It lowers the quantity in the row's olQty field by
 * one, prices the row, writes every item field back through the adapter's dbHelper.updateProduct,
 * and refreshes the row's price and weight labels. The adapter, view holder, bound position and a
 * values array (a per-pack amount at index 0 and its unit at index 1) are all fixed when the
 * listener is created. Every branch sets the quantity text first and then reads it back through
 * CartUtils.getCount and getText, so the stored quantity and total follow the new value. Three
 * cases are checked in order: a quantity that would fall below one, an item with an offer limit,
 * and an item without one.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

class DecrementQuantityListener implements View.OnClickListener {
    /**
     * Supplies the item list, the dbHelper and the database field, which this listener overwrites
     * before each write.
     */
    final CartAdapter adapter;
    final CartAdapter.CartViewHolder holder;
    /**
     * Adapter position captured when the listener was built; every items lookup uses it, so it
     * must still point at the same item when the tap arrives.
     */
    final int position;
    /**
     * values[1] is compared with "Gm" to choose the weight format and values[0] is the per-pack
     * amount; both indexes must exist on the non-reset paths.
     */
    final String[] values;

    DecrementQuantityListener(CartAdapter cartAdapter, CartAdapter.CartViewHolder cartViewHolder, int position, String[] values) {
        this.adapter = cartAdapter;
        this.holder = cartViewHolder;
        this.position = position;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        // Parses the shown quantity; text that is not a whole number throws NumberFormatException
        // before anything changes. Example: "3" gives 2.
        int decremented = Integer.parseInt(this.holder.olQty.getText().toString()) - 1;
        String weightText;
        // The quantity never drops below one: from "1" the field is reset to "1" and the row is
        // rewritten at that count, and the method returns without touching the price and weight
        // labels.
        if (decremented < 1) {
            this.holder.olQty.setText("1");
            // updateProduct receives this database handle as its last argument, so it is fetched
            // before the write.
            this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
            this.holder.offerNote.setVisibility(View.GONE);
            this.holder.offerNote.setText(this.adapter.items.get(this.position).getOfferNote());
            // getCount reads olQty after the reset above, so this total is for one unit.
            int total = CartUtils.calculatePrice(this.adapter.items.get(this.position), CartUtils.getCount(this.holder.olQty));
            String selectedAttr = this.adapter.items.get(this.position).getSelectedAttr();
            String selectedVariant = this.adapter.items.get(this.position).getSelectedVariant();
            String selectedVariantId = this.adapter.items.get(this.position).getSelectedVariantId();
            String offerNote = this.adapter.items.get(this.position).getOfferNote();
            String offerCount = this.adapter.items.get(this.position).getOfferCount();
            String offerDiscount = this.adapter.items.get(this.position).getOfferDiscount();
            String productId = this.adapter.items.get(this.position).getProductId();
            String shopId = this.adapter.items.get(this.position).getShopId();
            String quantity = this.holder.olQty.getText().toString();
            String price = this.adapter.items.get(this.position).getPrice();
            String totalPrice = String.valueOf(total);
            String productImage = this.adapter.items.get(this.position).getProductImage();
            String weight = this.adapter.items.get(this.position).getMaterialWeight();
            String increaseRate = this.adapter.items.get(this.position).getMaterialIncreaseRate();
            String offerMaxQty = this.adapter.items.get(this.position).getOfferMaxQty();
            String offerDiscountPrice = this.adapter.items.get(this.position).getOfferDiscountPrice();
            // Only the quantity and total come from this tap; the other arguments are copied from
            // the item, which this listener never changes.
            this.adapter.dbHelper.updateProduct(selectedAttr, selectedVariant, selectedVariantId, offerNote, offerCount, offerDiscount, productId, shopId, quantity, price, totalPrice, productImage, weight, increaseRate, offerMaxQty, offerDiscountPrice, this.adapter.database);
            return;
        }
        // An offer limit above zero enables split pricing while the quantity stays above the
        // limit; a limit of 0 or less takes the plain path at the end. The limit string must parse
        // as an integer.
        if (Integer.parseInt(this.adapter.items.get(this.position).getOfferMaxQty()) > 0) {
            // Equal to decremented. Example: with limit 2, a shown 4 gives 3 > 2, so offer pricing
            // applies; a shown 3 gives 2, which is not above 2, so the block after this one runs.
            if (Integer.parseInt(this.holder.olQty.getText().toString()) - 1 > Integer.parseInt(this.adapter.items.get(this.position).getOfferMaxQty())) {
                this.holder.olQty.setText(String.valueOf(decremented));
                this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                // The offer note is visible only while the quantity stays above the limit; every
                // other path hides it.
                this.holder.offerNote.setVisibility(View.VISIBLE);
                this.holder.offerNote.setText(this.adapter.items.get(this.position).getOfferNote());
                // The first offerQuantity units go through calculatePrice and only the units
                // beyond it use the discount price.
                int offerQuantity = Integer.parseInt(this.adapter.items.get(this.position).getOfferMaxQty());
                // Example: limit 2, discount price 40, quantity now 4 gives calculatePrice(item, 2) +
                // 40 * 2.
                int total = CartUtils.calculatePrice(this.adapter.items.get(this.position), offerQuantity) + (Integer.parseInt(this.adapter.items.get(this.position).getOfferDiscountPrice()) * (CartUtils.getCount(this.holder.olQty) - Integer.parseInt(this.adapter.items.get(this.position).getOfferMaxQty())));
                String selectedAttr = this.adapter.items.get(this.position).getSelectedAttr();
                String selectedVariant = this.adapter.items.get(this.position).getSelectedVariant();
                String selectedVariantId = this.adapter.items.get(this.position).getSelectedVariantId();
                String offerNote = this.adapter.items.get(this.position).getOfferNote();
                String offerCount = this.adapter.items.get(this.position).getOfferCount();
                String offerDiscount = this.adapter.items.get(this.position).getOfferDiscount();
                String productId = this.adapter.items.get(this.position).getProductId();
                String shopId = this.adapter.items.get(this.position).getShopId();
                String quantity = this.holder.olQty.getText().toString();
                String price = this.adapter.items.get(this.position).getPrice();
                String totalPrice = String.valueOf(total);
                String productImage = this.adapter.items.get(this.position).getProductImage();
                String weight = this.adapter.items.get(this.position).getMaterialWeight();
                String increaseRate = this.adapter.items.get(this.position).getMaterialIncreaseRate();
                String offerMaxQty = this.adapter.items.get(this.position).getOfferMaxQty();
                String offerDiscountPrice = this.adapter.items.get(this.position).getOfferDiscountPrice();
                this.adapter.dbHelper.updateProduct(selectedAttr, selectedVariant, selectedVariantId, offerNote, offerCount, offerDiscount, productId, shopId, quantity, price, totalPrice, productImage, weight, increaseRate, offerMaxQty, offerDiscountPrice, this.adapter.database);
                Integer.parseInt(this.adapter.items.get(this.position).getPrice());
                CartUtils.getCount(this.holder.olQty);
                // In this branch the shown price is the same total that was just stored.
                CartUtils.setAmount(total, CartUtils.newBuilder("Rs. "), this.holder.savePrice);
                // Any unit other than "Gm", compared ignoring case, is shown as the multiplied
                // amount followed by the unit text as given.
                if (!this.values[1].equalsIgnoreCase("Gm")) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(CartUtils.multiplyWeight(this.holder.olQty, this.values[0])).append(" ");
                    weightText = builder.append(this.values[1]).toString();
                } else {
                    // Gram packs are shown in kilograms by dividing by 1000 through
                    // weightInKg.
                    weightText = String.valueOf(CartUtils.weightInKg(this.holder.olQty, Double.parseDouble(this.values[0]), 1000.0)) + " Kg";
                }
                this.holder.totalWeight.setText(weightText);
                return;
            }
            // Reached when an offer exists but the new quantity is at or below the limit, so the
            // row is priced as if it had no offer.
            this.holder.olQty.setText(String.valueOf(decremented));
            this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
            this.holder.offerNote.setVisibility(View.GONE);
            this.holder.offerNote.setText(this.adapter.items.get(this.position).getOfferNote());
            // Priced for the full count with no discount split.
            int total = CartUtils.calculatePrice(this.adapter.items.get(this.position), CartUtils.getCount(this.holder.olQty));
            String selectedAttr = this.adapter.items.get(this.position).getSelectedAttr();
            String selectedVariant = this.adapter.items.get(this.position).getSelectedVariant();
            String selectedVariantId = this.adapter.items.get(this.position).getSelectedVariantId();
            String offerNote = this.adapter.items.get(this.position).getOfferNote();
            String offerCount = this.adapter.items.get(this.position).getOfferCount();
            String offerDiscount = this.adapter.items.get(this.position).getOfferDiscount();
            String productId = this.adapter.items.get(this.position).getProductId();
            String shopId = this.adapter.items.get(this.position).getShopId();
            String quantity = this.holder.olQty.getText().toString();
            String price = this.adapter.items.get(this.position).getPrice();
            String totalPrice = String.valueOf(total);
            String productImage = this.adapter.items.get(this.position).getProductImage();
            String weight = this.adapter.items.get(this.position).getMaterialWeight();
            String increaseRate = this.adapter.items.get(this.position).getMaterialIncreaseRate();
            String offerMaxQty = this.adapter.items.get(this.position).getOfferMaxQty();
            String offerDiscountPrice = this.adapter.items.get(this.position).getOfferDiscountPrice();
            this.adapter.dbHelper.updateProduct(selectedAttr, selectedVariant, selectedVariantId, offerNote, offerCount, offerDiscount, productId, shopId, quantity, price, totalPrice, productImage, weight, increaseRate, offerMaxQty, offerDiscountPrice, this.adapter.database);
            // Shown price is quantity times unit price, which is not the calculatePrice value stored
            // just above.
            CartUtils.setAmount(CartUtils.multiplyCount(this.holder.olQty, Integer.parseInt(this.adapter.items.get(this.position).getPrice())), CartUtils.newBuilder("Rs. "), this.holder.savePrice);
            if (!this.values[1].equalsIgnoreCase("Gm")) {
                StringBuilder builder = new StringBuilder();
                builder.append(CartUtils.multiplyWeight(this.holder.olQty, this.values[0])).append(" ");
                weightText = builder.append(this.values[1]).toString();
            } else {
                weightText = String.valueOf(CartUtils.weightInKg(this.holder.olQty, Double.parseDouble(this.values[0]), 1000.0)) + " Kg";
            }
            this.holder.totalWeight.setText(weightText);
            return;
        }
        // Items with an offer limit of 0 or less always end here: the same write and label refresh
        // as the block above, without the limit check.
        this.holder.olQty.setText(String.valueOf(decremented));
        this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
        this.holder.offerNote.setVisibility(View.GONE);
        this.holder.offerNote.setText(this.adapter.items.get(this.position).getOfferNote());
        // getCount reads the decremented text set two lines above.
        int total = CartUtils.calculatePrice(this.adapter.items.get(this.position), CartUtils.getCount(this.holder.olQty));
        String selectedAttr = this.adapter.items.get(this.position).getSelectedAttr();
        String selectedVariant = this.adapter.items.get(this.position).getSelectedVariant();
        String selectedVariantId = this.adapter.items.get(this.position).getSelectedVariantId();
        String offerNote = this.adapter.items.get(this.position).getOfferNote();
        String offerCount = this.adapter.items.get(this.position).getOfferCount();
        String offerDiscount = this.adapter.items.get(this.position).getOfferDiscount();
        String productId = this.adapter.items.get(this.position).getProductId();
        String shopId = this.adapter.items.get(this.position).getShopId();
        String quantity = this.holder.olQty.getText().toString();
        String price = this.adapter.items.get(this.position).getPrice();
        String totalPrice = String.valueOf(total);
        String productImage = this.adapter.items.get(this.position).getProductImage();
        String weight = this.adapter.items.get(this.position).getMaterialWeight();
        String increaseRate = this.adapter.items.get(this.position).getMaterialIncreaseRate();
        String offerMaxQty = this.adapter.items.get(this.position).getOfferMaxQty();
        String offerDiscountPrice = this.adapter.items.get(this.position).getOfferDiscountPrice();
        this.adapter.dbHelper.updateProduct(selectedAttr, selectedVariant, selectedVariantId, offerNote, offerCount, offerDiscount, productId, shopId, quantity, price, totalPrice, productImage, weight, increaseRate, offerMaxQty, offerDiscountPrice, this.adapter.database);
        // The unit price must parse as an integer; a string that does not parse throws here after
        // the row has already been written.
        CartUtils.setAmount(CartUtils.multiplyCount(this.holder.olQty, Integer.parseInt(this.adapter.items.get(this.position).getPrice())), CartUtils.newBuilder("Rs. "), this.holder.savePrice);
        // The weight label is rebuilt from the new count in the same two formats as the other
        // branches.
        if (!this.values[1].equalsIgnoreCase("Gm")) {
            StringBuilder builder = new StringBuilder();
            builder.append(CartUtils.multiplyWeight(this.holder.olQty, this.values[0])).append(" ");
            weightText = builder.append(this.values[1]).toString();
        } else {
            weightText = String.valueOf(CartUtils.weightInKg(this.holder.olQty, Double.parseDouble(this.values[0]), 1000.0)) + " Kg";
        }
        this.holder.totalWeight.setText(weightText);
    }
}
