/*
 * Tests the unfinished-events tab of MainActivity against a StubServer that holds one user and
 * that user's events. Each test seeds events through MainFixture, starts the main screen, opens
 * the tab with openTab and waits for the list and badge to fill from the server. It then drives
 * the check boxes, the select-all control and the submit button. Results are checked against the
 * server's store, its request log, the latest toast and what the controls show.
 */
package com.example.utx.contentnofinish;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utx.MainActivity;
import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContentnofinishTest {
    private StubServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The returned user id is used both to own the seeded events and to start MainActivity.
        userId = MainFixture.addUser(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView openTab(MainActivity activity) throws Exception {
        activity.findViewById(R.id.nofinishmenu).performClick();
        return (ListView) activity.findViewById(R.id.contentnofinish_listview);
    }

    @Test
    public void markingAnUnfinishedEventDoneRemovesItOnTheServer() throws Exception {
        Map<String, Object> overdue = MainFixture.addEvent(server, userId, "0", "交电费", "2020-01-01 08:00");
        // Of the two events, only the past one is expected in the list, as the count of 1 and the
        // badge value "1" show.
        MainFixture.addEvent(server, userId, "0", "开会", "2099-01-01 08:00");
        MainActivity activity = MainFixture.start(userId).get();
        ListView list = openTab(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView badge = (TextView) activity.findViewById(R.id.contentnofinish_rig);
        waitFor(() -> "1".equals(badge.getText().toString()));

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("交电费", ((TextView) row.findViewById(R.id.nofinsh_name)).getText().toString());
        ((CheckBox) row.findViewById(R.id.nifinsh_check)).performClick();
        activity.findViewById(R.id.content_choose).performClick();
        // After submit, the server marks the event by setting et_tixing to "2", so the test polls
        // the store for that value.
        waitFor(() -> "2".equals(MainRoutes.event(server.store, overdue.get("et_id")).get("et_tixing")));
        waitFor(() -> activity.findViewById(R.id.allchoose).getVisibility() == View.INVISIBLE);

        // The request's id field is a JSON array of the checked event ids; here it holds one
        // entry.
        assertEquals("[\"" + overdue.get("et_id") + "\"]", server.requestsTo("main/undone_over").get(0).form.get("id"));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // Once the only entry is done, the list is left with no adapter.
        assertNull(list.getAdapter());
    }

    @Test
    public void selectAllTogglesAndNothingCheckedIsNotSent() throws Exception {
        MainFixture.addEvent(server, userId, "0", "交电费", "2020-01-01 08:00");
        MainFixture.addEvent(server, userId, "0", "还书", "2020-02-01 08:00");
        MainActivity activity = MainFixture.start(userId).get();
        ListView list = openTab(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // With nothing checked, submitting shows a toast and sends no request.
        activity.findViewById(R.id.content_choose).performClick();
        assertEquals("请勾选你要完成的事件！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestsTo("main/undone_over").size());

        TextView all = (TextView) activity.findViewById(R.id.allchoose);
        // Select-all changes its own label and checks every row, so one request then completes
        // both events.
        all.performClick();
        assertEquals("取消", all.getText().toString());
        activity.findViewById(R.id.content_choose).performClick();
        waitFor(() -> MainRoutes.eventsOf(server.store, userId).stream().allMatch(e -> "2".equals(e.get("et_tixing"))));
        assertEquals(1, server.requestsTo("main/undone_over").size());
    }

    @Test
    public void noUnfinishedEventsHidesTheControlsAndTheBadge() throws Exception {
        MainActivity activity = MainFixture.start(userId).get();
        ListView list = openTab(activity);
        // The test waits for the second main/utx_undone request and for the select-all control to
        // be hidden, so the assertions run only after the empty reply has been applied.
        waitFor(() -> server.requestsTo("main/utx_undone").size() == 2
                && activity.findViewById(R.id.allchoose).getVisibility() == View.INVISIBLE);
        assertNull(list.getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.contentnofinish_rig).getVisibility());
    }
}
