/*
 * Checks a delay in status-mode ReminderAdapter, with all setup written out inside the one test.
 * The test seeds an event for user 7 at tomorrowAtTen and builds a single row map. It creates the
 * adapter with member id "7", a status JSON whose name array is empty, and a counting refresh
 * listener, then lays out the list. Picking 15:30 in the delay dialog and confirming should move
 * the server's et_time and the local et_pl_remind, and show the success toast, once the listener
 * has fired.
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
import android.widget.ListView;

import com.example.utx.R;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The category list in status mode (ReminderAdapter, built as ReminderFragment2 builds it after Main/et_status:
 * the activity, the rows, the ListView, the member id, the status JSON, a refresh listener).
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAdapterTest {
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
    public void delayWithinTheDayMovesTheNextReminder() throws Exception {
        String time = tomorrowAtTen();
        String id = addEvent(server, "7", time);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        // Every optional column is first set to an empty string, cycle_num included (the
        // ReminderAdapter2Test row has no such key), so none of the adapter's lookups meets an
        // absent key.
        for (String key : new String[]{"end_lat", "end_lng", "et_hardid", "frequency", "kilometenum", "ep_type",
                "last_time", "icon_code", "cycle_num"}) {
            row.put(key, "");
        }
        row.put("et_id", id);
        row.put("ec_id", "45");
        row.put("time", time);
        row.put("text", "service the car");
        row.put("user_id", "7");
        row.put("et_pl_remind", time);
        row.put("et_tixing", "1");
        row.put("et_addtime", time + ":00");
        items.add(row);
        // An array so the anonymous listener can increment a count that the lambda in waitFor then
        // reads.
        final int[] refreshed = {0};
        // The member id matches the row's user_id, and the status JSON carries an empty name list.
        ReminderAdapter adapter = new ReminderAdapter(activity, items, listView, "7", "{\"name\":[]}",
                new ReminderAdapter.RefreshListener() {
                    @Override
                    public void refresh() {
                        refreshed[0]++;
                    }
                });
        listView.setAdapter(adapter);
        // Lays the list out so that getChildAt(0) returns the row view and its waietext can be
        // clicked.
        layOut(listView);

        listView.getChildAt(0).findViewById(R.id.waietext).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This adapter names its pickers hourPicker and minutePicker, where ReminderAdapter2 uses
        // numbered pickers.
        pick(adapter.hourPicker, 15);
        pick(adapter.minutePicker, 30);
        dialog.findViewById(R.id.giveup_yes).performClick();
        waitFor(() -> refreshed[0] == 1);

        // Worked example: the date part of tomorrowAtTen plus " 15:30" is the time the server and
        // the local database must both hold.
        String newTime = time.substring(0, 10) + " 15:30";
        assertEquals(newTime, MainRoutes.event(server.store, id).get("et_time"));
        assertEquals(newTime, localColumn(id, "et_pl_remind"));
        assertEquals("延迟成功", ShadowToast.getTextOfLatestToast());
    }
}
