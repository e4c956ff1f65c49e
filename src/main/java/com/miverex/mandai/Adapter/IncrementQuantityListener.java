/*
 * Handles a tap on a cart row's plus button. It raises the quantity in olQty by one, prices the
 * row, writes every item field through dbHelper.updateProduct on the adapter's database handle,
 * and refreshes the price and weight labels. The item's offer limit is read first. When the limit
 * is above zero and the new quantity passes it, units beyond the limit are priced at the offer
 * discount price and the offer note is shown. Otherwise the total comes from
 * CartUtils.calculatePrice for the full count and the note is hidden. The shown code sets no upper
 * cap on the quantity.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

class IncrementQuantityListener implements View.OnClickListener {
    final CartAdapter adapter;
    /**
     * Adapter position captured at creation; all item lookups use it.
     */
    final int position;
    final CartAdapter.CartViewHolder holder;
    /**
     * Holds the per-pack amount at index 0 and its unit at index 1, read on every path to build
     * the weight label.
     */
    final String[] values;

    IncrementQuantityListener(CartAdapter cartAdapter, int position, CartAdapter.CartViewHolder cartViewHolder, String[] values) {
        this.adapter = cartAdapter;
        this.position = position;
        this.holder = cartViewHolder;
        this.values = values;
    }

    @Override 
    public void onClick(View view) {
        // Parsed before any change, so an offerMaxQty string that is not an integer throws and
        // leaves the row as it was.
        int offerLimit = Integer.parseInt(this.adapter.items.get(this.position).getOfferMaxQty());
        String weightText;
        if (offerLimit > 0) {
            // incrementCount gives the count one above the shown text. Example: with limit 2, a
            // shown 2 gives 3 > 2, so the offer branch runs; a shown 1 gives 2, which takes the
            // plain branch.
            if (CartUtils.incrementCount(this.holder.olQty, 1) > Integer.parseInt(this.adapter.items.get(this.position).getOfferMaxQty())) {
                // The text is set before the total is computed because getCount and getText below
                // read the new quantity from this field.
                this.holder.olQty.setText(String.valueOf(CartUtils.incrementCount(this.holder.olQty, 1)));
                // Fetched here because updateProduct takes the adapter's database field as its
                // last argument.
                this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                this.holder.offerNote.setVisibility(View.VISIBLE);
                this.holder.offerNote.setText(this.adapter.items.get(this.position).getOfferNote());
                int offerQuantity = Integer.parseInt(this.adapter.items.get(this.position).getOfferMaxQty());
                // Units up to the limit go at the normal item total and the rest at the offer
                // discount price. Example: limit 2, discount price 40, new quantity 5 gives
                // calculatePrice(item, 2) + 40 * 3.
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
                // Stores the new quantity and total; the other fields are copied unchanged from
                // the item.
                this.adapter.dbHelper.updateProduct(selectedAttr, selectedVariant, selectedVariantId, offerNote, offerCount, offerDiscount, productId, shopId, quantity, price, totalPrice, productImage, weight, increaseRate, offerMaxQty, offerDiscountPrice, this.adapter.database);
                Integer.parseInt(this.adapter.items.get(this.position).getPrice());
                CartUtils.getCount(this.holder.olQty);
                // In the offer branch the shown price is the same total that was stored.
                CartUtils.setAmount(total, CartUtils.newBuilder("Rs. "), this.holder.savePrice);
                // Units other than "Gm", compared ignoring case, show the multiplied amount plus
                // the unit text as given.
                if (!this.values[1].equalsIgnoreCase("Gm")) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(CartUtils.multiplyWeight(this.holder.olQty, this.values[0])).append(" ");
                    weightText = builder.append(this.values[1]).toString();
                } else {
                    // Gram packs are scaled by 1000 for a kilogram figure. Example: 500 Gm per
                    // pack and 3 packs give 1.5 Kg.
                    weightText = String.valueOf(CartUtils.weightInKg(this.holder.olQty, Double.parseDouble(this.values[0]), 1000.0)) + " Kg";
                }
                this.holder.totalWeight.setText(weightText);
            } else {
                // Reached when an offer exists but the new quantity is still at or under the
                // limit, so no discount applies and the note stays hidden.
                this.holder.olQty.setText(String.valueOf(CartUtils.incrementCount(this.holder.olQty, 1)));
                this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                this.holder.offerNote.setVisibility(View.GONE);
                this.holder.offerNote.setText(this.adapter.items.get(this.position).getOfferNote());
                // Priced for the whole new count, read back from the field set above.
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
                // The shown price is quantity times the unit price, which may differ from the
                // stored total that comes from calculatePrice.
                CartUtils.setAmount(CartUtils.multiplyCount(this.holder.olQty, Integer.parseInt(this.adapter.items.get(this.position).getPrice())), CartUtils.newBuilder("Rs. "), this.holder.savePrice);
                if (!this.values[1].equalsIgnoreCase("Gm")) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(CartUtils.multiplyWeight(this.holder.olQty, this.values[0])).append(" ");
                    weightText = builder.append(this.values[1]).toString();
                } else {
                    weightText = String.valueOf(CartUtils.weightInKg(this.holder.olQty, Double.parseDouble(this.values[0]), 1000.0)) + " Kg";
                }
                this.holder.totalWeight.setText(weightText);
            }
        } else {
            // Items with an offer limit of 0 or less always take this plain path, whatever the
            // quantity.
            this.holder.olQty.setText(String.valueOf(CartUtils.incrementCount(this.holder.olQty, 1)));
            this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
            this.holder.offerNote.setVisibility(View.GONE);
            this.holder.offerNote.setText(this.adapter.items.get(this.position).getOfferNote());
            // getCount reads the incremented text set above.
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
            // The unit price must parse as an integer; a string that does not parse throws here
            // after the row has already been written.
            CartUtils.setAmount(CartUtils.multiplyCount(this.holder.olQty, Integer.parseInt(this.adapter.items.get(this.position).getPrice())), CartUtils.newBuilder("Rs. "), this.holder.savePrice);
            // The weight label uses the same two formats as the offer branches.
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
}
