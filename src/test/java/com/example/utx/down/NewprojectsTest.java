/*
 * Opens Newprojects the way MainActivity does, with a Bundle extra "id" and the user id saved in
 * the "test" preferences. Each test picks a template through openAndChoose and fills the form
 * through spinners, dialogs and results from child activities. Most tests then call save, which
 * sets the event's name and time, submits, confirms the dialog and reads back the user's single
 * stored event. The helpers pick, tap and customCategory all idle the main looper after each
 * click, so the screen's listeners have run before the next step begins.
 */
package com.example.utx.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.example.utx.R;
import com.example.utx.down.canider.DialogActivityGLC;
import com.example.utx.monthdatechoose.Monthdatachoose;
import com.example.utx.stub.AccountRoutes;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The new-event screen, opened as MainActivity opens it (Bundle extra "id", for result), signed in via prefs. */
@RunWith(RobolectricTestRunner.class)
public class NewprojectsTest {
    private StubServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The user id is written to the "test" preferences, which is how the screen treats the
        // user as signed in.
        userId = String.valueOf(AccountRoutes.addUser(server.store, "13800000001", "pw", "Wang").get("user_id"));
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
                .edit().putString("user_id", userId).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void classicTemplateWithNameAndTimeIsSavedAndReturns1002() throws Exception {
        Newprojects screen = openAndChoose("日常提醒");
        // The saved name and time are the ones that save typed in and returned from the date
        // dialog.
        Map<String, Object> event = save(screen);
        assertEquals("Dentist", event.get("et_name"));
        assertEquals("2030-05-06 08:00", event.get("et_time"));
        assertEquals("1", event.get("ec_id"));
        // After a successful save, the screen sets result code 1002 and finishes.
        assertEquals(1002, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void existingCategoryColourAndWeekdaysAreChosenOnTheScreen() throws Exception {
        // With one category on the server, it appears at spinner position 1.
        MainRoutes.addCategory(server.store, userId, "工作");
        Newprojects screen = openAndChoose("日常提醒");
        Spinner category = screen.findViewById(R.id.spinner_ettype);
        waitFor(() -> category.getAdapter() != null);
        pick(category, 1);
        assertEquals("工作", category.getSelectedItem());

        tap(screen.findViewById(R.id.color_choose));
        ViewGroup colours = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) colours.getChildAt(0)).getChildAt(0)).getChildAt(15).performClick();
        assertEquals(0xFFFE8634, ((ColorDrawable) screen.findViewById(R.id.color_choose).getBackground()).getColor());

        // Frequency entry 0 shows the weekday chooser; tapping rows 0 and 2 is stored as
        // ["1","3"], so rows map to day numbers starting at 1.
        pick(screen.findViewById(R.id.Replacementfrequencys), 0);
        tap(screen.findViewById(R.id.choose_time3));
        Dialog weekdays = ShadowDialog.getLatestDialog();
        ListView days = weekdays.findViewById(R.id.weekendschoose);
        days.getAdapter().getView(0, null, days).findViewById(R.id.weekenditemchoose).performClick();
        days.getAdapter().getView(2, null, days).findViewById(R.id.weekenditemchoose).performClick();
        weekdays.findViewById(R.id.month_shure).performClick();

        Map<String, Object> event = save(screen);
        assertEquals("每周", event.get("et_frequency"));
        assertEquals("[\"1\",\"3\"]", event.get("et_time_out"));
        // The category count stays at 1, so picking an existing category does not add a new one.
        assertEquals(1, server.store.where("categories", "user_id", userId).size());
    }

    @Test
    public void customCategoryIsCreatedWithTheMonthDays() throws Exception {
        Newprojects screen = openAndChoose("日常提醒");
        customCategory(screen, "家务");
        // Frequency entry 1 shows the month-day button. That button starts Monthdatachoose for a
        // result, and the chosen days are returned as the monthdata extra with result code 1002.
        pick(screen.findViewById(R.id.Replacementfrequencys), 1);
        tap(screen.findViewById(R.id.choose_time4));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Monthdatachoose.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, 1002, new Intent().putExtra("monthdata", new String[] {"3", "15"}));

        Map<String, Object> event = save(screen);
        assertEquals("每月", event.get("et_frequency"));
        assertEquals("[\"3\",\"15\"]", event.get("et_time_out"));
        // The event's et_typeid equals the id of the newly created category, so the category was
        // stored before the event.
        assertEquals(server.store.first("categories", "typename", "家务").get("id"), event.get("et_typeid"));
    }

    @Test
    public void saveWithoutTimeAndOverlongCategoryAreRefused() throws Exception {
        Newprojects screen = openAndChoose("日常提醒");
        ((EditText) screen.findViewById(R.id.newname_edit)).setText("Dentist");
        // Submitting with a name but no time is refused with a toast.
        screen.findViewById(R.id.newadd_flish).performClick();
        assertEquals("请输入时间后再提交", ShadowToast.getTextOfLatestToast());

        // A five-character category name is refused: the spinner goes back to position 0, and no
        // addevent request is ever sent.
        Spinner category = customCategory(screen, "12345");
        assertEquals("分类名称不能超过四位，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, category.getSelectedItemPosition());
        assertTrue(server.requestsTo("Main/addevent").isEmpty());
    }

    @Test
    public void monthlyDay29MeansTheLastDayOfTheMonth() throws Exception {
        Newprojects screen = openAndChoose("日常提醒");
        Spinner frequency = screen.findViewById(R.id.Replacementfrequency);
        frequency.setSelection(2);
        // The looper is idled so the spinner's selection listener runs before the dialog is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("每月", frequency.getSelectedItem());

        screen.findViewById(R.id.choose_time2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker days = dialog.findViewById(R.id.days);
        days.setValue(28);
        // NumberPicker.setValue does not call the change listener, so the test reads the listener
        // through reflection and calls it directly.
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(days, "mOnValueChangeListener");
        listener.onValueChange(days, 0, 28);
        dialog.findViewById(R.id.zhoqi_yes).performClick();

        // The expected date is computed as the last day of the current month, so the test holds in
        // any month, including months of 28, 30 or 31 days.
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        String expected = new SimpleDateFormat("yyyy-MM-dd").format(last.getTime()) + " 10:00";
        assertEquals(expected, ((EditText) screen.findViewById(R.id.choose_time1)).getText().toString());
        assertEquals(1000, (int) ReflectionHelpers.getField(screen, "cycleNum"));
    }

    /** Names the event, picks its time in the date dialog, saves and confirms; returns the user's one saved event. */
    private Map<String, Object> save(Newprojects screen) throws Exception {
        ((EditText) screen.findViewById(R.id.newname_edit)).setText("Dentist");
        // Tapping the time field starts DialogActivityGLC for a result with tag "2". Its reply is
        // simulated with result code 101 and a Gregorian time string.
        screen.findViewById(R.id.choose_time1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DialogActivityGLC.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("2", picker.intent.getStringExtra("tag"));
        shadowOf(screen).receiveResult(picker.intent, 101,
                new Intent().putExtra("Gregorian", "2030-05-06 08:00").putExtra("tag", "2"));

        tap(screen.findViewById(R.id.newadd_flish));
        // The test waits until the addevent request has arrived and a confirm dialog with a yes
        // button is showing.
        waitFor(() -> !server.requestsTo("Main/addevent").isEmpty() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Exactly one stored event shows the save was sent once.
        List<Map<String, Object>> events = MainRoutes.eventsOf(server.store, userId);
        assertEquals(1, events.size());
        return events.get(0);
    }

    /** Picks the category spinner's last entry (custom) and confirms this name in its dialog. */
    private static Spinner customCategory(Newprojects screen, String name) throws Exception {
        Spinner category = screen.findViewById(R.id.spinner_ettype);
        waitFor(() -> category.getAdapter() != null);
        // The custom entry is the spinner's last position, so it is found from the adapter's
        // count.
        pick(category, category.getAdapter().getCount() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_content)).setText(name);
        dialog.findViewById(R.id.title_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return category;
    }

    /** Opens the spinner's drop-down, as a tap on it does, and taps the entry at this position. */
    private static void pick(Spinner spinner, int position) {
        tap(spinner);
        // performItemClick returns false when the position is not in the list, so a missing entry
        // fails the test here.
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view the user can see. */
    private static void tap(View view) {
        // isShown checks visibility all the way up the view tree, so tapping a control inside a
        // hidden section fails the test.
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen, waits for the classic templates and picks the one with this name. */
    private Newprojects openAndChoose(String templateName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Newprojects.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        intent.putExtras(bundle);
        Newprojects screen = Robolectric.buildActivity(Newprojects.class, intent).setup().get();
        ListView templates = screen.findViewById(R.id.models_listview);
        waitFor(() -> templates.getAdapter() != null && templates.getAdapter().getCount() > 0);
        // If several rows have the same name, the last match is used; if no row matches, position
        // stays -1.
        int position = -1;
        for (int i = 0; i < templates.getAdapter().getCount(); i++) {
            HashMap<?, ?> row = (HashMap<?, ?>) templates.getAdapter().getItem(i);
            if (templateName.equals(row.get("model_name"))) position = i;
        }
        View row = templates.getAdapter().getView(position, null, templates);
        templates.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The news_name section becomes visible only once a template has been chosen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.news_name).getVisibility());
        return screen;
    }

    /**
     * Polls the condition every 10 ms, idling the main looper between checks, and throws
     * AssertionError once 10 s of wall time have passed.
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
