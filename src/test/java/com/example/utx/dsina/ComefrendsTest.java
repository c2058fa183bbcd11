/*
 * Exercises the Comefrends screen against a stub server that holds one user, created in setUp. As
 * the tests use them, group 0 is the weekly list, group 1 the monthly time and group 2 the yearly
 * list. Each test seeds group rows and members straight into the store, opens the screen with the
 * user's id and waits for its year label to fill. It then works the screen's dialogs, the contact
 * picker and list rows. Time dialogs are turned with pick, which also fires each picker's change
 * listener. setNow pins the screen's clock fields so that computed next times become fixed dates.
 * Assertions read back the store, the server's request log and the shadow alarm manager.
 */
package com.example.utx.dsina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.addpeople.ActivityAddFriends;
import com.example.utx.resver.AlarmReceiver;
import com.example.utx.stub.AccountRoutes;
import com.example.utx.stub.FriendRoutes;
import com.example.utx.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComefrendsTest {
    private StubServer server;
    private String userId;

    /** The phone's contacts as the Phone data table gives them (name, number, photo id, contact id). */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection, so the four values in each row line up
            // with the name, number, photo id and contact id columns the picker asks for.
            MatrixCursor c = new MatrixCursor(projection);
            // Whatever the query, the same four rows come back; the row with an empty number is
            // the one the picker leaves out.
            c.addRow(new Object[]{"Li Lei", "13800000001", 0L, 1L});
            c.addRow(new Object[]{"Han Meimei", "13800000002", 0L, 2L});
            c.addRow(new Object[]{"No Number", "", 0L, 3L});
            c.addRow(new Object[]{"Wang Fang", "13800000003", 0L, 4L});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = String.valueOf(AccountRoutes.addUser(server.store, "13900000000", "pw", "me").get("user_id"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to ten seconds and idles the main looper on each pass, so results posted back
     * from background requests get handled. The final assert fails with a message when time runs
     * out.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    private Comefrends open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Comefrends.class);
        intent.putExtra("user_id", userId);
        Comefrends activity = Robolectric.buildActivity(Comefrends.class, intent).setup().get();
        // A filled year label is treated as the sign that the screen has loaded its groups.
        waitFor(() -> ((TextView) activity.findViewById(R.id.year_text)).getText().length() > 0);
        return activity;
    }

    /**
     * Tests change the returned map in place before opening the screen, and read group_time back
     * from it afterwards.
     */
    private Map<String, Object> group(int i) {
        return FriendRoutes.groups(server.store, userId).get(i);
    }

    /**
     * Adds a member row under the group's id without going through the screen, so a list starts
     * with known entries.
     */
    private void addMember(int group, String name, String phone) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("group_id", group(group).get("group_id"));
        m.put("gp_name", name);
        m.put("gp_phone", phone);
        server.store.insert("friend_members", "id", m);
    }

    /**
     * Returns names in store order, so the tests can check which members were added or removed.
     */
    private List<String> memberNames(int group) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> m : server.store.where("friend_members", "group_id", group(group).get("group_id"))) {
            names.add((String) m.get("gp_name"));
        }
        return names;
    }

    /**
     * Builds a time in the group_time format; called on the 10th, inDays(3, "09:30") gives the
     * 13th at 09:30.
     */
    private static String inDays(int days, String hourMinute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + hourMinute;
    }

    /**
     * Parses in the default time zone, the same one inDays formats in, so the result can be
     * compared with triggerAtTime.
     */
    private static long millis(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Finds an alarm by its PendingIntent request code, or returns null. In these tests 10001
     * follows group 0's time and 10002 follows group 1's.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == requestCode) return a;
        }
        return null;
    }

    @Test
    public void addsTwoContactsToTheWeeklyGroupAndArmsItsAlarm() throws Exception {
        // Three days ahead keeps the weekly time in the future, so its alarm gets armed.
        final String weekTime = inDays(3, "09:30");
        group(0).put("group_time", weekTime);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        final Comefrends activity = open();

        activity.findViewById(R.id.add_event).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog that add_event opened starts the contact picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.group_yes).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityAddFriends.class.getName(), pick.intent.getComponent().getClassName());

        // The picker lists the contacts with a number; the first two are checked and confirmed.
        ActivityAddFriends picker = Robolectric.buildActivity(ActivityAddFriends.class, pick.intent).setup().get();
        ListView contacts = (ListView) picker.findViewById(R.id.list);
        // The provider has four rows, but the one with an empty number is not listed, which leaves
        // three.
        assertEquals(3, contacts.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ((CheckBox) contacts.getAdapter().getView(i, null, contacts).findViewById(R.id.selected)).setChecked(true);
        }
        picker.findViewById(R.id.get_value).performClick();
        // receiveResult passes this result code on to the screen unchanged, together with the
        // picker's result intent.
        assertEquals(1101, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, 1101, shadowOf(picker).getResultIntent());

        final ListView weekly = (ListView) activity.findViewById(R.id.lisetview1);
        waitFor(() -> weekly.getAdapter() != null && weekly.getAdapter().getCount() == 2);
        assertEquals(java.util.Arrays.asList("Li Lei", "Han Meimei"), memberNames(0));
        // group_add carries the group's existing time rather than a newly picked one.
        assertEquals(weekTime, server.requestsTo("Userzd/group_add").get(0).form.get("group_time"));

        ShadowAlarmManager.ScheduledAlarm a = alarm(10001);
        // The one-minute tolerance absorbs seconds, which the minute-precision time cannot
        // express.
        assertTrue(Math.abs(a.triggerAtTime - millis(weekTime)) < 60_000);
        Intent fired = shadowOf(a.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(userId, fired.getStringExtra("user_id"));
    }

    @Test
    public void changesTheMonthlyTimeToTheNextFirstOfTheMonth() throws Exception {
        final Comefrends activity = open();
        activity.findViewById(R.id.month_text_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Worked case: day 1 at 23:59 has always passed by the time this runs, unless today is the
        // 1st before 23:59.
        pick(dialog, R.id.days, 1);
        pick(dialog, R.id.week_hours, 23);
        pick(dialog, R.id.ween_min, 59);
        dialog.findViewById(R.id.zhoqi_yes).performClick();

        // Day 1 has come this month already, so the time falls on the 1st of next month (January after December).
        Calendar next = Calendar.getInstance();
        // This test does not call setNow, so the expected date is built from the real clock.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        final String expected = new SimpleDateFormat("yyyy-MM").format(next.getTime()) + "-01 23:59";
        waitFor(() -> expected.equals(group(1).get("group_time")) && alarm(10002) != null);
        // The label shows the two-digit day followed directly by the time.
        assertEquals("0123:59", ((TextView) activity.findViewById(R.id.month_text_time)).getText().toString());
        assertTrue(Math.abs(alarm(10002).triggerAtTime - millis(expected)) < 60_000);
    }

    /** The screen's clock: Tuesday 2027-01-05 10:30 (DAY_OF_WEEK 3), read when a time dialog is confirmed. */
    private static void setNow(Comefrends activity) {
        // Month is zero-based as in Calendar, so 0 is January. The fields are set just before
        // confirming because the dialog reads them at that point.
        ReflectionHelpers.setField(activity, "currentYear", 2027);
        ReflectionHelpers.setField(activity, "currentMonth", 0);
        ReflectionHelpers.setField(activity, "currentDay", 5);
        ReflectionHelpers.setField(activity, "currentHour", 10);
        ReflectionHelpers.setField(activity, "currentMinute", 30);
        ReflectionHelpers.setField(activity, "currentWeekday", 3);
    }

    /** Turns the latest time dialog's pickers (id, value pairs) and confirms it at the screen's clock. */
    private static void pickAndConfirm(Comefrends activity, int... pickerValues) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the values as id and value pairs, so the argument count must be even.
        for (int i = 0; i < pickerValues.length; i += 2) {
            pick(dialog, pickerValues[i], pickerValues[i + 1]);
        }
        setNow(activity);
        dialog.findViewById(R.id.zhoqi_yes).performClick();
    }

    private static void pickWeekly(Comefrends activity, int hour, int minute) {
        // weekden value 3 lands on Tuesday, the pinned weekday, so each case turns only on the
        // hour and the minute.
        pickAndConfirm(activity, R.id.weekden, 3, R.id.week_hours, hour, R.id.ween_min, minute);
    }

    @Test
    public void aWeeklyTimeOnTodaysWeekdayComesNextWeekOnlyOnceItHasPassedAndStaysInItsRow() throws Exception {
        group(0).put("group_time", inDays(3, "09:30"));
        group(2).put("tp_type", "一周联系一次");
        group(2).put("group_time", inDays(4, "09:30"));
        final Comefrends activity = open();

        // 09:45 is past at 10:30 though its minute is later
        activity.findViewById(R.id.kehu_text_tiem).performClick();
        // At 10:30, 09:45 is already past by its hour, so the time moves to the following Tuesday,
        // 2027-01-12.
        pickWeekly(activity, 9, 45);
        waitFor(() -> "2027-01-12 09:45".equals(group(0).get("group_time")));

        // the yearly row holding a weekly group sets its own group
        activity.findViewById(R.id.year_text_time).performClick();
        pickWeekly(activity, 11, 15);
        // 11:15 is still ahead of 10:30 on the same Tuesday, so the time stays today. Only group 2
        // changes.
        waitFor(() -> "2027-01-05 11:15".equals(group(2).get("group_time")));
        assertEquals("2027-01-12 09:45", group(0).get("group_time"));

        // the next dialog starts again from the first weekday (Saturday) when it is left there
        activity.findViewById(R.id.kehu_text_tiem).performClick();
        // weekden is left untouched, so the dialog does not carry over the Tuesday picked before.
        pickAndConfirm(activity, R.id.week_hours, 11, R.id.ween_min, 15);
        waitFor(() -> "2027-01-09 11:15".equals(group(0).get("group_time")));
    }

    @Test
    public void aMonthlyOrYearlyDayThatHasPassedComesNextPeriodWhateverItsTime() throws Exception {
        group(0).put("group_time", inDays(3, "09:30"));
        final Comefrends activity = open();

        // the 3rd at 09:45 has passed on the 5th at 10:30 though its minute is later
        activity.findViewById(R.id.month_text_time).performClick();
        // Day 3 is before day 5, so the time rolls to 2027-02-03 even though 09:45 alone would not
        // decide it.
        pickAndConfirm(activity, R.id.days, 3, R.id.week_hours, 9, R.id.ween_min, 45);
        waitFor(() -> "2027-02-03 09:45".equals(group(1).get("group_time")));

        // January 3rd at 11:00 has passed on January 5th though its hour is later
        activity.findViewById(R.id.year_text_time).performClick();
        // months value 1 yields January. ween_min is left unturned, which gives :00, and the past
        // day pushes the time to next year.
        pickAndConfirm(activity, R.id.months, 1, R.id.days, 3, R.id.week_hours, 11);
        waitFor(() -> "2028-01-03 11:00".equals(group(2).get("group_time")));
    }

    @Test
    public void theFirstWeeklyTimeOfNewMembersLaterTodayStaysToday() throws Exception {
        final Comefrends activity = open();
        activity.findViewById(R.id.add_event).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.group_yes).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Hands the screen a picker result directly, in the listData JSON with np_name and
        // np_phone keys, instead of going through the picker.
        shadowOf(activity).receiveResult(pick.intent, 1101,
                new Intent().putExtra("listData", "[{\"np_name\":\"Li Lei\",\"np_phone\":\"13800000001\"}]"));

        // 11:15 is still to come at 10:30 though its minute is earlier
        pickWeekly(activity, 11, 15);
        // After the result, the latest dialog is the weekly time dialog that pickWeekly fills in.
        waitFor(() -> "2027-01-05 11:15".equals(group(0).get("group_time")));
        assertEquals(java.util.Arrays.asList("Li Lei"), memberNames(0));
    }

    /**
     * NumberPicker.setValue does not notify its listener, so pick calls the listener itself with
     * the old and new values, as a scroll would.
     */
    private static void pick(Dialog dialog, int id, int value) {
        NumberPicker picker = (NumberPicker) dialog.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void removesExactlyTheTappedMember() throws Exception {
        group(0).put("group_time", inDays(2, "08:00"));
        addMember(0, "A", "13800000011");
        addMember(0, "B", "13800000012");
        addMember(0, "C", "13800000013");
        final Comefrends activity = open();
        final ListView weekly = (ListView) activity.findViewById(R.id.lisetview1);
        waitFor(() -> weekly.getAdapter() != null && weekly.getAdapter().getCount() == 3);

        // Taps delete on the middle row, B.
        weekly.getAdapter().getView(1, null, weekly).findViewById(R.id.friend_delet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick(); // the "是" button

        waitFor(() -> weekly.getAdapter().getCount() == 2);
        // A and C remain, so the removed member is the one at the tapped position, not the first
        // or the last.
        assertEquals(java.util.Arrays.asList("A", "C"), memberNames(0));
    }

    @Test
    public void tappingAMemberCallsTheirNumber() throws Exception {
        group(2).put("group_time", inDays(40, "10:00"));
        addMember(2, "Zhang", "13800000021");
        final Comefrends activity = open();
        final ListView yearly = (ListView) activity.findViewById(R.id.lisetview3);
        waitFor(() -> yearly.getAdapter() != null && yearly.getAdapter().getCount() == 1);

        // Only the position is given; no row view is passed.
        yearly.performItemClick(null, 0, 0);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call number comes from the member's gp_phone.
        assertEquals("tel:13800000021", call.getDataString());
    }

    @Test
    public void aGroupTimeAlreadyPastIsNotArmed() throws Exception {
        // A date long past must arm nothing, while group 1's future time still arms its own alarm.
        group(0).put("group_time", "2020-01-06 08:00");
        group(1).put("group_time", inDays(5, "18:00"));
        open();
        waitFor(() -> alarm(10002) != null);
        assertEquals(null, alarm(10001));
        // Exactly one alarm exists, so nothing else in the store armed one either.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }
}
