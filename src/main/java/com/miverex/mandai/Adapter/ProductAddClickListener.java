/*
 * Handles a tap on a product row's add control: it sets countText to the value incrementCount
 * returns, prices that quantity, writes the row to the local database through
 * dbHelper.updateProduct, stores the count on the ProductInfo and refreshes the price and
 * total-weight labels. Three branches run the same sequence and differ only in pricing and in
 * whether the offer note shows: offer pricing applies when the product has a positive offer
 * quantity and the new count exceeds it, plain pricing otherwise. All state lives on the adapter
 * (products, dbHelper, database) and on the holder's views, and the position is fixed when the
 * listener is built.
 */
package com.miverex.mandai.Adapter;

import android.view.View;
import android.widget.TextView;

import shared.text.builder.outline.CartUtils;

class ProductAddClickListener implements View.OnClickListener {
    /**
     * The position is captured at bind time, so each tap reads adapter.products at that index.
     */
    final ProductAdapter adapter;
    final int position;
    final ProductAdapter.ProductViewHolder holder;

    ProductAddClickListener(ProductAdapter adapter,int position, ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        StringBuilder weightText;
        Double convertWeight;
        String scaledWeight;
        int count;
        // MyLastChoice carries the computed total price as an int, later shown after "Rs.".
        int MyLastChoice;

        // Offer quantity and rate are parsed with Integer.parseInt on every tap; a non-numeric or
        // empty value throws NumberFormatException, which nothing here catches. An offer quantity
        // of zero or less skips offer pricing entirely.
        if (Integer.parseInt(adapter.products.get(position).getMaterialOfferQty()) > 0) {
            // Offer pricing starts only once the value incrementCount yields is above the offer
            // quantity; an equal count takes the plain branch below.
            if (CartUtils.incrementCount(holder.countText, 1) > Integer.parseInt(adapter.products.get(position).getMaterialOfferQty())) {
                 // countText is then set to this value, and every later read of the count in this
                 // branch goes through countText.
                 count = CartUtils.incrementCount(holder.countText, 1);
                holder.countText.setText(String.valueOf(count));
                // The readable handle is stored on the adapter and passed as updateProduct's last
                // argument.
                adapter.database = adapter.dbHelper.getReadableDatabase(); // Use readable database
                // The offer note is shown only in this branch; both other branches hide it.
                holder.offerNote.setVisibility(View.VISIBLE);
                holder.offerNote.setText(adapter.products.get(position).getMaterialOfferNote());


                 // The first offer-quantity units are priced by calculatePrice and every unit
                 // beyond them at the offer rate. For example, with offer quantity 3, offer rate
                 // 40 and a count of 5, rest is 2 and the total is calculatePrice for 3 units plus
                 // 80.
                 MyLastChoice = CartUtils.calculatePrice(adapter.products.get(position),Integer.parseInt(adapter.products.get(position).getMaterialOfferQty()));
                int rest= (CartUtils.getCount(holder.countText)- Integer.parseInt(adapter.products.get(position).getMaterialOfferQty()));

                 MyLastChoice=MyLastChoice+(rest*Integer.parseInt(adapter.products.get(position).getMaterialOfferRate()));

                CartUtils.logValue("MyLastChoice: ", MyLastChoice, "TAG");


                StringBuilder details = new StringBuilder();
                // details receives the product's weight text, and buildLabel turns it into the
                // label argument of updateProduct.
                CartUtils.appendWeight(adapter.products.get(position), details, " ");

                // The quantity argument comes from countText, which holds the incremented count.
                adapter.dbHelper.updateProduct(
                        adapter.products.get(position).getMaterialAbout(),
                        adapter.products.get(position).getMaterialFacts(),
                        adapter.products.get(position).getMaterialBenefits(),
                        adapter.products.get(position).getMaterialOfferNote(),
                        adapter.products.get(position).getCategoryId(),
                        adapter.products.get(position).getMaterialName(),
                        adapter.products.get(position).getMaterialId(),
                        adapter.products.get(position).getMaterialNameMarathi(),
                        holder.countText.getText().toString(),
                        adapter.products.get(position).getMaterialRate(),
                        String.valueOf(MyLastChoice),
                        adapter.products.get(position).getMaterialImageSmall(),
                        CartUtils.buildLabel(adapter.products.get(position), details),
                       adapter.products.get(position).getMaterialIncreasePrice(),
                        adapter.products.get(position).getMaterialOfferQty(),
                        adapter.products.get(position).getMaterialOfferRate(),
                        adapter.database
                );

                // Update the product's quantity
                adapter.products.get(position).setMaterialQty(String.valueOf(count));

                // getMaterialRate is parsed too, so a non-numeric rate throws here after the
                // database row has already been updated.
                int rate = Integer.parseInt(adapter.products.get(position).getMaterialRate());

                // Reads the count back; the value is not used.
                CartUtils.getCount(holder.countText);

            // The label shows the total computed above.
            CartUtils.setAmount(MyLastChoice, CartUtils.newBuilder("Rs. "), holder.savePrize);




                TextView totalWeight = holder.totalWeight;


                // Any unit other than "Gm" (compared ignoring case) is shown as the count times
                // the weight followed by the unit code. Gram items are converted and shown in Kg.
                if (!adapter.products.get(position).getUnitCode().equalsIgnoreCase("Gm")) {
                    // multiplyWeight combines countText with the product weight string; the result
                    // is followed by a space and the unit code as it stands.
                    scaledWeight = CartUtils.multiplyWeight(holder.countText, adapter.products.get(position).getMaterialWeight());

                    textView = totalWeight;
                    weightText = new StringBuilder();
                    weightText.append(scaledWeight).append(" ");
                    weightText.append(adapter.products.get(position).getUnitCode());
                } else {
                    // For "Gm" items the weight is parsed as a double and divided through
                    // weightInKg by 1000, for example a weight of 250 giving a value in
                    // kilograms.
                    double weight = Double.parseDouble(adapter.products.get(position).getMaterialWeight());

                     // For a gram item the label always ends in " Kg", whatever value weightInKg
                     // returns.
                     convertWeight = CartUtils.weightInKg(holder.countText, weight, 1000);

                    textView = totalWeight;
                    weightText = new StringBuilder();
                    weightText.append(String.valueOf(convertWeight));
                    weightText.append(" Kg");
                }

            } else {

                 // Plain branch for an offer product whose new count has not passed the offer
                 // quantity; its steps mirror the offer branch apart from pricing and the hidden
                 // note.
                 count = CartUtils.incrementCount(holder.countText, 1);
                holder.countText.setText(String.valueOf(count));
                adapter.database = adapter.dbHelper.getReadableDatabase(); // Use readable database
              
                holder.offerNote.setVisibility(View.GONE);
                holder.offerNote.setText(adapter.products.get(position).getMaterialOfferNote());


                 // The whole count is priced through calculatePrice, with no offer rate applied.
                 MyLastChoice = CartUtils.getCount(holder.countText);


                 MyLastChoice = CartUtils.calculatePrice(adapter.products.get(position),MyLastChoice);
                CartUtils.logValue("MyLastChoice: 1 ", MyLastChoice, "TAG");


                StringBuilder details = new StringBuilder();
                CartUtils.appendWeight(adapter.products.get(position), details, " ");

                // Same row write as the offer branch; only the price argument differs, here
                // calculatePrice of the full count.
                adapter.dbHelper.updateProduct(
                        adapter.products.get(position).getMaterialAbout(),
                        adapter.products.get(position).getMaterialFacts(),
                        adapter.products.get(position).getMaterialBenefits(),
                        adapter.products.get(position).getMaterialOfferNote(),
                        adapter.products.get(position).getCategoryId(),
                        adapter.products.get(position).getMaterialName(),
                        adapter.products.get(position).getMaterialId(),
                        adapter.products.get(position).getMaterialNameMarathi(),
                        holder.countText.getText().toString(),
                        adapter.products.get(position).getMaterialRate(),
                        String.valueOf(MyLastChoice),
                        adapter.products.get(position).getMaterialImageSmall(),
                        CartUtils.buildLabel(adapter.products.get(position), details),
                        adapter.products.get(position).getMaterialIncreasePrice(),
                        adapter.products.get(position).getMaterialOfferQty(),
                        adapter.products.get(position).getMaterialOfferRate(),
                        adapter.database
                );

                // Update the product's quantity
                adapter.products.get(position).setMaterialQty(String.valueOf(count));

                int rate = Integer.parseInt(adapter.products.get(position).getMaterialRate());

                // Reads the count back; the value is not used.
                CartUtils.getCount(holder.countText);

                // The price label reads "Rs. " followed by the total, built through newBuilder and
                // setAmount.
                CartUtils.setAmount(MyLastChoice, CartUtils.newBuilder("Rs. "), holder.savePrize);




                TextView totalWeight = holder.totalWeight;


                // The unit check and weight label follow the same rules as in the offer branch.
                if (!adapter.products.get(position).getUnitCode().equalsIgnoreCase("Gm")) {
                    scaledWeight = CartUtils.multiplyWeight(holder.countText, adapter.products.get(position).getMaterialWeight());

                    textView = totalWeight;
                    weightText = new StringBuilder();
                    weightText.append(scaledWeight).append(" ");
                    weightText.append(adapter.products.get(position).getUnitCode());
                } else {
                    double weight = Double.parseDouble(adapter.products.get(position).getMaterialWeight());

                     convertWeight = CartUtils.weightInKg(holder.countText, weight, 1000);

                    textView = totalWeight;
                    weightText = new StringBuilder();
                    weightText.append(String.valueOf(convertWeight));
                    weightText.append(" Kg");
                }

            }


        } else {

              // Branch for products with an offer quantity of zero or less; pricing and note
              // handling match the plain branch above.
              count = CartUtils.incrementCount(holder.countText, 1);
            holder.countText.setText(String.valueOf(count));
            adapter.database = adapter.dbHelper.getReadableDatabase(); // Use readable database

            holder.offerNote.setVisibility(View.GONE);
            holder.offerNote.setText(adapter.products.get(position).getMaterialOfferNote());
            MyLastChoice = CartUtils.getCount(holder.countText);

            MyLastChoice= CartUtils.calculatePrice(adapter.products.get(position),MyLastChoice);
            CartUtils.logValue("MyLastChoice: 1 ", MyLastChoice, "TAG");
            StringBuilder details = new StringBuilder();
            CartUtils.appendWeight(adapter.products.get(position), details, " ");
            // Writes sixteen product values plus the database handle; countText supplies the
            // quantity and MyLastChoice the price.
            adapter.dbHelper.updateProduct(
                    adapter.products.get(position).getMaterialAbout(),
                    adapter.products.get(position).getMaterialFacts(),
                    adapter.products.get(position).getMaterialBenefits(),
                    adapter.products.get(position).  getMaterialOfferNote(),
                    adapter.products.get(position).getCategoryId(),
                    adapter.products.get(position).getMaterialName(),
                    adapter.products.get(position).getMaterialId(),
                    adapter.products.get(position).getMaterialNameMarathi(),
                    holder.countText.getText().toString(),
                    adapter.products.get(position).getMaterialRate(),
                    String.valueOf(MyLastChoice),
                    adapter.products.get(position).getMaterialImageSmall(),
                    CartUtils.buildLabel(adapter.products.get(position), details),
                   adapter.products.get(position).getMaterialIncreasePrice(),
                    adapter.products.get(position).getMaterialOfferQty(),
                    adapter.products.get(position).getMaterialOfferRate(),
                    adapter.database
            );

            // Update the product's quantity
            adapter.products.get(position).setMaterialQty(String.valueOf(count));

            int rate = Integer.parseInt(adapter.products.get(position).getMaterialRate());

            // Reads the count back; the value is not used.
            CartUtils.getCount(holder.countText);

            CartUtils.setAmount(MyLastChoice, CartUtils.newBuilder("Rs. "), holder.savePrize);


             TextView totalWeight = holder.totalWeight;


            // A null unit code throws here; any code other than Gm, an empty one included, takes
            // the multiplied-weight path.
            if (!adapter.products.get(position).getUnitCode().equalsIgnoreCase("Gm")) {
                scaledWeight = CartUtils.multiplyWeight(holder.countText, adapter.products.get(position).getMaterialWeight());

                textView = totalWeight;
                weightText = new StringBuilder();
                weightText.append(scaledWeight).append(" ");
                weightText.append(adapter.products.get(position).getUnitCode());
            } else {
                // Double.parseDouble throws on a non-numeric weight, leaving countText, the stored
                // row and the price label already updated but the weight label unchanged.
                double weight = Double.parseDouble(adapter.products.get(position).getMaterialWeight());

                 convertWeight = CartUtils.weightInKg(holder.countText, weight, 1000);

                textView = totalWeight;
                weightText = new StringBuilder();
                weightText.append(String.valueOf(convertWeight));
                weightText.append(" Kg");
            }

        }


        // Every branch assigns textView and weightText, which is what allows this single shared
        // write.
        textView.setText(weightText.toString());


    }
}
