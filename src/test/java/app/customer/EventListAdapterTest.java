/*
 * Drives the hardware list adapter against a StubServer that is started and stopped around each
 * test. hardwareList builds a laid-out one-row list and counts refresh callbacks. delay opens a
 * row's delay dialog, sets the adapter's hour and minute pickers to 21 and 5, and confirms. The
 * two delay tests wait for the result toast and check the delays row and the event's stored time:
 * once with a working Main/ycevent route and once with a route that throws. The give-up test
 * confirms the positive button, expects one refresh and expects the row to be gone from the
 * adapter and the local table.
 */
package app.customer;

import static app.customer.ListFixture.addEvent;
import static app.customer.ListFixture.layOut;
import static app.customer.ListFixture.localColumn;
import static app.customer.ListFixture.pick;
import static app.customer.ListFixture.tomorrowAtTen;
import static app.customer.ListFixture.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.example.utx.R;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The hardware list (EventListAdapter, built as FriendListFragment builds it) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventListAdapterTest {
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
    public void delayReportsTheNewTimeAndReason() throws Exception {
        String time = tomorrowAtTen();
        String id = addEvent(server, "7", time);
        delay(id, time);
        waitFor(() -> "延迟成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The delay keeps today's date and takes only the picked clock time, so the expected value
        // is today's date plus 21:05, not the next day the event started on.
        Map<String, Object> delay = server.store.first("delays", "et_id", id);
        String newTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 21:05";
        assertEquals(newTime, delay.get("time"));
        // The reason sent with the delay is the fixed value asserted here, because the test never
        // types one.
        assertEquals("无", delay.get("event"));
        // The server also rewrites the event itself, so the next list fetch sees the new time.
        assertEquals(newTime, MainRoutes.event(server.store, id).get("et_time"));
    }

    @Test
    public void aDelayTheServerFailsIsToldToTheUser() throws Exception {
        String time = tomorrowAtTen();
        String id = addEvent(server, "7", time);
        // Replacing the route makes every delay request fail on the server; the app must show the
        // failure toast, and the event keeps its original time.
        server.route("Main/ycevent", form -> {
            throw new IllegalStateException("database down");
        });
        delay(id, time);
        waitFor(() -> "延迟失败，请检查网络配置！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(time, MainRoutes.event(server.store, id).get("et_time"));
    }

    @Test
    public void givingUpAnEventDropsItFromTheListAndRefreshesIt() throws Exception {
        String time = tomorrowAtTen();
        String id = addEvent(server, "7", time);
        final int[] refreshed = {0};
        ListView listView = hardwareList(id, time, refreshed);

        // Unlike the memo list, give-up here uses a standard AlertDialog that is confirmed through
        // its positive button.
        listView.getChildAt(0).findViewById(R.id.frendgiveuptext).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> refreshed[0] == 1);

        assertEquals(id, server.store.first("given_up", "et_id", id).get("et_id"));
        assertEquals(null, localColumn(id, "et_id"));
        assertEquals(0, listView.getAdapter().getCount());
    }

    /** A hardware list on screen, built as FriendListFragment builds it, holding the event; counts its refreshes. */
    private static ListView hardwareList(String id, String time, final int[] refreshed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        row.put("et_id", id);
        row.put("time", time);
        row.put("frequency", "");
        row.put("text", "check the tracker");
        row.put("icon_code", "");
        row.put("user_id", "7");
        row.put("end_lat", "");
        row.put("end_lng", "");
        row.put("et_hardid", "");
        items.add(row);
        // This adapter's callback is named refresh, where the memo adapter's is onRefresh.
        EventListAdapter adapter = new EventListAdapter(activity, items, listView, new EventListAdapter.EventRefreshListener() {
            @Override
            public void refresh() {
                refreshed[0]++;
            }
        });
        listView.setAdapter(adapter);
        layOut(listView);
        return listView;
    }

    /** Opens the row's delay dialog, picks 21:05 and confirms. */
    private void delay(String id, String time) throws Exception {
        // This counter is thrown away, because the delay tests check the server and the toast, not
        // refreshes.
        ListView listView = hardwareList(id, time, new int[1]);
        EventListAdapter adapter = (EventListAdapter) listView.getAdapter();

        // The click builds the dialog and fills the adapter's hourPicker and minutePicker fields,
        // so those fields are read only after it.
        listView.getChildAt(0).findViewById(R.id.frendwaietext).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // pick sets a picker's value; 21 and 5 give the 21:05 that the first test expects.
        pick(adapter.hourPicker, 21);
        pick(adapter.minutePicker, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
