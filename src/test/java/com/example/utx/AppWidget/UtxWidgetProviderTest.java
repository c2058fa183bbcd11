/*
 * Tests UtxWidgetProvider against a StubServer. setUp puts a new user's id into the "test"
 * preferences and adds two events for that user, one with a time and one with an empty time. One
 * test creates a widget and waits for the provider's static item list to be filled from a single
 * Main/utxmain request. The other sends the provider's own broadcasts straight to onReceive, first
 * an icon tap that starts the new-event screen and then a row tap that shows a toast.
 */
package com.example.utx.AppWidget;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtxWidgetProviderTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        String userId = MainFixture.addUser(server);
        // The tests rely on this user_id entry in the "test" preferences, and commit writes it
        // before any widget work begins.
        context.getSharedPreferences("test", Context.MODE_PRIVATE).edit().putString("user_id", userId).commit();
        MainFixture.addEvent(server, userId, "0", "交房租", "2030-05-01 09:00");
        // An event with an empty time is still expected to appear as one of the two items.
        MainFixture.addEvent(server, userId, "0", "体检", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void widgetListsTheUsersEvents() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Creating one widget instance through the shadow manager drives the provider's update,
        // which requests the user's events.
        widgets.createWidgets(UtxWidgetProvider.class, R.layout.widget_layout, 1);
        // getItems is static and filled asynchronously, so it is polled until both events are
        // present. The first item is the one with the time.
        waitFor(() -> UtxWidgetProvider.getItems() != null && UtxWidgetProvider.getItems().size() == 2);
        assertEquals("交房租", UtxWidgetProvider.getItems().get(0).get("content"));
        assertEquals("2030-05-01 09:00", UtxWidgetProvider.getItems().get(0).get("time"));
        assertEquals(1, server.requestsTo("Main/utxmain").size());
    }

    @Test
    public void iconTapOpensNewEventAndRowTapShowsItsRow() throws Exception {
        UtxWidgetProvider provider = new UtxWidgetProvider();
        // The icon tap arrives as action "com.example.utx" with an "id:" data URI that carries the
        // icon's view id.
        Intent icon = new Intent("com.example.utx").setData(Uri.parse("id:" + R.id.icon_appwid));
        provider.onReceive(context, icon);
        // The start is read from the application's shadow, not from an activity, because onReceive
        // is given the application context.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.utx.down.Newprojects", started.getComponent().getClassName());
        waitFor(() -> UtxWidgetProvider.getItems() != null && UtxWidgetProvider.getItems().size() == 2);

        // A row tap carries the row as a "position:1" URI, and the provider's toast shows that
        // position.
        provider.onReceive(context, new Intent(UtxWidgetProvider.itemClickAction).setData(Uri.parse("position:1")));
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }
}
