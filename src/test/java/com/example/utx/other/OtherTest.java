/*
 * Exercises the reminder edit screen Other against a StubServer whose store setUp seeds with an
 * owner account, one event of category 7 and a template for that category. Each test opens the
 * screen through open(), which waits until the event-list request has returned and the name field
 * is filled. The tests then drive edits, picker results, participant removal or submit, and check
 * both the recorded requests and the stored rows. Offline and non-owner cases check that no update
 * request is sent. waitFor idles the main looper so responses from the server thread are
 * delivered.
 */
package com.example.utx.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.example.utx.R;
import com.example.utx.derlog.SelfDialogyes;
import com.example.utx.down.canider.DialogActivityGLC;
import com.example.utx.stub.AccountRoutes;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.OtherRoutes;
import com.example.utx.stub.StubServer;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The edit-reminder screen, opened as the lists open it (extras id and user_id, for result). */
@RunWith(RobolectricTestRunner.class)
public class OtherTest {
    /**
     * Recreated in every setUp, so each test starts from an empty request log and a freshly seeded
     * store.
     */
    private StubServer server;
    private String ownerId;
    private String eventId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The assigned ids are read back as strings because the screen receives them as string
        // extras.
        ownerId = String.valueOf(AccountRoutes.addUser(server.store, "13800000001", "pw", "Wang").get("user_id"));
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("et_userid", ownerId);
        fields.put("ec_id", "7");
        fields.put("et_name", "Dentist");
        fields.put("et_time", "2027-01-10 09:00");
        eventId = String.valueOf(MainRoutes.addEvent(server.store, fields).get("et_id"));
        // Registers a template row for category 7, the same ec_id as the event, naming et_name,
        // et_time and listdata among its fields.
        OtherRoutes.addTemplate(server.store, "7", "1", "", "et_name", "et_time", "listdata");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editNameAndTimeSavesOnServerAndReturns1003() throws Exception {
        Other other = open(ownerId);
        EditText name = other.findViewById(R.id.newname_edit1);
        EditText time = other.findViewById(R.id.choose_time11);
        assertEquals("Dentist", name.getText().toString());
        assertEquals("2027-01-10 09:00", time.getText().toString());

        name.setText("Dentist again");
        // Clicking the time field starts the date picker for a result. The test answers it itself
        // with request code 101 and a Gregorian extra instead of running the picker.
        time.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(other).getNextStartedActivityForResult();
        assertEquals(DialogActivityGLC.class.getName(), picker.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("Gregorian", "2027-02-03 18:30").putExtra("tag", "3");
        shadowOf(other).receiveResult(picker.intent, 101, picked);
        assertEquals("2027-02-03 18:30", time.getText().toString());

        other.findViewById(R.id.but_update).performClick();
        // The success dialog appears only after the update response arrives, so the test polls for
        // it before reading its title.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelfDialogyes);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("修改提醒成功", title.getText().toString());
        // Advances the main looper clock four seconds so work posted with a delay after the
        // success dialog runs. Without this, the result-code and isFinishing checks would still
        // see the screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Map<String, Object> row = MainRoutes.event(server.store, eventId);
        assertEquals("Dentist again", row.get("et_name"));
        assertEquals("2027-02-03 18:30", row.get("et_time"));
        assertEquals(1003, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void pickedPeopleAreSentWithTheLoadedOnes() throws Exception {
        Other other = open(ownerId);
        other.findViewById(R.id.people_text1).performClick();
        ShadowActivity.IntentForResult friends = shadowOf(other).getNextStartedActivityForResult();
        // The friend picker's result is a JSON array in the listData extra, delivered with request
        // code 1101.
        Intent picked = new Intent().putExtra("listData", "[{\"np_name\":\"Chen\",\"np_phone\":\"13900000009\"}]");
        shadowOf(other).receiveResult(friends.intent, 1101, picked);
        // Two rows: the one row present after loading plus the picked person.
        assertEquals(2, ((ListView) other.findViewById(R.id.peopletext_listview)).getAdapter().getCount());

        other.findViewById(R.id.but_update).performClick();
        waitFor(() -> !server.requestsTo("Main/eventupdate").isEmpty());

        // The picked phone must travel in the listdata form field, and the store must then hold it
        // as an event_people row linked to this event.
        assertTrue(server.requestsTo("Main/eventupdate").get(0).form.get("listdata").contains("13900000009"));
        Map<String, Object> chen = server.store.first("event_people", "np_phone", "13900000009");
        assertEquals(eventId, chen.get("et_id"));
        assertEquals("Chen", chen.get("np_name"));
    }

    @Test
    public void removingAParticipantDropsThemOnServer() throws Exception {
        // Adds two event users and one person before opening, so the list shows three rows with
        // the person last, at index 2.
        Map<String, Object> person = addParticipants();
        Other other = open(ownerId);
        ListView people = other.findViewById(R.id.peopletext_listview);
        assertEquals(3, people.getAdapter().getCount());
        View row = people.getAdapter().getView(2, null, people);
        assertEquals("Li", ((TextView) row.findViewById(R.id.np_name)).getText().toString());

        row.findViewById(R.id.np_img).performClick();
        // Waits for exactly one delete request and for the latest dialog to close, so the store
        // and adapter checks below see the finished removal.
        waitFor(() -> server.requestsTo("main/event_pel_del").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());

        assertEquals(person.get("np_id"), server.requestsTo("main/event_pel_del").get(0).form.get(""));
        // A further idle after the wait shows that no second delete request is posted late.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requestsTo("main/event_pel_del").size());
        assertNull(server.store.first("event_people", "np_id", person.get("np_id")));
        // Removing the person leaves both event_users rows in place; only the event_people row
        // goes.
        assertEquals(2, server.store.where("event_users", "et_id", eventId).size());
        assertEquals(2, people.getAdapter().getCount());
    }

    @Test
    public void loadedAddressStaysWithNoCityKnown() throws Exception {
        MainRoutes.event(server.store, eventId).put("et_address", "外滩");
        Other other = open(ownerId);
        AutoCompleteTextView address = other.findViewById(R.id.address_name1);
        // Waits until either the tips response has set the address adapter or the field is empty.
        // The asserts then require the loaded address to stay as both the text and the first
        // suggestion.
        waitFor(() -> address.getAdapter() != null || address.length() == 0);

        assertEquals("null", server.requestsTo("v3/assistant/inputtips").get(0).form.get("city"));
        assertEquals("外滩", address.getText().toString());
        assertEquals("外滩", address.getAdapter().getItem(0));
    }

    @Test
    public void removingALoadedPersonAfterPicksSendsOneRequestAndSavesTheRest() throws Exception {
        // The two picked people are appended after the three loaded rows. Index 2 is therefore
        // still the loaded person, and the delete targets a stored row, not a picked one.
        Map<String, Object> li = addParticipants();
        Other other = open(ownerId);
        other.findViewById(R.id.people_text1).performClick();
        Intent picked = new Intent().putExtra("listData", "[{\"np_name\":\"Chen\",\"np_phone\":\"13900000009\"},"
                + "{\"np_name\":\"Sun\",\"np_phone\":\"13900000008\"}]");
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, 1101, picked);
        ListView people = other.findViewById(R.id.peopletext_listview);
        people.getAdapter().getView(2, null, people).findViewById(R.id.np_img).performClick();
        waitFor(() -> !server.requestsTo("main/event_pel_del").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requestsTo("main/event_pel_del").size());

        // Submitting after the removal must keep the event_users rows and store both picked people
        // under this event, while the removed person stays gone.
        other.findViewById(R.id.but_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelfDialogyes);
        assertNull(server.store.first("event_people", "np_id", li.get("np_id")));
        assertEquals(2, server.store.where("event_users", "et_id", eventId).size());
        assertEquals(eventId, server.store.first("event_people", "np_phone", "13900000009").get("et_id"));
        assertEquals(eventId, server.store.first("event_people", "np_phone", "13900000008").get("et_id"));
    }

    @Test
    public void nonOwnerMayViewButNotSave() throws Exception {
        String otherUser = String.valueOf(AccountRoutes.addUser(server.store, "13800000003", "pw", "Zhao").get("user_id"));
        // This user is added with "2", where addParticipants uses "1" for the owner. The screen is
        // expected to show the submit button but hide the per-row delete icon for them.
        OtherRoutes.addEventUser(server.store, eventId, otherUser, "2");
        Other other = open(otherUser);
        assertEquals("Dentist", ((EditText) other.findViewById(R.id.newname_edit1)).getText().toString());
        Button submit = other.findViewById(R.id.but_update);
        assertEquals(View.VISIBLE, submit.getVisibility());
        ListView people = other.findViewById(R.id.peopletext_listview);
        View row = people.getAdapter().getView(0, null, people);
        assertEquals(View.GONE, row.findViewById(R.id.np_img).getVisibility());

        submit.performClick();
        // The refusal dialog shows at once, without a server round trip. Its message starts with
        // the owner's account name, and no update request follows even after the looper idles.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("Wang建的提醒，无修改权限", message.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requestsTo("Main/eventupdate").isEmpty());
    }

    @Test
    public void offlineEntryLoadsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both the screen and isOnline() see no connection, so open()
        // returns without waiting for a load that never starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        Other other = open(ownerId);
        // A short real sleep and then an idle give any background work time to run before
        // asserting that no request reached the server at all.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("当前网络不可用，请检查网络配置！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) other.findViewById(R.id.newname_edit1)).getText().toString());
        assertTrue(server.requests.isEmpty());
    }

    /** The owner and Zhao as users of the event, Li as a person on it; returns Li's row. */
    private Map<String, Object> addParticipants() {
        OtherRoutes.addEventUser(server.store, eventId, ownerId, "1");
        String zhao = String.valueOf(AccountRoutes.addUser(server.store, "13800000003", "pw", "Zhao").get("user_id"));
        OtherRoutes.addEventUser(server.store, eventId, zhao, "2");
        return OtherRoutes.addEventPerson(server.store, eventId, "Li", "13900000002");
    }

    /**
     * Precondition: the store already holds eventId. Returns at once only when nothing was
     * requested and the device is offline. Otherwise it waits for the main/update_eventlist
     * request and a non-empty name field, which together mark the event's load as finished.
     */
    private Other open(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Other.class);
        intent.putExtra("id", eventId);
        intent.putExtra("user_id", userId);
        ActivityController<Other> controller = Robolectric.buildActivity(Other.class, intent).setup();
        final Other other = controller.get();
        if (server.requests.isEmpty() && !isOnline()) return other;
        waitFor(() -> !server.requestsTo("main/update_eventlist").isEmpty()
                && ((EditText) other.findViewById(R.id.newname_edit1)).getText().length() > 0);
        return other;
    }

    private static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Throws AssertionError once ten seconds pass without the condition holding. Each round idles
     * the main looper and sleeps 10 ms. It returns as soon as the condition is true, with no
     * further recheck.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
