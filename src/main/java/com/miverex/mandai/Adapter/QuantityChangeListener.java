/*
 * Handles the decrement button of a product row by reading the shown count and subtracting one. It
 * either removes the product from the local product table and shows the add button again, or
 * writes the new count and a recalculated price to the view, the item model and the database
 * through dbHelper.updateProduct. Rows are priced at the plain rate times the count unless the
 * item has an offer quantity and the new count exceeds it.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

/**
 * Lowers the cart quantity of an item by one. Below one the product row is deleted,
 * otherwise the new quantity and price are stored.
 */
class QuantityChangeListener implements View.OnClickListener {
    final TopSellAdapter outer;
    final TopSellAdapter.TopSellViewHolder holder;
    final int position;

    QuantityChangeListener(TopSellAdapter outer, TopSellAdapter.TopSellViewHolder holder, int position) {
        this.outer = outer;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt throws NumberFormatException if the shown count is not an integer.
        final int mainQty = Integer.parseInt(holder.countText.getText().toString()) - 1;
        // A shown count of 1 gives mainQty 0, which removes the product instead of storing a zero
        // quantity.
        if (mainQty < 1) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.counterLayout.setVisibility(View.GONE);
            outer.database = outer.dbHelper.getReadableDatabase();
            // The row is deleted by product_id matching the item's material id, and the item
            // model's quantity is left unchanged here.
            outer.database.execSQL("delete from product where product_id=?;", new Object[]{outer.items.get(position).getMaterialId()});
        } else

        {
            // An offer quantity above zero switches on the offer pricing check, and 0 falls
            // through to plain rate pricing.
            if (Integer.parseInt(outer.items.get(position).getMaterialOfferQty()) > 0) {
                int decreasedQty = Integer.parseInt(holder.countText.getText().toString()) - 1;
                int offerLimit = Integer.parseInt(outer.items.get(position).getMaterialOfferQty());
                // The comparison is strict: with an offer quantity of 3, a shown count of 5 gives
                // 4 and uses offer pricing, while a shown count of 4 gives 3 and uses the plain
                // rate.
                if (decreasedQty > offerLimit) {
                    // The text is set before the price is computed, because extraQty below reads
                    // the new count back from countText.
                    holder.countText.setText(String.valueOf(mainQty));
                    outer.database = outer.dbHelper.getReadableDatabase();
                    outer.items.get(position).setMaterialQty(String.valueOf(mainQty));
                    int offerQty = Integer.parseInt(outer.items.get(position).getMaterialOfferQty());
                    // Units up to the offer quantity use the regular rate, the rest the offer rate
                    int basePrice = Integer.parseInt(outer.items.get(position).getMaterialRate()) * offerQty;
                    int extraQty = Integer.parseInt(holder.countText.getText().toString()) - Integer.parseInt(outer.items.get(position).getMaterialOfferQty());
                    int offerRate = Integer.parseInt(outer.items.get(position).getMaterialOfferRate());
                    // Example: rate 50, offer quantity 3, offer rate 40 and a new count of 5 give
                    // 150 + 2 × 40 = 230.
                    int finalPrice = basePrice + (extraQty * offerRate);
                    // The stored quantity is the updated count text, and weight and unit code are
                    // joined with a space into a single value.
                    outer.dbHelper.updateProduct(outer.items.get(position).getMaterialAbout(), outer.items.get(position).getMaterialFacts(), outer.items.get(position).getMaterialBenefits(), outer.items.get(position).getMaterialOfferNote(), outer.items.get(position).getCategoryId(), outer.items.get(position).getMaterialName(), outer.items.get(position).getMaterialId(), outer.items.get(position).getMaterialNameMarathi(), holder.countText.getText().toString(), outer.items.get(position).getMaterialRate(), String.valueOf(finalPrice), outer.items.get(position).getMaterialImageSmall(), outer.items.get(position).getMaterialWeight() + " " + outer.items.get(position).getUnitCode(), outer.items.get(position).getMaterialIncreasePrice(), outer.items.get(position).getMaterialOfferQty(), outer.items.get(position).getMaterialOfferRate(), outer.database);

                } else {
                    holder.countText.setText(String.valueOf(mainQty));
                    outer.database = outer.dbHelper.getReadableDatabase();
                    outer.items.get(position).setMaterialQty(String.valueOf(mainQty));
                    // Reading back the text that was just set gives mainQty.
                    int quantity = Integer.parseInt(holder.countText.getText().toString());
                    // Example: rate 50 and a new count of 2 give a price of 100.
                    int price = Integer.parseInt(outer.items.get(position).getMaterialRate()) * quantity;
                    outer.dbHelper.updateProduct(outer.items.get(position).getMaterialAbout(), outer.items.get(position).getMaterialFacts(), outer.items.get(position).getMaterialBenefits(), outer.items.get(position).getMaterialOfferNote(), outer.items.get(position).getCategoryId(), outer.items.get(position).getMaterialName(), outer.items.get(position).getMaterialId(), outer.items.get(position).getMaterialNameMarathi(), holder.countText.getText().toString(), outer.items.get(position).getMaterialRate(), String.valueOf(price), outer.items.get(position).getMaterialImageSmall(), outer.items.get(position).getMaterialWeight() + " " + outer.items.get(position).getUnitCode(), outer.items.get(position).getMaterialIncreasePrice(), outer.items.get(position).getMaterialOfferQty(), outer.items.get(position).getMaterialOfferRate(), outer.database);
                }


            } else {
                // Items without a positive offer quantity always use rate times count.
                holder.countText.setText(String.valueOf(mainQty));
                outer.database = outer.dbHelper.getReadableDatabase();
                outer.items.get(position).setMaterialQty(String.valueOf(mainQty));
                int quantity = Integer.parseInt(holder.countText.getText().toString());
                int price = Integer.parseInt(outer.items.get(position).getMaterialRate()) * quantity;
                outer.dbHelper.updateProduct(outer.items.get(position).getMaterialAbout(), outer.items.get(position).getMaterialFacts(), outer.items.get(position).getMaterialBenefits(), outer.items.get(position).getMaterialOfferNote(), outer.items.get(position).getCategoryId(), outer.items.get(position).getMaterialName(), outer.items.get(position).getMaterialId(), outer.items.get(position).getMaterialNameMarathi(), holder.countText.getText().toString(), outer.items.get(position).getMaterialRate(), String.valueOf(price), outer.items.get(position).getMaterialImageSmall(), outer.items.get(position).getMaterialWeight() + " " + outer.items.get(position).getUnitCode(), outer.items.get(position).getMaterialIncreasePrice(), outer.items.get(position).getMaterialOfferQty(), outer.items.get(position).getMaterialOfferRate(), outer.database);

            }
        }
    }
}
