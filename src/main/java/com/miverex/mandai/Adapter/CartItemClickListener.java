package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

/**
 * Click handler for a product's add button. It switches the row into counter mode with a count of
 * 1 and inserts the product into the cart table.
 */
class CartItemClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final ProductListAdapter.ProductViewHolder production;
    final int position;

    CartItemClickListener(ProductListAdapter productListAdapter, ProductListAdapter.ProductViewHolder productViewHolder, int i) {
        this.adapter = productListAdapter;
        this.production = productViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The literals are View visibility constants: 8 is GONE and 0 is VISIBLE.
        this.production.addButton.setVisibility(8);
        this.production.counterLayout.setVisibility(0);
        this.production.multiIcon.setVisibility(0);
        this.production.equalIcon.setVisibility(0);
        this.production.totalWeight.setVisibility(0);
        this.production.saveLayout.setVisibility(8);
        this.production.saveText.setVisibility(8);
        this.production.percentage.setVisibility(0);
        // The count is set to "1" before the total is computed, because the total and the stored
        // quantity are both read back from this text view.
        this.production.countText.setText("1");
        this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
        this.adapter.database = this.adapter.dbHelper.getWritableDatabase();
        int total_price1 = CartUtils.getCount(this.production.countText);
        int total_price = CartUtils.calculatePrice(this.adapter.products.get(this.position), total_price1);
        StringBuilder builder = new StringBuilder();
        CartUtils.appendWeight(this.adapter.products.get(this.position), builder, " ");
        // Every product field is read through position, which was fixed at bind time. The list
        // must not shift between bind and click.
        this.adapter.dbHelper.insertProduct(this.adapter.products.get(this.position).getCode(), this.adapter.products.get(this.position).getName(), this.adapter.products.get(this.position).getCategory(), this.adapter.products.get(this.position).getSubCategory(), this.adapter.products.get(this.position).getImage(), this.adapter.products.get(this.position).getProductId(), this.adapter.products.get(this.position).getMrp(), this.production.countText.getText().toString(), this.adapter.products.get(this.position).getPrice(), String.valueOf(total_price), this.adapter.products.get(this.position).getOffer(), this.adapter.products.get(this.position).getMaterialName(), CartUtils.buildLabel(this.adapter.products.get(this.position), builder), this.adapter.products.get(this.position).getMaterialIncreasePrice(), this.adapter.products.get(this.position).getSellerId(), this.adapter.products.get(this.position).getTax(), this.adapter.database);
        // Integer.parseInt throws NumberFormatException if the price is not a whole number, for
        // example "12.5".
        int count = Integer.parseInt(this.adapter.products.get(this.position).getPrice());
        CartUtils.getCount(this.production.countText);
        CartUtils.setAmount(total_price, CartUtils.newBuilder("Rs. "), this.production.savePrize);
        // Gram weights are scaled by 1000.0 and shown in Kg; for example, 500 Gm at count 1 shows
        // 0.5 Kg. Other units keep any fraction and are shown with their own unit.
        if (this.adapter.products.get(this.position).getWeightUnit().equalsIgnoreCase("Gm")) {
            Double value = CartUtils.weightInKg(this.production.countText, Double.parseDouble(this.adapter.products.get(this.position).getWeight()), 1000.0);
            this.production.totalWeight.setText(value + " Kg");
            return;
        }
        String weight = CartUtils.multiplyWeight(this.production.countText, this.adapter.products.get(this.position).getWeight());
        StringBuilder builder1 = new StringBuilder();
        builder1.append(weight).append(" ");
        this.production.totalWeight.setText(builder1.append(this.adapter.products.get(this.position).getWeightUnit()).toString());
    }
}
