/*
 * Handles a tap that lowers the count on a TopSellGridAdapter row and keeps the local SQLite
 * product table in step. A new count below 1 deletes the stored row and switches the row back to
 * its add button. Otherwise the new count goes into the counter text, into the item through
 * setPaymentStatus, and into the stored row together with a recomputed total. The listener uses
 * the adapter's dbHelper, database and items, so those must be set before a tap. It also requires
 * countText, getMaterialOfferQty and both rate fields to parse as integers.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

class QuantityClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed when the listener is created; it indexes adapter.items for every read and update
     * below.
     */
    final int position;
    final TopSellGridAdapter.ItemViewHolder holder;
    final TopSellGridAdapter adapter;

    QuantityClickListener(TopSellGridAdapter topSellAdapter2, TopSellGridAdapter.ItemViewHolder itemViewHolder, int postion) {
        adapter = topSellAdapter2;
        holder = itemViewHolder;
        position = postion;
    }

    @Override
    public void onClick(View view) {

        // The current count is read from the counter text, not from the item, so the text must
        // hold an integer.
        int count = Integer.parseInt(holder.countText.getText().toString());
        count = count - 1;
        // Going from 1 to 0 removes the stored row. This branch leaves the counter text and the
        // item's payment status as they were.
        if (count < 1) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.counterLayout.setVisibility(View.GONE);

            adapter.database = adapter.dbHelper.getReadableDatabase();
            String deleteQuery = "delete from product where product_id=?;";

            // The delete is keyed on product_id, but the value bound here comes from
            // getProductId, so the two must carry the same value for the row to match.
            adapter.database.execSQL(deleteQuery, new Object[]{adapter.items.get(position).getProductId()});

        } else {
            // A positive getMaterialOfferQty value switches on tiered pricing; zero or less prices
            // every unit at getMaterialRate.
            if (Integer.parseInt(adapter.items.get(position).getMaterialOfferQty()) > 0) {
                // The text still holds the old count, so subtracting 1 compares the new count.
                // Tiered pricing needs the new count to be strictly above the threshold.
                if (Integer.parseInt(holder.countText.getText().toString()) - 1 > Integer.parseInt(adapter.items.get(position).getMaterialOfferQty())) {
                    // Must precede the price calculation, because CartUtils.getCount reads the new
                    // value from countText.
                    holder.countText.setText(String.valueOf(count));
                    adapter.database = adapter.dbHelper.getReadableDatabase();
                    // The new count is stored on the item as a string through setPaymentStatus.
                    adapter.items.get(position).setPaymentStatus(String.valueOf(count));
                    // Example: threshold 3, getMaterialRate 10, getMaterialOfferRate 8, new count 5 gives
                    // 3*10 + (5-3)*8 = 46.
                    int allCount = Integer.parseInt(adapter.items.get(position).getMaterialOfferQty());
                    int value = Integer.parseInt(adapter.items.get(position).getMaterialRate()) * allCount;
                    allCount = CartUtils.getCount(holder.countText) - Integer.parseInt(adapter.items.get(position).getMaterialOfferQty());
                    value = value + (Integer.parseInt(adapter.items.get(position).getMaterialOfferRate()) * allCount);
                    // The stored row gets the new count from countText, the total as a string, and
                    // the weight joined to the unit code with a space, such as "500 Gm". It is
                    // written through the database handle fetched just above.
                    adapter.dbHelper.updateProduct(adapter.items.get(position).getMaterialAbout(), adapter.items.get(position).getCategoryName()
                            , adapter.items.get(position).getMaterialBenefits(), adapter.items.get(position).getOfferNote(),
                            adapter.items.get(position).getCategoryParentId(),
                            adapter.items.get(position).getMaterialName(),
                            adapter.items.get(position).getProductId(),
                            adapter.items.get(position).getMaterialNameMarathi(),
                            holder.countText.getText().toString(),
                            adapter.items.get(position).getMaterialRate(),
                            String.valueOf(value),
                            adapter.items.get(position).getMaterialImageSmall(),
                            adapter.items.get(position).getMaterialWeight() + " " + adapter.items.get(position).getUnitCode(),
                            adapter.items.get(position).getMaterialIncreasePrice(),
                            adapter.items.get(position).getMaterialOfferQty(),
                            adapter.items.get(position).getMaterialOfferRate(),
                            adapter.database);
                } else {
                    // At or below the threshold every unit is priced at getMaterialRate, e.g. 3 units
                    // at 10 gives 30.
                    holder.countText.setText(String.valueOf(count));
                    // The database handle is fetched again from dbHelper before each update and
                    // kept on the adapter.
                    adapter.database = adapter.dbHelper.getReadableDatabase();
                    adapter.items.get(position).setPaymentStatus(String.valueOf(count));
                    // Uses the count already written to countText, so this total matches the
                    // stored count.
                    int value = CartUtils.getCount(holder.countText) * Integer.parseInt(adapter.items.get(position).getMaterialRate());

                    adapter.dbHelper.updateProduct(adapter.items.get(position).getMaterialAbout(), adapter.items.get(position).getCategoryName()
                            , adapter.items.get(position).getMaterialBenefits(), adapter.items.get(position).getOfferNote(),
                            adapter.items.get(position).getCategoryParentId(),
                            adapter.items.get(position).getMaterialName(),
                            adapter.items.get(position).getProductId(),
                            adapter.items.get(position).getMaterialNameMarathi(),
                            holder.countText.getText().toString(),
                            adapter.items.get(position).getMaterialRate(),
                            String.valueOf(value),
                            adapter.items.get(position).getMaterialImageSmall(),
                            adapter.items.get(position).getMaterialWeight() + " " + adapter.items.get(position).getUnitCode(),
                            adapter.items.get(position).getMaterialIncreasePrice(),
                            adapter.items.get(position).getMaterialOfferQty(),
                            adapter.items.get(position).getMaterialOfferRate(),
                            adapter.database);
                }
            } else {
                // With no threshold the total is count times getMaterialRate, e.g. 4 units at 12 gives
                // 48.
                holder.countText.setText(String.valueOf(count));
                adapter.database = adapter.dbHelper.getReadableDatabase();
                adapter.items.get(position).setPaymentStatus(String.valueOf(count));
                // Same steps as the at-threshold branch, used when the item has no positive offer
                // threshold.
                int value = CartUtils.getCount(holder.countText) * Integer.parseInt(adapter.items.get(position).getMaterialRate());

                adapter.dbHelper.updateProduct(adapter.items.get(position).getMaterialAbout(), adapter.items.get(position).getCategoryName()
                        , adapter.items.get(position).getMaterialBenefits(), adapter.items.get(position).getOfferNote(),
                        adapter.items.get(position).getCategoryParentId(),
                        adapter.items.get(position).getMaterialName(),
                        adapter.items.get(position).getProductId(),
                        adapter.items.get(position).getMaterialNameMarathi(),
                        holder.countText.getText().toString(),
                        adapter.items.get(position).getMaterialRate(),
                        String.valueOf(value),
                        adapter.items.get(position).getMaterialImageSmall(),
                        adapter.items.get(position).getMaterialWeight() + " " + adapter.items.get(position).getUnitCode(),
                        adapter.items.get(position).getMaterialIncreasePrice(),
                        adapter.items.get(position).getMaterialOfferQty(),
                        adapter.items.get(position).getMaterialOfferRate(),
                        adapter.database);

            }
        }
    }
}
