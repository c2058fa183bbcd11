/*
 * Stand-in endpoints of the start chain and the account: tips, phone model report, guide images, login,
 * SMS code, device upload, registration, password change.
 * Users live in the "users" table with the fields the app's User model reads; passwords in "passwords".
 * No SMS can be sent here: User/usercode keeps the code it issues in the "sms_codes" table (phone, code, time),
 * where User/userreg checks it (see issueCode).
 */
package com.example.utx.stub;

import java.util.Collections;
import java.util.Random;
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
        // Reply read raw: 1 sent, 2 hourly limit, 3 daily limit.
        server.route("User/usercode", form -> {
            String phone = form.get("mobile");
            long now = System.currentTimeMillis();
            int lastHour = 0, lastDay = 0;
            for (Map<String, Object> row : store.where("sms_codes", "phone", phone)) {
                long age = now - (Long) row.get("time");
                if (age < 3600_000L) lastHour++;
                if (age < 86400_000L) lastDay++;
            }
            if (lastDay >= MAX_CODES_A_DAY) return "3";
            if (lastHour >= MAX_CODES_AN_HOUR) return "2";
            issueCode(store, phone);
            return "1";
        });
        server.route("main/upload", form -> {
            store.table("device_uploads").add(new LinkedHashMap<String, Object>(form));
            return "1";
        });
        // Quoted codes: "6" a field is empty, "1" the phone is registered already, "2" the code is not the one
        // issued last for this phone, "5" the referrer is no user. Success: the new User as JSON.
        server.route("User/userreg", form -> {
            String phone = form.get("user_phone");
            String code = form.get("user_code");
            String referrer = form.get("login_phone");
            String password = form.get("");
            if (isEmpty(phone) || isEmpty(code) || isEmpty(password)) return "\"6\"";
            if (store.first("users", "user_phone", phone) != null) return "\"1\"";
            Map<String, Object> issued = lastCode(store, phone);
            if (issued == null || !code.equals(issued.get("code"))) return "\"2\"";
            if (!isEmpty(referrer) && store.first("users", "user_phone", referrer) == null) return "\"5\"";
            store.table("sms_codes").remove(issued);
            Map<String, Object> user = addUser(store, phone, password, phone);
            if (!isEmpty(referrer)) {
                Map<String, Object> referral = new LinkedHashMap<>();
                referral.put("user_id", user.get("user_id"));
                referral.put("referrer_phone", referrer);
                store.table("referrals").add(referral);
            }
            return Store.json(user);
        });
        // Reply read raw: 1 changed; 0 no such user or an empty password.
        server.route("User/useruppwd", form -> {
            Map<String, Object> user = store.first("users", "user_phone", form.get("user_phone"));
            String password = form.get("");
            if (user == null || isEmpty(password)) return "0";
            store.first("passwords", "user_id", user.get("user_id")).put("password", password);
            return "1";
        });
    }

    static final int MAX_CODES_AN_HOUR = 5;
    static final int MAX_CODES_A_DAY = 10;
    private static final Random RANDOM = new Random();

    /** Issues a 6-digit code for phone and keeps it (what the SMS would carry); returns it. */
    public static String issueCode(Store store, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("phone", phone);
        row.put("code", code);
        row.put("time", System.currentTimeMillis());
        store.table("sms_codes").add(row);
        return code;
    }

    private static Map<String, Object> lastCode(Store store, String phone) {
        List<Map<String, Object>> codes = store.where("sms_codes", "phone", phone);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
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
