package com.miverex.mandai.Fragment;

import d.d.d.E.a_2;

import com.miverex.mandai.model.ProductDetail;

import java.util.ArrayList;

/**
 * Carries the generic list type of ProductDetail for JSON parsing.
 */
class OrderListTypeToken extends a_2<ArrayList<ProductDetail>> {
    OrderListTypeToken(AddressFragment3 paramAddressFragment3) {
    }
}
