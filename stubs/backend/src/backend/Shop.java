/*
 * Registers the grocery app's named endpoints on a Backend, each taking the request's string
 * parameters and answering with a map built by Backend.reply. Every endpoint reads and changes
 * lists of row maps that it gets from backend.table by name, so rows written by one call, such as
 * users, addresses, orders or wallet entries, are what later calls find. Most endpoints are
 * wrapped by signedIn, which first looks up the user whose m_key the request sends and passes that
 * row on to the handler. Ids come from nextId as one more than the largest number already in the
 * column, and the paged lists are reversed so that the newest rows come first.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The grocery app's endpoints of the backend replacement. Lists answer "False" with a message when
 * empty (the app then shows its empty view); paged lists answer 10 rows a page with "page" and
 * "page_length" (the number of pages).
 */
final class Shop {

    private static final int PAGE_SIZE = 10;
    private static final String NO_USER = "Your session has expired, please register again.";
    private static final Random RANDOM = new Random();
    /** The user fields the app stores (user_profile's data). */
    private static final String[] USER_FIELDS = {"user_id", "user_timestamp", "user_reg_date", "user_group_id",
        "user_image", "user_name", "user_email", "user_mobile_number", "user_password", "user_mobile_token",
        "user_wallet", "user_referral_code"};
    /** The order fields add_order takes as the app sends them. */
    private static final String[] ORDER_FIELDS = {"UO_order_no", "UO_total_item", "UO_total_amount",
        "UO_delivery_charges", "UO_delivery_date", "UO_UA_id", "UO_discount", "UO_coupon_code", "UO_wallet_amount",
        "UO_final_amount", "UO_payment_type", "UO_payment_status", "UO_txnid"};
    private static final String[] ADDRESS_FIELDS = {"UA_name", "UA_address", "UA_address1", "UA_area", "UA_city",
        "UA_pincode"};

    private Shop() {
    }

    static void install(Backend backend) {
        backend.register("check_key", signedIn(Shop::checkKey));
        backend.register("user_registration", Shop::userRegistration);
        backend.register("user_profile", signedIn(Shop::userProfile));
        backend.register("get_material_by_category", signedIn(Shop::materialByCategory));
        backend.register("get_material_gallery", signedIn(Shop::materialGallery));
        backend.register("get_material_rate", signedIn(Shop::materialRate));
        backend.register("update_wishlist", signedIn(Shop::updateWishlist));
        backend.register("get_wishlist", signedIn(Shop::wishlist));
        backend.register("get_last_choice", signedIn(Shop::lastChoice));
        backend.register("get_area", (b, params) -> list(b.table("area"), "No area found.", "data"));
        backend.register("add_address", signedIn(Shop::addAddress));
        backend.register("get_address", signedIn(Shop::address));
        backend.register("delete_address", signedIn(Shop::deleteAddress));
        backend.register("get_offer", Shop::offers);
        backend.register("verify_coupon", signedIn(Shop::verifyCoupon));
        backend.register("add_order", signedIn(Shop::addOrder));
        backend.register("get_order_history", signedIn(Shop::orderHistory));
        backend.register("get_order_details", signedIn(Shop::orderDetails));
        backend.register("cancel_order", signedIn(Shop::cancelOrder));
        backend.register("repeat_order", Shop::repeatOrder);
        backend.register("add_feedback", signedIn(Shop::addFeedback));
        backend.register("get_complaint", signedIn(Shop::complaints));
        backend.register("add_complaint", signedIn(Shop::addComplaint));
        backend.register("get_wallet_balance", signedIn(Shop::walletBalance));
        backend.register("get_notification", signedIn(Shop::notifications));
        backend.register("get_sodexo_URL", signedIn(Shop::sodexoUrl));
        backend.register("get_sodexo_verification", signedIn(Shop::sodexoVerification));
        backend.register("payment_order", Shop::razorpayOrder);
        backend.register("order_payment", signedIn(Shop::updateOrderPayment));
    }

    /** An endpoint for the user that the request's m_key names. */
    private interface UserEndpoint {
        Object handle(Backend backend, Map<String, String> params, Map<String, Object> user);
    }

    /** The endpoint, for a known m_key; an unknown one gets the server's "session expired" reply. */
    private static Backend.Endpoint signedIn(UserEndpoint endpoint) {
        return (backend, params) -> {
            Map<String, Object> user = user(backend, params);
            return user == null ? Backend.reply(false, NO_USER) : endpoint.handle(backend, params, user);
        };
    }

    /** The user a request's m_key names, or null. */
    static Map<String, Object> user(Backend backend, Map<String, String> params) {
        return find(backend.table("user"), "m_key", params.get("m_key"));
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                found.add(row);
            }
        }
        return found;
    }

    /** A material row as the app reads it: with its category and the user's wishlist mark. */
    static Map<String, Object> material(Backend backend, Map<String, Object> material, Map<String, Object> user) {
        Map<String, Object> row = new LinkedHashMap<>(material);
        Map<String, Object> category = find(backend.table("category"), "category_id", material.get("material_category_id"));
        row.put("category_name", category == null ? "" : category.get("category_name"));
        row.put("category_image", category == null ? "" : category.get("category_image"));
        boolean wished = false;
        for (Map<String, Object> wish : where(backend.table("wishlist"), "user_id", user.get("user_id"))) {
            wished |= material.get("material_id").equals(wish.get("material_id"));
        }
        row.put("wishlist_status", wished ? "1" : "0");
        return row;
    }

    private static List<Map<String, Object>> materials(Backend backend, String parentId, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> material : where(backend.table("material"), "category_parent_id", parentId)) {
            rows.add(material(backend, material, user));
        }
        return rows;
    }

    private static List<Map<String, Object>> sliders(Backend backend, String type) {
        return where(backend.table("slider"), "slider_type", type);
    }

    /** The user's addresses that are not deleted. */
    private static List<Map<String, Object>> addresses(Backend backend, Object userId) {
        return where(where(backend.table("address"), "UA_user_id", userId), "UA_status", "1");
    }

    /** The user's order whose key has the value, or null. */
    private static Map<String, Object> order(Backend backend, Map<String, Object> user, String key, String value) {
        return find(where(backend.table("order"), key, value), "UO_user_id", user.get("user_id"));
    }

    /** An order's items, each with its material's fields. */
    private static List<Map<String, Object>> orderItems(Backend backend, Map<String, Object> order) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : where(backend.table("order_item"), "UOI_UO_id", order.get("UO_id"))) {
            Map<String, Object> row = new LinkedHashMap<>(find(backend.table("material"), "material_id", item.get("UOI_material_id")));
            row.put("material_offer_note", row.get("offer_note"));
            row.putAll(item);
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    static String nextId(List<Map<String, Object>> rows, String key) {
        int max = 0;
        for (Map<String, Object> row : rows) {
            max = Math.max(max, number(row.get(key)));
        }
        return String.valueOf(max + 1);
    }

    private static int number(Object value) {
        try {
            return (int) Math.round(Double.parseDouble(String.valueOf(value)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows, String none, String key) {
        if (rows.isEmpty()) {
            return Backend.reply(false, none);
        }
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put(key, rows);
        return reply;
    }

    /** One page (from 1; none or 0 is 1) of the rows. */
    private static Map<String, Object> paged(List<Map<String, Object>> rows, String page, String none) {
        if (rows.isEmpty()) {
            return Backend.reply(false, none);
        }
        int number = Math.max(number(page), 1);
        int from = Math.min((number - 1) * PAGE_SIZE, rows.size());
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("data", new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))));
        reply.put("page", String.valueOf(number));
        reply.put("page_length", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return reply;
    }

    private static Map<String, Object> userData(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : USER_FIELDS) {
            data.put(key, user.get(key));
        }
        return data;
    }

    /** Adds an amount (less than 0 takes it) to the user's wallet and writes it in the wallet's history. */
    private static void wallet(Backend backend, Map<String, Object> user, int amount, String description) {
        user.put("user_wallet", String.valueOf(number(user.get("user_wallet")) + amount));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId(backend.table("wallet"), "id"));
        row.put("user_id", user.get("user_id"));
        row.put("type", amount > 0 ? "1" : "2");
        row.put("date", now("yyyy-MM-dd"));
        row.put("description", description);
        // the app shows a row on the side whose amount is not "-"
        row.put("debit_amt", amount < 0 ? String.valueOf(-amount) : "-");
        row.put("credit_amt", amount > 0 ? String.valueOf(amount) : "-");
        backend.table("wallet").add(row);
    }

    /** The settings, counts and lists the app keeps for a known m_key. */
    static Object checkKey(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Object userId = user.get("user_id");
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.putAll(backend.settings);
        reply.put("notify_cnt", String.valueOf(where(backend.table("notification"), "N_user_id", userId).size()));
        reply.put("order_cnt", String.valueOf(where(backend.table("order"), "UO_user_id", userId).size()));
        reply.put("complaint_cnt", String.valueOf(where(backend.table("complaint"), "complaint_user_id", userId).size()));
        reply.put("top_vegitable_material", materials(backend, "1", user));
        reply.put("top_fruit_material", materials(backend, "2", user));
        reply.put("top_dryfruit_material", materials(backend, "3", user));
        reply.put("address", addresses(backend, userId));
        reply.put("geofence", backend.table("geofence"));
        reply.put("slider_home", sliders(backend, "home"));
        reply.put("slider_veggie", sliders(backend, "veggie"));
        reply.put("slider_fruit", sliders(backend, "fruit"));
        reply.put("category", backend.table("category"));
        reply.put("sodexo_list", where(backend.table("sodexo"), "sodexo_user_id", userId));
        return reply;
    }

    /** Makes or finds the user of a mobile number and gives it a fresh 6-digit OTP. */
    static Object userRegistration(Backend backend, Map<String, String> params) {
        String mobile = params.getOrDefault("user_mobile_number", "").trim();
        if (!mobile.matches("\\d{10}")) {
            return Backend.reply(false, "Please enter a valid mobile number.");
        }
        List<Map<String, Object>> users = backend.table("user");
        Map<String, Object> user = find(users, "user_mobile_number", mobile);
        if (user == null) {
            user = new LinkedHashMap<>();
            for (String key : USER_FIELDS) {
                user.put(key, "");
            }
            user.put("user_id", nextId(users, "user_id"));
            user.put("m_key", UUID.randomUUID().toString());
            user.put("user_mobile_number", mobile);
            user.put("user_timestamp", now("yyyy-MM-dd HH:mm:ss"));
            user.put("user_reg_date", now("yyyy-MM-dd"));
            user.put("user_group_id", "2");
            user.put("user_wallet", "0");
            user.put("user_referral_code", "MANDAI" + user.get("user_id"));
            users.add(user);
        }
        if (params.containsKey("user_mobile_token")) {
            user.put("user_mobile_token", params.get("user_mobile_token"));
        }
        user.put("otp", String.valueOf(100000 + RANDOM.nextInt(900000)));
        Map<String, Object> reply = Backend.reply(true, "OTP sent to +91 " + mobile);
        reply.put("m_key", user.get("m_key"));
        reply.put("otp", user.get("otp"));
        reply.put("data", userData(user));
        return reply;
    }

    /** Sets the user's name, e-mail and (when sent) photo. */
    static Object userProfile(Backend backend, Map<String, String> params, Map<String, Object> user) {
        user.put("user_name", params.getOrDefault("user_name", ""));
        user.put("user_email", params.getOrDefault("user_email", ""));
        String image = backend.upload("user", params.get("user_image"));
        if (!image.isEmpty()) {
            user.put("user_image", image);
        }
        Map<String, Object> reply = Backend.reply(true, "Profile updated successfully.");
        reply.put("data", userData(user));
        return reply;
    }

    /** A top category's materials, grouped by their own category. */
    static Object materialByCategory(Backend backend, Map<String, String> params, Map<String, Object> user) {
        String parentId = params.get("category_id");
        Map<String, Object> parent = find(backend.table("category"), "category_id", parentId);
        if (parent == null) {
            return Backend.reply(false, "No such category.");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        int items = 0;
        for (Map<String, Object> category : backend.table("category")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> material : where(backend.table("material"), "material_category_id", category.get("category_id"))) {
                if (parentId.equals(material.get("category_parent_id"))) {
                    rows.add(material(backend, material, user));
                }
            }
            if (!rows.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("category_name", category.get("category_name"));
                group.put("item_count", String.valueOf(rows.size()));
                group.put("item_data", rows);
                groups.add(group);
                items += rows.size();
            }
        }
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("category_count", String.valueOf(groups.size()));
        reply.put("item_count", String.valueOf(items));
        reply.put("category_image", parent.get("category_image"));
        reply.put("data", groups);
        return reply;
    }

    /** A material's gallery images and the other materials of its top category. */
    static Object materialGallery(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> material = find(backend.table("material"), "material_id", params.get("material_id"));
        if (material == null) {
            return Backend.reply(false, "No such product.");
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (Map<String, Object> image : where(backend.table("gallery"), "MG_material_id", material.get("material_id"))) {
            images.add(Collections.singletonMap("MG_image", image.get("MG_image")));
        }
        List<Map<String, Object>> related = new ArrayList<>();
        for (Map<String, Object> other : where(backend.table("material"), "category_parent_id", material.get("category_parent_id"))) {
            if (other != material) {
                related.add(material(backend, other, user));
            }
        }
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("data", images);
        reply.put("material", related);
        return reply;
    }

    /** Today's rates of the materials whose ids material_id lists (comma separated). */
    static Object materialRate(Backend backend, Map<String, String> params, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : params.getOrDefault("material_id", "").split(",")) {
            Map<String, Object> material = find(backend.table("material"), "material_id", id.trim());
            if (material != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("material_id", material.get("material_id"));
                row.put("material_rate", material.get("material_rate"));
                row.put("material_increase_price", material.get("material_increase_price"));
                rows.add(row);
            }
        }
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("data", rows);
        return reply;
    }

    /** status "1" puts the material in the user's wishlist, any other takes it out. */
    static Object updateWishlist(Backend backend, Map<String, String> params, Map<String, Object> user) {
        String materialId = params.get("material_id");
        if (find(backend.table("material"), "material_id", materialId) == null) {
            return Backend.reply(false, "No such product.");
        }
        List<Map<String, Object>> wishlist = backend.table("wishlist");
        Map<String, Object> wish = find(where(wishlist, "user_id", user.get("user_id")), "material_id", materialId);
        if (!"1".equals(params.get("status"))) {
            wishlist.remove(wish);
            return Backend.reply(true, "Removed from your wishlist.");
        }
        if (wish == null) {
            wish = new LinkedHashMap<>();
            wish.put("user_id", user.get("user_id"));
            wish.put("material_id", materialId);
            wishlist.add(wish);
        }
        return Backend.reply(true, "Added to your wishlist.");
    }

    static Object wishlist(Backend backend, Map<String, String> params, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> wish : where(backend.table("wishlist"), "user_id", user.get("user_id"))) {
            rows.add(material(backend, find(backend.table("material"), "material_id", wish.get("material_id")), user));
        }
        return list(rows, "Your wishlist is empty.", "data");
    }

    /** The materials of the user's orders, those of the latest order first. */
    static Object lastChoice(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Set<Object> ids = new LinkedHashSet<>();
        for (Map<String, Object> order : newest(where(backend.table("order"), "UO_user_id", user.get("user_id")))) {
            for (Map<String, Object> item : where(backend.table("order_item"), "UOI_UO_id", order.get("UO_id"))) {
                ids.add(item.get("UOI_material_id"));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object id : ids) {
            rows.add(material(backend, find(backend.table("material"), "material_id", id), user));
        }
        return list(rows, "You have not ordered anything yet.", "items");
    }

    static Object addAddress(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("UA_id", nextId(backend.table("address"), "UA_id"));
        address.put("UA_user_id", user.get("user_id"));
        address.put("UA_name", params.getOrDefault("label", ""));
        for (String key : new String[] {"address", "address1", "area", "city", "pincode", "latitude", "longitude"}) {
            address.put("UA_" + key, params.getOrDefault(key, ""));
        }
        // the app sends the area's id; the address keeps its name
        Map<String, Object> area = find(backend.table("area"), "area_id", params.get("area"));
        address.put("UA_area", area == null ? params.getOrDefault("area", "") : area.get("area_name"));
        address.put("UA_status", "1");
        address.put("UA_delivery_charges", params.getOrDefault("delivery_charges", "0"));
        address.put("UA_google_ref_add", params.getOrDefault("google_ref_add", ""));
        backend.table("address").add(address);
        return Backend.reply(true, "Address added successfully.");
    }

    static Object address(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> reply = Backend.reply(true, "Address Data Found");
        reply.put("data", addresses(backend, user.get("user_id")));
        return reply;
    }

    /** Marks the address deleted (orders keep showing it). */
    static Object deleteAddress(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> address = find(addresses(backend, user.get("user_id")), "UA_id", params.get("UA_id"));
        if (address == null) {
            return Backend.reply(false, "Address not found.");
        }
        address.put("UA_status", "0");
        return Backend.reply(true, "Address deleted successfully.");
    }

    /** The coupons that have not expired. */
    static Object offers(Backend backend, Map<String, String> params) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> coupon : backend.table("coupon")) {
            if (now("yyyy-MM-dd").compareTo(String.valueOf(coupon.get("coupon_expiry_date"))) <= 0) {
                rows.add(coupon);
            }
        }
        return list(rows, "No offers right now.", "data");
    }

    /** A known coupon, not expired and not used by the user's orders, answers its code and amount. */
    static Object verifyCoupon(Backend backend, Map<String, String> params, Map<String, Object> user) {
        String code = params.getOrDefault("coupon_code", "").trim().toUpperCase(Locale.ROOT);
        Map<String, Object> coupon = find(backend.table("coupon"), "coupon_code", code);
        if (coupon == null) {
            return Backend.reply(false, "Invalid coupon code.");
        }
        if (now("yyyy-MM-dd").compareTo(String.valueOf(coupon.get("coupon_expiry_date"))) > 0) {
            return Backend.reply(false, "This coupon has expired.");
        }
        for (Map<String, Object> order : where(backend.table("order"), "UO_user_id", user.get("user_id"))) {
            if (code.equalsIgnoreCase(String.valueOf(order.get("UO_coupon_code"))) && !"4".equals(order.get("UO_status"))) {
                return Backend.reply(false, "You have already used this coupon.");
            }
        }
        Map<String, Object> reply = Backend.reply(true, "Coupon applied successfully.");
        reply.put("coupon_code", code);
        reply.put("discount", coupon.get("coupon_amount"));
        return reply;
    }

    /** Stores the order and its items (material_id[i], material_qty[i], ...); the wallet amount used leaves the wallet. */
    static Object addOrder(Backend backend, Map<String, String> params, Map<String, Object> user) {
        int walletUsed = number(params.get("UO_wallet_amount"));
        if (walletUsed > number(user.get("user_wallet"))) {
            return Backend.reply(false, "Your wallet balance is too low.");
        }
        if (!params.containsKey("material_id[0]")) {
            return Backend.reply(false, "Your cart is empty.");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("UO_id", nextId(backend.table("order"), "UO_id"));
        order.put("UO_user_id", user.get("user_id"));
        order.put("UO_timestamp", now("yyyy-MM-dd HH:mm:ss"));
        for (String key : ORDER_FIELDS) {
            order.put(key, params.getOrDefault(key, ""));
        }
        order.put("UO_status", "0");
        order.put("UO_cancel_reason", "");
        order.put("UO_admin_note", "");
        order.put("UO_feedback_rank", "0");
        order.put("UO_feedback_text", "");
        // the delivery person, "null" until one is assigned
        order.put("user_name", "null");
        order.put("user_mobile_number", "null");
        backend.table("order").add(order);
        for (int i = 0; params.containsKey("material_id[" + i + "]"); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("UOI_id", nextId(backend.table("order_item"), "UOI_id"));
            item.put("UOI_UO_id", order.get("UO_id"));
            item.put("UOI_material_id", params.get("material_id[" + i + "]"));
            item.put("UOI_qty", params.getOrDefault("material_qty[" + i + "]", "0"));
            item.put("UOI_rate", params.getOrDefault("material_rate[" + i + "]", "0"));
            item.put("UOI_total", params.getOrDefault("material_total[" + i + "]", "0"));
            backend.table("order_item").add(item);
        }
        if (walletUsed > 0) {
            wallet(backend, user, -walletUsed, "Used for order " + order.get("UO_order_no"));
        }
        Map<String, Object> reply = Backend.reply(true, "Your order has been placed.");
        reply.put("order_no", order.get("UO_order_no"));
        reply.put("order_id", order.get("UO_id"));
        reply.put("delivery_date", order.get("UO_delivery_date"));
        return reply;
    }

    static Object orderHistory(Backend backend, Map<String, String> params, Map<String, Object> user) {
        return paged(newest(where(backend.table("order"), "UO_user_id", user.get("user_id"))), params.get("page"), "No orders yet.");
    }

    /** The order (with its address) in data[0], and its items. */
    static Object orderDetails(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> order = order(backend, user, "UO_id", params.get("UO_id"));
        if (order == null) {
            return Backend.reply(false, "Order not found.");
        }
        Map<String, Object> row = new LinkedHashMap<>(order);
        Map<String, Object> address = find(backend.table("address"), "UA_id", order.get("UO_UA_id"));
        for (String key : ADDRESS_FIELDS) {
            row.put(key, address == null ? "" : address.get(key));
        }
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("data", Collections.singletonList(row));
        reply.put("items", orderItems(backend, order));
        return reply;
    }

    /** Cancels a placed or packed order; the wallet amount it used goes back to the wallet. */
    static Object cancelOrder(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> order = order(backend, user, "UO_order_no", params.get("UO_order_no"));
        if (order == null) {
            return Backend.reply(false, "Order not found.");
        }
        if (!"0".equals(order.get("UO_status")) && !"1".equals(order.get("UO_status"))) {
            return Backend.reply(false, "This order can no longer be cancelled.");
        }
        order.put("UO_status", "4");
        order.put("UO_cancel_reason", params.getOrDefault("UO_cancel_reason", ""));
        int walletUsed = number(order.get("UO_wallet_amount"));
        if (walletUsed > 0) {
            wallet(backend, user, walletUsed, "Refund for cancelled order " + order.get("UO_order_no"));
        }
        return Backend.reply(true, "Your order has been cancelled.");
    }

    /** An order's items with today's material fields, for the cart. */
    static Object repeatOrder(Backend backend, Map<String, String> params) {
        Map<String, Object> order = find(backend.table("order"), "UO_id", params.get("UO_id"));
        if (order == null) {
            return Backend.reply(false, "Order not found.");
        }
        Map<String, Object> reply = Backend.reply(true, "Items added to your cart.");
        reply.put("data", orderItems(backend, order));
        return reply;
    }

    static Object addFeedback(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> order = order(backend, user, "UO_id", params.get("UO_id"));
        if (order == null) {
            return Backend.reply(false, "Order not found.");
        }
        order.put("UO_feedback_rank", params.getOrDefault("rank", "0"));
        order.put("UO_feedback_text", params.getOrDefault("text", ""));
        return Backend.reply(true, "Thank you for your feedback.");
    }

    static Object complaints(Backend backend, Map<String, String> params, Map<String, Object> user) {
        return paged(newest(where(backend.table("complaint"), "complaint_user_id", user.get("user_id"))), params.get("page"), "No complaints yet.");
    }

    /** A complaint on one of the user's orders, with up to four photos. */
    static Object addComplaint(Backend backend, Map<String, String> params, Map<String, Object> user) {
        if (order(backend, user, "UO_order_no", params.get("complaint_UO_order_no")) == null) {
            return Backend.reply(false, "Order not found.");
        }
        Map<String, Object> complaint = new LinkedHashMap<>();
        complaint.put("complaint_id", nextId(backend.table("complaint"), "complaint_id"));
        complaint.put("complaint_timestamp", now("yyyy-MM-dd HH:mm:ss"));
        complaint.put("complaint_user_id", user.get("user_id"));
        complaint.put("complaint_UOI_id", params.getOrDefault("complaint_UOI_id", "0"));
        complaint.put("complaint_msg", params.getOrDefault("complaint_msg", ""));
        for (int i = 1; i <= 4; i++) {
            complaint.put("complaint_img_" + i, backend.upload("complaint", params.get("complaint_img_" + i)));
        }
        // the app reads "null" as no note yet
        complaint.put("complaint_admin_note", "null");
        complaint.put("complaint_status", "0");
        complaint.put("complaint_UO_order_no", params.get("complaint_UO_order_no"));
        backend.table("complaint").add(complaint);
        return Backend.reply(true, "Your complaint has been registered.");
    }

    /** The wallet's history (paged) and balance. */
    static Object walletBalance(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> reply = paged(newest(where(backend.table("wallet"), "user_id", user.get("user_id"))), params.get("page"), "No wallet transactions yet.");
        reply.put("wallet_balance", user.get("user_wallet"));
        return reply;
    }

    static Object notifications(Backend backend, Map<String, String> params, Map<String, Object> user) {
        return paged(newest(where(backend.table("notification"), "N_user_id", user.get("user_id"))), params.get("page"), "No notifications yet.");
    }

    /**
     * Opens a Sodexo card payment. This stand-in gateway takes no payment: its URL is the shop's
     * failure page, and the transaction stays unpaid.
     */
    static Object sodexoUrl(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("transactionId", "SDX" + (backend.table("sodexo_payment").size() + 1));
        payment.put("user_id", user.get("user_id"));
        payment.put("order_no", params.getOrDefault("UO_order_no", ""));
        payment.put("amount", params.getOrDefault("UO_final_amount", "0"));
        payment.put("paid", "0");
        backend.table("sodexo_payment").add(payment);
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.put("transactionId", payment.get("transactionId"));
        reply.put("URL", "https://shop.example/cart/sodexo-failed?transactionId=" + payment.get("transactionId"));
        return reply;
    }

    static Object sodexoVerification(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> payment = find(where(backend.table("sodexo_payment"), "user_id", user.get("user_id")), "transactionId", params.get("transactionId"));
        if (payment == null) {
            return Backend.reply(false, "Transaction not found.");
        }
        return "1".equals(payment.get("paid")) ? Backend.reply(true, "Payment verified.") : Backend.reply(false, "Payment not received.");
    }

    /** A Razorpay order for an amount in rupees, as Razorpay answers it (amount_due in paise). */
    static Object razorpayOrder(Backend backend, Map<String, String> params) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("id", "order_" + (backend.table("razorpay_order").size() + 1));
        payment.put("receipt", params.getOrDefault("UO_order_no", ""));
        payment.put("amount_due", String.valueOf(number(params.get("UO_final_amount")) * 100));
        backend.table("razorpay_order").add(payment);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", payment.get("id"));
        reply.put("amount_due", payment.get("amount_due"));
        return reply;
    }

    /** Records the online payment (transaction id) of a placed order. */
    static Object updateOrderPayment(Backend backend, Map<String, String> params, Map<String, Object> user) {
        Map<String, Object> order = order(backend, user, "UO_order_no", params.get("UO_order_no"));
        if (order == null) {
            return Backend.reply(false, "Order not found.");
        }
        order.put("UO_payment_type", "1");
        order.put("UO_payment_status", "0");
        order.put("UO_txnid", params.getOrDefault("UO_txnid", ""));
        return Backend.reply(true, "Payment received.");
    }
}
