/*
 * Drives the route-planning screen under Robolectric against a StubServer, opening it with a fixed
 * destination and checking either the bus-plan list built from a device position or the error
 * shown without one. Each test sets the position that AMapLocationClient reports before opening
 * the screen. tearDown clears that position and stops the server, so no test sees another's state.
 * Asynchronous work is awaited by polling the main looper through waitFor.
 */
package com.example.utx.map.daohang.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.utx.R;
import com.example.utx.stub.StubServer;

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
public class LocationModeSourceActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // The position is cleared here rather than at the start of each test, so the test without
        // a position relies on this reset from any earlier test.
        AMapLocationClient.setDevicePosition(null, null, null);
        server.stop();
    }

    /**
     * Polls for up to ten seconds, idling the main looper between checks so posted callbacks run.
     * The final assert turns a timeout into a test failure rather than a silent return.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    /**
     * The screen gets all its extras as strings. The destination here is what the regeo request
     * later carries as lng,lat: end_lng 116.322 and end_lat 39.8949 become "116.322,39.8949".
     */
    private static LocationModeSourceActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationModeSourceActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("end_lat", "39.8949");
        intent.putExtra("end_lng", "116.322");
        intent.putExtra("user_id", "7");
        intent.putExtra("et_id", "3");
        return Robolectric.buildActivity(LocationModeSourceActivity.class, intent).setup().get();
    }

    @Test
    public void busPlansToThePlaceInTheSameCity() throws Exception {
        // Position and city are set before open, so the first fix the screen receives already has
        // a start point in the same city as the destination.
        AMapLocationClient.setDevicePosition(39.9087, 116.3975, "北京市");
        LocationModeSourceActivity activity = open("22");
        final ListView plans = (ListView) activity.findViewById(R.id.bus_result_list);
        // The adapter is set only after the route response is handled, so its presence marks the
        // end of the asynchronous load.
        waitFor(() -> plans.getAdapter() != null);

        assertEquals(1, plans.getAdapter().getCount());
        assertEquals("116.322,39.8949", server.requestsTo("v3/geocode/regeo").get(0).form.get("location"));
        assertEquals(View.GONE, activity.findViewById(R.id.map).getVisibility());
    }

    @Test
    public void withoutAPositionThereIsNoStartPointYet() throws Exception {
        LocationModeSourceActivity activity = open("22");
        final TextView error = (TextView) activity.findViewById(R.id.location_errInfo_text);
        // Without a position the error text becomes visible asynchronously, so the test waits for
        // it before reading it.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString().startsWith("定位失败,12"));

        // Tapping bus routing with no fix yet is expected only to toast; the next assert shows
        // that no geocode request was sent.
        activity.findViewById(R.id.route_bus).performClick();
        assertEquals("定位中，稍后再试..", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("v3/geocode/regeo").isEmpty());
    }
}
