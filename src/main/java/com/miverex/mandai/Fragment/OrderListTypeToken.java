/*
 * Gson type token for ArrayList<ProductDetail> that keeps the element type at runtime; the
 * AddressSheetMapFragment argument is not stored.
 */
package com.miverex.mandai.Fragment;

import com.google.gson.reflect.TypeToken;

import com.miverex.mandai.model.ProductDetail;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<ProductDetail>> {
    OrderListTypeToken(AddressSheetMapFragment sheetMapFragment) {
    }
}
