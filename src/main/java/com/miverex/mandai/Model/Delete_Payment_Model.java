package com.miverex.mandai.Model;

/**
 * Gson reply of ApiInterface's delete call for one payment record; nothing in the app reads its fields.
 */
public class Delete_Payment_Model {
}
