/*
 * Exercises the "myself" page inside a running MainActivity. setUp starts a server, adds a user,
 * starts MainActivity as that user and clicks myself_button so the page is showing before each
 * test. The tests turn off the report switch, rename the user twice and follow the news link. They
 * then check the server's users row, the "sms" preferences, the view text, the toasts and the
 * ViewPager position.
 */
package app.reminder;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.utx.MainActivity;
import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentTest {
    private StubServer server;
    private String userId;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
        activity = MainFixture.start(userId).get();
        activity.findViewById(R.id.myself_button).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks up the user by the current user_name of the first users row. Because the name is read
     * again on every call, the lookup still finds the row after a rename.
     */
    private Map<String, Object> user() {
        return server.store.first("users", "user_name", server.store.table("users").get(0).get("user_name"));
    }

    @Test
    public void reportSwitchOffIsStoredOnTheServer() throws Exception {
        // The switch first asks for confirmation in a SelfDialog, and the change is sent only when
        // its yes button is pressed.
        activity.findViewById(R.id.bl_switch).performClick();
        SelfDialog confirm = (SelfDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // The server stores the switch as the string "0"; the toast is waited for separately
        // because it may arrive after the store is updated.
        waitFor(() -> "0".equals(user().get("bl_switch")));
        waitFor(() -> "报表提醒已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // The default of true means a false result proves the app wrote the preference.
        assertFalse(activity.getSharedPreferences("sms", Context.MODE_PRIVATE).getBoolean("bl_switch", true));
        // The switch's text is replaced by the glyph asserted here.
        assertEquals("\ue621", ((TextView) activity.findViewById(R.id.bl_switch)).getText().toString());
    }

    @Test
    public void renameShowsTheNewNameAndSameNameIsRefused() throws Exception {
        activity.findViewById(R.id.name_change).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.title_content)).setText("Wang");
        // The server accepts the new name first, and the names_text view updates after that, so
        // each is waited for in turn.
        dialog.findViewById(R.id.title_yes).performClick();
        waitFor(() -> "Wang".equals(user().get("user_name")));
        TextView name = (TextView) activity.findViewById(R.id.names_text);
        waitFor(() -> "Wang".equals(name.getText().toString()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The dialog is opened again and confirmed without typing anything. The test expects a
        // second User/addname request and a toast saying the data is unchanged.
        activity.findViewById(R.id.name_change).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.title_yes).performClick();
        waitFor(() -> server.requestsTo("User/addname").size() == 2);
        waitFor(() -> "修改的数据相同".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newsLinkSwitchesToTheNewsPage() {
        activity.findViewById(R.id.xiaoshuju).performClick();
        // The news link moves the main ViewPager to page index 6.
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.fragment)).getCurrentItem());
    }
}
