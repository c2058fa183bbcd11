package com.example.utx.setting;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.example.utx.Loginsactivity;
import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings menu and the profile it opens (user_id extra, as SetActivity passes it on). */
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
        Intent set = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class);
        set.putExtra("user_id", userId);
        SetActivity menu = Robolectric.buildActivity(SetActivity.class, set).setup().get();
        menu.findViewById(R.id.my_self).performClick();
        Myactivity activity = Robolectric.buildActivity(Myactivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        final EditText name = activity.findViewById(R.id.my_name);
        waitFor(() -> "Lin".equals(name.getText().toString()));
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.my_userphone)).getText().toString());

        name.setText("Lina");
        activity.findViewById(R.id.my_finlish).performClick();
        waitFor(() -> !server.requestsTo("User/addname").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Lina", server.store.first("users", "user_phone", "13800000001").get("user_name"));
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutForgetsTheSavedLogin() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
        prefs.edit().putString("uname", "13800000001").putString("upswd", "pw123456")
                .putBoolean("checkboxBoolean", true).commit();
        Intent set = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class);
        set.putExtra("user_id", userId);
        SetActivity menu = Robolectric.buildActivity(SetActivity.class, set).setup().get();
        menu.findViewById(R.id.user_onlose).performClick();

        assertEquals("", prefs.getString("uname", null));
        assertEquals("", prefs.getString("upswd", null));
        assertFalse(prefs.getBoolean("checkboxBoolean", true));
        assertEquals(Loginsactivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
