/*
 * Robolectric test that starts a stub HTTP server with one registered user, opens the profile
 * screen the way the settings screen does, and checks the name and phone the screen loads. It then
 * renames the user and checks that the server's stored row changed. setUp and tearDown start and
 * stop a fresh server around each test, so no stored rows carry over between tests.
 */
package com.example.utx.setting;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile, as a user opens it: 我的 → 设置 → my_self (user_id extra, as SetActivity passes it on). */
@RunWith(RobolectricTestRunner.class)
public class MyactivityTest {
    private StubServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileShowsAndRenames() throws Exception {
        Myactivity activity = MainFixture.open(MainFixture.settings(userId), R.id.my_self, Myactivity.class);
        final EditText name = activity.findViewById(R.id.my_name);
        // The name comes from the stub server asynchronously, so the test polls until the field
        // holds the seeded user's name before reading any other field.
        waitFor(() -> "Lin".equals(name.getText().toString()));
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.my_userphone)).getText().toString());

        name.setText("Lina");
        // The toast count is taken before the click, so the wait below finishes only on a toast
        // raised by this save and not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.my_finlish).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The stored row is looked up by phone, which stays the same across the rename.
        assertEquals("Lina", server.store.first("users", "user_phone", "13800000001").get("user_name"));
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }
}
