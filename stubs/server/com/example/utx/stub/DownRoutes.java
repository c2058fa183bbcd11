/*
 * Stand-in endpoints of the new-event screen (down.Newprojects, down.Findmodlesclass): the event templates
 * (relation/jingdian classic, relation//eventrelation public groups, relation/gaoji advanced, relation/relationhand
 * the user's used ones, relation/siren the user's own, relation/relationser search by name) and saving a new event
 * (Main/addevent). Categories (Main/menu) and banks (Main/bank) are OtherRoutes' endpoints over "categories" and
 * "banks"; saved events are MainRoutes' shared "events" rows, so Main/utxmain lists them.
 *
 * Templates are OtherRoutes' "templates" rows {ec_id, ec_epid, ec_name, children:[{ne_name}]} plus the fields the
 * template lists show: shuoming, icon, icon_code, ec_count, ec_kind ("jingdian" classic, "gaoji" advanced,
 * "public" in the group ep_type). A user's own templates are their template applications (SettingRoutes'
 * "applications") that passed review. A few templates and banks are seeded when the tables are empty (stand-in
 * data), so the screen has something to choose from.
 */
package com.example.utx.stub;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownRoutes {

    /** Form fields of Main/addevent copied onto the new event row as sent. */
    static final String[] EVENT_FORM = {"et_aes", "et_remind", "et_pl_remind", "et_content", "et_hardid", "et_name",
            "et_bank", "et_frequency", "et_kilometernum", "et_lastet_kilometer", "et_lasttime", "et_userid", "et_epid",
            "et_address", "et_lng", "et_lat", "et_time", "is_sound", "et_time_out", "et_cycle_num"};

    public static void register(final StubServer server) {
        final Store store = server.store;
        seed(store);

        server.route("relation/jingdian", form -> rel(kind(store, "jingdian")));
        server.route("relation/gaoji", form -> rel(kind(store, "gaoji")));

        // public templates by group: {"rel":[{ep_type, children:[template + children:[{ne_name, ne_ecid}]]}]}
        server.route("relation/eventrelation", form -> {
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> t : kind(store, "public")) {
                String type = String.valueOf(t.get("ep_type"));
                if (!groups.containsKey(type)) groups.put(type, new ArrayList<Map<String, Object>>());
                Map<String, Object> child = new LinkedHashMap<>(t);
                List<Map<String, Object>> fields = new ArrayList<>();
                for (Map<String, Object> c : children(t)) {
                    fields.add(OtherRoutes.row("ne_name", c.get("ne_name"), "ne_ecid", t.get("ec_id")));
                }
                child.put("children", fields);
                groups.get(type).add(child);
            }
            List<Map<String, Object>> rel = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
                rel.add(OtherRoutes.row("ep_type", g.getKey(), "children", g.getValue()));
            }
            return rel(rel);
        });

        // the templates of the user's events, most used first, ec_count = how many; quoted "2" when none
        server.route("relation/relationhand", form -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> e : MainRoutes.eventsOf(store, form.get("user_id"))) {
                String ecId = String.valueOf(e.get("ec_id"));
                counts.put(ecId, counts.containsKey(ecId) ? counts.get(ecId) + 1 : 1);
            }
            List<Map<String, Object>> used = new ArrayList<>();
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                Map<String, Object> t = store.first("templates", "ec_id", c.getKey());
                if (t == null) continue;
                Map<String, Object> row = new LinkedHashMap<>(t);
                row.put("ec_count", String.valueOf(c.getValue()));
                used.add(row);
            }
            used.sort((a, b) -> Integer.parseInt((String) b.get("ec_count")) - Integer.parseInt((String) a.get("ec_count")));
            return used.isEmpty() ? "\"2\"" : rel(used);
        });

        // the user's own templates: their template applications (SettingRoutes' "applications") that passed review
        // (ec_shenhe "1"): {"rel":[...]}, {"rel":null} when none
        server.route("relation/siren", form -> {
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> a : store.where("applications", "ec_userid", form.get("user_id"))) {
                if (!"1".equals(a.get("ec_shenhe"))) continue;
                Map<String, Object> t = OtherRoutes.row("ec_id", a.get("ec_id"), "ec_epid", "1", "ec_name", a.get("ec_name"),
                        "shuoming", a.get("shuoming"), "icon", "", "icon_code", a.get("ec_icon"), "ec_count", "0");
                t.put("children", a.get("children"));
                own.add(t);
            }
            return own.isEmpty() ? "{\"rel\":null}" : rel(own);
        });

        // search by name (ec_name contained); bare 2 when nothing matches; without ec_name every shared template
        server.route("relation/relationser", form -> {
            String name = form.get("ec_name") == null ? "" : form.get("ec_name").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> t : store.table("templates")) {
                if (String.valueOf(t.get("ec_name")).contains(name)) found.add(t);
            }
            return found.isEmpty() ? "2" : rel(found);
        });

        // a new event of et_userid: the template's ec_id comes under the blank name (as the screen sends it),
        // typename a new category of the user (becomes et_typeid), listdata the people reminded besides the owner,
        // messtatus their SMS switch. Bare 1, else {"info": reason}.
        server.route("Main/addevent", form -> {
            String userId = form.get("et_userid");
            if (userId == null || MainRoutes.user(store, userId) == null) return info("user unknown");
            String name = form.get("et_name");
            if (name == null || name.isEmpty()) return info("et_name empty");
            Map<String, Object> fields = new LinkedHashMap<>();
            for (String f : EVENT_FORM) {
                if (form.containsKey(f)) fields.put(f, form.get(f));
            }
            String ecId = form.get("") == null ? "" : form.get("");
            fields.put("ec_id", ecId);
            Map<String, Object> template = store.first("templates", "ec_id", ecId);
            if (template != null && template.get("icon_code") != null) fields.put("icon_code", template.get("icon_code"));
            String typename = form.get("typename");
            if (typename != null && !typename.isEmpty()) {
                fields.put("et_typeid", MainRoutes.addCategory(store, userId, typename).get("id"));
            }
            fields.put("et_remind", form.get("et_remind") == null ? "" : form.get("et_remind"));
            fields.put("pl_remind", form.get("et_pl_remind") == null ? "" : form.get("et_pl_remind"));
            Map<String, Object> event = MainRoutes.addEvent(store, fields);
            String etId = String.valueOf(event.get("et_id"));
            OtherRoutes.addEventUser(store, etId, userId, "1");
            String listdata = form.get("listdata");
            if (listdata != null && !listdata.isEmpty()) {
                List<Map<String, Object>> people = Store.GSON.fromJson(listdata,
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
                OtherRoutes.setPeople(store, etId, userId, people, form.get("messtatus"));
            }
            return "1";
        });
    }

    /** Adds a template of one kind; returns the row (add ep_type / ec_userid to it where the kind needs them). */
    public static Map<String, Object> addTemplate(Store store, String kind, String ecId, String ecEpid, String ecName,
                                                  String shuoming, String iconCode, String... neNames) {
        Map<String, Object> t = OtherRoutes.addTemplate(store, ecId, ecEpid, ecName, neNames);
        t.put("shuoming", shuoming);
        t.put("icon", "");
        t.put("icon_code", iconCode);
        t.put("ec_count", "0");
        t.put("ec_kind", kind);
        return t;
    }

    private static void seed(Store store) {
        synchronized (store) {
            if (store.table("templates").isEmpty()) {
                addTemplate(store, "jingdian", "1", "1", "日常提醒", "", "\ue601",
                        "et_name", "et_frequency", "et_time", "et_pl_remind", "listdata", "et_address", "et_content");
                addTemplate(store, "jingdian", "44", "1", "备忘", "", "\ue602", "et_name", "et_content");
                addTemplate(store, "jingdian", "2", "2", "还款", "", "\ue603",
                        "et_name", "et_frequency", "et_time", "et_bank", "et_pl_remind");
                addTemplate(store, "jingdian", "3", "3", "设备", "", "\ue604", "et_name", "et_hardid");
                addTemplate(store, "jingdian", "18", "18", "保养", "", "\ue605",
                        "et_name", "et_lasttime", "et_kilometernum", "et_lastet_kilometer");
                addTemplate(store, "gaoji", "60", "13", "周期提醒", "", "\ue606", "et_name", "et_time", "et_content");
                addTemplate(store, "public", "70", "1", "会议", "", "\ue607", "et_name", "et_time", "listdata",
                        "et_address").put("ep_type", "工作");
                addTemplate(store, "public", "71", "1", "聚会", "", "\ue608", "et_name", "et_time", "listdata",
                        "et_address").put("ep_type", "生活");
            }
            if (store.table("banks").isEmpty()) {
                String[] banks = {"工商银行", "建设银行", "农业银行", "中国银行", "招商银行"};
                for (String b : banks) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("bank", b);
                    store.insert("banks", "id", row);
                }
            }
        }
    }

    static List<Map<String, Object>> kind(Store store, String kind) {
        return store.where("templates", "ec_kind", kind);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> children(Map<String, Object> t) {
        Object c = t.get("children");
        return c instanceof List ? (List<Map<String, Object>>) c : Collections.<Map<String, Object>>emptyList();
    }

    static String rel(List<Map<String, Object>> rows) {
        return Store.json(Collections.singletonMap("rel", rows));
    }

    static String info(String text) {
        return Store.json(Collections.singletonMap("info", text));
    }
}
