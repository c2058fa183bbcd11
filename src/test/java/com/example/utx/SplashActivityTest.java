/*
 * Builds SplashActivity under Robolectric the way a launcher start would, with a fresh StubServer
 * for each test. It then checks where the splash routes, driving the choice through shared
 * preferences, database state, network state and granted permissions. Most tests set up
 * preferences through remember, call grantPermissions before building the activity and call
 * runCountdown to let the countdown end. Afterwards they read the started intent, the server's
 * request log or the database. The permission test leaves permissions ungranted so the splash
 * sends the user to its permission gate instead.
 */
package com.example.utx;

import static com.example.utx.AccountFixture.app;
import static com.example.utx.AccountFixture.grantPermissions;
import static com.example.utx.AccountFixture.nextStarted;
import static com.example.utx.AccountFixture.runCountdown;
import static com.example.utx.AccountFixture.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.example.utx.Database.SQLiteHelper;
import com.example.utx.stub.AccountRoutes;
import com.example.utx.stub.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** SplashActivity as the launcher starts it: tip, tips refresh, model report, permission gate, routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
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
     * Writes the preferences the splash reads at start. The guide flag is set to "false" so the
     * guide is skipped, and a phone, a password and the checkbox flag set together mark a
     * remembered login; commit writes them before the activity is built.
     */
    private static void remember(String phone, String password) {
        app().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("guide_activity", "false").commit();
        app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("uname", phone).putString("upswd", password).putBoolean("checkboxBoolean", true).commit();
    }

    @Test
    public void firstRunShowsATipRefreshesTipsAndSkipsToTheGuide() throws Exception {
        // Permissions are granted first; without them the splash starts PermissionsActivity, as
        // the last test shows.
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The tip text is checked right after setup, before any network reply has been handled.
        assertFalse(((TextView) splash.findViewById(R.id.message_title)).getText().toString().isEmpty());
        // Both requests run in the background, so the test polls until each appears in the request
        // log.
        AccountFixture.waitFor(() -> !server.requestsTo("main/phrase").isEmpty()
                && !server.requestsTo("NewAdd/get_phone_model").isEmpty());
        assertEquals("本地", server.requestsTo("NewAdd/get_phone_model").get(0).form.get("terrace"));

        // Clicking nowiate skips the countdown; with no remembered login and no guide flag, the
        // splash opens the guide and finishes itself.
        splash.findViewById(R.id.nowiate).performClick();
        assertEquals(GuideActivity.class.getName(), startedClass(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheCountdownOpensNothingLater() {
        grantPermissions();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is destroyed before its countdown runs, so the null checked after
        // runCountdown shows that a destroyed splash starts nothing.
        controller.pause().stop().destroy();

        runCountdown();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void anUpdateKeepsTheSavedReminders() {
        // the store as the previous version left it
        SQLiteDatabase old = app().openOrCreateDatabase("utx.db", Context.MODE_PRIVATE, null);
        // These two tables are created with database version 5, so SQLiteHelper's upgrade path
        // runs when the splash opens the database.
        old.execSQL("create table contente_table(id integer primary key autoincrement not null, et_id varchar, et_name varchar(2000), et_time time not null)");
        old.execSQL("create table utx_usage(id integer primary key autoincrement not null, content vachar)");
        old.execSQL("insert into contente_table(et_id, et_name, et_time) values ('31', '交房租', '2030-01-01 08:00')");
        old.setVersion(5);
        old.close();
        grantPermissions();

        // Building the splash opens the database through the app, which triggers the upgrade.
        Robolectric.buildActivity(SplashActivity.class).setup();
        try (Cursor c = new SQLiteHelper(app()).getReadableDatabase().rawQuery("select et_id, et_name from contente_table", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("31", c.getString(0));
            assertEquals("交房租", c.getString(1));
            // A count of exactly one shows the saved reminder was neither lost nor copied during
            // the upgrade.
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void rememberedLoginOpensMainWithTheUsersId() throws Exception {
        Map<String, Object> user = AccountRoutes.addUser(server.store, "13800000001", "secret", "Li Lei");
        remember("13800000001", "secret");
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Once the countdown ends, the remembered login is posted to the server, and the reply's
        // id, phone and name become extras on the intent that starts main.
        runCountdown();
        Intent main = nextStarted(splash);

        assertEquals(MainActivity.class.getName(), startedClass(main));
        assertEquals(String.valueOf(user.get("user_id")), main.getStringExtra("user_id"));
        assertEquals("13800000001", main.getStringExtra("phone"));
        assertEquals("Li Lei", main.getStringExtra("username"));
        // A successful login also copies the password into the "user" preferences.
        assertEquals("secret", app().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_password", null));
    }

    @Test
    public void logoutFromSettingsSendsTheNextStartToLogin() throws Exception {
        Map<String, Object> user = AccountRoutes.addUser(server.store, "13800000001", "secret", "Li Lei");
        remember("13800000001", "secret");
        // Logout is clicked on the settings screen that MainFixture builds for this user; after
        // that the splash must route to login without calling User/userlogin.
        MainFixture.settings(String.valueOf(user.get("user_id"))).findViewById(R.id.user_onlose).performClick();
        grantPermissions();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runCountdown();
        assertEquals(Loginsactivity.class.getName(), startedClass(shadowOf(splash).getNextStartedActivity()));
        assertTrue(server.requestsTo("User/userlogin").isEmpty());
    }

    @Test
    public void offlineLoginChecksTheStoredAccount() throws Exception {
        remember("13800000001", "secret");
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_name", "Li Lei")
                .putString("user_phone", "13800000001").putString("user_password", "secret").commit();
        app().getSharedPreferences("test", Context.MODE_PRIVATE).edit().putString("user_id", "7").commit();
        // With no active network, the splash checks the remembered password against the account
        // stored in the "user" preferences and takes the id from the "test" preferences.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grantPermissions();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runCountdown();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), startedClass(main));
        assertEquals("7", main.getStringExtra("user_id"));

        // The second splash uses the same stored account but a different remembered password, so
        // it must go to login, show the toast and still send no request.
        remember("13800000001", "wrong");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runCountdown();
        assertEquals(Loginsactivity.class.getName(), startedClass(shadowOf(splash).getNextStartedActivity()));
        assertEquals("密码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("User/userlogin").isEmpty());
    }

    @Test
    public void permissionGateAsksAndADenialEndsTheApp() throws Exception {
        // No permissions were granted, so the splash starts PermissionsActivity for a result.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), startedClass(ask));

        PermissionsActivity gate = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        // The gate requests exactly as many permissions as the splash's requiredPermissions lists.
        assertEquals(SplashActivity.requiredPermissions.length, asked.length);
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Every permission is answered as denied, just as the system would deliver the result.
        gate.onRequestPermissionsResult(0, asked, denied);
        assertTrue(gate.isFinishing());
        int result = shadowOf(gate).getResultCode();

        // The countdown alone does not finish the splash while the gate is open; only delivering
        // the gate's result code does.
        runCountdown();
        assertFalse(splash.isFinishing());
        shadowOf(splash).receiveResult(ask, result, null);
        assertTrue(splash.isFinishing());
    }
}
