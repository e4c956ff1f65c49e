/*
 * Handles a tap on the minus control of one ProductAdapter row. It lowers the count shown in the
 * row's countText by one, then brings the row's views, the adapter's products list and the local
 * product table into line with that count. A count that would fall below one deletes the product's
 * row from the table, sets its quantity to zero and swaps the counter back for the add button. Any
 * other count is written with a recomputed price through AppDatabaseHelper.updateProduct, and the
 * price and total-weight labels are refreshed. The price is computed one of two ways, depending on
 * whether the product has a positive offer quantity that the new count exceeds.
 */
package com.miverex.mandai.Adapter;

import android.view.View;
import android.widget.TextView;

import com.miverex.mandai.database.AppDatabaseHelper;

import shared.text.builder.outline.CartUtils;

/**
 * Built for one row from the adapter, that row's view holder and its position. The position
 * indexes adapter.products on every click, so it has to match the product the holder shows.
 */
class MinusClickListener implements View.OnClickListener {
    /**
     * Shared with the adapter: its products list and dbHelper are read here, and its database
     * field is reassigned on each click.
     */
    final ProductAdapter adapter;
    final int position;
    final ProductAdapter.ProductViewHolder productViewHolder;

    MinusClickListener(ProductAdapter productAdapter, ProductAdapter.ProductViewHolder productViewHolder, int position) {
        this.adapter = productAdapter;
        this.productViewHolder = productViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The current count comes from the row's text, not from the model. A non-numeric text
        // makes parseInt throw NumberFormatException before any view changes. With "1" shown,
        // newCount is 0 and the removal branch runs.
        int newCount = Integer.parseInt(this.productViewHolder.countText.getText().toString()) - 1;
        // Zero or less means the product leaves the cart. The counter and its weight and saving
        // views are hidden, the add button and percentage are shown, and countText itself is left
        // as it was.
        if (newCount < 1) {
            this.productViewHolder.addButton.setVisibility(View.VISIBLE);
            this.productViewHolder.counterLayout.setVisibility(View.GONE);
            // The database handle is fetched again on every click and stored on the adapter,
            // because the execSQL and updateProduct calls below read it from there.
            this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
            this.productViewHolder.multiIcon.setVisibility(View.GONE);
            this.productViewHolder.equalIcon.setVisibility(View.GONE);
            this.productViewHolder.totalWeight.setVisibility(View.GONE);
            this.productViewHolder.saveLayout.setVisibility(View.GONE);
            this.productViewHolder.percentage.setVisibility(View.VISIBLE);
            this.productViewHolder.save.setVisibility(View.GONE);
            this.productViewHolder.offerNote.setVisibility(View.GONE);
            this.productViewHolder.offerNote.setText(this.adapter.products.get(this.position).getMaterialOfferNote());
            // The material id is passed as a bound argument for the product_id column, so the
            // table row is matched by the product's material id.
            this.adapter.database.execSQL("delete from product where product_id=?;",
                    new Object[]{this.adapter.products.get(this.position).getMaterialId()});
            // Keeps the model's quantity, stored as text, equal to the deleted state.
            this.adapter.products.get(this.position).setMaterialQty("0");
        } else {
            // Declared outside the branches so that every non-removal branch fills them, and the
            // single setText after the branches can show the weight.
            Double weightKg;
            TextView totalWeightView;
            StringBuilder weightText;
            String totalUnits;
            // Offer pricing is considered only when the product's offer quantity parses to a
            // positive number. Zero or a negative value goes to the plain-price branch at the end.
            if (Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty()) > 0) {
                // Compares the new count with the offer quantity. For example, with an offer
                // quantity of 3 and "5" shown, the new count 4 is greater and this branch runs.
                // With "4" shown, the new count 3 is not greater and the else branch below runs.
                if (Integer.parseInt(this.productViewHolder.countText.getText().toString()) - 1
                        > Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty())) {
                    // The count text must be set before the getCount and multiplyWeight calls below,
                    // since they read the new value from this view.
                    this.productViewHolder.countText.setText(String.valueOf(newCount));
                    this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                    // The offer note is shown only while the count is above the offer quantity.
                    this.productViewHolder.offerNote.setVisibility(View.VISIBLE);
                    this.productViewHolder.offerNote.setText(this.adapter.products.get(this.position).getMaterialOfferNote());
                    int offerQty = Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty());
                    int offerPrice = CartUtils.calculatePrice(this.adapter.products.get(this.position), offerQty);
                    // extraQty is measured from the text just written. Continuing the example, 4 −
                    // 3 gives 1 extra unit. With an offer rate of 40, the price is 40 plus
                    // whatever calculatePrice returns for the 3 offer units.
                    int extraQty = CartUtils.getCount(this.productViewHolder.countText)
                            - Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferQty());
                    // Units beyond the offer quantity are charged at the offer rate
                    int calculatePrice = Integer.parseInt(this.adapter.products.get(this.position).getMaterialOfferRate()) * extraQty + offerPrice;
                    CartUtils.logValue("MyLastChoice: after ", calculatePrice, "TAG");
                    // These locals gather the product's fields in the positional order that
                    // updateProduct takes. The count passed is the text of countText, which
                    // already holds newCount.
                    AppDatabaseHelper appDatabaseHelper = this.adapter.dbHelper;
                    String materialAbout = this.adapter.products.get(this.position).getMaterialAbout();
                    String materialFacts = this.adapter.products.get(this.position).getMaterialFacts();
                    String materialBenefits = this.adapter.products.get(this.position).getMaterialBenefits();
                    String materialOfferNote = this.adapter.products.get(this.position).getMaterialOfferNote();
                    String categoryId = this.adapter.products.get(this.position).getCategoryId();
                    String materialName = this.adapter.products.get(this.position).getMaterialName();
                    String materialId = this.adapter.products.get(this.position).getMaterialId();
                    String materialNameMarathi = this.adapter.products.get(this.position).getMaterialNameMarathi();
                    String charSequence = this.productViewHolder.countText.getText().toString();
                    String materialRate = this.adapter.products.get(this.position).getMaterialRate();
                    String valueOf = String.valueOf(calculatePrice);
                    String materialImageSmall = this.adapter.products.get(this.position).getMaterialImageSmall();
                    StringBuilder sb = new StringBuilder();
                    // sb is filled by appendWeight and then handed to buildLabel, whose result
                    // becomes the label argument. The two calls must run in this order.
                    CartUtils.appendWeight(this.adapter.products.get(this.position), sb, " ");
                    // The write uses the database handle just stored on the adapter, passed as the
                    // last argument.
                    appDatabaseHelper.updateProduct(materialAbout, materialFacts, materialBenefits, materialOfferNote, categoryId, materialName, materialId, materialNameMarathi, charSequence, materialRate, valueOf, materialImageSmall,
                            CartUtils.buildLabel(this.adapter.products.get(this.position), sb),
                            this.adapter.products.get(this.position).getMaterialIncreasePrice(),
                            this.adapter.products.get(this.position).getMaterialOfferQty(),
                            this.adapter.products.get(this.position).getMaterialOfferRate(), this.adapter.database);
                    // Keeps the model's quantity equal to the count now shown in the row.
                    this.adapter.products.get(this.position).setMaterialQty(String.valueOf(newCount));
                    Integer.parseInt(this.adapter.products.get(this.position).getMaterialRate());
                    CartUtils.getCount(this.productViewHolder.countText);
                    TextView textView3 = this.productViewHolder.savePrize;
                    // The computed price is shown in savePrize after the "Rs. " prefix built by
                    // newBuilder.
                    CartUtils.setAmount(calculatePrice, CartUtils.newBuilder("Rs. "), textView3);
                    // Any unit code other than Gm is shown as the multiplyWeight result, a space
                    // and the unit code. The comparison ignores case, so gm or GM also take the Kg
                    // branch.
                    if (!this.adapter.products.get(this.position).getUnitCode().equalsIgnoreCase("Gm")) {
                        totalUnits = CartUtils.multiplyWeight(this.productViewHolder.countText, this.adapter.products.get(this.position).getMaterialWeight());
                        totalWeightView = this.productViewHolder.totalWeight;
                        weightText = new StringBuilder();
                        weightText.append(totalUnits).append(" ");
                        weightText.append(this.adapter.products.get(this.position).getUnitCode());
                    } else {
                        double materialWeight = Double.parseDouble(this.adapter.products.get(this.position).getMaterialWeight());
                        // Gram weights are scaled by 1000.0 and shown in Kg; for example 4 units
                        // of 250 g gives 1.0 Kg.
                        weightKg = CartUtils.weightInKg(this.productViewHolder.countText, materialWeight, 1000.0);
                        totalWeightView = this.productViewHolder.totalWeight;
                        weightText = new StringBuilder();
                        weightText.append(String.valueOf(weightKg));
                        weightText.append(" Kg");
                    }
                } else {
                    // At or below the offer quantity the whole count is charged through calculatePrice
                    // and the offer note is hidden.
                    this.productViewHolder.countText.setText(String.valueOf(newCount));
                    this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                    this.productViewHolder.offerNote.setVisibility(View.GONE);
                    this.productViewHolder.offerNote.setText(this.adapter.products.get(this.position).getMaterialOfferNote());
                    // Reads back the count just written, so calculatePrice gets newCount. For
                    // example, "3" shown with an offer quantity of 3 gives 2 here, which is not
                    // above 3 and so lands in this branch.
                    int currentCount = CartUtils.getCount(this.productViewHolder.countText);
                    int calculatePrice = CartUtils.calculatePrice(this.adapter.products.get(this.position), currentCount);
                    CartUtils.logValue("MyLastChoice: after 1 ", calculatePrice, "TAG");
                    AppDatabaseHelper appDatabaseHelper2 = this.adapter.dbHelper;
                    String materialAbout2 = this.adapter.products.get(this.position).getMaterialAbout();
                    String materialFacts2 = this.adapter.products.get(this.position).getMaterialFacts();
                    String materialBenefits2 = this.adapter.products.get(this.position).getMaterialBenefits();
                    String materialOfferNote2 = this.adapter.products.get(this.position).getMaterialOfferNote();
                    String categoryId2 = this.adapter.products.get(this.position).getCategoryId();
                    String materialName2 = this.adapter.products.get(this.position).getMaterialName();
                    String materialId2 = this.adapter.products.get(this.position).getMaterialId();
                    String materialNameMarathi2 = this.adapter.products.get(this.position).getMaterialNameMarathi();
                    String charSequence2 = this.productViewHolder.countText.getText().toString();
                    String materialRate2 = this.adapter.products.get(this.position).getMaterialRate();
                    String valueOf4 = String.valueOf(calculatePrice);
                    String materialImageSmall2 = this.adapter.products.get(this.position).getMaterialImageSmall();
                    StringBuilder sb4 = new StringBuilder();
                    CartUtils.appendWeight(this.adapter.products.get(this.position), sb4, " ");
                    // Same write as in the offer branch, but the price stored is the
                    // calculatePrice result for the whole count.
                    appDatabaseHelper2.updateProduct(materialAbout2, materialFacts2, materialBenefits2, materialOfferNote2, categoryId2, materialName2, materialId2, materialNameMarathi2, charSequence2, materialRate2, valueOf4, materialImageSmall2,
                            CartUtils.buildLabel(this.adapter.products.get(this.position), sb4),
                            this.adapter.products.get(this.position).getMaterialIncreasePrice(),
                            this.adapter.products.get(this.position).getMaterialOfferQty(),
                            this.adapter.products.get(this.position).getMaterialOfferRate(), this.adapter.database);
                    this.adapter.products.get(this.position).setMaterialQty(String.valueOf(newCount));
                    Integer.parseInt(this.adapter.products.get(this.position).getMaterialRate());
                    CartUtils.getCount(this.productViewHolder.countText);
                    TextView textView7 = this.productViewHolder.savePrize;
                    // The price label is refreshed with the same value that was written to the
                    // table.
                    CartUtils.setAmount(calculatePrice, CartUtils.newBuilder("Rs. "), textView7);
                    if (!this.adapter.products.get(this.position).getUnitCode().equalsIgnoreCase("Gm")) {
                        totalUnits = CartUtils.multiplyWeight(this.productViewHolder.countText, this.adapter.products.get(this.position).getMaterialWeight());
                        totalWeightView = this.productViewHolder.totalWeight;
                        weightText = new StringBuilder();
                        weightText.append(totalUnits).append(" ");
                        weightText.append(this.adapter.products.get(this.position).getUnitCode());
                    } else {
                        double materialWeight = Double.parseDouble(this.adapter.products.get(this.position).getMaterialWeight());
                        weightKg = CartUtils.weightInKg(this.productViewHolder.countText, materialWeight, 1000.0);
                        totalWeightView = this.productViewHolder.totalWeight;
                        weightText = new StringBuilder();
                        weightText.append(String.valueOf(weightKg));
                        weightText.append(" Kg");
                    }
                }
            } else {
                // Reached when the offer quantity is zero or negative. The steps mirror the branch
                // above, with the offer note hidden and the whole count priced through
                // calculatePrice.
                this.productViewHolder.countText.setText(String.valueOf(newCount));
                this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                this.productViewHolder.offerNote.setVisibility(View.GONE);
                this.productViewHolder.offerNote.setText(this.adapter.products.get(this.position).getMaterialOfferNote());
                int currentCount = CartUtils.getCount(this.productViewHolder.countText);
                int calculatePrice = CartUtils.calculatePrice(this.adapter.products.get(this.position), currentCount);
                CartUtils.logValue("MyLastChoice: after 1 ", calculatePrice, "TAG");
                AppDatabaseHelper appDatabaseHelper3 = this.adapter.dbHelper;
                String materialAbout3 = this.adapter.products.get(this.position).getMaterialAbout();
                String materialFacts3 = this.adapter.products.get(this.position).getMaterialFacts();
                String materialBenefits3 = this.adapter.products.get(this.position).getMaterialBenefits();
                String materialOfferNote3 = this.adapter.products.get(this.position).getMaterialOfferNote();
                String categoryId3 = this.adapter.products.get(this.position).getCategoryId();
                String materialName3 = this.adapter.products.get(this.position).getMaterialName();
                String materialId3 = this.adapter.products.get(this.position).getMaterialId();
                String materialNameMarathi3 = this.adapter.products.get(this.position).getMaterialNameMarathi();
                String charSequence3 = this.productViewHolder.countText.getText().toString();
                String materialRate3 = this.adapter.products.get(this.position).getMaterialRate();
                String valueOf7 = String.valueOf(calculatePrice);
                String materialImageSmall3 = this.adapter.products.get(this.position).getMaterialImageSmall();
                StringBuilder sb7 = new StringBuilder();
                CartUtils.appendWeight(this.adapter.products.get(this.position), sb7, " ");
                // The product id, the count text and the recomputed price are written along with
                // the product's descriptive fields. This keeps the stored row complete for every
                // count change.
                appDatabaseHelper3.updateProduct(materialAbout3, materialFacts3, materialBenefits3, materialOfferNote3, categoryId3, materialName3, materialId3, materialNameMarathi3, charSequence3, materialRate3, valueOf7, materialImageSmall3,
                        CartUtils.buildLabel(this.adapter.products.get(this.position), sb7),
                        this.adapter.products.get(this.position).getMaterialIncreasePrice(),
                        this.adapter.products.get(this.position).getMaterialOfferQty(),
                        this.adapter.products.get(this.position).getMaterialOfferRate(), this.adapter.database);
                this.adapter.products.get(this.position).setMaterialQty(String.valueOf(newCount));
                Integer.parseInt(this.adapter.products.get(this.position).getMaterialRate());
                CartUtils.getCount(this.productViewHolder.countText);
                TextView textView11 = this.productViewHolder.savePrize;
                CartUtils.setAmount(calculatePrice, CartUtils.newBuilder("Rs. "), textView11);
                if (!this.adapter.products.get(this.position).getUnitCode().equalsIgnoreCase("Gm")) {
                    totalUnits = CartUtils.multiplyWeight(this.productViewHolder.countText, this.adapter.products.get(this.position).getMaterialWeight());
                    totalWeightView = this.productViewHolder.totalWeight;
                    weightText = new StringBuilder();
                    weightText.append(totalUnits).append(" ");
                    weightText.append(this.adapter.products.get(this.position).getUnitCode());
                } else {
                    double materialWeight = Double.parseDouble(this.adapter.products.get(this.position).getMaterialWeight());
                    weightKg = CartUtils.weightInKg(this.productViewHolder.countText, materialWeight, 1000.0);
                    totalWeightView = this.productViewHolder.totalWeight;
                    weightText = new StringBuilder();
                    weightText.append(String.valueOf(weightKg));
                    weightText.append(" Kg");
                }
            }
            // Runs for every branch except removal, and shows the text built by whichever weight
            // case ran.
            totalWeightView.setText(weightText.toString());
        }
    }
}
