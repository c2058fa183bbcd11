/*
 * Follows a walk from the locate screen into Walkactivity against a stub server, with the location
 * client fixed to one device position in setUp and cleared in tearDown. Opened with tag 33 and a
 * destination, the locate screen finishes and starts Walkactivity. Walkactivity sets a walking
 * route ending at that destination and posts to Main/utxpelup. The first report uses cd_ keys for
 * user, event and device position. After a location change and a minute of looper time, the second
 * report uses pl_ keys for the new position. The positions table ends with a single row for the
 * event, and the drive button returns the same destination.
 */
package com.example.utx.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.example.utx.map.daohang.utl.LocationModeSourceActivity;
import com.example.utx.stub.StubServer;

import java.time.Duration;
import java.util.List;
import java.util.Map;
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
public class WalkactivityTest {
    private StubServer server;
    /**
     * Kept in a field so tearDown can destroy the screen even after a failed assertion.
     */
    private ActivityController<Walkactivity> walk;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AMapLocationClient.setDevicePosition(39.9087, 116.3975, "北京市");
    }

    @After
    public void tearDown() {
        if (walk != null) walk.pause().stop().destroy();
        AMapLocationClient.setDevicePosition(null, null, null);
        server.stop();
    }

    /**
     * Polls every 10 ms for up to ten seconds, idling the main looper each time so callbacks
     * posted from background work run. The closing assert turns a timeout into a failure with a
     * message.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    @Test
    public void walkNavigationReportsThePositionToTheServer() throws Exception {
        // as the event lists open it: locate, then walk to the event's place
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationModeSourceActivity.class);
        // Tag 33 sends the locate screen on to Walkactivity, as asserted below; tag 11 leads to
        // the navigation screen in the drive test.
        intent.putExtra("tag", "33");
        intent.putExtra("end_lat", "39.8949");
        intent.putExtra("end_lng", "116.322");
        intent.putExtra("user_id", "7");
        intent.putExtra("et_id", "3");
        LocationModeSourceActivity locate = Robolectric.buildActivity(LocationModeSourceActivity.class, intent).setup().get();
        waitFor(locate::isFinishing);
        Intent next = shadowOf(locate).getNextStartedActivity();
        assertEquals(Walkactivity.class.getName(), next.getComponent().getClassName());

        walk = Robolectric.buildActivity(Walkactivity.class, next).setup();
        waitFor(() -> !server.requestsTo("Main/utxpelup").isEmpty());
        List<NaviLatLng> path = AMapNavi.getInstance(RuntimeEnvironment.getApplication()).getNaviPath().getCoordList();
        assertEquals(39.8949, path.get(path.size() - 1).getLatitude(), 1e-9);
        assertEquals(116.322, path.get(path.size() - 1).getLongitude(), 1e-9);
        // The first report carries the user and event ids with the device position set in setUp.
        Map<String, String> first = server.requestsTo("Main/utxpelup").get(0).form;
        assertEquals("7", first.get("cd_userid"));
        assertEquals("3", first.get("cd_etid"));
        assertEquals("39.9087", first.get("cd_lat"));
        assertEquals("116.3975", first.get("cd_lng"));

        // a minute later: where the walker is now, under the pl_ keys
        walk.get().onLocationChange(new AMapNaviLocation(new NaviLatLng(39.9001, 116.3802)));
        // The new location is delivered before a minute of looper time passes, so the next report
        // picks it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> server.requestsTo("Main/utxpelup").size() == 2);
        Map<String, String> second = server.requestsTo("Main/utxpelup").get(1).form;
        assertEquals("3", second.get("pl_etid"));
        assertEquals("39.9001", second.get("pl_lat"));
        assertEquals("116.3802", second.get("pl_lng"));
        // After two reports the store still holds one positions row for event 3, so the second
        // report did not add another.
        assertEquals(1, server.store.where("positions", "et_id", "3").size());

        // drive instead: the locate screen gets the same place back
        walk.get().findViewById(com.example.utx.R.id.route_drive1).performClick();
        Intent drive = shadowOf(walk.get()).getNextStartedActivity();
        assertEquals("39.8949", drive.getStringExtra("end_lat"));
        assertEquals("116.322", drive.getStringExtra("end_lng"));
    }
}
