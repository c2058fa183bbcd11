/*
 * Follows a drive from the locate screen into NavigationInterfaceActivity against a stub server,
 * with the location client fixed to one device position in setUp and cleared in tearDown. Opened
 * with tag 11 and a destination, the locate screen finishes and starts the navigation screen. That
 * screen sets a route ending at the destination and reports to Main/utxpelup, first with the
 * device position and then, after a location change and a minute of looper time, with the new one.
 * The walk button hands the same destination back.
 */
package com.example.utx.go;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.example.utx.MainFixture;
import com.example.utx.map.daohang.utl.LocationModeSourceActivity;
import com.example.utx.stub.StubServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationInterfaceActivityTest {
    private StubServer server;
    /**
     * Kept in a field so tearDown can take the screen through pause, stop and destroy even when an
     * assertion fails partway.
     */
    private ActivityController<NavigationInterfaceActivity> drive;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The first position report carries this latitude as pl_lat.
        AMapLocationClient.setDevicePosition(39.9087, 116.3975, "北京市");
    }

    @After
    public void tearDown() {
        if (drive != null) drive.pause().stop().destroy();
        // The fixed position is cleared so it does not carry into later tests.
        AMapLocationClient.setDevicePosition(null, null, null);
        server.stop();
    }

    @Test
    public void driveHeadsForThePlaceAndReportsWhereTheCarIs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationModeSourceActivity.class)
                .putExtra("tag", "11").putExtra("end_lat", "39.8949").putExtra("end_lng", "116.322")
                .putExtra("user_id", "7").putExtra("et_id", "3");
        LocationModeSourceActivity locate = Robolectric.buildActivity(LocationModeSourceActivity.class, intent).setup().get();
        MainFixture.waitFor(locate::isFinishing);
        // The intent the locate screen started carries the destination on to navigation.
        drive = Robolectric.buildActivity(NavigationInterfaceActivity.class, shadowOf(locate).getNextStartedActivity()).setup();
        MainFixture.waitFor(() -> !server.requestsTo("Main/utxpelup").isEmpty());

        List<NaviLatLng> path = AMapNavi.getInstance(RuntimeEnvironment.getApplication()).getNaviPath().getCoordList();
        // The route's last point matches the destination to within 1e-9 degrees.
        assertEquals(39.8949, path.get(path.size() - 1).getLatitude(), 1e-9);
        assertEquals(116.322, path.get(path.size() - 1).getLongitude(), 1e-9);
        assertEquals("39.9087", server.requestsTo("Main/utxpelup").get(0).form.get("pl_lat"));

        drive.get().onLocationChange(new AMapNaviLocation(new NaviLatLng(39.9001, 116.3802)));
        // The new location is delivered first; one minute of looper time then lets the next report
        // go out carrying it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        MainFixture.waitFor(() -> server.requestsTo("Main/utxpelup").size() == 2);
        assertEquals("39.9001", server.requestsTo("Main/utxpelup").get(1).form.get("pl_lat"));
        assertEquals("116.3802", server.requestsTo("Main/utxpelup").get(1).form.get("pl_lng"));

        // walk instead: the locate screen gets the same place back
        drive.get().findViewById(com.example.utx.R.id.route_walk1).performClick();
        Intent walk = shadowOf(drive.get()).getNextStartedActivity();
        assertEquals("39.8949", walk.getStringExtra("end_lat"));
        assertEquals("116.322", walk.getStringExtra("end_lng"));
    }
}
