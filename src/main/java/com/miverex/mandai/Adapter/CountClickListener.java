/*
 * Handles the minus icon on a product row by lowering the shown count and keeping the row's views,
 * the item in the adapter's product list and the local product table in step. When the count would
 * fall below one, the row goes back to the Add button and the product's row is deleted from the
 * table. Otherwise the new count and a recomputed price are written through the adapter's database
 * helper. Prices use the plain rate up to the offer quantity and the offer rate beyond it, and
 * gram weights are shown in kilograms.
 */
package com.miverex.mandai.Adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.miverex.mandai.Adapter.ProductListAdapter.ProductViewHolder;

import shared.text.builder.outline.CartUtils;

/**
 * Listener class used to update the order counter value from a product list item
 */
class CountClickListener implements View.OnClickListener{

    /**
     * index in list, view holder with the counter and its text, and the owning adapter
     */
    final int position;
    final ProductViewHolder holder;
    final ProductListAdapter adapter;
    /**
     * A new listener is built on every bind in onBindViewHolder, so position is the list index at
     * bind time and is used unchanged on each click.
     */
    CountClickListener(final ProductListAdapter adapter, final ProductViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * listen to any click in the area and update the counter-text, and cart value in internal
     * database. to add and remove the item from checkout
     *
     * @param view - registered view source, minus of ordering
     */
    @Override
    public void onClick(final View view) {

        final TextView viewcount  = holder.countText;
        int minCount = 1;
        // The current count is read back from the counter text rather than from the product, so
        // that text must always hold a plain integer.
        int count = Integer.parseInt(viewcount.getText().toString());
        // True only for a count of 1 or less, for example 1 - 1 = 0 < 1; the count text itself is
        // left unchanged in this branch because the counter layout is hidden.
        if (count - minCount < minCount) {
            // Update button to Add button while zero number of counts
            holder.addButton.setVisibility(View.VISIBLE);
            holder.counterLayout.setVisibility(View.GONE);
            // The opened database is stored in the adapter's shared field, which the delete below
            // and later updates use.
            adapter.database = adapter.dbHelper.getReadableDatabase();
            holder.multiIcon.setVisibility(View.GONE);
            holder.equalIcon.setVisibility(View.GONE);
            holder.totalWeight.setVisibility(View.GONE);
            holder.saveLayout.setVisibility(View.GONE);
            holder.percentage.setVisibility(View.VISIBLE);
            holder.saveText.setVisibility(View.GONE);
            holder.offerNote.setVisibility(View.GONE);
            // Removes the product from the local cart table by its material id, then marks the
            // in-memory item as quantity 0 so a rebind shows the Add button.
            adapter.database.execSQL("delete from product where product_id=?;", new Object[]{adapter.products.get(position).getMaterialId()});
            adapter.products.get(position).setMaterialQty(String.valueOf(0));

        }

        else {


            // The new count is compared with the offer quantity; with an offer quantity of 0, any
            // new count of 1 or more takes this branch.
            if (count - minCount > Integer.parseInt(adapter.products.get(position).getMaterialOfferQty())) {
                viewcount.setText(String.valueOf(count - minCount));
                adapter.database = adapter.dbHelper.getReadableDatabase();
                holder.offerNote.setVisibility(View.VISIBLE);
                holder.offerNote.setText(adapter.products.get(position).getMaterialOfferNote());
                int offerIndymt = Integer.parseInt(adapter.products.get(position).getMaterialOfferQty());
                int finalPrice = Integer.parseInt(adapter.products.get(position).getMaterialRate()) * offerIndymt;
                // Worked example: count 5, offer quantity 2, rate 10, offer rate 8 gives new count
                // 4, finalPrice 20, extraRate 2, offerRate 16 and totalPrice 36.
                int extraRate = Integer.parseInt(holder.countText.getText().toString()) - Integer.parseInt(adapter.products.get(position).getMaterialOfferQty());
                int offerRate = Integer.parseInt(adapter.products.get(position).getMaterialOfferRate()) * extraRate;
                int totalPrice = finalPrice + offerRate;
                Log.e("TAG", "MyLastChoice: after " + totalPrice);
                // Writes the row back with the new count as quantity, the computed total as price,
                // and the weight joined with its unit code.
                adapter.dbHelper.updateProduct(adapter.products.get(position).getMaterialAbout(), adapter.products.get(position).getMaterialFacts(), adapter.products.get(position).getMaterialBenefits(), adapter.products.get(position).getMaterialOfferNote(), adapter.products.get(position).getCategoryId(), adapter.products.get(position).getMaterialName(), adapter.products.get(position).getMaterialId(), adapter.products.get(position).getMaterialNameMarathi(), holder.countText.getText().toString(), adapter.products.get(position).getMaterialRate(), String.valueOf(totalPrice), adapter.products.get(position).getMaterialImageSmall(), adapter.products.get(position).getMaterialWeight() + " " + adapter.products.get(position).getUnitCode(), adapter.products.get(position).getMaterialIncreasePrice(), adapter.products.get(position).getMaterialOfferQty(), adapter.products.get(position).getMaterialOfferRate(), adapter.database);
                adapter.products.get(position).setMaterialQty(String.valueOf(count - minCount));
                holder.savePrize.setText("Rs. " + totalPrice);


                // For any unit other than "Gm", the total is the weight times the count and
                // keeps the same unit, for example 2 x 3 = 6 or 1.5 x 3 = 4.5.
                if (!adapter.products.get(position).getUnitCode().equalsIgnoreCase("Gm")) {
                    holder.totalWeight.setText(CartUtils.multiplyWeight(viewcount, adapter.products.get(position).getMaterialWeight()) + " " + adapter.products.get(position).getUnitCode());

                } else {
                    // Gram weights are scaled to kilograms, for example 250 x 4 / 1000.0 = 1.0 Kg.
                    Double weight = Double.parseDouble(adapter.products.get(position).getMaterialWeight()) * Integer.parseInt(viewcount.getText().toString()) / 1000.0;
                    holder.totalWeight.setText(weight + " Kg");

                }
            } else {
                // Up to the offer quantity, only the plain rate applies.
                viewcount.setText(String.valueOf(count - minCount));
                adapter.database = adapter.dbHelper.getReadableDatabase();
                holder.offerNote.setVisibility(View.GONE);
                holder.offerNote.setText(adapter.products.get(position).getMaterialOfferNote());
                int indymt = Integer.parseInt(holder.countText.getText().toString());
                // Worked example: count 3 and rate 10 gives new count 2 and finalPrice 20.
                int finalPrice = Integer.parseInt(adapter.products.get(position).getMaterialRate()) * indymt;
                Log.e("TAG", "MyLastChoice: after 1 " + finalPrice);
                adapter.dbHelper.updateProduct(adapter.products.get(position).getMaterialAbout(), adapter.products.get(position).getMaterialFacts(), adapter.products.get(position).getMaterialBenefits(), adapter.products.get(position).getMaterialOfferNote(), adapter.products.get(position).getCategoryId(), adapter.products.get(position).getMaterialName(), adapter.products.get(position).getMaterialId(), adapter.products.get(position).getMaterialNameMarathi(), holder.countText.getText().toString(), adapter.products.get(position).getMaterialRate(), String.valueOf(finalPrice), adapter.products.get(position).getMaterialImageSmall(), adapter.products.get(position).getMaterialWeight() + " " + adapter.products.get(position).getUnitCode(), adapter.products.get(position).getMaterialIncreasePrice(), adapter.products.get(position).getMaterialOfferQty(), adapter.products.get(position).getMaterialOfferRate(), adapter.database);
                // Keeps the in-memory item in step with the text so a rebind shows the same count.
                adapter.products.get(position).setMaterialQty(String.valueOf(count - minCount));
                holder.savePrize.setText("Rs. " + finalPrice);

                // Same weight display rule as the offer branch: other units are multiplied by the
                // count and keep their unit code.
                if (!adapter.products.get(position).getUnitCode().equalsIgnoreCase("Gm")) {
                    holder.totalWeight.setText(CartUtils.multiplyWeight(viewcount, adapter.products.get(position).getMaterialWeight()) + " " + adapter.products.get(position).getUnitCode());

                } else {
                    Double weight = Double.parseDouble(adapter.products.get(position).getMaterialWeight()) * Integer.parseInt(viewcount.getText().toString()) / 1000.0;
                    holder.totalWeight.setText(weight + " Kg");

                }


            }
        }
    }

}
