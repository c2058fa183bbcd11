/*
 * Stand-in endpoints of the event list actions (app/customer adapters): depart, complete, end / give up,
 * delay, delete, contacts to call, close an ad. They work on the shared "events" table through MainRoutes'
 * helpers. The event id arrives as et_id or, from the callers that send it under a blank name, under "".
 * What ends an event moves it into OtherRoutes' "history" table (OtherRoutes.endEvent).
 * Side tables: "departures" {et_id, user_id}, "completions" {et_id, user_id, time}, "given_up" {et_id, user_id,
 * content}, "delays" {et_id, user_id, time, event}, "event_contacts" {et_id, user_name, user_phone},
 * "closed_ads" {user_id, adv_id, all_or_alone}.
 */
package com.example.utx.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EventActionRoutes {

    public static void register(final StubServer server) {
        final Store store = server.store;

        // depart: bare 1 the first time, 2 while already under way
        StubServer.Endpoint depart = form -> {
            String id = eventId(form);
            if (!store.where("departures", "et_id", id).isEmpty()) return "2";
            store.table("departures").add(row("et_id", id, "user_id", form.get("user_id")));
            return "1";
        };
        server.route("Main/chufa", depart);
        server.route("Main/utxchufa", depart);

        // complete this occurrence: 1 for the owner, whose one-time event is then over (history, done);
        // another user signs in: 2 the first time, 3 after
        StubServer.Endpoint over = form -> {
            String id = eventId(form);
            Map<String, Object> e = MainRoutes.event(store, id);
            if (e == null) return "0";
            String user = form.get("user_id");
            boolean before = false;
            for (Map<String, Object> c : store.where("completions", "et_id", id)) {
                if (String.valueOf(c.get("user_id")).equals(user)) before = true;
            }
            store.table("completions").add(row("et_id", id, "user_id", user, "time", now()));
            if (!String.valueOf(e.get("et_userid")).equals(user)) return before ? "3" : "2";
            if ("".equals(e.get("et_frequency"))) OtherRoutes.endEvent(store, e, "1");
            return "1";
        };
        server.route("main/over", over);
        server.route("main/utxover", over);

        // end a reminder / give it up (content = the reason): recorded and moved to the history, cancelled when
        // a reason is sent (give up), done when none is (ending a repeating event); bare 1
        StubServer.Endpoint giveUp = form -> {
            String id = eventId(form);
            Map<String, Object> e = MainRoutes.event(store, id);
            if (e == null || !String.valueOf(e.get("et_userid")).equals(form.get("user_id"))) return "0";
            store.table("given_up").add(row("et_id", id, "user_id", form.get("user_id"),
                    "content", form.get("content") == null ? "" : form.get("content")));
            OtherRoutes.endEvent(store, e, form.containsKey("content") ? "2" : "1");
            return "1";
        };
        server.route("Main/qxevent", giveUp);
        server.route("Main/utxqxevent", giveUp);

        // delay: the new time becomes a one-time event's time (et_time), a repeating event's next reminder
        // (et_pl_remind), as the app's lists and alarm read them; bare 1
        StubServer.Endpoint delay = form -> {
            Map<String, Object> e = MainRoutes.event(store, form.get("yt_etid"));
            String time = form.get("yt_time");
            if (e == null || time == null || time.isEmpty()) return "0";
            store.table("delays").add(row("et_id", form.get("yt_etid"), "user_id", form.get("yt_userid"),
                    "time", time, "event", form.get("yt_event")));
            e.put("".equals(e.get("et_frequency")) ? "et_time" : "et_pl_remind", time);
            return "1";
        };
        server.route("Main/ycevent", delay);
        server.route("Main/utxycevent", delay);
        server.route("Main/delayevent", delay);

        // delete: quoted "1" when the owner's event is gone, quoted "0" otherwise
        server.route("Main/event_delete", form -> {
            String id = eventId(form);
            Map<String, Object> e = MainRoutes.event(store, id);
            if (e == null || !String.valueOf(e.get("et_userid")).equals(form.get("user_id"))) return "\"0\"";
            MainRoutes.removeEvent(store, id);
            return "\"1\"";
        });

        // the event's contacts: JSON array of {user_name, user_phone}
        StubServer.Endpoint contacts = form -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : store.where("event_contacts", "et_id", eventId(form))) {
                out.add(row("user_name", c.get("user_name"), "user_phone", c.get("user_phone")));
            }
            return Store.json(out);
        };
        server.route("Main/callevent", contacts);
        server.route("Main/utxcallevent", contacts);

        server.route("NewAdd/shutdownAdv", form -> {
            store.table("closed_ads").add(row("user_id", form.get("user_id"), "adv_id", form.get("adv_id"),
                    "all_or_alone", form.get("all_or_alone")));
            return "1";
        });
    }

    /** The event id as sent: et_id, or the field with the blank name. */
    static String eventId(Map<String, String> form) {
        return form.containsKey("et_id") ? form.get("et_id") : form.get("");
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }
}
