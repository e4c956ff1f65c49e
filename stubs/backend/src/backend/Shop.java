package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The grocery app's endpoints of the backend replacement. */
final class Shop {

    private Shop() {
    }

    static void install(Backend backend) {
        backend.register("check_key", Shop::checkKey);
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

    /** The settings, counts and lists the app keeps for a known m_key. */
    static Object checkKey(Backend backend, Map<String, String> params) {
        Map<String, Object> user = user(backend, params);
        if (user == null) {
            return Backend.reply(false, "Your session has expired, please register again.");
        }
        Object userId = user.get("user_id");
        Map<String, Object> reply = Backend.reply(true, "Success");
        reply.putAll(backend.settings);
        reply.put("notify_cnt", String.valueOf(where(backend.table("notification"), "user_id", userId).size()));
        reply.put("order_cnt", String.valueOf(where(backend.table("order"), "user_id", userId).size()));
        reply.put("complaint_cnt", String.valueOf(where(backend.table("complaint"), "user_id", userId).size()));
        reply.put("top_vegitable_material", materials(backend, "1", user));
        reply.put("top_fruit_material", materials(backend, "2", user));
        reply.put("top_dryfruit_material", materials(backend, "3", user));
        reply.put("address", where(backend.table("address"), "UA_user_id", userId));
        reply.put("geofence", backend.table("geofence"));
        reply.put("slider_home", sliders(backend, "home"));
        reply.put("slider_veggie", sliders(backend, "veggie"));
        reply.put("slider_fruit", sliders(backend, "fruit"));
        reply.put("category", backend.table("category"));
        reply.put("sodexo_list", where(backend.table("sodexo"), "sodexo_user_id", userId));
        return reply;
    }
}
