package com.miverex.mandai.Model;

/**
 * Gson reply of ApiInterface's payment list call; nothing in the app reads its fields.
 */
public class GetPaymentModel {
}
