/*
 * Stand-in endpoints of the start chain and the account: tips, phone model report, guide images, login.
 * Users live in the "users" table with the fields the app's User model reads; passwords in "passwords".
 */
package com.example.utx.stub;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountRoutes {

    public static void register(final StubServer server) {
        final Store store = server.store;
        List<Map<String, Object>> phrases = store.table("phrases");
        phrases.add(Collections.<String, Object>singletonMap("phrase", "Long-press a reminder to change it."));
        phrases.add(Collections.<String, Object>singletonMap("phrase", "Swipe the drawer open to pick a category."));
        List<Map<String, Object>> images = store.table("guide_images");
        for (int i = 1; i <= 5; i++) {
            images.add(Collections.<String, Object>singletonMap("img", "http://app.example/guide/" + i + ".png"));
        }

        server.route("main/phrase", form -> Store.json(store.table("phrases")));
        server.route("NewAdd/get_phone_model", form -> {
            store.table("phone_models").add(new LinkedHashMap<String, Object>(form));
            return "1";
        });
        server.route("image/utx_image", form -> Store.json(Collections.singletonMap("title", store.table("guide_images"))));
        server.route("User/userlogin", form -> {
            Map<String, Object> user = store.first("users", "user_phone", form.get("login_phone"));
            if (user == null) return "1";
            Map<String, Object> password = store.first("passwords", "user_id", user.get("user_id"));
            if (password == null || !String.valueOf(password.get("password")).equals(form.get("login_pwd"))) return "2";
            return Store.json(user);
        });
    }

    /** Adds a user as registration does; returns its row. */
    public static Map<String, Object> addUser(Store store, String phone, String password, String name) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("user_name", name);
        fields.put("user_phone", phone);
        fields.put("user_sms", "1");
        fields.put("bl_switch", "1");
        fields.put("user_call", "1");
        fields.put("user_gettime", "");
        fields.put("effect", "0");
        fields.put("count", "0");
        fields.put("user_sms_number", "0");
        Map<String, Object> user = store.insert("users", "user_id", fields);
        user.put("user_id", Integer.parseInt((String) user.get("user_id")));
        Map<String, Object> pwd = new LinkedHashMap<>();
        pwd.put("user_id", user.get("user_id"));
        pwd.put("password", password);
        store.table("passwords").add(pwd);
        return user;
    }
}
