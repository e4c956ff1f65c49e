/*
 * Builds the product-details screen from the server reply for ProductDetailsFragment. On "True" it
 * makes the banner list from the fragment's imageBig plus each "MG_image" in "data". It turns each
 * "material" entry into an OrderListItem whose quantity comes from the local cart summary. It then
 * binds the top-selling recycler, the image pager and its dot row, in that order. On "False" or a
 * parse error it dismisses the dialog and shows a toast; any other status leaves the dialog open.
 */
package com.miverex.mandai.Fragment;

import android.util.Log;

import com.android.volley.Response;
import com.miverex.mandai.R;
import com.miverex.mandai.Adapter.ImagePagerAdapter;
import com.miverex.mandai.Adapter.TopSellAdapter;
import com.miverex.mandai.model.OrderListItem;
import com.miverex.mandai.model.TextHolder;

import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataResponseListener implements Response.Listener<String> {
    final ProductDetailsFragment fragment;

    HomeDataResponseListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            Log.e("person", String.valueOf(jobj));
            fragment.status = jobj.getString("status");
            fragment.messages = jobj.getString("messages");
            if (fragment.status.equals("True")) {
                fragment.progressDialog.dismiss();

                JSONArray data = jobj.getJSONArray("data");
                // This inner catch covers only a NullPointerException while building the lists and
                // views; the dialog has already been dismissed by then.
                try {
                    // The first banner is always imageBig, followed by one banner for each
                    // MG_image. For example, 3 images give 4 pages and 4 dots, so dotImages[0]
                    // always exists after setupPagerDots.
                    TextHolder textItem = new TextHolder();
                    String listImage = fragment.imageBig;
                    textItem.setUrl(listImage);
                    fragment.relatedItems.add(textItem);

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        TextHolder item = new TextHolder();
                        String image = o.getString("MG_image");
                        item.setUrl(image);
                        fragment.relatedItems.add(item);
                    }
                    JSONArray material = jobj.getJSONArray("material");

                    for (int i = 0; i < material.length(); i++) {
                        JSONObject o = material.getJSONObject(i);
                        OrderListItem cartItem = new OrderListItem();
                        // getProductSummary returns a comma-separated string read as count,
                        // quantity and id. For example, "1,3,45" gives quantity "3" and id "45",
                        // while "0,0,45" gives quantity "0" with the same id.
                        String cart = fragment.databaseHelper.getProductSummary(o.getString("material_id"));
                        String[] select = cart.split(",");
                        // The summary must have at least three parts and a numeric first part.
                        // Otherwise ArrayIndexOutOfBoundsException or NumberFormatException is
                        // thrown, and neither catch block in this method handles them.
                        if (Integer.parseInt(select[0]) > 0) {
                            cartItem.setMaterialQty(select[1]);
                            cartItem.setMaterialId(select[2]);

                        } else {
                            cartItem.setMaterialQty("0");
                            cartItem.setMaterialId(select[2]);
                        }
                        // Every field below is read with getString, so one missing key ends the
                        // loop with JSONException. That skips the adapter setup, leaves the items
                        // added so far in the lists, and shows the product-details error toast.
                        String categoryId = o.getString("category_parent_id");
                        cartItem.setCategoryId(categoryId);
                        String materialCategory = o.getString("material_category_id");
                        cartItem.setMaterialCategoryId(materialCategory);
                        String materialImageSmall = o.getString("material_image_small");
                        cartItem.setMaterialImageSmall(materialImageSmall);
                        String materialImageBig = o.getString("material_image_big");
                        cartItem.setMaterialImageBig(materialImageBig);
                        String materialName = o.getString("material_name");
                        cartItem.setMaterialName(materialName);
                        String materialMarathi = o.getString("material_name_marathi");
                        cartItem.setMaterialNameMarathi(materialMarathi);
                        String materialWeight = o.getString("material_weight");
                        cartItem.setMaterialWeight(materialWeight);
                        String materialUnitId = o.getString("material_unit_id");
                        cartItem.setMaterialUnitId(materialUnitId);
                        String materialRate = o.getString("material_rate");
                        cartItem.setMaterialRate(materialRate);
                        String materialIncrease = o.getString("material_increase_price");
                        cartItem.setMaterialIncreasePrice(materialIncrease);
                        String materialStatus = o.getString("material_status");
                        cartItem.setMaterialStatus(materialStatus);
                        String materialTypes = o.getString("material_type");
                        cartItem.setMaterialType(materialTypes);
                        String unitCode = o.getString("unit_code");
                        cartItem.setUnitCode(unitCode);
                        String wishlistStatus = o.getString("wishlist_status");
                        cartItem.setWishlistStatus(wishlistStatus);
                        String per = o.getString("per");
                        cartItem.setMaterialPer(per);
                        String offerQty = o.getString("material_offer_qty");
                        cartItem.setMaterialOfferQty(offerQty);
                        String offerRate = o.getString("material_offer_rate");
                        cartItem.setMaterialOfferRate(offerRate);
                        String note = o.getString("offer_note");
                        cartItem.setMaterialOfferNote(note);
                        String materialAbout = o.getString("material_about");
                        cartItem.setMaterialAbout(materialAbout);
                        String materialFacts = o.getString("material_facts");
                        cartItem.setMaterialFacts(materialFacts);
                        String materialBenefits = o.getString("material_benefits");
                        cartItem.setMaterialBenefits(materialBenefits);
                        String categoryName = o.getString("category_name");
                        cartItem.setCategoryName(categoryName);
                        String wishlistImage = o.getString("category_image");
                        cartItem.setMaterialWishlist(wishlistImage);

                        // cartItems and relatedItems are appended to and never cleared here, so a
                        // repeated response adds its items after those already present.
                        fragment.cartItems.add(cartItem);
                    }

                    // The recycler is bound before the pager, so a NullPointerException during the
                    // pager setup still leaves the product list shown.
                    fragment.topSellingAdapter = new TopSellAdapter(fragment.context, fragment.cartItems);
                    fragment.topSellingRecycler.setAdapter(fragment.topSellingAdapter);

                    // Image banners
                    fragment.pagerAdapter = new ImagePagerAdapter(fragment.context, fragment.relatedItems);
                    fragment.mainViewPager.setAdapter(fragment.pagerAdapter);
                    // The dots must exist before index 0 is marked and before any page-change
                    // event reaches DotPageChangeListener, which indexes dotImages by page
                    // position.
                    fragment.setupPagerDots(fragment.relatedItems.size());
                    fragment.dotImages[0].setImageResource(R.drawable.selected);

                    // The listener reaches the fragment's dotImages through this instance's
                    // fragment field. Each successful response adds one more listener to the
                    // pager.
                    fragment.mainViewPager.addOnPageChangeListener(new DotPageChangeListener(this));

                } catch (NullPointerException n) {
                    n.printStackTrace();
                }

            } else if (fragment.status.equalsIgnoreCase("False")) {
                fragment.progressDialog.dismiss();
                FancyToast.makeText(fragment.context, "" + fragment.messages, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        } catch (JSONException e) {
            // A JSONException here can come from the top-level keys or from any data or material
            // entry. The dialog is dismissed again even if the True branch already did so.
            e.printStackTrace();
            fragment.progressDialog.dismiss();
            FancyToast.makeText(fragment.context, "Unable to load product details", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }
}
