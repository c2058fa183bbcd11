/*
 * Drives the password reset screen under Robolectric against a stub server that setUp starts and
 * tearDown stops, so each test gets its own store and request log. setUp opens the screen with a
 * phone extra, and type fills both password fields and clicks submit. One test seeds a user with
 * that phone and follows the reset through to the main screen. The other checks that entries which
 * differ stop before any request is sent.
 */
package com.example.utx;

import static com.example.utx.AccountFixture.nextStarted;
import static com.example.utx.AccountFixture.startedClass;
import static com.example.utx.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.utx.stub.AccountRoutes;
import com.example.utx.stub.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password reset as Loginsactivity's find_pwd starts it (extra phone = the typed number). */
@RunWith(RobolectricTestRunner.class)
public class SendpwdactivityTest {
    private StubServer server;
    private Sendpwdactivity reset;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // This phone matches the one the first test seeds, so the reset lands on that user's
        // stored password.
        Intent intent = new Intent(AccountFixture.app(), Sendpwdactivity.class).putExtra("phone", "13800000004");
        reset = Robolectric.buildActivity(Sendpwdactivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both fields are filled before the click because the screen compares them on submit.
     */
    private void type(String password, String again) {
        ((EditText) reset.findViewById(R.id.getpassword)).setText(password);
        ((EditText) reset.findViewById(R.id.getpassword1)).setText(again);
        reset.findViewById(R.id.find_pwdfish).performClick();
    }

    @Test
    public void resetChangesThePasswordAndLogsIn() throws Exception {
        Map<String, Object> user = AccountRoutes.addUser(server.store, "13800000004", "old", "Wei");
        type("new4", "new4");

        // the login screen starts at once, the main screen when the login answers; the started list is last-in first-out
        waitFor(() -> MainActivity.class.getName().equals(startedClass(shadowOf(reset).peekNextStartedActivity())));
        // nextStarted takes from the top of the started list, so the main screen comes out first
        // and the login screen, started earlier, comes out second.
        Intent main = nextStarted(reset);
        assertEquals(MainActivity.class.getName(), startedClass(main));
        assertEquals(Loginsactivity.class.getName(), startedClass(nextStarted(reset)));
        // the main screen takes the task over, so the login screen opened meanwhile does not stay behind it
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Reads back the password row stored under the seeded user's id.
        assertEquals("new4", server.store.first("passwords", "user_id", user.get("user_id")).get("password"));
        assertEquals(String.valueOf(user.get("user_id")), main.getStringExtra("user_id"));
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        type("new4", "new5");
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // The pause leaves time for any background request to reach the server, so the empty
        // request log shows that none was sent.
        Thread.sleep(300);
        assertTrue(server.requests.isEmpty());
    }
}
