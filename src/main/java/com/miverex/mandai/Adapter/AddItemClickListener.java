/*
 * Handles a tap on a product row's add button by switching the row from its add state to its
 * counter state. It then records the product in the local cart database with a quantity of one and
 * fills in the row's price and total weight. Every product field is read from the owning adapter's
 * list at the index captured when the listener was built. The quantity written into countText
 * feeds both the stored quantity and the price computation.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import shared.text.builder.outline.CartUtils;

class AddItemClickListener implements View.OnClickListener {
    final ProductAdapter owner;
    final ProductAdapter.ProductViewHolder holder;
    /**
     * Fixed at construction, so a click acts on whatever product sits at this index in
     * owner.products at click time.
     */
    final int position;

    AddItemClickListener(ProductAdapter adapter, ProductAdapter.ProductViewHolder viewHolder, int position) {
        owner = adapter;
        holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Turns the row into the "quantity × weight = total" layout by hiding the add button and
        // showing the counter, multiplier, equals and total-weight views.
        holder.addButton.setVisibility(View.GONE);
        holder.counterLayout.setVisibility(View.VISIBLE);
        holder.multiIcon.setVisibility(View.VISIBLE);
        holder.equalIcon.setVisibility(View.VISIBLE);
        holder.totalWeight.setVisibility(View.VISIBLE);

        holder.saveLayout.setVisibility(View.GONE);
        holder.percentage.setVisibility(View.VISIBLE);
        holder.save.setVisibility(View.GONE);

        // The count must be set to 1 before getCount below, which reads the quantity back from
        // this text.
        holder.countText.setText("1");

        owner.database = owner.dbHelper.getReadableDatabase();
        // The readable handle is replaced straight away; the writable one is what insertProduct
        // receives.
        owner.database = owner.dbHelper.getWritableDatabase();

        // selectedQty is read back from countText, so it is 1 here, and price is derived from the
        // product and that quantity.
        int selectedQty = CartUtils.getCount(holder.countText), price = CartUtils.calculatePrice(owner.products.get(position), selectedQty);
        StringBuilder label = new StringBuilder();
        CartUtils.appendWeight(owner.products.get(position), label, " ");
        // The stored quantity is the raw text of countText rather than selectedQty; both mean 1 at
        // this point, and the price is stored as its decimal string.
        owner.dbHelper.insertProduct(owner.products.get(position).getCode(), owner.products.get(position).getName(), owner.products.get(position).getLocalName(), owner.products.get(position).getMaterialOfferNote(), owner.products.get(position).getImage(),

                owner.products.get(position).getProductId(), owner.products.get(position).getMaterialNameMarathi(), holder.countText.getText().toString(), owner.products.get(position).getStock(), String.valueOf(price), owner.products.get(position).getSubcategoryId(), owner.products.get(position).getDescription(), CartUtils.buildLabel(owner.products.get(position), label), owner.products.get(position).getDiscount(), owner.products.get(position).getBrand(), owner.products.get(position).getType(), owner.database);

        // Brings the in-memory product's cart count in line with the row just inserted.
        owner.products.get(position).setCartCount("1");
        // Integer.parseInt throws NumberFormatException if the stock text is not a whole number,
        // which would end the handler after the insert has already been made.
        int stock = Integer.parseInt(owner.products.get(position).getStock());
        CartUtils.getCount(holder.countText);
        // Writes the computed price into savePrize with a "Rs. " prefix.
        CartUtils.setAmount(price,CartUtils.newBuilder("Rs. "),holder.savePrize);
        // The unit test ignores case, so "gm" or "GM" also take the kilogram branch;
        // CartUtils.weightInKg is given the quantity view, the per-item weight and 1000, and the
        // result is labelled "Kg".
        if (owner.products.get(position).getUnit().equalsIgnoreCase("Gm")) {
            // Double.parseDouble throws if the product's weight text is not numeric.
            double weight = Double.parseDouble(owner.products.get(position).getWeight());
            Double totalWt  = CartUtils.weightInKg(holder.countText,weight,1000);
            holder.totalWeight.setText(new StringBuilder().append(String.valueOf(totalWt)).append(" Kg").toString());

        } else {
            // Any other unit is shown in that unit, keeping any fractional part of the weight.
            String totalWt  = CartUtils.multiplyWeight(holder.countText,owner.products.get(position).getWeight());
            holder.totalWeight.setText(new StringBuilder().append(totalWt).append(" ").append(owner.products.get(position).getUnit()).toString());

        }
    }
}
