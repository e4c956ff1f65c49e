package com.miverex.mandai.Fragment;

import android.util.Log;
import android.widget.Toast;

import com.miverex.mandai.Adapter.ImagePagerAdapter;
import com.miverex.mandai.Adapter.TopSellGridAdapter;
import com.miverex.mandai.R;
import com.miverex.mandai.model.ProductDetail;
import com.miverex.mandai.model.TextHolder;

import com.shashank.sony.fancytoastlib.FancyToast;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MaterialGalleryResponseListener implements Response.Listener {
    final MaterialDetail owner;

    MaterialGalleryResponseListener(MaterialDetail materialDetail) {
        owner = materialDetail;
    }

    @Override
    public void onResponse(Object response) {
        String strResp = (String) response;

        try {

            //converting the string to a json object
            JSONObject j = new JSONObject(strResp);
            Log.e("person", String.valueOf(j));
            owner.status = j.getString("status");
            owner.messages = j.getString("messages");

            if (owner.status.equals("True")) {

                owner.loadingDialog.dismiss();

                JSONArray array = j.getJSONArray("data");

                try {

                    TextHolder itemname = new TextHolder();
                    itemname.setUrl(owner.productCode);
                    owner.offerList.add(itemname);
                    //traversing through all the object
                    for (int i = 0; i < array.length(); i++) {

                        //getting product object from json array
                        JSONObject product = array.getJSONObject(i);

                        TextHolder item1 = new TextHolder();
                        item1.setUrl(product.getString("MG_image"));

                        //adding the product to product list

                        owner.offerList.add(item1);
                    }

                    JSONArray materialArray = j.getJSONArray("material");

                    for (int i = 0; i < materialArray.length(); i++) {

                        //getting product object from json array
                        JSONObject product = materialArray.getJSONObject(i);

                        ProductDetail expenseInfo = new ProductDetail();


                        String summary = owner.dbHelper.getProductSummary(product.getString("material_id"));

                        String[] fields = summary.split(",");

                        if (Integer.parseInt(fields[0]) > 0) {
                            expenseInfo.setPaymentStatus(fields[1]);
                            expenseInfo.setProductName(fields[2]);
                        } else {
                            String status = "0";
                            expenseInfo.setPaymentStatus(status);
                            expenseInfo.setProductName(fields[2]);
                        }


                        expenseInfo.setCategoryParentId(product.getString("category_parent_id"));
                        expenseInfo.setMaterialCategoryId(product.getString("material_category_id"));
                        expenseInfo.setMaterialImageSmall(product.getString("material_image_small"));
                        expenseInfo.setMaterialImageBig(product.getString("material_image_big"));
                        expenseInfo.setMaterialName(product.getString("material_name"));
                        expenseInfo.setMaterialNameMarathi(product.getString("material_name_marathi"));
                        expenseInfo.setMaterialWeight(product.getString("material_weight"));
                        expenseInfo.setMaterialUnitId(product.getString("material_unit_id"));
                        expenseInfo.setMaterialRate(product.getString("material_rate"));
                        expenseInfo.setMaterialIncreasePrice(product.getString("material_increase_price"));
                        expenseInfo.setMaterialStatus(product.getString("material_status"));
                        expenseInfo.setMaterialType(product.getString("material_type"));
                        expenseInfo.setUnitCode(product.getString("unit_code"));
                        expenseInfo.setWishlistStatus(product.getString("wishlist_status"));
                        expenseInfo.setPer(product.getString("per"));
                        expenseInfo.setMaterialOfferQty(product.getString("material_offer_qty"));
                        expenseInfo.setMaterialOfferRate(product.getString("material_offer_rate"));
                        expenseInfo.setOfferNote(product.getString("offer_note"));
                        expenseInfo.setMaterialAbout(product.getString("material_about"));
                        expenseInfo.setMaterialFacts(product.getString("material_facts"));
                        expenseInfo.setMaterialBenefits(product.getString("material_benefits"));
                        expenseInfo.setPhoneNumber(product.getString("category_name"));
                        expenseInfo.setCategoryImage(product.getString("category_image"));


                        //adding the product to product list

                        owner.cartItems.add(expenseInfo);
                    }


                    owner.itemsAdapter = new TopSellGridAdapter(owner.context, owner.cartItems);
                    owner.itemsRecyclerView.setAdapter(owner.itemsAdapter);


                    owner.imageSliderAdapter = new ImagePagerAdapter(owner.context, owner.offerList);
                    owner.viewPager.setAdapter(owner.imageSliderAdapter);

                    // Displaying selected image first
                    MaterialDetail.setupPagerDots(owner, owner.offerList.size());
                    owner.dotViews[0].setImageResource(R.drawable.selected);

                    owner.viewPager.addOnPageChangeListener(new PageIndicatorListener(this));


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            } else if (owner.status.equalsIgnoreCase("False")) {

                owner.loadingDialog.dismiss();
                FancyToast.makeText(owner.context, "" + owner.messages, Toast.LENGTH_LONG, FancyToast.ERROR, false).show();


            }
        } catch (JSONException e) {

            e.printStackTrace();
            owner.loadingDialog.dismiss();
            FancyToast.makeText(owner.context, "Unable to load details", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
        } catch (NullPointerException e) {

            e.printStackTrace();
        }

    }
}
