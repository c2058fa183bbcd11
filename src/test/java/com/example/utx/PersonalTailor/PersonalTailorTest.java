/*
 * Tests applying for a custom template on PersonalTailor. setUp gives each test a fresh server,
 * puts the user id in prefs "test", builds the activity and waits for its field grid. A test ticks
 * fields in the grid, fills the name and introduction, and picks an icon by a round trip through
 * Iconfontactivity. It then submits and inspects the stored applications row, and finally opens
 * Modeltailoerlist to see the application listed. The validation test checks the toasts in order
 * and that nothing was sent.
 */
package com.example.utx.PersonalTailor;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.StubServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Applying for a template as Newprojects' drawer starts it (no extras; user id from prefs "test"). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTailorTest {
    private StubServer server;
    private String userId;
    private PersonalTailor activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
        RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit()
                .putString("user_id", userId).commit();
        // The activity is built with no extras, as it is started in the app.
        activity = Robolectric.buildActivity(PersonalTailor.class).setup().get();
        grid = activity.findViewById(R.id.models_listname);
        waitFor(() -> grid.getAdapter() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void applyAndSeeItInMyApplications() throws Exception {
        // Ticking positions 0 and 1 makes two fields, which the stored row's children must match.
        check(0);
        check(1);
        ((EditText) activity.findViewById(R.id.add_mondelname)).setText("Piano");
        ((EditText) activity.findViewById(R.id.add_modelintroduce)).setText("Lessons");
        ((RadioButton) activity.findViewById(R.id.persiontailor)).setChecked(true);
        // The returned icon id must come back as the stored ec_icon.
        String iconId = chooseIcon(2);
        activity.findViewById(R.id.application_model).performClick();
        waitFor(() -> !server.store.table("applications").isEmpty());

        Map<String, Object> row = server.store.table("applications").get(0);
        assertEquals("Piano", row.get("ec_name"));
        assertEquals("2", row.get("ec_status"));
        assertEquals(userId, row.get("ec_userid"));
        assertEquals(iconId, row.get("ec_icon"));
        assertEquals(2, ((List<?>) row.get("children")).size());
        // After a successful submit the form is cleared, so the test waits for the name field to
        // empty.
        waitFor(() -> "".equals(((EditText) activity.findViewById(R.id.add_mondelname)).getText().toString()));

        activity.findViewById(R.id.model_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Modeltailoerlist mine = Robolectric.buildActivity(Modeltailoerlist.class, next).setup().get();
        final ListView list = mine.findViewById(R.id.modeltailoer_listview);
        waitFor(() -> list.getAdapter() != null);
        // getView is called twice with no view to reuse, so each call builds its own row; each one
        // is read for a single text.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.modeltailoer_name);
        TextView result = list.getAdapter().getView(0, null, list).findViewById(R.id.modeltailoer_result);
        assertEquals("Piano", name.getText().toString());
        assertEquals("审核中......", result.getText().toString());
    }

    @Test
    public void iconAndNameFieldAreRequired() throws Exception {
        // Only a field is ticked and no icon is chosen, so the icon check fails first.
        check(0);
        activity.findViewById(R.id.application_model).performClick();
        assertEquals("请选择模板图标后再提交！！", ShadowToast.getTextOfLatestToast());

        // With an icon chosen and position 0 unticked, the name-field toast shows that position 0
        // is the required name field.
        chooseIcon(0);
        uncheck(0);
        check(1);
        activity.findViewById(R.id.application_model).performClick();
        assertEquals("名称字段为必选字段", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt sent a modelinsert request.
        assertTrue(server.requestsTo("main/modelinsert").isEmpty());
    }

    /**
     * Ticks the box on a freshly built row view, not on a visible child. It takes effect only
     * through the box's listener on the adapter's shared state.
     */
    private void check(int position) {
        ((CheckBox) grid.getAdapter().getView(position, null, grid).findViewById(R.id.persiontailor_imemck)).setChecked(true);
    }

    private void uncheck(int position) {
        ((CheckBox) grid.getAdapter().getView(position, null, grid).findViewById(R.id.persiontailor_imemck)).setChecked(false);
    }

    /** Picks an icon in the icon screen the add_iconchoose button opens; returns its id. */
    private String chooseIcon(int position) throws Exception {
        // The icon button starts Iconfontactivity for a result; that screen is built from the same
        // intent.
        activity.findViewById(R.id.add_iconchoose).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Iconfontactivity icons = Robolectric.buildActivity(Iconfontactivity.class, request.intent).setup().get();
        final GridView iconGrid = icons.findViewById(R.id.icon_gridview);
        waitFor(() -> iconGrid.getAdapter() != null);
        iconGrid.performItemClick(null, position, position);
        // Clicking an icon finishes the icon screen at once.
        assertTrue(icons.isFinishing());
        Intent data = shadowOf(icons).getResultIntent();
        // The icon screen's own result code and data are handed back to the activity, just as
        // finishing a real result screen would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(icons).getResultCode(), data);
        return data.getStringExtra("icon_id");
    }
}
