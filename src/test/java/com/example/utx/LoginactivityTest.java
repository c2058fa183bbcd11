/*
 * Tests Loginactivity, the registration screen, started with no extras. The first test shows that
 * both the code request and a referrer number are refused on the client, and that no request
 * reaches the StubServer. The second registers without a code the server issued and checks that no
 * user is created. The third uses AccountRoutes.issueCode to get a valid code, then checks that
 * registration creates the user, logs in, and opens MainActivity with that user's id.
 */
package com.example.utx;

import static com.example.utx.AccountFixture.nextStarted;
import static com.example.utx.AccountFixture.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** Registration as Loginsactivity's login_but starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class LoginactivityTest {
    private StubServer server;
    private Loginactivity register;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        register = Robolectric.buildActivity(Loginactivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes text into the EditText with the given id on the registration screen.
     */
    private void fill(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** The phone regex is blank in the first commit, so checkPhone refuses every number. */
    @Test
    public void codeRequestAndReferrerAreRefusedByTheBlankedPhoneCheck() throws Exception {
        fill(R.id.login_input_phone_et, "13800000003");
        register.findViewById(R.id.login_request_code_btn).performClick();
        assertEquals("手机号或推荐码输入有误！", ShadowToast.getTextOfLatestToast());

        // Even when a user with this number really exists, the referrer is refused locally, which
        // gives the second toast.
        AccountRoutes.addUser(server.store, "13800000009", "pw9", "13800000009");
        fill(R.id.edit_secrit, "13800000009");
        register.findViewById(R.id.login_commit_btn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("手机号或推荐码输入有误！", ShadowToast.getTextOfLatestToast());

        // The 300 ms pause gives any background request time to arrive before the empty request
        // list is checked.
        Thread.sleep(300);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void registerWithoutACodeIsRefusedByTheServer() throws Exception {
        // The code field is filled without a code ever being issued, so the server has nothing to
        // match it against.
        fill(R.id.login_input_phone_et, "13800000003");
        fill(R.id.login_input_code_et, "123456");
        fill(R.id.edit_pwd1, "pw3");
        register.findViewById(R.id.login_commit_btn).performClick();
        AccountFixture.waitFor(() -> ShadowToast.shownToastCount() > 0);

        // The registration request does reach the server, carrying the password under an empty
        // form key.
        assertEquals("pw3", server.requestsTo("User/userreg").get(0).form.get(""));
        assertNull(server.store.first("users", "user_phone", "13800000003"));
        // After the server's refusal, there is no users row and no next activity.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** With a code the server issued for the number (the SMS the app cannot ask for), registration completes. */
    @Test
    public void registerWithAnIssuedCodeLogsInToMain() throws Exception {
        // The code is issued straight into the server's store, since the app's own request path
        // never gets that far.
        String code = AccountRoutes.issueCode(server.store, "13800000003");
        fill(R.id.login_input_phone_et, "13800000003");
        fill(R.id.login_input_code_et, code);
        fill(R.id.edit_pwd1, "pw3");
        // Both password fields hold the same value before submitting.
        fill(R.id.edit_pwd, "pw3");

        register.findViewById(R.id.login_commit_btn).performClick();
        Intent main = nextStarted(register);

        Map<String, Object> user = server.store.first("users", "user_phone", "13800000003");
        assertNotNull(user);
        assertEquals(MainActivity.class.getName(), startedClass(main));
        // The user_id extra must equal the new users row's id, converted with String.valueOf.
        assertEquals(String.valueOf(user.get("user_id")), main.getStringExtra("user_id"));
        // After registering, the app logs in with the same password through User/userlogin.
        assertEquals("pw3", server.requestsTo("User/userlogin").get(0).form.get("login_pwd"));
    }
}
