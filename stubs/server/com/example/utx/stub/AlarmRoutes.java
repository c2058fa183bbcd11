/*
 * Stand-in endpoint of the alarm ring screen (resver/AlarmActivity): messages/et_tixing, which the main
 * button and the extra close button post with the event id (et_id; the offline sync in ReminderFragment2
 * sends it under a blank name) to mark the reminder done. A one-time event is then over: et_tixing "2", moved
 * to the history as done. A repeating event stays as it is: the main button ("this period done") and the
 * close button ("complete for good") send the same request, so only the app's own row can tell them apart.
 * Bare 1 when the event exists, 0 otherwise. The screen's delay (Main/utxycevent) and cancel
 * (Main/utxqxevent) are served by EventActionRoutes over the same "events" table.
 */
package com.example.utx.stub;

import java.util.Map;

public class AlarmRoutes {

    public static void register(final StubServer server) {
        final Store store = server.store;

        server.route("messages/et_tixing", form -> {
            Map<String, Object> e = MainRoutes.event(store, EventActionRoutes.eventId(form));
            if (e == null) return "0";
            if ("".equals(e.get("et_frequency"))) {
                e.put("et_tixing", "2");
                OtherRoutes.endEvent(store, e, "1");
            }
            return "1";
        });
    }
}
