/*
 * Walks the app from launch, building each activity that the previous one starts, the way a user
 * would see it. Every screen is given time to settle, then drawn to a PNG file before the next
 * intent is read. The walk stops after six screens, when nothing more is started, or when the
 * started intent names no component. The StubServer stays up for the whole walk and is stopped in
 * finally, even if a screen fails to build.
 */
package com.example.utx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.utx.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the stand-in server, launches SplashActivity as the manifest's launcher,
 * follows each screen the app starts by itself and writes a PNG of each to target/screens/.
 * Not a test (surefire's default patterns skip it): run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            // These grants let the splash go on to its own routing instead of opening the
            // permission gate.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.CALL_PHONE", "android.permission.CAMERA", "android.permission.READ_CONTACTS",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.VIBRATE");
            // The launch intent comes from the package manager, so the splash receives the same
            // intent a launcher start gives it.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            // The six-screen limit ends the walk even if screens keep starting each other.
            for (int screen = 1; activity != null && screen <= 6; screen++) {
                settle();
                save(activity, screen);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // An intent with no component cannot be built as an activity here, so the walk
                // ends at that screen.
                if (next == null || next.getComponent() == null) break;
                System.out.println("screen " + screen + ": " + activity.getClass().getName()
                        + " -> " + next.getComponent().getClassName());
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the countdowns and the server's replies through. */
    private static void settle() throws InterruptedException {
        // Each of the 50 rounds advances the main looper by 100 ms and sleeps 20 ms of real time.
        // That totals about 5 s of looper time for countdowns and about 1 s of wall time for
        // server replies to post back.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void save(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so such a screen is skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen number comes first so files sort in visiting order, for example
        // 1-SplashActivity.png.
        File out = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("saved " + out);
    }
}
