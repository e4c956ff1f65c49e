/*
 * Handles a click on a product row's add control by raising the row's count and keeping the
 * screen, the product model and the cart database in step. Each click shows the new count, prices
 * it, writes the product's full cart row through the adapter's dbHelper and the shared database
 * field, stores the count on the product, and refreshes the price and total-weight labels. There
 * are three paths. One is for a product whose positive offer quantity is exceeded by the new
 * count, one is for a positive offer quantity not yet exceeded, and one is for an offer quantity
 * of zero or less. The adapter's products list, its database field and the holder's views are
 * shared with the rest of the adapter.
 */
package com.miverex.mandai.Adapter;

import android.view.View;
import android.widget.TextView;

import shared.text.builder.outline.CartUtils;

class ItemClickListener implements View.OnClickListener {
    /**
     * An index into adapter.products that is read on every click, so the listener acts on whatever
     * product sits at that index when the click happens.
     */
    final int position;
    final ProductListAdapter.ProductViewHolder holder;
    final ProductListAdapter adapter;

    ItemClickListener(ProductListAdapter adapter, int position, ProductListAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // These are declared outside the branches so the setText at the end can use the label and
        // text that the second or third path built.
        Double tempWeight;
        String unitWeight;
        TextView textView;
        StringBuilder sb;
        // parseInt throws NumberFormatException if the offer quantity is not integer text. A value
        // of zero or below means there is no offer and sends control to the plain path.
        if (Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty()) > 0) {
            // The incremented value is tested against the offer quantity. Example: offer quantity
            // 2 with the count showing 2 gives 3 and takes the offer path, while 1 gives 2 and
            // takes the next path.
            if (CartUtils.incrementCount(this.holder.countText, 1) > Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty())) {
                int counter = CartUtils.incrementCount(this.holder.countText, 1);
                // The new count is written before getCount reads it below, so remainingQty and the
                // cart row both see the new count.
                this.holder.countText.setText(String.valueOf(counter));
                // The offer note is shown only on this path; the other paths hide it with GONE but
                // still set its text.
                this.holder.offerNote.setVisibility(View.VISIBLE);
                this.holder.offerNote.setText(this.adapter.products.get(this.position).getMaterialOfferNote());
                // The cart write goes through the adapter's shared database field, so it is
                // reassigned here before updateProduct is handed that field.
                this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                int offerQty = Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty());
                // This prices only the first offer-quantity units; the units beyond them are added
                // at the offer rate on the next lines.
                int firstPrice = CartUtils.calculatePrice(this.adapter.products.get(this.position), offerQty);
                // This is positive here, because this path runs only when the new count is above
                // the offer quantity.
                int remainingQty = CartUtils.getCount(this.holder.countText) - Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty());
                // Beyond the offer quantity each unit costs the offer rate, and the first
                // offer-quantity units are priced by calculatePrice. Example: offer qty 2, offer rate
                // 40, count 3 gives 40 * 1 + calculatePrice(product, 2).
                int totalPriceOffer = (Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferRate()) * remainingQty) + firstPrice;
                CartUtils.logValue("MyLastChoice: ", totalPriceOffer, "TAG");
                // appendWeight fills this builder, and the builder is then passed to buildLabel to
                // form the label argument of updateProduct.
                StringBuilder labelBuilder = new StringBuilder();
                CartUtils.appendWeight(this.adapter.products.get(this.position), labelBuilder, " ");
                // The quantity is passed as the current text of countText and the price as the
                // string form of the offer total. The database argument is the one just assigned
                // to the adapter.
                this.adapter.dbHelper.updateProduct(this.adapter.products.get(this.position).getMaterialAbout(), this.adapter.products.get(this.position).getMaterialFacts(), this.adapter.products.get(this.position).getMaterialBenefits(), this.adapter.products.get(this.position).getMaterialOfferNote(), this.adapter.products.get(this.position).getCategoryId(), this.adapter.products.get(this.position).getMaterialName(), this.adapter.products.get(this.position).getMaterialId(), this.adapter.products.get(this.position).getMaterialNameMarathi(), this.holder.countText.getText().toString(), this.adapter.products.get(this.position).getMaterialRate(), String.valueOf(totalPriceOffer), this.adapter.products.get(this.position).getMaterialImageSmall(), CartUtils.buildLabel(this.adapter.products.get(this.position), labelBuilder), this.adapter.products.get(this.position).getMaterialIncreasePrice(), this.adapter.products.get(this.position).getMaterialOfferQty(), this.adapter.products.get(this.position).getMaterialOfferRate(), this.adapter.database);
                // This keeps the model's quantity equal to the shown count, so the product carries
                // the clicked count into any later use.
                this.adapter.products.get(this.position).setMaterialQty(String.valueOf(counter));
                Integer.parseInt(this.adapter.products.get(this.position).getMaterialRate());
                CartUtils.getCount(this.holder.countText);
                // Shows the total on the savePrize view after the "Rs. " prefix.
                CartUtils.setAmount(totalPriceOffer, CartUtils.newBuilder("Rs. "), this.holder.savePrize);
                // The unit test ignores case, and any unit other than Gm shows the weight from
                // multiplyWeight followed by the product's own unit code.
                if (!this.adapter.products.get(this.position).getUnitCode().equalsIgnoreCase("Gm")) {
                    unitWeight = CartUtils.multiplyWeight(this.holder.countText, this.adapter.products.get(this.position).getMaterialWeight());
                    textView = this.holder.totalWeight;
                    sb = new StringBuilder();
                    sb.append(unitWeight).append(" ");
                    sb.append(this.adapter.products.get(this.position).getUnitCode());
                } else {
                    // For grams the weight is scaled by 1000.0 and shown as a double, e.g. a count
                    // of 3 at 250 g prints "0.75 Kg".
                    tempWeight = CartUtils.weightInKg(this.holder.countText, Double.parseDouble(this.adapter.products.get(this.position).getMaterialWeight()), 1000.0d);
                    textView = this.holder.totalWeight;
                    sb = new StringBuilder();
                    sb.append(String.valueOf(tempWeight));
                    sb.append(" Kg");
                }
                textView.setText(sb.toString());
                // Returns after setting the weight label itself, which skips the shared setText at
                // the end of the method.
                return;
            }
            // This path is for an offer whose quantity is not yet exceeded, and the whole count is
            // priced by calculatePrice with no offer-rate part.
            int counter2 = CartUtils.incrementCount(this.holder.countText, 1);
            this.holder.countText.setText(String.valueOf(counter2));
            this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
            // The offer note is hidden while the count is at or below the offer quantity.
            this.holder.offerNote.setVisibility(View.GONE);
            this.holder.offerNote.setText(this.adapter.products.get(this.position).getMaterialOfferNote());
            int materialQty = CartUtils.getCount(this.holder.countText);
            // Example: with offer quantity 3 and the count going from 1 to 2, the price is
            // calculatePrice(product, 2).
            int totalPrize = CartUtils.calculatePrice(this.adapter.products.get(this.position), materialQty);
            CartUtils.logValue("MyLastChoice: 1 ", totalPrize, "TAG");
            StringBuilder labelBuilder2 = new StringBuilder();
            CartUtils.appendWeight(this.adapter.products.get(this.position), labelBuilder2, " ");
            this.adapter.dbHelper.updateProduct(this.adapter.products.get(this.position).getMaterialAbout(), this.adapter.products.get(this.position).getMaterialFacts(), this.adapter.products.get(this.position).getMaterialBenefits(), this.adapter.products.get(this.position).getMaterialOfferNote(), this.adapter.products.get(this.position).getCategoryId(), this.adapter.products.get(this.position).getMaterialName(), this.adapter.products.get(this.position).getMaterialId(), this.adapter.products.get(this.position).getMaterialNameMarathi(), this.holder.countText.getText().toString(), this.adapter.products.get(this.position).getMaterialRate(), String.valueOf(totalPrize), this.adapter.products.get(this.position).getMaterialImageSmall(), CartUtils.buildLabel(this.adapter.products.get(this.position), labelBuilder2), this.adapter.products.get(this.position).getMaterialIncreasePrice(), this.adapter.products.get(this.position).getMaterialOfferQty(), this.adapter.products.get(this.position).getMaterialOfferRate(), this.adapter.database);
            this.adapter.products.get(this.position).setMaterialQty(String.valueOf(counter2));
            Integer.parseInt(this.adapter.products.get(this.position).getMaterialRate());
            CartUtils.getCount(this.holder.countText);
            CartUtils.setAmount(totalPrize, CartUtils.newBuilder("Rs. "), this.holder.savePrize);
            if (!this.adapter.products.get(this.position).getUnitCode().equalsIgnoreCase("Gm")) {
                unitWeight = CartUtils.multiplyWeight(this.holder.countText, this.adapter.products.get(this.position).getMaterialWeight());
                textView = this.holder.totalWeight;
                sb = new StringBuilder();
                sb.append(unitWeight).append(" ");
                sb.append(this.adapter.products.get(this.position).getUnitCode());
            } else {
                tempWeight = CartUtils.weightInKg(this.holder.countText, Double.parseDouble(this.adapter.products.get(this.position).getMaterialWeight()), 1000.0d);
                textView = this.holder.totalWeight;
                sb = new StringBuilder();
                sb.append(String.valueOf(tempWeight));
                sb.append(" Kg");
            }
        } else {
            // This path is for a product with no offer (offer quantity zero or below), and it
            // takes the same steps as the path above it.
            int counter3 = CartUtils.incrementCount(this.holder.countText, 1);
            this.holder.countText.setText(String.valueOf(counter3));
            this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
            this.holder.offerNote.setVisibility(View.GONE);
            this.holder.offerNote.setText(this.adapter.products.get(this.position).getMaterialOfferNote());
            int materialQty2 = CartUtils.getCount(this.holder.countText);
            int totalPrize2 = CartUtils.calculatePrice(this.adapter.products.get(this.position), materialQty2);
            CartUtils.logValue("MyLastChoice: 1 ", totalPrize2, "TAG");
            StringBuilder labelBuilder3 = new StringBuilder();
            CartUtils.appendWeight(this.adapter.products.get(this.position), labelBuilder3, " ");
            this.adapter.dbHelper.updateProduct(this.adapter.products.get(this.position).getMaterialAbout(), this.adapter.products.get(this.position).getMaterialFacts(), this.adapter.products.get(this.position).getMaterialBenefits(), this.adapter.products.get(this.position).getMaterialOfferNote(), this.adapter.products.get(this.position).getCategoryId(), this.adapter.products.get(this.position).getMaterialName(), this.adapter.products.get(this.position).getMaterialId(), this.adapter.products.get(this.position).getMaterialNameMarathi(), this.holder.countText.getText().toString(), this.adapter.products.get(this.position).getMaterialRate(), String.valueOf(totalPrize2), this.adapter.products.get(this.position).getMaterialImageSmall(), CartUtils.buildLabel(this.adapter.products.get(this.position), labelBuilder3), this.adapter.products.get(this.position).getMaterialIncreasePrice(), this.adapter.products.get(this.position).getMaterialOfferQty(), this.adapter.products.get(this.position).getMaterialOfferRate(), this.adapter.database);
            this.adapter.products.get(this.position).setMaterialQty(String.valueOf(counter3));
            Integer.parseInt(this.adapter.products.get(this.position).getMaterialRate());
            CartUtils.getCount(this.holder.countText);
            CartUtils.setAmount(totalPrize2, CartUtils.newBuilder("Rs. "), this.holder.savePrize);
            if (!this.adapter.products.get(this.position).getUnitCode().equalsIgnoreCase("Gm")) {
                unitWeight = CartUtils.multiplyWeight(this.holder.countText, this.adapter.products.get(this.position).getMaterialWeight());
                textView = this.holder.totalWeight;
                sb = new StringBuilder();
                sb.append(unitWeight).append(" ");
                sb.append(this.adapter.products.get(this.position).getUnitCode());
            } else {
                tempWeight = CartUtils.weightInKg(this.holder.countText, Double.parseDouble(this.adapter.products.get(this.position).getMaterialWeight()), 1000.0d);
                textView = this.holder.totalWeight;
                sb = new StringBuilder();
                sb.append(String.valueOf(tempWeight));
                sb.append(" Kg");
            }
        }
        // Sets the weight label built by whichever of the second or third paths ran.
        textView.setText(sb.toString());
    }
}
