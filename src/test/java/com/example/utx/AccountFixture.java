/*
 * Static helpers shared by the start-chain and account tests. They grant SplashActivity's required
 * permissions, give the application context, drive the main looper until a condition holds,
 * capture the next started activity and run the splash countdown. waitFor is the base that
 * nextStarted builds on. The private constructor means the class has no instances.
 */
package com.example.utx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the start-chain and account tests. */
final class AccountFixture {
    private AccountFixture() {
    }

    /** The gate's seven permissions, granted as a user granting them would. */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.requiredPermissions);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until the condition holds or 10 s pass. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each round idles the main looper so posted callbacks
        // run, then sleeps 10 ms so background threads such as server calls can progress.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs callbacks queued by the last step. waitFor never fails on timeout; the
        // caller's assertions report a condition that never held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that Intent (null if none within 10 s). */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it at the
        // moment it is not null rather than asking a second time.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the splash countdown run out (3.5 s of looper time). */
    static void runCountdown() {
        // 4000 ms of looper time is more than the 3.5 s countdown, so its delayed step has run by
        // the time this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
    }

    static String startedClass(Intent intent) {
        // Tolerates the null that nextStarted returns on timeout, so the assertion shows a null
        // class name instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
