/*
 * Handles a tap on a row's add or plus control in the top-selling list. It asks the database
 * helper for the product's cart summary. If a cart row exists, it raises the stored quantity by
 * one and updates that row. If not, it switches the row from the add button to the counter, sets
 * the count to 1 and inserts a new row. Both paths write the new quantity to the adapter's item
 * and price the full count with CartUtils.calculatePrice. They use no offer-rate split like the
 * minus handler's.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.database.AppDatabaseHelper;

import shared.text.builder.outline.CartUtils;

class IncrementClickListener implements View.OnClickListener {
    final TopSellAdapter adapter;
    final int position;
    final TopSellAdapter.TopSellViewHolder holder;

    IncrementClickListener(TopSellAdapter adapter, int position, TopSellAdapter.TopSellViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.dbHelper.getWritableDatabase();
        adapter.dbHelper.getReadableDatabase();
        // The summary is "count,qty,id": the row count, then the stored quantity; a non-numeric
        // token makes parseInt throw NumberFormatException.
        String summary = adapter.dbHelper.getProductSummary(adapter.items.get(position).getMaterialId());

        String[] tok = summary.split(",");
        // A row count above zero means the product is already in the cart, so the existing row is
        // updated rather than a second one being inserted.
        if (Integer.parseInt(tok[0]) > 0) {
            // The new count starts from the stored quantity, not from the text view. For example,
            // a summary of "1,4,…" gives 5, even if the displayed number differed.
            int count = Integer.parseInt(tok[1]);
            count++;
            holder.countText.setText(String.valueOf(count));
            adapter.database = adapter.dbHelper.getReadableDatabase();
            // Reads back the text set two lines up, so getaddingcount equals count.
            int getaddingcount = CartUtils.getCount(holder.countText);


            // Price is calculatePrice over the whole new count. The item's quantity is set only
            // after the price is computed, from the same count.
            int actualPrice = CartUtils.calculatePrice(adapter.items.get(position), getaddingcount);
            adapter.items.get(position).setMaterialQty(String.valueOf(count));
            AppDatabaseHelper helper = adapter.dbHelper;
            String about = adapter.items.get(position).getMaterialAbout();
            String facts = adapter.items.get(position).getMaterialFacts();
            String benefits = adapter.items.get(position).getMaterialBenefits();
            String offerNote = adapter.items.get(position).getMaterialOfferNote();
            String categoryId = adapter.items.get(position).getCategoryId();
            String materialName = adapter.items.get(position).getMaterialName();
            String materialId = adapter.items.get(position).getMaterialId();
            String nameMarathi = adapter.items.get(position).getMaterialNameMarathi();
            String quantity = holder.countText.getText().toString();
            String rate = adapter.items.get(position).getMaterialRate();
            String price = String.valueOf(actualPrice);
            String imageSmall = adapter.items.get(position).getMaterialImageSmall();

            StringBuilder variantBuilder = new StringBuilder();
            // appendWeight fills the builder first; buildLabel then makes the stored variant
            // string from the item and that builder, so keep this order.
            CartUtils.appendWeight(adapter.items.get(position), variantBuilder, " ");
            String variant = CartUtils.buildLabel(adapter.items.get(position), variantBuilder);

            // updateProduct gets the material name before the id, matching the order used by the
            // minus handler.
            helper.updateProduct(about, facts, benefits, offerNote, categoryId, materialName, materialId, nameMarathi, quantity, rate, price, imageSmall, variant,
                    adapter.items.get(position).getMaterialIncreasePrice(), adapter.items.get(position).getMaterialOfferQty(), adapter.items.get(position).getMaterialOfferRate(), adapter.database);

        } else {
            // First add: the add button is hidden and the counter shown, the reverse of what the
            // minus handler does when it deletes the row.
            holder.addButton.setVisibility(View.GONE);
            holder.counterLayout.setVisibility(View.VISIBLE);
            String quantity = "1";
            holder.countText.setText(quantity);
            adapter.database = adapter.dbHelper.getReadableDatabase();

            // The writable handle replaces the readable one just taken; insertProduct gets this
            // one.
            adapter.database = adapter.dbHelper.getWritableDatabase();

            // Keeps the in-memory quantity at "1" to match the text view and the row about to be
            // inserted.
            adapter.items.get(position).setMaterialQty("1");
            int getaddingcount = CartUtils.getCount(holder.countText);
            int actualPrice = CartUtils.calculatePrice(adapter.items.get(position), getaddingcount);
            StringBuilder variantBuilder = new StringBuilder();
            CartUtils.appendWeight(adapter.items.get(position), variantBuilder, " ");
            // insertProduct takes the material id right after the category id and the material
            // name after the small image, an order unlike updateProduct's. Arguments must follow
            // this signature.
            adapter.dbHelper.insertProduct(adapter.items.get(position).getMaterialAbout(),
                    adapter.items.get(position).getMaterialFacts(),
                    adapter.items.get(position).getMaterialBenefits(),
                    adapter.items.get(position).getMaterialOfferNote(),
                    adapter.items.get(position).getCategoryId(),
                    adapter.items.get(position).getMaterialId(),
                    adapter.items.get(position).getMaterialNameMarathi(),
                    holder.countText.getText().toString(),
                    adapter.items.get(position).getMaterialRate(),
                    String.valueOf(actualPrice),
                    adapter.items.get(position).getMaterialImageSmall(),
                    adapter.items.get(position).getMaterialName(),
                    CartUtils.buildLabel(adapter.items.get(position), variantBuilder),
                    adapter.items.get(position).getMaterialIncreasePrice(),
                    adapter.items.get(position).getMaterialOfferQty(),
                    adapter.items.get(position).getMaterialOfferRate(),
                    adapter.database);

        }


    }
}
