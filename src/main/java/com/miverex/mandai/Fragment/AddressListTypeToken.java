/*
 * Gives Gson the full generic type ArrayList<CategoryItem>, which erasure would otherwise hide,
 * when parsing JSON lists.
 */
package com.miverex.mandai.Fragment;

import com.miverex.mandai.model.CategoryItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AddressListTypeToken extends TypeToken<ArrayList<CategoryItem>> {

AddressListTypeToken(MainFragment mainFragment) {
        }
        }
