package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

/**
 * Click handler for a cart row. If the stored quantity is positive it is raised by one and saved.
 * Otherwise the add button gives way to the counter and the item is inserted with a quantity of 1.
 */
class CartClickListener implements View.OnClickListener {
    final TopSellGridAdapter adapter;
    final int position;
    final TopSellGridAdapter.ItemViewHolder holder;

    CartClickListener(TopSellGridAdapter adapter, int position, TopSellGridAdapter.ItemViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {

        // Only the side effect of opening the database is used here, since both return values are
        // discarded.
        adapter.dbHelper.getWritableDatabase(); // Use writable database
        adapter.dbHelper.getReadableDatabase(); // Use readable database

        // The summary is "count,qty,id": the row count, then the stored quantity; a non-numeric
        // field throws NumberFormatException.
        String priceString = adapter.dbHelper.getProductSummary(adapter.items.get(position).getProductId());
        String[] parts = priceString.split(",");
        int actualPrice = Integer.parseInt(parts[0]);

        if (actualPrice > 0) {
            // Increase quantity
            int count = Integer.parseInt(parts[1]) + 1;
            holder.countText.setText(String.valueOf(count));

            adapter.database = adapter.dbHelper.getReadableDatabase(); // Use readable database
            int MyLastChoice = CartUtils.getCount(holder.countText);
            // The line total is the count multiplied by getMaterialRate, which must parse as an int.
            // For example, a count of 3 with remarks "50" gives 150.
            MyLastChoice = (MyLastChoice * Integer.parseInt(adapter.items.get(position).getMaterialRate()));


            adapter.items.get(position).setPaymentStatus(String.valueOf(count));

            adapter.dbHelper.updateProduct(

                    adapter.items.get(position).getMaterialAbout(),
                    adapter.items.get(position).getCategoryName(),
                    adapter.items.get(position).getMaterialBenefits(),
                    adapter.items.get(position).getOfferNote(),
                    adapter.items.get(position).getCategoryParentId(),
                    adapter.items.get(position).getMaterialName(),

                    adapter.items.get(position).getProductId(),
                    adapter.items.get(position).getMaterialNameMarathi(),
                    holder.countText.getText().toString(),
                    adapter.items.get(position).getMaterialRate(),

                    String.valueOf(MyLastChoice),
                    adapter.items.get(position).getMaterialImageSmall(),
                    adapter.items.get(position).getMaterialWeight()+" "+adapter.items.get(position).getUnitCode(),
                    adapter.items.get(position).getMaterialIncreasePrice(),
                    adapter.items.get(position).getMaterialOfferQty(),
                    adapter.items.get(position).getMaterialOfferRate(),

                    adapter.database
            );
        } else {
            // Adjust view and button visibility
            holder.counterLayout.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);

            // Ensure the count is set to "1" when adding an item
            holder.countText.setText("1");
            // The database field ends up holding the writable handle, because the second
            // assignment replaces the first.
            adapter.database = adapter.dbHelper.getReadableDatabase(); // Use readable database
            adapter.database = adapter.dbHelper.getWritableDatabase(); // Use writable database
            adapter.items.get(position).setPaymentStatus("1");
            int MyLastChoice = CartUtils.getCount(holder.countText);
            MyLastChoice = (MyLastChoice * Integer.parseInt(adapter.items.get(position).getMaterialRate()));

            // insertProduct takes its arguments in a different order from updateProduct, with the
            // delivery date placed after the unit price. Keep that order in mind when editing
            // either call.
            adapter.dbHelper.insertProduct(

                    adapter.items.get(position).getMaterialAbout(),
                    adapter.items.get(position).getCategoryName(),
                    adapter.items.get(position).getMaterialBenefits(),
                    adapter.items.get(position).getOfferNote(),
                    adapter.items.get(position).getCategoryParentId(),

                    adapter.items.get(position).getProductId(),
                    adapter.items.get(position).getMaterialNameMarathi(),
                    holder.countText.getText().toString(),
                    adapter.items.get(position).getMaterialRate(),

                    String.valueOf(MyLastChoice),
                    adapter.items.get(position).getMaterialImageSmall(),
                    adapter.items.get(position).getMaterialName(),
                    adapter.items.get(position).getMaterialWeight()+" "+adapter.items.get(position).getUnitCode(),
                    adapter.items.get(position).getMaterialIncreasePrice(),
                    adapter.items.get(position).getMaterialOfferQty(),
                    adapter.items.get(position).getMaterialOfferRate(),
                    adapter.database

            );
        }
    }
}
