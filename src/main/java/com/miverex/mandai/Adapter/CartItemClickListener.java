/*
 * Handles the add-to-cart button of a ProductListAdapter row: it switches the row to the quantity
 * counter, starts the count at 1 and inserts the product into the local cart through the adapter's
 * database helper. The total price and the label come from CartUtils and use the product at the
 * position captured when the listener was made. The row's saved price and total weight texts are
 * then updated.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

class CartItemClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final ProductListAdapter.ProductViewHolder holder;
    /**
     * Row index fixed at construction; every products.get call in onClick uses it, so the row must
     * be rebound if the list shifts.
     */
    final int position;

    CartItemClickListener(ProductListAdapter productListAdapter, ProductListAdapter.ProductViewHolder productViewHolder, int position) {
        this.adapter = productListAdapter;
        this.holder = productViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // These visibility changes flip the row into its counter state; the count text is set to
        // "1" before being read back, so the quantity below is derived from that text.
        this.holder.addButton.setVisibility(View.GONE);
        this.holder.counterLayout.setVisibility(View.VISIBLE);
        this.holder.multiIcon.setVisibility(View.VISIBLE);
        this.holder.equalIcon.setVisibility(View.VISIBLE);
        this.holder.totalWeight.setVisibility(View.VISIBLE);
        this.holder.saveLayout.setVisibility(View.GONE);
        this.holder.saveText.setVisibility(View.GONE);
        this.holder.percentage.setVisibility(View.VISIBLE);
        this.holder.countText.setText("1");
        // The readable handle is replaced at once by the writable one, which insertProduct
        // receives.
        this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
        this.adapter.database = this.adapter.dbHelper.getWritableDatabase();
        int quantity = CartUtils.getCount(this.holder.countText);
        // The total comes from CartUtils.calculatePrice, applied to the product and the quantity
        // parsed back from the count text.
        int total_price = CartUtils.calculatePrice(this.adapter.products.get(this.position), quantity);
        StringBuilder builder = new StringBuilder();
        CartUtils.appendWeight(this.adapter.products.get(this.position), builder, " ");
        // The quantity column stores the count view's text and the total price its decimal string;
        // the label is made by CartUtils.buildLabel from the builder that appendWeight filled.
        this.adapter.dbHelper.insertProduct(this.adapter.products.get(this.position).getCode(), this.adapter.products.get(this.position).getName(), this.adapter.products.get(this.position).getCategory(), this.adapter.products.get(this.position).getSubCategory(), this.adapter.products.get(this.position).getImage(), this.adapter.products.get(this.position).getProductId(), this.adapter.products.get(this.position).getMrp(), this.holder.countText.getText().toString(), this.adapter.products.get(this.position).getPrice(), String.valueOf(total_price), this.adapter.products.get(this.position).getOffer(), this.adapter.products.get(this.position).getMaterialName(), CartUtils.buildLabel(this.adapter.products.get(this.position), builder), this.adapter.products.get(this.position).getMaterialIncreasePrice(), this.adapter.products.get(this.position).getSellerId(), this.adapter.products.get(this.position).getTax(), this.adapter.database);
        // Integer.parseInt throws NumberFormatException for a price that is not a whole-number
        // string, and by then the row has already been inserted.
        int price = Integer.parseInt(this.adapter.products.get(this.position).getPrice());
        CartUtils.getCount(this.holder.countText);
        // CartUtils.setAmount writes the total into savePrize, starting from a builder that holds
        // the "Rs. " prefix.
        CartUtils.setAmount(total_price, CartUtils.newBuilder("Rs. "), this.holder.savePrize);
        // Gram weights are scaled by 1000.0 and shown in Kg; for example, 500 Gm at count 1 shows
        // 0.5 Kg. Other units keep any fraction and are shown with their own unit.
        if (this.adapter.products.get(this.position).getWeightUnit().equalsIgnoreCase("Gm")) {
            // The unit test uses equalsIgnoreCase, so "gm" and "GM" also take this path, and a
            // null unit throws.
            Double value = CartUtils.weightInKg(this.holder.countText, Double.parseDouble(this.adapter.products.get(this.position).getWeight()), 1000.0);
            this.holder.totalWeight.setText(value + " Kg");
            return;
        }
        // For units other than Gm, the label is the multiplyWeight result, a space and the unit as
        // stored.
        String weight = CartUtils.multiplyWeight(this.holder.countText, this.adapter.products.get(this.position).getWeight());
        StringBuilder builder1 = new StringBuilder();
        builder1.append(weight).append(" ");
        this.holder.totalWeight.setText(builder1.append(this.adapter.products.get(this.position).getWeightUnit()).toString());
    }
}
