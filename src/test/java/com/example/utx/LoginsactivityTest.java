/*
 * Tests Loginsactivity, the login screen, started with no extras as Splash and Guide start it.
 * typeIn builds a fresh activity and fills the phone, password and remember box. The tests cover
 * an online login that opens MainActivity and writes the preferences, a wrong password that leaves
 * the screen open and stores nothing, an offline login checked against the "user" preferences with
 * no request sent, and the links to registration and password reset.
 */
package com.example.utx;

import static com.example.utx.AccountFixture.app;
import static com.example.utx.AccountFixture.nextStarted;
import static com.example.utx.AccountFixture.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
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

/** The login screen as Splash/Guide start it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class LoginsactivityTest {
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
     * A new activity is built on each call, so each test drives its own screen.
     */
    private static Loginsactivity typeIn(String phone, String password, boolean remember) {
        Loginsactivity login = Robolectric.buildActivity(Loginsactivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.userpassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.rember_username)).setChecked(remember);
        return login;
    }

    @Test
    public void loginOpensMainAndRemembersTheAccount() throws Exception {
        Map<String, Object> user = AccountRoutes.addUser(server.store, "13800000002", "pw2", "Han Mei");
        Loginsactivity login = typeIn("13800000002", "pw2", true);

        login.findViewById(R.id.logins_button).performClick();
        // The login answer arrives asynchronously, so nextStarted polls until MainActivity is
        // started.
        Intent main = nextStarted(login);

        assertEquals(MainActivity.class.getName(), startedClass(main));
        assertEquals(String.valueOf(user.get("user_id")), main.getStringExtra("user_id"));
        assertEquals("Han Mei", main.getStringExtra("username"));
        // With remember checked, "userinfo" keeps the checkbox state and the password, and the
        // "sms" flag is set to true.
        SharedPreferences remembered = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertTrue(remembered.getBoolean("checkboxBoolean", false));
        assertEquals("pw2", remembered.getString("upswd", null));
        assertTrue(app().getSharedPreferences("sms", Context.MODE_PRIVATE).getBoolean("sms", false));
    }

    @Test
    public void wrongPasswordStaysOnTheScreen() throws Exception {
        AccountRoutes.addUser(server.store, "13800000002", "pw2", "Han Mei");
        Loginsactivity login = typeIn("13800000002", "nope", false);

        login.findViewById(R.id.logins_button).performClick();
        // Waits for both the login request and its toast, since the toast comes only after the
        // server answers.
        AccountFixture.waitFor(() -> !server.requestsTo("User/userlogin").isEmpty() && ShadowToast.shownToastCount() > 0);

        assertEquals("nope", server.requestsTo("User/userlogin").get(0).form.get("login_pwd"));
        assertEquals("", ShadowToast.getTextOfLatestToast()); // the "2" branch's toast text is blank in the code
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
        // A failed login leaves the "user" preferences empty, so no offline account is created
        // from it.
        assertTrue(app().getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void offlineLoginChecksTheStoredAccount() throws Exception {
        // Stores an account in "user" preferences and sets the active network to null, which sends
        // the click down the offline path.
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_name", "Han Mei")
                .putString("user_phone", "13800000002").putString("user_password", "pw2").commit();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Loginsactivity login = typeIn("13800000002", "pw2", false);

        login.findViewById(R.id.logins_button).performClick();

        // The offline check finishes during the click, so the started intent is read at once
        // without waiting, and no login request is sent.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), startedClass(main));
        assertEquals("Han Mei", main.getStringExtra("username"));
        assertTrue(server.requestsTo("User/userlogin").isEmpty());
    }

    @Test
    public void linksOpenRegisterAndPasswordReset() {
        // The password is left empty; neither link needs it.
        Loginsactivity login = typeIn("13800000002", "", false);

        login.findViewById(R.id.login_but).performClick();
        assertEquals(Loginactivity.class.getName(), startedClass(shadowOf(login).getNextStartedActivity()));

        // getNextStartedActivity has already removed the register intent, so the next call returns
        // the reset intent. That intent carries the typed phone as the "phone" extra.
        login.findViewById(R.id.find_pwd).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(Sendpwdactivity.class.getName(), startedClass(reset));
        assertEquals("13800000002", reset.getStringExtra("phone"));
    }
}
