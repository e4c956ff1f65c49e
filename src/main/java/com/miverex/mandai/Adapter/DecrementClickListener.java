/*
 * Handles a tap on a row's minus control in the top-selling list. When the lowered count would
 * fall below one, it removes the product's cart row and switches the row back to its add button.
 * Otherwise it lowers the displayed count and rewrites the cart row with a recomputed total. It
 * works on state held by TopSellAdapter: the item list, the database helper and the shared
 * database handle, which it reassigns before each write. When the item has a positive offer
 * quantity and the new count is above it, the total is split into an offer-quantity part plus the
 * offer rate for each extra unit.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

class DecrementClickListener implements View.OnClickListener {
    final TopSellAdapter adapter;
    /**
     * Adapter position fixed when the listener was created; every step reads the item through
     * items.get(position), so the list must still hold that item at this index.
     */
    final int position;
    final TopSellAdapter.TopSellViewHolder holder;

    DecrementClickListener(TopSellAdapter adapter, int position, TopSellAdapter.TopSellViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Leaving the cart: if the lowered count is under one (a displayed 1 gives 0), the row is
        // deleted by material id instead of being updated with a zero quantity.
        if (CartUtils.decrementCount(holder.countText, 1) < 1) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.counterLayout.setVisibility(View.GONE);
            adapter.database = adapter.dbHelper.getReadableDatabase();
            // The cart row is matched on product_id equal to the item's material id, passed as a
            // bound argument.
            adapter.database.execSQL("delete from product where product_id=?;", new Object[]{adapter.items.get(position).getMaterialId()});
            // Keeps the in-memory item's quantity in step with the deleted row; the return skips
            // every update path below.
            adapter.items.get(position).setMaterialQty("0");
            return;
        }

        // Chooses the pricing path by the item's offer quantity; parseInt throws
        // NumberFormatException if that value is not a plain integer, for example if it is empty.
        if (Integer.parseInt(adapter.items.get(position).getMaterialOfferQty()) > 0) {
            // Tiered pricing only applies once the lowered count is still above the offer
            // quantity. For example, with an offer quantity of 3, a displayed 6 lowers to 5 and
            // takes this path, while a displayed 4 lowers to 3 and takes the plain path below.
            if (CartUtils.decrementCount(holder.countText, 1) > Integer.parseInt(adapter.items.get(position).getMaterialOfferQty())) {
                int count = CartUtils.decrementCount(holder.countText, 1);

                // The text view is updated before pricing because getCount below reads the count
                // back from it.
                holder.countText.setText(String.valueOf(count));


                adapter.database = adapter.dbHelper.getReadableDatabase();

                adapter.items.get(position).setMaterialQty(String.valueOf(count));
                int getOfferQty = Integer.parseInt(adapter.items.get(position).getMaterialOfferQty());
                // The first part of the total covers exactly the offer quantity of units, priced
                // by calculatePrice.
                int actualPrice = CartUtils.calculatePrice(adapter.items.get(position), getOfferQty);
                // quantity above the offer quantity is charged at the offer rate
                int getRemQty = CartUtils.getCount(holder.countText) - Integer.parseInt(adapter.items.get(position).getMaterialOfferQty());
                // Worked example: offer quantity 3, new count 5, offer rate 20 gives 2 extra
                // units, or 40. The total is then calculatePrice(item, 3) + 40. The offer rate
                // must also parse as an integer.
                int remQty = getRemQty * Integer.parseInt(adapter.items.get(position).getMaterialOfferRate());
                int finalPrice = actualPrice + remQty;
                actualPrice = finalPrice;

                StringBuilder variantBuilder = new StringBuilder();
                CartUtils.appendWeight(adapter.items.get(position), variantBuilder, " ");
                // updateProduct takes the material name before the material id, unlike
                // insertProduct in the plus handler, so argument order must follow each method.
                // The quantity stored is the text just set, and the price is the combined total.
                adapter.dbHelper.updateProduct(adapter.items.get(position).getMaterialAbout(),
                        adapter.items.get(position).getMaterialFacts(),
                        adapter.items.get(position).getMaterialBenefits(),
                        adapter.items.get(position).getMaterialOfferNote(),
                        adapter.items.get(position).getCategoryId(),
                        adapter.items.get(position).getMaterialName(),
                        adapter.items.get(position).getMaterialId(),
                        adapter.items.get(position).getMaterialNameMarathi(),
                        holder.countText.getText().toString(),
                        adapter.items.get(position).getMaterialRate(),
                        String.valueOf(actualPrice),
                        adapter.items.get(position).getMaterialImageSmall(),
                        CartUtils.buildLabel(adapter.items.get(position), variantBuilder),
                        adapter.items.get(position).getMaterialIncreasePrice(),
                        adapter.items.get(position).getMaterialOfferQty(),
                        adapter.items.get(position).getMaterialOfferRate(),
                        adapter.database);
            } else {
                // Plain path for an offer item whose new count is at or below its offer quantity:
                // the whole count is priced by calculatePrice with no offer-rate part.
                int count = CartUtils.decrementCount(holder.countText, 1);

                holder.countText.setText(String.valueOf(count));


                adapter.database = adapter.dbHelper.getReadableDatabase();

                adapter.items.get(position).setMaterialQty(String.valueOf(count));

                // The count comes back from the text view set just above, so it equals count.
                int actualPrice = CartUtils.calculatePrice(adapter.items.get(position), CartUtils.getCount(holder.countText));


                StringBuilder variantBuilder = new StringBuilder();
                CartUtils.appendWeight(adapter.items.get(position), variantBuilder, " ");
                adapter.dbHelper.updateProduct(adapter.items.get(position).getMaterialAbout(),
                        adapter.items.get(position).getMaterialFacts(),
                        adapter.items.get(position).getMaterialBenefits(),
                        adapter.items.get(position).getMaterialOfferNote(),
                        adapter.items.get(position).getCategoryId(),
                        adapter.items.get(position).getMaterialName(),
                        adapter.items.get(position).getMaterialId(),
                        adapter.items.get(position).getMaterialNameMarathi(),
                        holder.countText.getText().toString(),
                        adapter.items.get(position).getMaterialRate(),
                        String.valueOf(actualPrice),
                        adapter.items.get(position).getMaterialImageSmall(),
                        CartUtils.buildLabel(adapter.items.get(position), variantBuilder),
                        adapter.items.get(position).getMaterialIncreasePrice(),
                        adapter.items.get(position).getMaterialOfferQty(),
                        adapter.items.get(position).getMaterialOfferRate(),
                        adapter.database);

            }
        } else {
            // Items without an offer quantity are priced the same way. The check at the top of
            // onClick removes the cart row instead of letting the count go below one.
            int count = CartUtils.decrementCount(holder.countText, 1);

            holder.countText.setText(String.valueOf(count));


            adapter.database = adapter.dbHelper.getReadableDatabase();

            adapter.items.get(position).setMaterialQty(String.valueOf(count));

            // As in the plain offer path, the total is calculatePrice on the full new count.
            int actualPrice = CartUtils.calculatePrice(adapter.items.get(position), CartUtils.getCount(holder.countText));


            StringBuilder variantBuilder = new StringBuilder();
            CartUtils.appendWeight(adapter.items.get(position), variantBuilder, " ");
            // Same update call as the other two paths, so all three write the same columns and
            // differ only in the price passed.
            adapter.dbHelper.updateProduct(adapter.items.get(position).getMaterialAbout(),
                    adapter.items.get(position).getMaterialFacts(),
                    adapter.items.get(position).getMaterialBenefits(),
                    adapter.items.get(position).getMaterialOfferNote(),
                    adapter.items.get(position).getCategoryId(),
                    adapter.items.get(position).getMaterialName(),
                    adapter.items.get(position).getMaterialId(),
                    adapter.items.get(position).getMaterialNameMarathi(),
                    holder.countText.getText().toString(),
                    adapter.items.get(position).getMaterialRate(),
                    String.valueOf(actualPrice),
                    adapter.items.get(position).getMaterialImageSmall(),
                    CartUtils.buildLabel(adapter.items.get(position), variantBuilder),
                    adapter.items.get(position).getMaterialIncreasePrice(),
                    adapter.items.get(position).getMaterialOfferQty(),
                    adapter.items.get(position).getMaterialOfferRate(),
                    adapter.database);
        }


    }
}
