/*
 * Raises the count in one TopSellGridAdapter item's countText by one and stores the new count on
 * the item. It then writes the item, with a recomputed total, to the product table through
 * AppDatabaseHelper.updateProduct. Which of three totals is written depends on the item's offer
 * quantity and the new count. Every path stores the adapter's freshly fetched database handle and
 * passes it as the last argument. Fields read from adapter.items at the given position are passed
 * positionally, so the argument order has to match updateProduct's parameters.
 */
package com.miverex.mandai.Adapter;

import android.view.View;

import com.miverex.mandai.database.AppDatabaseHelper;

import shared.text.builder.outline.CartUtils;

/**
 * Click handler for a plus button in TopSellGridAdapter; it raises the shown count by one and writes
 * the new total to the product table.
 */
class PlusClickListener implements View.OnClickListener {
    /**
     * The adapter's items list and dbHelper are read here, and its database field is reassigned on
     * each click.
     */
    final TopSellGridAdapter adapter;
    final TopSellGridAdapter.ItemViewHolder itemViewHolder;
    final int position;

    /**
     * The position indexes adapter.items on every click, so it has to match the item the holder
     * shows.
     */
    PlusClickListener(TopSellGridAdapter adapter, int position, TopSellGridAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.itemViewHolder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The offer quantity (getMaterialOfferQty) is the threshold; only a positive value
        // enables the split pricing below.
        if (Integer.parseInt(this.adapter.items.get(this.position).getMaterialOfferQty()) > 0) {
            // incrementCount is called here for the comparison and again on the next line for the
            // value to store. With an offer quantity of 3 and "4" shown, 5 > 3 takes the
            // split-price branch. With "2" shown, 3 is not greater and control falls through to
            // the full-rate branch below.
            if (CartUtils.incrementCount(this.itemViewHolder.countText, 1) > Integer.parseInt(this.adapter.items.get(this.position).getMaterialOfferQty())) {
                int addToCount = CartUtils.incrementCount(this.itemViewHolder.countText, 1);
                // The incremented count is written to the view first, because getCount below reads
                // it back from this text.
                this.itemViewHolder.countText.setText(String.valueOf(addToCount));
                this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
                // The new count is stored on the item through setPaymentStatus, as in the other
                // two branches.
                this.adapter.items.get(this.position).setPaymentStatus(String.valueOf(addToCount));
                // The first offer-quantity units are charged at the normal rate and the rest at
                // the offer rate. With an offer quantity of 3, a rate of 50, an offer rate of 40
                // and a new count of 5, this gives 150 + 2 × 40 = 230, the value passed as
                // valueOf.
                int parseInt = Integer.parseInt(this.adapter.items.get(this.position).getMaterialOfferQty()) * Integer.parseInt(this.adapter.items.get(this.position).getMaterialRate());
                int subCount = (CartUtils.getCount(this.itemViewHolder.countText) - Integer.parseInt(this.adapter.items.get(this.position).getMaterialOfferQty())) * Integer.parseInt(this.adapter.items.get(this.position).getMaterialOfferRate());
                AppDatabaseHelper appDatabaseHelper = this.adapter.dbHelper;
                // These locals carry item fields to updateProduct by position. Each holds the
                // getter it reads, whatever the local's name.
                String brandName = this.adapter.items.get(this.position).getMaterialAbout();
                String categoryName = this.adapter.items.get(this.position).getCategoryName();
                String modelName = this.adapter.items.get(this.position).getMaterialBenefits();
                String totalAmount = this.adapter.items.get(this.position).getOfferNote();
                String pinCode = this.adapter.items.get(this.position).getCategoryParentId();
                String deliveryDate = this.adapter.items.get(this.position).getMaterialName();
                String productName = this.adapter.items.get(this.position).getProductId();
                String invoiceCode = this.adapter.items.get(this.position).getMaterialNameMarathi();
                // The count passed is the text just written, so it equals addToCount.
                String charSequence = this.itemViewHolder.countText.getText().toString();
                String remarks = this.adapter.items.get(this.position).getMaterialRate();
                String valueOf = String.valueOf(parseInt + subCount);
                String unitPrice = this.adapter.items.get(this.position).getMaterialImageSmall();
                // Returns after each branch, so exactly one updateProduct call runs per click.
                appDatabaseHelper.updateProduct(brandName, categoryName, modelName, totalAmount, pinCode, deliveryDate, productName, invoiceCode, charSequence, remarks, valueOf, unitPrice, this.adapter.items.get(this.position).getMaterialWeight() + " " + this.adapter.items.get(this.position).getUnitCode(), this.adapter.items.get(this.position).getMaterialIncreasePrice(), this.adapter.items.get(this.position).getMaterialOfferQty(), this.adapter.items.get(this.position).getMaterialOfferRate(), this.adapter.database);
                return;
            }
            // The offer quantity is positive but the new count is at or below it. The whole count
            // is charged at the normal rate, so a new count of 3 with a rate of 50 writes 150.
            int addToCount2 = CartUtils.incrementCount(this.itemViewHolder.countText, 1);
            this.itemViewHolder.countText.setText(String.valueOf(addToCount2));
            this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
            this.adapter.items.get(this.position).setPaymentStatus(String.valueOf(addToCount2));
            // getCount reads back the text written two lines above, so it equals addToCount2.
            int subCount2 = CartUtils.getCount(this.itemViewHolder.countText) * Integer.parseInt(this.adapter.items.get(this.position).getMaterialRate());
            AppDatabaseHelper appDatabaseHelper2 = this.adapter.dbHelper;
            String brandName2 = this.adapter.items.get(this.position).getMaterialAbout();
            String categoryName2 = this.adapter.items.get(this.position).getCategoryName();
            String modelName2 = this.adapter.items.get(this.position).getMaterialBenefits();
            String totalAmount2 = this.adapter.items.get(this.position).getOfferNote();
            String pinCode2 = this.adapter.items.get(this.position).getCategoryParentId();
            String deliveryDate2 = this.adapter.items.get(this.position).getMaterialName();
            String productName2 = this.adapter.items.get(this.position).getProductId();
            String invoiceCode2 = this.adapter.items.get(this.position).getMaterialNameMarathi();
            String charSequence2 = this.itemViewHolder.countText.getText().toString();
            String remarks2 = this.adapter.items.get(this.position).getMaterialRate();
            String valueOf2 = String.valueOf(subCount2);
            String unitPrice2 = this.adapter.items.get(this.position).getMaterialImageSmall();
            // The label argument is the material weight, a space and the unit code, joined inline
            // here.
            appDatabaseHelper2.updateProduct(brandName2, categoryName2, modelName2, totalAmount2, pinCode2, deliveryDate2, productName2, invoiceCode2, charSequence2, remarks2, valueOf2, unitPrice2, this.adapter.items.get(this.position).getMaterialWeight() + " " + this.adapter.items.get(this.position).getUnitCode(), this.adapter.items.get(this.position).getMaterialIncreasePrice(), this.adapter.items.get(this.position).getMaterialOfferQty(), this.adapter.items.get(this.position).getMaterialOfferRate(), this.adapter.database);
            return;
        }
        // No positive offer quantity: the same steps run, with total = new count × rate. A
        // non-numeric rate or offer quantity makes parseInt throw NumberFormatException; on this
        // path the rate is parsed only after the count text has been updated.
        int addToCount3 = CartUtils.incrementCount(this.itemViewHolder.countText, 1);
        this.itemViewHolder.countText.setText(String.valueOf(addToCount3));
        this.adapter.database = this.adapter.dbHelper.getReadableDatabase();
        this.adapter.items.get(this.position).setPaymentStatus(String.valueOf(addToCount3));
        // With a new count of 4 and a rate of 25, the total written is 100.
        int subCount3 = CartUtils.getCount(this.itemViewHolder.countText) * Integer.parseInt(this.adapter.items.get(this.position).getMaterialRate());
        AppDatabaseHelper appDatabaseHelper3 = this.adapter.dbHelper;
        String brandName3 = this.adapter.items.get(this.position).getMaterialAbout();
        String categoryName3 = this.adapter.items.get(this.position).getCategoryName();
        String modelName3 = this.adapter.items.get(this.position).getMaterialBenefits();
        String totalAmount3 = this.adapter.items.get(this.position).getOfferNote();
        String pinCode3 = this.adapter.items.get(this.position).getCategoryParentId();
        String deliveryDate3 = this.adapter.items.get(this.position).getMaterialName();
        String productName3 = this.adapter.items.get(this.position).getProductId();
        String invoiceCode3 = this.adapter.items.get(this.position).getMaterialNameMarathi();
        String charSequence3 = this.itemViewHolder.countText.getText().toString();
        String remarks3 = this.adapter.items.get(this.position).getMaterialRate();
        String valueOf3 = String.valueOf(subCount3);
        String unitPrice3 = this.adapter.items.get(this.position).getMaterialImageSmall();
        appDatabaseHelper3.updateProduct(brandName3, categoryName3, modelName3, totalAmount3, pinCode3, deliveryDate3, productName3, invoiceCode3, charSequence3, remarks3, valueOf3, unitPrice3, this.adapter.items.get(this.position).getMaterialWeight() + " " + this.adapter.items.get(this.position).getUnitCode(), this.adapter.items.get(this.position).getMaterialIncreasePrice(), this.adapter.items.get(this.position).getMaterialOfferQty(), this.adapter.items.get(this.position).getMaterialOfferRate(), this.adapter.database);
    }
}
