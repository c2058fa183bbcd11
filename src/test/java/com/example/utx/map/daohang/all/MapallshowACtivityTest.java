/*
 * Tests the live event map MapallshowACtivity against a StubServer that is started fresh before
 * each test and stopped after it, so store rows and request logs never carry over between tests.
 * Each test seeds users, an event and reported positions, opens the screen with that event's
 * et_id, and reads markers and camera from the AMap inside R.id.map. waitFor pumps the main looper
 * until the positions answered by Main/coordinate have been drawn.
 */
package com.example.utx.map.daohang.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.utx.R;
import com.example.utx.stub.AccountRoutes;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.MapRoutes;
import com.example.utx.stub.StubServer;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapallshowACtivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls every 10 ms for up to 10 000 ms, which is about 1000 rounds, idling the main looper
     * each round so posted work and server answers get handled; after the deadline the condition
     * is checked once more, and a false result fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** An event of the user, who has reported this position on the way to it. */
    private Map<String, Object> eventWith(Map<String, Object> user, String lat, String lng) {
        Map<String, Object> event = MainRoutes.addEvent(server.store,
                Collections.<String, Object>singletonMap("et_userid", user.get("user_id")));
        MapRoutes.reportPosition(server.store, user.get("user_id"), event.get("et_id"), lat, lng);
        return event;
    }

    /** The live map of the event, as the lists open it. */
    private static ActivityController<MapallshowACtivity> open(Map<String, Object> event) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapallshowACtivity.class);
        intent.putExtra("et_id", (String) event.get("et_id"));
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MapallshowACtivity.class, intent).setup();
    }

    @Test
    public void showsWhereTheParticipantsAreAndFollowsTheirReports() throws Exception {
        Map<String, Object> user = AccountRoutes.addUser(server.store, "13800000001", "pw", "Li");
        Map<String, Object> event = eventWith(user, "39.9087", "116.3975");

        final AMap map = ((MapView) open(event).get().findViewById(R.id.map)).getMap();
        // Markers appear only after the server's answer is handled, so the list is polled instead
        // of read right after setup.
        waitFor(() -> !map.getMapScreenMarkers().isEmpty());
        assertEquals(new LatLng(39.9087, 116.3975), map.getMapScreenMarkers().get(0).getPosition());
        assertEquals("Li", map.getMapScreenMarkers().get(0).getTitle());

        // the participant moves; the next poll (6 s) shows it
        MapRoutes.reportPosition(server.store, user.get("user_id"), event.get("et_id"), "39.8949", "116.322");
        // Moves the main looper's clock on by six seconds so the next poll fires; waitFor then
        // lets its answer land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> new LatLng(39.8949, 116.322).equals(map.getCameraPosition().target));
        // Two requests means the one made on opening plus exactly one poll; a single marker shows
        // the move replaced the old marker rather than adding a second.
        assertEquals(2, server.requestsTo("Main/coordinate").size());
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(new LatLng(39.8949, 116.322), map.getMapScreenMarkers().get(0).getPosition());
    }

    @Test
    public void aParticipantWithoutAPositionIsLeftOffTheMap() throws Exception {
        Map<String, Object> event = eventWith(AccountRoutes.addUser(server.store, "13800000001", "pw", "Li"),
                "39.9087", "116.3975");
        Map<String, Object> wang = AccountRoutes.addUser(server.store, "13800000002", "pw", "Wang");
        MapRoutes.reportPosition(server.store, wang.get("user_id"), event.get("et_id"), null, null);

        final AMap map = ((MapView) open(event).get().findViewById(R.id.map)).getMap();
        // Waiting on the request as well as a marker keeps the single-marker check from running
        // before the answer that also lists the participant without a position.
        waitFor(() -> !server.requestsTo("Main/coordinate").isEmpty() && !map.getMapScreenMarkers().isEmpty());
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals("Li", map.getMapScreenMarkers().get(0).getTitle());
        // The camera centres on the only participant that has a position.
        assertEquals(new LatLng(39.9087, 116.3975), map.getCameraPosition().target);
    }

    @Test
    public void anAnswerThatArrivesAfterTheMapClosedIsLeftAlone() throws Exception {
        Map<String, Object> event = eventWith(AccountRoutes.addUser(server.store, "13800000001", "pw", "Li"),
                "39.9087", "116.3975");
        CountDownLatch closed = new CountDownLatch(1);
        StubServer.Endpoint positions = server.endpoint("Main/coordinate");
        // Keeps the normal handler, then reroutes Main/coordinate so the answer is held on the
        // latch until the screen is gone and only then built by that handler.
        server.route("Main/coordinate", form -> {
            closed.await();
            return positions.handle(form);
        });

        open(event).pause().stop().destroy();
        closed.countDown();
        // The test passes if handling the late answer throws nothing: waitFor needs the request to
        // have arrived and one more second of looper idling after the release.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> !server.requestsTo("Main/coordinate").isEmpty() && System.currentTimeMillis() > settled);
    }
}
