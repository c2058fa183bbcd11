/*
 * Covers Mapshowactivity for a device id. The latest fix by time goes on the map with its
 * timestamp, and a device with no fixes only toasts. A chosen range replays the track:
 * Mapshowfragment is started for a result and its result is handed back by hand. The test then
 * checks that the seek bar advances to the number of fixes in range while a polyline gathers their
 * points.
 */
package com.example.utx.map.daohang.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.example.utx.R;
import com.example.utx.map.daohang.all.fragment.Mapshowfragment;
import com.example.utx.stub.MapRoutes;
import com.example.utx.stub.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapshowactivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    private static Mapshowactivity open(String hardId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mapshowactivity.class);
        // The device id is the only extra the screen needs to load its fixes.
        intent.putExtra("et_hardid", hardId);
        return Robolectric.buildActivity(Mapshowactivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDevicesLastPosition() throws Exception {
        // Two fixes in time order; the later one must become the marker, the camera target and the
        // map_time text.
        MapRoutes.addGps(server.store, "H1", 39.90, 116.39, "2026-03-05 08:00:00");
        MapRoutes.addGps(server.store, "H1", 39.91, 116.40, "2026-03-05 09:30:00");
        Mapshowactivity activity = open("H1");
        final AMap map = ((MapView) activity.findViewById(R.id.mapshow)).getMap();
        waitFor(() -> !map.getMapScreenMarkers().isEmpty());

        assertEquals(new LatLng(39.91, 116.40), map.getMapScreenMarkers().get(0).getPosition());
        assertEquals(new LatLng(39.91, 116.40), map.getCameraPosition().target);
        assertEquals("2026-03-05 09:30:00", ((TextView) activity.findViewById(R.id.map_time)).getText().toString());
    }

    @Test
    public void aDeviceWithoutDataSaysSo() throws Exception {
        Mapshowactivity activity = open("H9");
        // Waits for both the hard/hard_gps request and a toast, so the toast checked is the
        // reply's.
        waitFor(() -> !server.requestsTo("hard/hard_gps").isEmpty() && ShadowToast.getLatestToast() != null);

        assertEquals("该设备没有数据不能进行定位", ShadowToast.getTextOfLatestToast());
        assertTrue(((MapView) activity.findViewById(R.id.mapshow)).getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void aChosenRangeReplaysTheTrack() throws Exception {
        // One fix falls on the previous day and three on the chosen day; only the three on the
        // chosen day are replayed.
        MapRoutes.addGps(server.store, "H1", 39.80, 116.30, "2026-03-04 23:00:00");
        MapRoutes.addGps(server.store, "H1", 39.90, 116.39, "2026-03-05 08:00:00");
        MapRoutes.addGps(server.store, "H1", 39.91, 116.40, "2026-03-05 08:10:00");
        MapRoutes.addGps(server.store, "H1", 39.92, 116.41, "2026-03-05 08:20:00");
        final Mapshowactivity activity = open("H1");
        final AMap map = ((MapView) activity.findViewById(R.id.mapshow)).getMap();
        waitFor(() -> !map.getMapScreenMarkers().isEmpty());

        // choose the range: the picker opens on the last position's day; confirm it
        activity.findViewById(R.id.chooselang).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser receives the newest fix time as finally_time and opens on that day.
        assertEquals("2026-03-05 08:20:00", chooser.getStringExtra("finally_time"));
        Mapshowfragment picker = Robolectric.buildActivity(Mapshowfragment.class, chooser).setup().get();
        picker.findViewById(R.id.mapshow_flish).performClick();
        // Confirming in the picker finishes it with code 101 and the range extras.
        assertEquals(101, shadowOf(picker).getResultCode());
        Intent range = shadowOf(picker).getResultIntent();
        // Dates in the result are unpadded year-month-day, not the stored zero-padded form.
        assertEquals("2026-3-5", range.getStringExtra("starttime"));
        shadowOf(activity).receiveResult(chooser, 101, range);

        final SeekBar bar = (SeekBar) activity.findViewById(R.id.process_bar);
        // Max becomes the number of fixes in range, here 3, once the hard/hard_gps_m reply is
        // handled.
        waitFor(() -> bar.getMax() == 3);
        // At most ten 100 ms steps; the loop stops early once progress reaches max.
        for (int i = 0; i < 10 && bar.getProgress() < bar.getMax(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(3, bar.getProgress());
        // The newest polyline is the replay track: three points, ending at the last fix of the
        // day.
        Polyline track = map.getPolylines().get(map.getPolylines().size() - 1);
        assertEquals(3, track.getPoints().size());
        assertEquals(new LatLng(39.92, 116.41), track.getPoints().get(2));
        // enddate is posted in the same unpadded form as starttime.
        assertEquals("2026-3-5", server.requestsTo("hard/hard_gps_m").get(0).form.get("enddate"));
    }
}
