/*
 * Stand-in endpoints of the edit-reminder screen (other.Other) and the history screen (hostory.HistoryActivity):
 * the category menu (Main/menu), one event with its template and participants (main/update_eventlist), the
 * bank list (Main/bank), saving an edited event (Main/eventupdate), removing a participant (main/event_pel_del),
 * past events (Main/utx_lishimain), recovering one (Main/regain) and deleting one for good (Main/event_delete,
 * which the list screens also post for live events).
 *
 * Events are the shared "events" rows of MainRoutes (addEvent / event). Side tables:
 * "templates" {ec_id, ec_epid, ec_name, children: [ne_name...]} the fields an event category shows;
 * "event_users" {pl_id, et_id, user_id, pl_type, pl_messtatus} registered users reminded of an event (the owner too);
 * "event_people" {np_id, et_id, np_name, np_phone, pl_type, np_messtatus} other people reminded of it;
 * "history" past events, rows of the same fields as "events" plus et_type ("2" cancelled, else done);
 * "banks" {id, bank}.
 */
package com.example.utx.stub;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OtherRoutes {

    /** The fields Main/eventupdate copies onto the event row, as the form names them. */
    static final String[] EDITABLE = {"et_aes", "et_remind", "et_hardid", "et_pl_remind", "et_name", "et_bank",
            "et_frequency", "et_kilometernum", "et_lastet_kilometer", "et_lasttime", "et_address", "et_lng", "et_lat",
            "et_time", "et_typeid", "is_sound", "et_cycle_num"};

    public static void register(final StubServer server) {
        final Store store = server.store;

        // the user's categories for the edit screen's type spinner: bare -1 when none, else {"type":[{id,typename}]}
        server.route("Main/menu", form -> {
            List<Map<String, Object>> type = new ArrayList<>();
            for (Map<String, Object> c : store.where("categories", "user_id", form.get("user_id"))) {
                type.add(row("id", c.get("id"), "typename", c.get("typename")));
            }
            return type.isEmpty() ? "-1" : Store.json(Collections.singletonMap("type", type));
        });

        // one event (id under the blank name, as the screen sends it): {et_name:{row}, ec_name:{rel:[template]},
        // user:[...], pel:[...] or null}; quoted "-1" when there is no such event
        server.route("main/update_eventlist", form -> {
            Map<String, Object> e = MainRoutes.event(store, eventId(form));
            if (e == null) return "\"-1\"";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("et_name", e);
            reply.put("ec_name", Collections.singletonMap("rel", Collections.singletonList(template(store, e))));
            String owner = String.valueOf(e.get("et_userid"));
            boolean ownerListed = false;
            for (Map<String, Object> u : store.where("event_users", "et_id", e.get("et_id"))) {
                if (String.valueOf(u.get("user_id")).equals(owner)) ownerListed = true;
            }
            if (!ownerListed) addEventUser(store, e.get("et_id"), owner, "1");
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : store.where("event_users", "et_id", e.get("et_id"))) {
                Map<String, Object> person = MainRoutes.user(store, String.valueOf(u.get("user_id")));
                users.add(row("user_id", u.get("user_id"),
                        "user_name", person == null || person.get("user_name") == null ? "" : person.get("user_name"),
                        "user_phone", person == null ? "" : person.get("user_phone"),
                        "pl_id", u.get("pl_id"), "pl_type", u.get("pl_type"), "pl_messtatus", u.get("pl_messtatus")));
            }
            List<Map<String, Object>> pel = store.where("event_people", "et_id", e.get("et_id"));
            reply.put("user", users);
            reply.put("pel", pel.isEmpty() ? null : pel);
            return Store.GSON.newBuilder().serializeNulls().create().toJson(reply);
        });

        // banks: {"bank":[{id,bank}]}
        server.route("Main/bank", form -> Store.json(Collections.singletonMap("bank", store.table("banks"))));

        // save an edited event: the form's fields go onto the row, et_typeid is the category, listdata the people
        // reminded besides the owner (JSON array of {np_name, np_phone}; a phone of a registered user makes them a
        // user participant), messtatus their SMS switch. Only the owner may edit. Bare 1, else 0.
        server.route("Main/eventupdate", form -> {
            Map<String, Object> e = MainRoutes.event(store, form.get("et_id"));
            if (e == null || !String.valueOf(e.get("et_userid")).equals(form.get("et_userid"))) return "0";
            for (String f : EDITABLE) {
                if (form.containsKey(f)) e.put(f, form.get(f));
            }
            String listdata = form.get("listdata");
            if (listdata != null && !listdata.isEmpty()) {
                List<Map<String, Object>> people = Store.GSON.fromJson(listdata,
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
                setPeople(store, String.valueOf(e.get("et_id")), String.valueOf(e.get("et_userid")), people,
                        form.get("messtatus"));
            }
            return "1";
        });

        // remove one participant: the form's single value (sent under a blank name) is a pl_id or an np_id; bare 1
        server.route("main/event_pel_del", form -> {
            String id = form.get("");
            synchronized (store) {
                boolean gone = store.table("event_people").removeAll(store.where("event_people", "np_id", id));
                gone |= store.table("event_users").removeAll(store.where("event_users", "pl_id", id));
                return gone ? "1" : "0";
            }
        });

        // past events of the user: JSON array of history rows, quoted "-1" when none
        server.route("Main/utx_lishimain", form -> {
            List<Map<String, Object>> rows = store.where("history", "et_userid", form.get("user_id"));
            return rows.isEmpty() ? "\"-1\"" : Store.json(rows);
        });

        // recover a past event of the user into the live list: bare 1, else 0
        server.route("Main/regain", form -> {
            Map<String, Object> h = historyRow(store, form.get("et_id"), form.get("user_id"));
            if (h == null) return "0";
            synchronized (store) {
                store.table("history").remove(h);
                Map<String, Object> e = new LinkedHashMap<>(h);
                e.put("et_type", "");
                e.put("et_tixing", "1");
                store.table("events").add(e);
            }
            return "1";
        });

        // delete for good: a past event of the user is dropped here (quoted "1"); a live event goes to the list
        // screens' delete (EventActionRoutes)
        final StubServer.Endpoint liveDelete = server.endpoint("Main/event_delete");
        server.route("Main/event_delete", form -> {
            Map<String, Object> h = historyRow(store, form.get("et_id"), form.get("user_id"));
            if (h != null) {
                store.table("history").remove(h);
                return "\"1\"";
            }
            return liveDelete == null ? "\"0\"" : liveDelete.handle(form);
        });
    }

    /** Adds a past event (fields as for MainRoutes.addEvent, plus et_type); returns the row. */
    public static Map<String, Object> addHistory(Store store, Map<String, Object> fields) {
        synchronized (store) {
            Map<String, Object> row = MainRoutes.addEvent(store, fields);
            store.table("events").remove(row);
            if (!row.containsKey("et_type") || "".equals(row.get("et_type"))) row.put("et_type", "1");
            store.table("history").add(row);
            return row;
        }
    }

    /** Moves a live event into the history as the app ended it: et_type "2" cancelled, "1" done. */
    static void endEvent(Store store, Map<String, Object> event, String type) {
        synchronized (store) {
            store.table("events").remove(event);
            event.put("et_type", type);
            store.table("history").add(event);
        }
    }

    /** Sets the fields a category (ec_id) shows on the edit screen; returns the row. */
    public static Map<String, Object> addTemplate(Store store, String ecId, String ecEpid, String ecName,
                                                  String... neNames) {
        Map<String, Object> t = row("ec_id", ecId, "ec_epid", ecEpid, "ec_name", ecName);
        List<Map<String, Object>> children = new ArrayList<>();
        for (String n : neNames) children.add(row("ne_name", n));
        t.put("children", children);
        store.table("templates").add(t);
        return t;
    }

    /** Adds a registered user as reminded of an event (the owner included); returns the row. */
    public static Map<String, Object> addEventUser(Store store, Object etId, Object userId, String plType) {
        return participant(store, "event_users", "pl_id",
                row("et_id", String.valueOf(etId), "user_id", String.valueOf(userId), "pl_type", plType,
                        "pl_messtatus", "1"));
    }

    /** Adds another person (not a user) as reminded of an event; returns the row. */
    public static Map<String, Object> addEventPerson(Store store, Object etId, String name, String phone) {
        return participant(store, "event_people", "np_id",
                row("et_id", String.valueOf(etId), "np_name", name, "np_phone", phone, "pl_type", "",
                        "np_messtatus", "1"));
    }

    /** pl_id and np_id come from one counter: main/event_pel_del gets either one without saying which. */
    static Map<String, Object> participant(Store store, String table, String idField, Map<String, Object> fields) {
        synchronized (store) {
            Map<String, Object> r = new LinkedHashMap<>(fields);
            r.put(idField, String.valueOf(store.nextId("participants")));
            store.table(table).add(r);
            return r;
        }
    }

    /** The event's category template; without one, the category with the fields every event has. */
    static Map<String, Object> template(Store store, Map<String, Object> e) {
        Map<String, Object> t = store.first("templates", "ec_id", e.get("ec_id"));
        if (t != null) return t;
        Map<String, Object> d = row("ec_id", e.get("ec_id"), "ec_epid", e.get("et_epid"), "ec_name", "");
        List<Map<String, Object>> children = new ArrayList<>();
        for (String n : Arrays.asList("et_name", "et_time", "et_frequency", "et_pl_remind", "listdata", "et_address",
                "et_content")) {
            children.add(row("ne_name", n));
        }
        d.put("children", children);
        return d;
    }

    /** Replaces the people reminded of an event by listdata; the owner stays. */
    static void setPeople(Store store, String etId, String ownerId, List<Map<String, Object>> people, String messtatus) {
        String status = messtatus == null ? "1" : messtatus;
        synchronized (store) {
            List<Map<String, Object>> keep = new ArrayList<>();
            for (Map<String, Object> u : store.where("event_users", "et_id", etId)) {
                if (String.valueOf(u.get("user_id")).equals(ownerId)) keep.add(u);
            }
            store.table("event_users").removeAll(store.where("event_users", "et_id", etId));
            store.table("event_users").addAll(keep);
            store.table("event_people").removeAll(store.where("event_people", "et_id", etId));
            for (Map<String, Object> u : keep) u.put("pl_messtatus", status);
            for (Map<String, Object> p : people) {
                String phone = p.get("np_phone") == null ? "" : String.valueOf(p.get("np_phone"));
                Map<String, Object> user = store.first("users", "user_phone", phone);
                if (user != null) {
                    if (String.valueOf(user.get("user_id")).equals(ownerId)) continue;
                    Object type = p.get("pl_type") == null || "".equals(p.get("pl_type")) ? "1" : p.get("pl_type");
                    addEventUser(store, etId, user.get("user_id"), String.valueOf(type)).put("pl_messtatus", status);
                } else {
                    addEventPerson(store, etId, p.get("np_name") == null ? "" : String.valueOf(p.get("np_name")), phone)
                            .put("np_messtatus", status);
                }
            }
        }
    }

    static Map<String, Object> historyRow(Store store, String etId, String userId) {
        for (Map<String, Object> h : store.where("history", "et_id", etId)) {
            if (String.valueOf(h.get("et_userid")).equals(userId)) return h;
        }
        return null;
    }

    /** The event id: et_id, or the blank name the edit screen sends it under. */
    static String eventId(Map<String, String> form) {
        return form.containsKey("et_id") ? form.get("et_id") : form.get("");
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
}
