package com.miverex.mandai.Fragment;

import com.miverex.mandai.model.CategoryItem;

import d.d.d.E.a_2;

import java.util.ArrayList;

class AddressListTypeToken extends a_2<ArrayList<CategoryItem>> {

AddressListTypeToken(MainFragment mainFragment) {
        }
        }
