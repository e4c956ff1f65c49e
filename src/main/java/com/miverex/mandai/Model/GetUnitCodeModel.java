package com.miverex.mandai.Model;

/**
 * Gson reply of ApiInterface's unit code call; nothing in the app reads its fields.
 */
public class GetUnitCodeModel {
}
