/*
 * Stand-in endpoints of the main screen: the event store (Main/utxmain, Main/main), categories (Main/appmenu,
 * relation/eventtype_up), unfinished events, reminder status, the profile switches, news topics, ads, the
 * newbie gift and daily sign-in, and the update check.
 *
 * Event rows live in the shared "events" table, keyed with exactly the field names of the app's Gson model
 * usermodel.Allusermodel (plus et_remind / is_sound that the edit screen's Updatecontentmodel reads); every value
 * is text. Other areas add and change events through addEvent / event / eventsOf below.
 * Categories live in "categories" rows {id, typename, user_id} (the Butmodels type rows plus their owner).
 */
package com.example.utx.stub;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainRoutes {

    /** Every field the app's event models read, in Allusermodel's order, with its default. */
    public static final String[] EVENT_FIELDS = {
            "et_id", "ec_id", "et_userid", "user_name", "et_name", "et_time", "et_address", "et_lng", "et_lat",
            "et_bank", "et_lasttime", "et_frequency", "et_kilometernum", "et_lastet_kilometer", "et_type",
            "et_content", "et_epid", "et_hardid", "et_typeid", "et_aes", "et_tixing", "ep_type", "et_addtime",
            "icon_code", "et_cycle_num", "pl_remind", "et_pl_remind", "et_remind", "is_sound"};

    public static void register(final StubServer server) {
        final Store store = server.store;

        // the events of one user: quoted "1" when there are none, else the JSON array of rows
        StubServer.Endpoint list = form -> {
            List<Map<String, Object>> rows = eventsOf(store, form.get("user_id"));
            return rows.isEmpty() ? "\"1\"" : Store.json(rows);
        };
        server.route("Main/utxmain", list);
        server.route("Main/main", list);

        // unfinished: due events not yet confirmed (et_tixing "2" = done); quoted "-1" when none
        server.route("main/utx_undone", form -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
            for (Map<String, Object> e : eventsOf(store, form.get("user_id"))) {
                String time = String.valueOf(e.get("et_time"));
                if ("2".equals(e.get("et_tixing")) || time.isEmpty() || time.compareTo(now) > 0) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", e.get("et_id"));
                row.put("et_name", e.get("et_name"));
                row.put("et_aes", e.get("et_aes"));
                row.put("et_frequency", e.get("et_frequency"));
                row.put("ettime", time);
                out.add(row);
            }
            return out.isEmpty() ? "\"-1\"" : Store.json(out);
        });
        // id = JSON array of event ids, all marked done
        server.route("main/undone_over", form -> {
            List<String> ids = Store.GSON.fromJson(form.get("id"), new TypeToken<List<String>>() { }.getType());
            for (String id : ids) {
                Map<String, Object> e = event(store, id);
                if (e != null) e.put("et_tixing", "2");
            }
            return "1";
        });
        // who else is reminded of the member's events: bare -1 when nobody, else {"name":[{et_id,...}]}
        server.route("Main/et_status", form -> {
            List<Map<String, Object>> rows = store.where("event_status", "member_id", form.get("member_id"));
            if (rows.isEmpty()) return "-1";
            List<Map<String, Object>> name = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> n = new LinkedHashMap<>(r);
                n.remove("member_id");
                name.add(n);
            }
            return Store.json(Collections.singletonMap("name", name));
        });

        // categories: bare -1 when the user has none, else {"type":[{id,typename}]}
        server.route("Main/appmenu", form -> {
            List<Map<String, Object>> type = new ArrayList<>();
            for (Map<String, Object> c : store.where("categories", "user_id", form.get("user_id"))) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", c.get("id"));
                t.put("typename", c.get("typename"));
                type.add(t);
            }
            return type.isEmpty() ? "-1" : Store.json(Collections.singletonMap("type", type));
        });
        server.route("relation/eventtype_up", form -> {
            Map<String, Object> c = store.first("categories", "id", form.get("type_id"));
            if (c == null) return "0";
            c.put("typename", form.get("typename"));
            return "1";
        });

        // profile switches and name: bare 1 on success
        server.route("NewAdd/btSwicth", form -> setUserField(store, form.get("user_id"), "bl_switch", form.get("status")));
        server.route("main/sms_status", form -> setUserField(store, form.get("user_id"), "user_sms", form.get("status")));
        server.route("NewAdd/set_call", form -> setUserField(store, form.get("user_id"), "user_call", form.get("type")));
        server.route("User/addname", form -> {
            Map<String, Object> u = user(store, form.get("user_id"));
            if (u == null || String.valueOf(u.get("user_name")).equals(form.get("user_name"))) return "0";
            u.put("user_name", form.get("user_name"));
            return "1";
        });

        // ads: {"code":"1","msg":[{title,url,id}]} while there are any
        server.route("Image/ads", form -> {
            List<Map<String, Object>> ads = store.table("ads");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", ads.isEmpty() ? "0" : "1");
            if (!ads.isEmpty()) reply.put("msg", ads);
            return Store.json(reply);
        });
        server.route("Image/ads_logs", form -> {
            store.table("ads_logs").add(new LinkedHashMap<String, Object>(form));
            return "1";
        });

        // newbie gift (once a user) and daily sign-in (once a day)
        server.route("NewAdd/aloneGiftStatus", form -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", store.first("gifts", "user_id", form.get("user_id")) == null ? "1" : "2");
            reply.put("sgin_status", signedToday(store, form.get("user_id")) ? "1" : "0");
            return Store.json(reply);
        });
        server.route("NewAdd/gift", form -> {
            boolean ok = "1".equals(form.get("gift_status")) && store.first("gifts", "user_id", form.get("user_id")) == null;
            if (ok) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("user_id", form.get("user_id"));
                g.put("coins", "10");
                store.table("gifts").add(g);
            }
            return Store.json(Collections.singletonMap("status", ok ? "1" : "2"));
        });
        server.route("NewAdd/sign", form -> {
            boolean ok = !signedToday(store, form.get("user_id"));
            if (ok) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("user_id", form.get("user_id"));
                s.put("date", today());
                s.put("coins", "2");
                store.table("signs").add(s);
            }
            return Store.json(Collections.singletonMap("status", ok ? "1" : "2"));
        });

        // update check: the newest of the stored "versions" rows {ud_num, ud_content, status}; none = the sender's
        server.route("Main/appup", form -> {
            List<Map<String, Object>> versions = store.table("versions");
            Map<String, Object> latest;
            if (versions.isEmpty()) {
                latest = new LinkedHashMap<>();
                latest.put("ud_num", form.get("ud_num"));
                latest.put("ud_content", "");
                latest.put("status", "0");
            } else {
                latest = versions.get(versions.size() - 1);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("title", "");
            reply.put("text", Collections.singletonList(latest));
            return Store.json(reply);
        });

        registerNews(server);
    }

    /*
     * News topics: "news_topics" rows {id, title, user_id, sort}; articles in "news_articles" rows {title, url}.
     * news_ser files under each topic of the user the articles whose title contains it ("children", null if none).
     */
    private static void registerNews(final StubServer server) {
        final Store store = server.store;
        server.route("news/news_list", form -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> t : store.where("news_topics", "user_id", form.get("user_id"))) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", t.get("id"));
                d.put("title", t.get("title"));
                d.put("children", t.get("children"));
                data.add(d);
            }
            return Store.json(Collections.singletonMap("data", data));
        });
        server.route("news/news_add", form -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            String title = form.get("title");
            boolean exists = false;
            for (Map<String, Object> t : store.where("news_topics", "user_id", form.get("user_id"))) {
                if (String.valueOf(t.get("title")).equals(title)) exists = true;
            }
            if (title == null || title.isEmpty() || exists) {
                reply.put("status", "error");
                reply.put("info", "");
            } else {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("title", title);
                t.put("user_id", form.get("user_id"));
                store.insert("news_topics", "id", t);
                reply.put("status", "success");
                reply.put("info", "");
            }
            return Store.json(reply);
        });
        server.route("news/news_ser", form -> {
            for (Map<String, Object> t : store.where("news_topics", "user_id", form.get("user_id"))) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> a : store.table("news_articles")) {
                    if (String.valueOf(a.get("title")).contains(String.valueOf(t.get("title")))) children.add(a);
                }
                t.put("children", children.isEmpty() ? null : children);
            }
            return "1";
        });
        server.route("news/news_del", form -> {
            Map<String, Object> t = store.first("news_topics", "id", form.get("news_id"));
            if (t == null) return "0";
            synchronized (store) {
                store.table("news_topics").remove(t);
            }
            return "1";
        });
        // list = [{"sort":"0","title_id":"3"},...]
        server.route("news/sort_new", form -> {
            List<Map<String, String>> list = Store.GSON.fromJson(form.get("list"),
                    new TypeToken<List<Map<String, String>>>() { }.getType());
            for (Map<String, String> s : list) {
                Map<String, Object> t = store.first("news_topics", "id", s.get("title_id"));
                if (t != null) t.put("sort", s.get("sort"));
            }
            return "1";
        });
    }

    /** Adds an event for fields.et_userid, every model field filled (default ""), et_tixing "1"; returns the row. */
    public static Map<String, Object> addEvent(Store store, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String f : EVENT_FIELDS) row.put(f, "");
        row.put("et_aes", "0");
        row.put("et_tixing", "1");
        row.put("et_addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        for (Map.Entry<String, Object> e : fields.entrySet()) row.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        synchronized (store) {
            row.put("et_id", String.valueOf(store.nextId("events")));
            store.table("events").add(row);
        }
        return row;
    }

    /** The event with this et_id, or null. */
    public static Map<String, Object> event(Store store, Object etId) {
        return store.first("events", "et_id", etId);
    }

    /** The events of one user (et_userid), in the order added. */
    public static List<Map<String, Object>> eventsOf(Store store, Object userId) {
        return store.where("events", "et_userid", userId);
    }

    /** Removes the event with this et_id; true if there was one. */
    public static boolean removeEvent(Store store, Object etId) {
        synchronized (store) {
            return store.table("events").remove(event(store, etId));
        }
    }

    /** Adds a category {id, typename, user_id}; returns the row. */
    public static Map<String, Object> addCategory(Store store, Object userId, String typename) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("typename", typename);
        fields.put("user_id", String.valueOf(userId));
        return store.insert("categories", "id", fields);
    }

    static Map<String, Object> user(Store store, String userId) {
        for (Map<String, Object> u : store.table("users")) {
            if (String.valueOf(u.get("user_id")).equals(userId)) return u;
        }
        return null;
    }

    private static String setUserField(Store store, String userId, String field, String value) {
        Map<String, Object> u = user(store, userId);
        if (u == null || value == null) return "0";
        u.put(field, value);
        return "1";
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static boolean signedToday(Store store, String userId) {
        for (Map<String, Object> s : store.where("signs", "user_id", userId)) {
            if (today().equals(s.get("date"))) return true;
        }
        return false;
    }
}
