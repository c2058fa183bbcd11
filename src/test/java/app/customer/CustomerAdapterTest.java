/*
 * Drives the memo list adapter through Robolectric against a StubServer that is started before
 * each test and stopped after it. memoList builds a one-row list inside a real activity and lays
 * it out so the row's buttons exist, and it counts refresh callbacks in a one-element array. The
 * finish and give-up tests click a row button, confirm the dialog it opens and wait for exactly
 * one refresh. They then check what the server recorded, the local table and the adapter count. A
 * third test calls getView by hand to check that a recycled row updates its go-again control.
 */
package app.customer;

import static app.customer.ListFixture.addEvent;
import static app.customer.ListFixture.layOut;
import static app.customer.ListFixture.localColumn;
import static app.customer.ListFixture.tomorrowAtTen;
import static app.customer.ListFixture.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;

/** The memo list (CustomerAdapter, built as CustomerListFragment builds it) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAdapterTest {
    /**
     * Created fresh for each test, so events and recorded requests from one test never reach
     * another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A memo list on screen, built as CustomerListFragment builds it, holding the memo; counts its refreshes. */
    private static ListView memoList(String id, String time, int[] refreshed) {
        // The activity is built through setup, so the list gets a window and its row views can be
        // measured and clicked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        // One row holding every key the adapter reads; an empty end_lat is the no-place case,
        // which the third test shows hides the go-again control.
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        row.put("et_id", id);
        row.put("ec_id", "44");
        row.put("time", time);
        row.put("frequency", "");
        row.put("text", "buy milk");
        row.put("icon_code", "");
        row.put("user_id", "7");
        row.put("end_lat", "");
        row.put("end_lng", "");
        row.put("et_hardid", "");
        items.add(row);
        // The listener is the only signal that the adapter finished its action; refreshed is an
        // array so the anonymous class can change the count.
        CustomerAdapter adapter = new CustomerAdapter(activity, items, listView, new CustomerAdapter.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshed[0]++;
            }
        });
        listView.setAdapter(adapter);
        // Without a layout pass the ListView has no children, and getChildAt(0) in the tests would
        // return null.
        layOut(listView);
        return listView;
    }

    @Test
    public void finishingAMemoCompletesItAndDropsIt() throws Exception {
        // addEvent stores a future event for user 7 on the server and returns its id, and memoList
        // puts that id in the row, so the list and the server agree.
        String time = tomorrowAtTen();
        String id = addEvent(server, "7", time);
        final int[] refreshed = {0};
        ListView listView = memoList(id, time, refreshed);

        // The finish button opens a SelfDialog whose noButton confirms completion; the request
        // runs off the main thread, so waitFor polls until the listener has fired once.
        listView.getChildAt(0).findViewById(R.id.text_flish2).performClick();
        ((SelfDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        waitFor(() -> refreshed[0] == 1);

        // The first main/utxover request must carry the memo id, and the server must have written
        // a completions row for it.
        Map<String, String> sent = server.requestsTo("main/utxover").get(0).form;
        assertEquals(id, sent.get(""));
        assertEquals(id, server.store.first("completions", "et_id", id).get("et_id"));
        // After completion the row is gone from the adapter, from the local table that localColumn
        // reads, and from what MainRoutes.event returns to the next list fetch.
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(null, localColumn(id, "et_id"));
        // the memo list's refresh (Main/main) no longer brings it back
        assertEquals(null, MainRoutes.event(server.store, id));
    }

    @Test
    public void givingUpAMemoDropsItFromTheListAndRefreshesIt() throws Exception {
        String time = tomorrowAtTen();
        String id = addEvent(server, "7", time);
        final int[] refreshed = {0};
        ListView listView = memoList(id, time, refreshed);

        // Give-up opens a plain dialog confirmed through its giveup_yes view, and it ends with the
        // same single refresh.
        listView.getChildAt(0).findViewById(R.id.kehugiveuptext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.giveup_yes).performClick();
        waitFor(() -> refreshed[0] == 1);

        assertEquals(id, server.store.first("given_up", "et_id", id).get("et_id"));
        assertEquals(null, localColumn(id, "et_id"));
        assertEquals(0, listView.getAdapter().getCount());
    }

    @Test
    public void aRecycledRowShowsGoAgainForAMemoWithAPlace() throws Exception {
        // No layout or window is needed here: getView is called directly, so the second call can
        // receive the first row's view as convertView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        // The two rows differ only in end_lat: the first has no place and the second has one.
        for (String lat : new String[]{"", "39.8949"}) {
            HashMap<String, String> row = new HashMap<>();
            for (String key : new String[]{"et_id", "time", "frequency", "text", "icon_code", "end_lng", "et_hardid"}) {
                row.put(key, "");
            }
            row.put("user_id", "7");
            row.put("end_lat", lat);
            items.add(row);
        }
        // A null listener is passed because neither action button is clicked in this test.
        CustomerAdapter adapter = new CustomerAdapter(activity, items, listView, null);

        View row = adapter.getView(0, null, listView);
        assertEquals(View.GONE, row.findViewById(R.id.kehugotext).getVisibility());
        // Passing the first view back exercises recycling: the control that is GONE for row 0 must
        // become VISIBLE again for row 1 instead of keeping its old state.
        row = adapter.getView(1, row, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.kehugotext).getVisibility());
    }
}
