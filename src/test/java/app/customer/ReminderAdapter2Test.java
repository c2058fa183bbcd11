/*
 * Drives ReminderAdapter2's give-up, delay and delete actions, and one full MainActivity category
 * refresh, through Robolectric against a StubServer, then checks the server store, the local
 * database column and the toasts. setUp seeds one event for user 7 at tomorrowAtTen and wraps it
 * in a single row map. It also lays out a ListView, so the tests can click inside getChildAt(0).
 * The refresh listener only counts calls, and because the adapter's requests finish
 * asynchronously, each test waits on that counter before reading server state. Each test starts
 * its own server in setUp and stops it in tearDown.
 */
package app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.customer.ListFixture.addEvent;
import static app.customer.ListFixture.historyState;
import static app.customer.ListFixture.layOut;
import static app.customer.ListFixture.localColumn;
import static app.customer.ListFixture.pick;
import static app.customer.ListFixture.tomorrowAtTen;
import static app.customer.ListFixture.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.utx.MainActivity;
import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The category list's row actions (ReminderAdapter2, built as ReminderFragment2 builds it: the activity,
 * the rows, the ListView, the status JSON, the refresh listener) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAdapter2Test {
    private StubServer server;
    private Activity activity;
    private ListView listView;
    private ReminderAdapter2 adapter;
    /**
     * The very list handed to the adapter, so the tests see its removals directly (delete waits on
     * items.isEmpty()) and can swap a row with items.set.
     */
    private final ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Counts onChanged calls from the adapter; the tests treat a given count as the sign that the
     * server round trip has completed.
     */
    private int refreshed;
    private String eventId;
    private String eventTime;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        eventTime = tomorrowAtTen();
        // The event belongs to user "7", the same id that row() writes as user_id, so the adapter
        // sees the signed-in user's own event.
        eventId = addEvent(server, "7", eventTime);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
        activity.setContentView(listView);
        items.add(row(eventId, eventTime));
        // The fourth argument is the status JSON slot, passed as null here.
        adapter = new ReminderAdapter2(activity, items, listView, null, new ReminderAdapter2.RefreshListener() {
            @Override
            public void onChanged() {
                refreshed++;
            }
        });
        listView.setAdapter(adapter);
        // A ListView creates its child views only during layout, so without this getChildAt(0)
        // would return null in every test.
        layOut(listView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void giveUpWithOwnReasonMarksItOnServerAndDropsItLocally() throws Exception {
        listView.getChildAt(0).findViewById(R.id.tongshigiveuptext).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner2);
        // the last item opens the input of an own reason
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, adapter.labels.size() - 1, 0);
        // The own-reason input is now the latest alert dialog; the give-up dialog stays referenced
        // in dialog so its confirm button can be pressed afterwards.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.title_content)).setText("stuck in traffic");
        input.findViewById(R.id.title_yes).performClick();
        // Confirming the input puts the typed reason into the spinner as the selected item, which
        // is what the server later stores as content.
        assertEquals("stuck in traffic", spinner.getSelectedItem());
        dialog.findViewById(R.id.giveup_yes).performClick();
        // One refresh means the give-up request has returned; reading the store before that could
        // see the event still present.
        waitFor(() -> refreshed == 1);

        // The server keeps a given_up row with the reason, and the event is gone from both the
        // server and the local database.
        Map<String, Object> mark = server.store.first("given_up", "et_id", eventId);
        assertEquals("stuck in traffic", mark.get("content"));
        assertEquals(null, MainRoutes.event(server.store, eventId));
        assertEquals(null, localColumn(eventId, "et_id"));
        // The history of user 7 records the event under the cancelled state string.
        assertEquals("已取消", historyState("7"));
    }

    @Test
    public void completedOneTimeEventStaysGoneAfterTheCategoryRefresh() throws Exception {
        // This test runs the real MainActivity instead of the hand-built adapter: a new user with
        // one category holding two events, both at tomorrowAtTen.
        String userId = MainFixture.addUser(server);
        Object work = MainRoutes.addCategory(server.store, userId, "工作").get("id");
        MainFixture.addEvent(server, userId, work, "周会", eventTime);
        MainFixture.addEvent(server, userId, work, "复盘", eventTime);
        MainActivity main = MainFixture.start(userId).get();
        ListView drawer = main.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);
        // Clicking drawer position 1 loads that category's events into tongshi_listview; the wait
        // below holds until both rows are present.
        shadowOf(drawer).performItemClick(1);
        ListView events = main.findViewById(R.id.tongshi_listview);
        waitFor(() -> events.getAdapter() != null && events.getAdapter().getCount() == 2);
        // A one-element array, because the anonymous observer can only capture effectively final
        // locals but still needs to increment the count.
        final int[] changes = {0};
        events.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        // getView with a null convertView builds a fresh row for position 0 without depending on
        // layout; its finish control opens a SelfDialog, which the test confirms with noButton.
        events.getAdapter().getView(0, null, events).findViewById(R.id.text_flish3).performClick();
        ((SelfDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        // the row goes, then the page refreshes from Main/main
        waitFor(() -> changes[0] == 2);

        // After both notifications only the second event remains, so the refresh from the server
        // did not bring the completed one back, and the history marks it completed.
        assertEquals(1, events.getAdapter().getCount());
        assertEquals("复盘", ((HashMap<?, ?>) events.getAdapter().getItem(0)).get("text"));
        assertEquals("已完成", historyState(userId));
    }

    @Test
    public void delayWithinTheDayMovesTheNextReminder() throws Exception {
        listView.getChildAt(0).findViewById(R.id.tongshiwaietext).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Hour 15 and minute 30 on picker2 and picker3 set the delay target. Worked example:
        // substring(0, 10) keeps the date of tomorrowAtTen, so a 10:00 event becomes " 15:30" on
        // the same day.
        pick(adapter.picker2, 15);
        pick(adapter.picker3, 30);
        dialog.findViewById(R.id.giveup_yes).performClick();
        waitFor(() -> refreshed == 1);

        String newTime = eventTime.substring(0, 10) + " 15:30";
        assertEquals(newTime, MainRoutes.event(server.store, eventId).get("et_time"));
        assertEquals(newTime, localColumn(eventId, "et_pl_remind"));
        // A successful delay closes the dialog as well as updating the server and the local
        // et_pl_remind.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void delayIsRefusedWithoutANewTimeOrBeyondTheDay() throws Exception {
        listView.getChildAt(0).findViewById(R.id.tongshiwaietext).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No picker has been touched, so confirming meets the empty-time check and only shows a
        // toast.
        dialog.findViewById(R.id.giveup_yes).performClick();
        assertEquals("延迟后的时间不能为空,请重新选择！", ShadowToast.getTextOfLatestToast());

        // Setting picker1 to 2 puts the target outside the allowed one-day range, which gives the
        // second refusal toast.
        pick(adapter.picker1, 2);
        dialog.findViewById(R.id.giveup_yes).performClick();
        assertEquals("已经超出时间限制，请重新选择一天内的延迟提醒！", ShadowToast.getTextOfLatestToast());
        // Idling the main looper lets any queued work run first, so the empty request list proves
        // that neither refusal sent Main/delayevent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requestsTo("Main/delayevent").isEmpty());
    }

    @Test
    public void deleteRemovesItFromListServerAndDatabase() throws Exception {
        longPressAndConfirmDelete();
        waitFor(() -> items.isEmpty());

        assertEquals(0, adapter.getCount());
        assertEquals(null, MainRoutes.event(server.store, eventId));
        assertEquals(null, localColumn(eventId, "et_id"));
    }

    @Test
    public void deleteOfSomeoneElsesEventIsRefused() throws Exception {
        // This event belongs to user 8, but row() still writes user_id "7", so the row looks
        // deletable in the list and the server gives the refusal.
        String othersId = addEvent(server, "8", eventTime);
        items.set(0, row(othersId, eventTime));
        // notifyDataSetChanged plus a new layout is needed for child 0 to show the swapped row
        // before it is long-pressed.
        adapter.notifyDataSetChanged();
        layOut(listView);
        longPressAndConfirmDelete();
        waitFor(() -> "删除失败,你不能删除该事件".equals(ShadowToast.getTextOfLatestToast()));

        // After the refusal, nothing changes in the list, on the server or in the local database.
        assertEquals(1, items.size());
        assertNotNull(MainRoutes.event(server.store, othersId));
        assertEquals(othersId, localColumn(othersId, "et_id"));
    }

    private void longPressAndConfirmDelete() {
        // A long press on the row container opens the adapter's popupWindow; its delete entry
        // opens a SelfDialog, and noButton is the button that confirms.
        listView.getChildAt(0).findViewById(R.id.th_showlinner).performLongClick();
        adapter.popupWindow.getContentView().findViewById(R.id.context_delet).performClick();
        SelfDialog confirm = (SelfDialog) ShadowDialog.getLatestDialog();
        confirm.noButton.performClick();
    }

    /** A row as ReminderFragment2 builds it from the synced events (user 7 is the one signed in). */
    private static HashMap<String, String> row(String id, String time) {
        // Columns with no value are put as empty strings, so every key the adapter reads is
        // present. et_pl_remind starts equal to the event time so the delay tests can see it move,
        // and et_addtime adds ":00" seconds to the same time.
        HashMap<String, String> map = new HashMap<>();
        map.put("et_id", id);
        map.put("ec_id", "45");
        map.put("time", time);
        map.put("text", "service the car");
        map.put("user_id", "7");
        map.put("end_lat", "");
        map.put("end_lng", "");
        map.put("et_hardid", "");
        map.put("frequency", "");
        map.put("kilometenum", "");
        map.put("ep_type", "");
        map.put("last_time", "");
        map.put("et_pl_remind", time);
        map.put("et_tixing", "1");
        map.put("et_addtime", time + ":00");
        map.put("icon_code", "");
        return map;
    }
}
