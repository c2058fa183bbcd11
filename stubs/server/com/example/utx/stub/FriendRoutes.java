/*
 * Stand-in endpoints of the contact groups (dsina/Comefrends and its member lists):
 *  userzd/group {user_id}: the user's three groups, made on first use, in the order weekly, monthly,
 *    yearly: {"list":[{"tp_type","group_id","group_time" ("YYYY-MM-DD HH:MM" or ""),"articles":[{"gp_name",
 *    "gp_phone","id"}] (absent while empty)}]}; an unknown user gets {} (no list).
 *  Userzd/group_add {group_id, group_time}: sets the group's contact time; with {listdata (JSON array of
 *    {"np_name","np_phone"}), user_id} too it also adds those people as members. Bare 1, 0 for no such group.
 *  Userzd/group_del {id}: removes that member. Bare 1, 0 when there is no such member.
 * Tables "friend_groups" {group_id, user_id, tp_type, group_time} and "friend_members" {id, group_id,
 * gp_name, gp_phone}.
 */
package com.example.utx.stub;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FriendRoutes {

    /** The group kinds, in the order the app reads them (its own spinner words). */
    public static final String[] TYPES = {"一周联系一次", "一个月联系一次", "一年联系一次"};

    public static void register(final StubServer server) {
        final Store store = server.store;

        server.route("userzd/group", form -> {
            String userId = form.get("user_id");
            if (userId == null || store.first("users", "user_id", userId) == null) return "{}";
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : groups(store, userId)) {
                Map<String, Object> out = new LinkedHashMap<>(g);
                out.remove("user_id");
                List<Map<String, Object>> articles = new ArrayList<>();
                for (Map<String, Object> m : store.where("friend_members", "group_id", g.get("group_id"))) {
                    Map<String, Object> a = new LinkedHashMap<>(m);
                    a.remove("group_id");
                    articles.add(a);
                }
                if (!articles.isEmpty()) out.put("articles", articles);
                list.add(out);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("list", list);
            return Store.json(reply);
        });

        server.route("Userzd/group_add", form -> {
            Map<String, Object> g = store.first("friend_groups", "group_id", form.get("group_id"));
            if (g == null) return "0";
            if (form.get("group_time") != null) g.put("group_time", form.get("group_time"));
            String listdata = form.get("listdata");
            if (listdata != null && !listdata.isEmpty()) {
                List<Map<String, String>> people = Store.GSON.fromJson(listdata,
                        new TypeToken<List<Map<String, String>>>() {}.getType());
                for (Map<String, String> p : people) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("group_id", g.get("group_id"));
                    m.put("gp_name", p.get("np_name"));
                    m.put("gp_phone", p.get("np_phone"));
                    store.insert("friend_members", "id", m);
                }
            }
            return "1";
        });

        server.route("Userzd/group_del", form -> {
            Map<String, Object> m = store.first("friend_members", "id", form.get("id"));
            if (m == null) return "0";
            store.table("friend_members").remove(m);
            return "1";
        });
    }

    /** The user's three groups (weekly, monthly, yearly), made with no time on first use. */
    public static List<Map<String, Object>> groups(Store store, Object userId) {
        synchronized (store) {
            List<Map<String, Object>> found = store.where("friend_groups", "user_id", userId);
            if (found.isEmpty()) {
                for (String type : TYPES) {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("user_id", String.valueOf(userId));
                    g.put("tp_type", type);
                    g.put("group_time", "");
                    found.add(store.insert("friend_groups", "group_id", g));
                }
            }
            return found;
        }
    }
}
