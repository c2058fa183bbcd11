/*
 * Runs HistoryActivity against a StubServer seeded with two history rows for user 5. The first has
 * type "1" and shows the done label; the second has type "2" and shows the cancelled label, in
 * that order. Recovering the first and deleting the second are each confirmed through a dialog and
 * checked by toast text, the requests posted and the store. Declining leaves everything as it was.
 * The offline test loads once online, drops the network, and opens a second instance that must
 * show the same rows without any request.
 */
package com.example.utx.hostory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.example.utx.R;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.OtherRoutes;
import com.example.utx.stub.StubServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The history screen as the drawer starts it (user id from prefs "test"). */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private StubServer server;
    /**
     * Ids returned by the store for the two seeded rows, used to match request fields and store
     * lookups.
     */
    private String doneId;
    private String cancelledId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // commit writes synchronously, so the id is in the "test" preferences before the activity
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit()
                .putString("user_id", "5").commit();
        doneId = past("Gym", "1");
        cancelledId = past("Meeting", "2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recoverOneAndDeleteAnother() throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.history_listview);
        // The adapter appears only after the list reply is handled, so its presence is the load
        // signal.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Gym", ((TextView) first.findViewById(R.id.history_text)).getText().toString());
        // A row of type "1" shows this label.
        assertEquals("已完成", ((TextView) first.findViewById(R.id.history_type)).getText().toString());

        first.findViewById(R.id.event_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> "找回成功".equals(ShadowToast.getTextOfLatestToast()));
        // Recover posts the row's et_id to Main/regain, the event exists again in the store, and
        // the row leaves the list.
        assertEquals(doneId, server.requestsTo("Main/regain").get(0).form.get("et_id"));
        assertNotNull(MainRoutes.event(server.store, doneId));
        assertEquals(1, list.getAdapter().getCount());

        View second = list.getAdapter().getView(0, null, list);
        // The remaining row is the type "2" one and shows the other label.
        assertEquals("已取消", ((TextView) second.findViewById(R.id.history_type)).getText().toString());
        second.findViewById(R.id.history_delet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Delete removes both the history row and any event with that id, and empties the list.
        assertNull(server.store.first("history", "et_id", cancelledId));
        assertNull(MainRoutes.event(server.store, cancelledId));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void noKeepsTheRow() throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.history_listview);
        waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.history_delet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // "No" only closes the dialog: no Main/event_delete request goes out and both rows stay.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requestsTo("Main/event_delete").isEmpty());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void offlineShowsTheLastListLoaded() throws Exception {
        HistoryActivity online = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final ListView loaded = online.findViewById(R.id.history_listview);
        waitFor(() -> loaded.getAdapter() != null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screen treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The request count before the second open must not change, proving the offline open makes
        // no call.
        int before = server.requests.size();

        HistoryActivity offline = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = offline.findViewById(R.id.history_listview);
        assertEquals("当前网络不可用，请检查网络配置！", ShadowToast.getTextOfLatestToast());
        // With no request made, the two rows must come from what the first load kept.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(before, server.requests.size());
    }

    /**
     * Inserts a history row for user 5 through OtherRoutes and returns its new et_id as text.
     */
    private String past(String name, String type) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("et_userid", "5");
        fields.put("et_name", name);
        fields.put("et_time", "2026-01-10 09:00");
        fields.put("et_type", type);
        return String.valueOf(OtherRoutes.addHistory(server.store, fields).get("et_id"));
    }

    /**
     * Throws on timeout instead of asserting afterwards, so a condition never met fails with
     * "timed out".
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
