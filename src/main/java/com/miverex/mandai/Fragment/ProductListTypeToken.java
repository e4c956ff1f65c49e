package com.miverex.mandai.Fragment;

import d.d.d.E.a_2;

import com.miverex.mandai.model.ProductDetail;

import java.util.ArrayList;

class ProductListTypeToken extends a_2<ArrayList<ProductDetail>>
{
    ProductListTypeToken(AddressFragment addressFragment)
    {
    }
}
