/*
 * Tests the alarm ring screen AlarmActivity by seeding each event both in the StubServer store and
 * in the app's local contente_table, building the screen from an intent with the alarm extras, and
 * clicking a button in its AlertDialog, sometimes confirmed through a SelfDialog, until the
 * activity finishes. The tests then compare the event's next reminder, its done flag and whether
 * it still exists on both sides. They also check the forms sent to Main/utxycevent, the count of
 * list refreshes seen through ReminderFragment.alarmCallbacks, and the alarm the all-categories
 * page arms again after it syncs. The saved user_id 7 matches the owner of every event the tests
 * add.
 */
package com.example.utx.resver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.Database.SQLiteHelper;
import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;
import com.example.utx.util.DateShifter;

import app.reminder.ReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The alarm ring screen, opened as AlarmReceiver opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    private StubServer server;
    private Application app;
    /**
     * Date part, yyyy-MM-dd, of one day after the test starts; event times are built on it so they
     * lie in the future.
     */
    private String tomorrow;
    /**
     * Counts calls of ReminderFragment.alarmCallbacks; the cancel and delay tests expect exactly
     * 1.
     */
    private int refreshed;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // the device decodes R.raw.dd; Robolectric needs to be told it is playable
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // user_id 7 in the "test" preferences matches the et_userid that addEvent writes, and the
        // snooze test expects it back as yt_userid.
        app.getSharedPreferences("test", 0).edit().putString("user_id", "7").commit();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        // the category list is up and refreshes when the alarm is handled
        ReminderFragment.alarmCallbacks = () -> refreshed++;
    }

    @After
    public void tearDown() {
        // The callback is a static field, so it is cleared to keep this test's counter out of
        // later tests.
        ReminderFragment.alarmCallbacks = null;
        server.stop();
    }

    @Test
    public void alarmBroadcastOpensTheRingScreenWithTheEventText() throws Exception {
        // An empty frequency makes this a one-time event.
        String id = addEvent("", tomorrow + " 10:00");
        // Targets AlarmReceiver explicitly; idling delivers the broadcast, and the receiver is
        // expected to start AlarmActivity with the same extras.
        app.sendBroadcast(alarm(id, "", tomorrow + " 10:00").setClass(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(AlarmActivity.class, started).setup();
        AlertDialog ring = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("service the car", text(ring, R.id.clock_content));
        assertEquals(tomorrow + " 10:00", text(ring, R.id.mustic_time));
        assertEquals("不再提醒", text(ring, R.id.clock_shure));
    }

    @Test
    public void snoozeTenMinutesMovesTheNextReminderLocallyAndOnTheServer() throws Exception {
        String id = addEvent("每天", tomorrow + " 10:00");
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, alarm(id, "每天", tomorrow + " 10:00")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ten_minics).performClick();
        // Waits until the screen calls finish, by which time both the server row and the local row
        // are expected to be updated.
        waitFor(activity::isFinishing);

        // Ten minutes after the ringing reminder: 10:00 becomes 10:10 on the same day, in both
        // stores.
        assertEquals(tomorrow + " 10:10", MainRoutes.event(server.store, id).get("et_pl_remind"));
        assertEquals(tomorrow + " 10:10", localColumn(id, "et_pl_remind"));
        assertEquals("7", server.requestsTo("Main/utxycevent").get(0).form.get("yt_userid"));
    }

    @Test
    public void completingAOneTimeEventMarksItDoneLocallyAndOnTheServer() throws Exception {
        String id = addEvent("", tomorrow + " 10:00");
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, alarm(id, "", tomorrow + " 10:00")).setup().get();
        // This button asks for confirmation in a SelfDialog, and the test confirms through its
        // noButton.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clock_shure).performClick();
        ((SelfDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        waitFor(activity::isFinishing);

        // The server moves the finished event into the history table with et_tixing 2 and et_type
        // 1 and drops it from the live events, while the local row stays with et_tixing 2.
        Map<String, Object> past = server.store.first("history", "et_id", id);
        assertEquals("2", past.get("et_tixing"));
        assertEquals("1", past.get("et_type"));
        assertEquals(null, MainRoutes.event(server.store, id));
        assertEquals("2", localColumn(id, "et_tixing"));
    }

    @Test
    public void cancellingTheReminderRemovesTheEventLocallyAndOnTheServer() throws Exception {
        String id = addEvent("每天", tomorrow + " 10:00");
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, alarm(id, "每天", tomorrow + " 10:00")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_remind).performClick();
        ((SelfDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        waitFor(activity::isFinishing);

        assertNull(MainRoutes.event(server.store, id));
        assertNull(localColumn(id, "et_id"));
        assertEquals(1, refreshed);
    }

    @Test
    public void thisPeriodDoneKeepsTheSeriesArmedAfterTheListsSync() throws Exception {
        // Built from the alarm the list itself armed, so the list's follow-up sync and the alarm
        // it arms next can be watched.
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, armedByTheList("每天")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clock_shure).performClick();
        waitFor(activity::isFinishing);

        // ReminderFragment syncs Main/main and arms the next day
        waitFor(() -> armedAt() == at(DateShifter.shift(tomorrow + " 10:00", 1)));
    }

    @Test
    public void thisPeriodDoneOfAMonthlyOrYearlyReminderKeepsItsDayOfTheMonth() throws Exception {
        String monthly = addEvent("每月", "2030-01-31 10:00");
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, alarm(monthly, "每月", "2030-01-31 10:00")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clock_shure).performClick();
        waitFor(activity::isFinishing);
        // A monthly reminder on the 31st moves to the last day of the shorter month that follows,
        // without spilling into the month after it.
        assertEquals("2030-02-28 10:00", localColumn(monthly, "et_pl_remind"));

        String yearly = addEvent("每年", "2031-03-01 10:00");
        activity = Robolectric.buildActivity(AlarmActivity.class, alarm(yearly, "每年", "2031-03-01 10:00")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.clock_shure).performClick();
        waitFor(activity::isFinishing);
        // A yearly reminder keeps its day and time, one year on.
        assertEquals("2032-03-01 10:00", localColumn(yearly, "et_pl_remind"));
    }

    @Test
    public void completeForGoodEndsTheSeriesAfterTheListsSync() throws Exception {
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, armedByTheList("每天")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.content_colse).performClick();
        ((SelfDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        waitFor(activity::isFinishing);

        // Ending the series leaves no event alarm, which armedAt reports as 0.
        waitFor(() -> armedAt() == 0);
        assertEquals("2", localColumn(activity.getIntent().getStringExtra("et_id"), "et_tixing"));
    }

    @Test
    public void snoozedOneTimeEventRingsAtTheNewTimeAfterTheListsSync() throws Exception {
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, armedByTheList("")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ten_minics).performClick();
        waitFor(activity::isFinishing);

        // The alarm armed again must match the yt_time the snooze actually sent, so the test does
        // not depend on the clock minute the snooze was computed in.
        String newTime = server.requestsTo("Main/utxycevent").get(0).form.get("yt_time");
        waitFor(() -> armedAt() == at(newTime));
    }

    @Test
    public void delayWithAReasonMovesTheNextReminderAndSendsTheReason() throws Exception {
        String id = addEvent("每天", tomorrow + " 10:00");
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, alarm(id, "每天", tomorrow + " 10:00")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delay_reason).performClick();
        AlertDialog delay = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = delay.findViewById(R.id.spinner2);
        // the last entry opens the input of an own reason
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, activity.items.size() - 1, 0);
        // Choosing the last spinner entry opens a second dialog for typing the reason.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.title_content)).setText("in a meeting");
        input.findViewById(R.id.title_yes).performClick();
        // Day 1 with 11 and 30 gives tomorrow 11:30, which is before the next daily occurrence and
        // so is accepted.
        pick(activity.dayPicker, 1);
        pick(activity.hourPicker, 11);
        pick(activity.minutePicker, 30);
        delay.findViewById(R.id.giveup_yes).performClick();
        waitFor(activity::isFinishing);

        assertEquals(tomorrow + " 11:30", MainRoutes.event(server.store, id).get("et_pl_remind"));
        assertEquals(tomorrow + " 11:30", localColumn(id, "et_pl_remind"));
        // The typed reason is sent as yt_event, and the list is refreshed once.
        assertEquals("in a meeting", server.requestsTo("Main/utxycevent").get(0).form.get("yt_event"));
        assertEquals(1, refreshed);
    }

    @Test
    public void delayWithAReasonIsRefusedWithoutATimeOrPastTheNextOccurrence() throws Exception {
        String id = addEvent("每天", tomorrow + " 10:00");
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, alarm(id, "每天", tomorrow + " 10:00")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delay_reason).performClick();
        AlertDialog delay = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming before any picker is set is refused with a toast.
        delay.findViewById(R.id.giveup_yes).performClick();
        assertEquals("延迟后的时间不能为空,请重新选择！", ShadowToast.getTextOfLatestToast());

        // the day after tomorrow at 11:00 lies past the next daily occurrence (day after tomorrow 10:00)
        pick(activity.dayPicker, 2);
        pick(activity.hourPicker, 11);
        pick(activity.minutePicker, 0);
        delay.findViewById(R.id.giveup_yes).performClick();
        assertEquals("已经超出时间限制，请重新选择一天内的延迟提醒！", ShadowToast.getTextOfLatestToast());
        // Idling lets any queued request run, so the empty request log shows neither refused
        // attempt sent anything, and the server's reminder stays at 10:00.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requestsTo("Main/utxycevent").isEmpty());
        assertEquals(tomorrow + " 10:00", MainRoutes.event(server.store, id).get("et_pl_remind"));
    }

    /**
     * A new user's event at tomorrow 10:00 on the all-categories page of MainActivity; returns the ring screen's
     * intent as AlarmReceiver makes it from the alarm that page arms.
     */
    private Intent armedByTheList(String frequency) throws Exception {
        String userId = MainFixture.addUser(server);
        // Creates the event through MainFixture, then sets its frequency and next reminder on the
        // returned map before MainFixture.start launches the app.
        Map<String, Object> event = MainFixture.addEvent(server, userId, "0", "service the car", tomorrow + " 10:00");
        event.put("et_frequency", frequency);
        event.put("et_pl_remind", tomorrow + " 10:00");
        MainFixture.start(userId);
        // The page arms the alarm at tomorrow 10:00 once it has synced, and only then is the
        // PendingIntent's saved intent read.
        waitFor(() -> armedAt() == at(tomorrow + " 10:00"));
        Intent alarm = shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent();
        // Copies every extra of that alarm onto an intent for AlarmActivity.
        return new Intent(app, AlarmActivity.class).putExtras(alarm);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** When the one armed event alarm goes off; 0 when none is armed. */
    private long armedAt() {
        // Only the first scheduled alarm is read, because the tests expect at most one event
        // alarm.
        List<ShadowAlarmManager.ScheduledAlarm> armed = alarms().getScheduledAlarms();
        return armed.isEmpty() ? 0 : armed.get(0).triggerAtTime;
    }

    private static long at(String time) throws Exception {
        // Parses in the JVM's default time zone into epoch milliseconds, the unit of
        // ScheduledAlarm.triggerAtTime.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
    }

    /** The extras an event alarm carries (see AlarmReceiver). */
    private Intent alarm(String id, String frequency, String time) {
        // time and et_pl_remind get the same value, as for a reminder that has not been moved yet.
        return new Intent(app, AlarmActivity.class)
                .putExtra("text", "service the car")
                .putExtra("frequency", frequency)
                .putExtra("time", time)
                .putExtra("et_pl_remind", time)
                .putExtra("cycle_num", "")
                .putExtra("is_sound", "1")
                .putExtra("et_id", id);
    }

    /** An event of user 7 in the server's table and in the app's contente_table, as a sync leaves it. */
    private String addEvent(String frequency, String time) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("et_userid", "7");
        fields.put("et_name", "service the car");
        fields.put("et_time", time);
        fields.put("et_pl_remind", time);
        fields.put("et_frequency", frequency);
        // The server assigns et_id, and the same id keys the local row so both sides can be
        // compared later.
        String id = (String) MainRoutes.addEvent(server.store, fields).get("et_id");
        ContentValues values = new ContentValues();
        values.put("et_id", id);
        values.put("et_time", time);
        values.put("et_pl_remind", time);
        values.put("et_frequency", frequency);
        // et_tixing 1 is the starting state that the completion tests expect to become 2.
        values.put("et_tixing", "1");
        // Opened and closed on each call, so the row is written before the screen reads the table.
        SQLiteDatabase db = new SQLiteHelper(app).getWritableDatabase();
        db.insert("contente_table", null, values);
        db.close();
        return id;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand
        // with the old and new values, as a user's scroll would call it.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private String localColumn(String id, String column) {
        SQLiteDatabase db = new SQLiteHelper(app).getReadableDatabase();
        // The column name goes into the SQL text while the id is bound; a missing row gives null,
        // which the cancel test relies on.
        try (Cursor c = db.rawQuery("select " + column + " from contente_table where et_id=?", new String[]{id})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // The deadline is checked before each idle round, and a timeout throws AssertionError at
        // once with no final recheck.
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
