/*
 * Builds Callpeople with the extras the list adapters pass and seeds the server with contacts for
 * the event. It waits until the list shows them, then clicks one entry and checks the dial intent.
 * The server is started and stopped around each test so that seeded contacts do not carry over
 * into other tests.
 */
package com.example.utx.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.stub.StubServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking whom to call: Callpeople as the list adapters start it (extras userid, rt_id). */
@RunWith(RobolectricTestRunner.class)
public class CallpeopleTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheEventsContactsAndDialsTheOnePicked() throws Exception {
        // Both contacts share et_id "12", the same value the rt_id extra passes, so both belong to
        // the event being viewed.
        contact("12", "Ann", "13800000001");
        contact("12", "Bo", "13800000002");
        Intent intent = new Intent().putExtra("userid", "7").putExtra("rt_id", "12");
        Callpeople activity = Robolectric.buildActivity(Callpeople.class, intent).setup().get();
        // The list is taken as the first child of the content root, since the test finds it by
        // position rather than by id.
        ListView shown = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The test polls for up to 10 s of wall time, idling the main looper so that a background
        // fetch can post its rows to the adapter.
        long deadline = System.currentTimeMillis() + 10000;
        while (shown.getAdapter().getCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, shown.getAdapter().getCount());
        View row = shown.getAdapter().getView(1, null, shown);
        assertEquals("Bo", ((TextView) row.findViewById(R.id.peopelname)).getText().toString());

        // Clicking position 1 must start ACTION_CALL with a tel: URI built from the second
        // contact's phone.
        shown.performItemClick(row, 1, 1);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    /**
     * Adds one row to event_contacts with the three columns the list reads: the event id, the name
     * and the phone.
     */
    private void contact(String etId, String name, String phone) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("et_id", etId);
        c.put("user_name", name);
        c.put("user_phone", phone);
        server.store.table("event_contacts").add(c);
    }
}
