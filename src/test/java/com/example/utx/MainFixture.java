/*
 * Shared helpers for the screen tests. They seed a user and events into a StubServer store, launch
 * MainActivity with the login extras and a resolvable HOME screen, walk to the settings screen,
 * and cut the network. Seeding returns the stored rows, so tests can adjust them before the
 * activity reads them. start returns a controller already through setup, so views exist. waitFor
 * is needed because replies posted to the main looper run only when the test idles it.
 */
package com.example.utx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.utx.setting.SetActivity;
import com.example.utx.stub.AccountRoutes;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the main-screen tests: a signed-in user, events, MainActivity started as Loginsactivity starts it. */
public final class MainFixture {
    private MainFixture() {
    }

    /** A user as registration makes one; returns user_id as text. */
    public static String addUser(StubServer server) {
        return String.valueOf(AccountRoutes.addUser(server.store, "13800000001", "pw123456", "Lin").get("user_id"));
    }

    /** An event of the user in the category, due at time ("yyyy-MM-dd HH:mm"). */
    public static Map<String, Object> addEvent(StubServer server, String userId, Object typeId, String name, String time) {
        // LinkedHashMap keeps the fields in insertion order. ec_id and et_epid are fixed defaults
        // that tests may overwrite on the returned row.
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("et_userid", userId);
        f.put("et_typeid", typeId);
        f.put("et_name", name);
        f.put("et_time", time);
        f.put("ec_id", "45");
        f.put("et_epid", "1");
        return MainRoutes.addEvent(server.store, f);
    }

    /** MainActivity with the extras Loginsactivity puts; the launcher has a HOME screen, as a device does. */
    public static ActivityController<MainActivity> start(String userId) {
        // Registering a launcher for the HOME intent lets the activity's HOME start resolve in the
        // package manager.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.launcher";
        info.activityInfo.name = "Launcher";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(home, info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("phone", "13800000001");
        intent.putExtra("username", "Lin");
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // findViewById works at once.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The settings menu as a user reaches it: MainActivity, 我的 (myself_button), 设置 (shehzhi). */
    public static SetActivity settings(String userId) {
        // The first click must come first: shehzhi is reached only after myself_button has been
        // pressed.
        MainActivity main = start(userId).get();
        main.findViewById(R.id.myself_button).performClick();
        return open(main, R.id.shehzhi, SetActivity.class);
    }

    /** Clicks the view and starts the screen that the click asks for, with the click's Intent. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        // Builds the next screen from the very Intent the click started, so its extras carry over.
        // If the click starts nothing, next is null and the call fails.
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes getActiveNetworkInfo return null for the rest of the test,
        // which the app treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to about 1000 rounds of a 10 ms sleep. A timeout does not fail here; the
        // caller's next assertion reports it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs the work queued after the condition became true, such as adapter
        // updates posted with the same reply.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
