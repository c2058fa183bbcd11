/*
 * Checks that a rejected template application can be resubmitted. The test seeds an application
 * with status "-1" and a reason, opens Modeltailoerlist, taps row 0, and builds
 * Modeltailoerfilldetails from the intent the list started. The details screen must show the
 * failure and its reason and offer the modify button. Pressing it must update the same stored row
 * to ec_shenhe "2", show the pending text and disable the button. setUp writes user_id into prefs
 * "test", where these screens read it.
 */
package com.example.utx.PersonalTailor;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.SettingRoutes;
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

/** A failed application opened from "my applications" and resubmitted. */
@RunWith(RobolectricTestRunner.class)
public class ModeltailoerfilldetailsTest {
    private StubServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
        RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit()
                .putString("user_id", userId).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resubmitAFailedApplication() throws Exception {
        // The two trailing names are the application's fields; the children count checked after
        // resubmitting is also two.
        Map<String, Object> app = SettingRoutes.addApplication(server.store, userId, "Piano", "-1", "Too vague",
                "et_name", "et_time");
        Modeltailoerlist mine = Robolectric.buildActivity(Modeltailoerlist.class).setup().get();
        final ListView list = mine.findViewById(R.id.modeltailoer_listview);
        waitFor(() -> list.getAdapter() != null);
        // Clicks row 0 with a null view; the list only needs the position to start the details
        // screen.
        list.performItemClick(null, 0, 0);
        Modeltailoerfilldetails detail = Robolectric.buildActivity(Modeltailoerfilldetails.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        final GridView grid = detail.findViewById(R.id.modeltailoer_change);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("审核失败", text(detail, R.id.tailoerdetails_jg));
        assertEquals("Too vague", text(detail, R.id.tailoerdetails_yy));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.modeltailoer_xg).getVisibility());

        detail.findViewById(R.id.modeltailoer_xg).performClick();
        // Waits on both the stored row and the label, so neither is checked before the resubmit
        // reply lands.
        waitFor(() -> "2".equals(app.get("ec_shenhe")) && "审核中......".equals(text(detail, R.id.modeltailoer_finish)));
        assertEquals("审核中......", text(detail, R.id.modeltailoer_finish));
        assertEquals("2", app.get("ec_shenhe"));
        assertEquals(2, ((List<?>) app.get("children")).size());
        // Once resubmitted, the modify button is disabled so the application cannot be sent again.
        assertFalse(detail.findViewById(R.id.modeltailoer_xg).isEnabled());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
