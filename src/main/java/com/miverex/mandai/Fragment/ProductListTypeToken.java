/*
 * Gson TypeToken for ArrayList<ProductDetail>. The constructor argument is ignored.
 */
package com.miverex.mandai.Fragment;

import com.google.gson.reflect.TypeToken;

import com.miverex.mandai.model.ProductDetail;

import java.util.ArrayList;

class ProductListTypeToken extends TypeToken<ArrayList<ProductDetail>>
{
    ProductListTypeToken(AddressFragment addressFragment)
    {
    }
}
