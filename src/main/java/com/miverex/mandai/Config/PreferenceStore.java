/*
 * Saves session, profile, app-setting and cached list data in SharedPreferences. Single values go
 * through one Editor created in the constructor on the "ServiceUser" file. Each of those save
 * methods also sets IsLoggedIn to true and ends with apply(), which writes to disk in the
 * background. The list methods work differently: they turn an ArrayList into JSON with Gson and
 * store it in the app's default shared preferences, under a key the caller supplies, so reading a
 * list back needs both that file and that key. randomNumber has nothing to do with storage and
 * returns a value from 0 to 4.
 */
package com.miverex.mandai.Config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.miverex.mandai.model.CategoryItem;
import com.miverex.mandai.model.ProductDetail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;

/**
 * Class used to store all session information into Preference Cache
 * .
 */
public class PreferenceStore {
    /**
     * Used to open the "ServiceUser" file and, in the list methods, the default shared
     * preferences.
     */
    Context context;
    // Shared Preferences
    SharedPreferences servicePrefs;
    /**
     * Opened on the same "ServiceUser" file as servicePrefs, so both fields see the same stored
     * data.
     */
    SharedPreferences userPrefs;
    // Shared editor to Preferences
    SharedPreferences.Editor editor;

    // Context - private mode
    int mode = Context.MODE_PRIVATE;

    /**
     * Both preference fields open "ServiceUser" in private mode, because the mode field holds
     * MODE_PRIVATE. The single Editor from userPrefs is kept for every single-value save method
     * below.
     */
    public PreferenceStore(Context context) {

        this.context = context;
        this.userPrefs = context.getSharedPreferences("ServiceUser", Context.MODE_PRIVATE);
        this.servicePrefs = context.getSharedPreferences("ServiceUser", mode);
        servicePrefs.edit();
        // This Editor is reused across calls. Each method's puts are written by its own closing
        // apply(), so values from separate calls are not held back waiting for a later call.
        SharedPreferences.Editor edited = userPrefs.edit();
        editor = edited;
    }

    /**
     * Every single-value save method sets IsLoggedIn, so calling any of them, not just this one,
     * marks the session as logged in.
     */
    public void saveLoginSession(String m_key, String status) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("M_KEY", m_key);
        editor.putString("status", status);
        editor.apply();
    }

    /**
     * Each value is stored under a key spelled like its parameter. In SharedPreferences, putting a
     * null string removes that key, so a later read returns the reader's default value.
     */
    public void saveUserProfile(String user_id, String user_timestamp, String user_reg_date, String user_group_id, String user_image, String user_name, String user_email, String user_mobile_number, String user_password, String user_mobile_token, String user_wallet, String user_referral_code) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("user_id", user_id);
        editor.putString("user_timestamp", user_timestamp);
        editor.putString("user_reg_date", user_reg_date);
        editor.putString("user_group_id", user_group_id);
        editor.putString("user_image", user_image);
        editor.putString("user_name", user_name);
        editor.putString("user_email", user_email);
        editor.putString("user_mobile_number", user_mobile_number);
        editor.putString("user_password", user_password);
        editor.putString("user_mobile_token", user_mobile_token);
        editor.putString("user_wallet", user_wallet);
        editor.putString("user_referral_code", user_referral_code);
        editor.apply();
    }

    /**
     * The keys are fixed, so each call overwrites the vegetable saved by the previous call.
     */
    public void saveVegetable(String veg_id, String veg_image, String veg_name) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("veg_id", veg_id);
        editor.putString("veg_image", veg_image);
        editor.putString("veg_name", veg_name);
        editor.apply();
    }

    public void saveComplaintCount(String complaint_cnt) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("complaint_cnt", complaint_cnt);
        editor.apply();
    }

    public void saveToken(String token) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * nextInt(5) gives 0 to 4, and adding 0 leaves that range as it is. A new Random is created on
     * every call.
     */
    public int randomNumber() {
        Random rand = new Random();
        return rand.nextInt(5) + 0;
    }

    public void saveGoogleKey(String google_key) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("google_key", google_key);
        editor.apply();
    }

    public void saveMaterialList(String material_list) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("material_list", material_list);
        editor.apply();
    }

    /**
     * Keys match the parameter names exactly, including the capitalised "Secret_Key". Keys are
     * case-sensitive, so readers must use the same spelling.
     */
    public void saveAppSettings(String min_wallet, String min_shop, String version, String version_message, String close_day, String Secret_Key, String payment_status, String arriving_time, String mobile_no, String email_id, String whatsapp_no) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("min_wallet", min_wallet);
        editor.putString("min_shop", min_shop);
        editor.putString("version", version);
        editor.putString("version_message", version_message);
        editor.putString("close_day", close_day);
        editor.putString("Secret_Key", Secret_Key);
        editor.putString("payment_status", payment_status);
        editor.putString("arriving_time", arriving_time);
        editor.putString("mobile_no", mobile_no);
        editor.putString("email_id", email_id);
        editor.putString("whatsapp_no", whatsapp_no);
        editor.apply();
    }

    public void saveNotifyNumber(String notify_no) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("notify_no", notify_no);
        editor.apply();
    }

    public void saveOfferStatus(String offer_status) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("offer_status", offer_status);
        editor.apply();
    }

    public void saveOrderCount(String order_cnt) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("order_cnt", order_cnt);
        editor.apply();
    }

    /**
     * The local editor hides the field of the same name and writes to the default shared
     * preferences, not "ServiceUser". Gson turns an empty list into "[]" and a null list into the
     * string "null".
     */
    public void saveCategoryList(ArrayList<CategoryItem> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Works like saveCategoryList but for ProductDetail lists. Only the key keeps coupons apart
     * from the other lists stored in the same file.
     */
    public void saveCouponList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    public void saveProductList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    public void saveOfferList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    public void saveWishList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    public void saveRecentList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    public void saveBannerList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    public void saveCartItemList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Every list method writes to the default preferences, so reusing another list's key here
     * overwrites that list.
     */
    public void saveAddressList(ArrayList<ProductDetail> categoryItemArrayList, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson g = new Gson();
        String json = g.toJson(categoryItemArrayList);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * The id is stored under "UserAdrID" and the charge under "Delivery_charg". These keys differ
     * from the parameter names, so readers must use the spellings written here.
     */
    public void saveAddress(String deliverycharge, String userAdrId, String label, String address) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("address", address);
        editor.putString("label", label);
        editor.putString("UserAdrID", userAdrId);
        editor.putString("Delivery_charg", deliverycharge);
        editor.apply();
    }

    /**
     * The date is stored as the caller's string, with no format check.
     */
    public void saveSelectedDate(String selectedDate) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("selectedDate", selectedDate);
        editor.apply();
    }
}
