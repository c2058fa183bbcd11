/*
 * Starts MainActivity through MainFixture for a user added to a StubServer that runs around each
 * test, then checks the main screen end to end. The tests cover the category drawer, built from
 * the server's menu or from the cached preferences, and the pager pages its rows open. They also
 * check the event lists and their refresh after a new event, the alarms armed for due events, the
 * one-minute status poll and offline starts from the local SQLite table. The sign-in, gift,
 * advert, update and back-key behaviour are tested too. Most tests wait for asynchronous work with
 * waitFor, then read the server's stored tables and its recorded requests.
 */
package com.example.utx;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.utx.Database.SQLiteHelper;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    /**
     * Id of the user that MainFixture.addUser creates; every category and event the tests add
     * belongs to it.
     */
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

    /**
     * Reads each drawer row's label from its map under the key but; while the adapter is still
     * null this returns an empty list instead of failing.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((Map<?, ?>) adapter.getItem(i)).get("but").toString());
        }
        return names;
    }

    /**
     * Formats the time that lies the given number of days from now; the long literal keeps days *
     * 86400000 from overflowing int, since for example 30 days is 2,592,000,000, above
     * Integer.MAX_VALUE.
     */
    private static String future(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    @Test
    public void drawerComesFromServerAndCategoryShowsItsEvents() throws Exception {
        // With two categories the drawer reads: the all-categories row, the categories in server
        // order, then the walk, hardware and memo rows.
        Object work = MainRoutes.addCategory(server.store, userId, "工作").get("id");
        Object home = MainRoutes.addCategory(server.store, userId, "家庭").get("id");
        MainFixture.addEvent(server, userId, work, "周会", future(1));
        MainFixture.addEvent(server, userId, home, "买菜", future(2));

        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);
        assertEquals(List.of("全部分类", "工作", "家庭", "走动", "硬件", "备忘"), rows(drawer));

        // Position 1 is the first category; clicking it moves the pager to page 1 and loads that
        // category's events into tongshi_listview.
        shadowOf(drawer).performItemClick(1);
        ListView events = (ListView) activity.findViewById(R.id.tongshi_listview);
        waitFor(() -> events.getAdapter() != null && events.getAdapter().getCount() == 1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.fragment)).getCurrentItem());
        assertEquals("周会", ((HashMap<?, ?>) events.getAdapter().getItem(0)).get("text"));

        // The other category reuses the same list, so the wait is on the first item's text
        // changing, not on the count.
        shadowOf(drawer).performItemClick(2);
        waitFor(() -> "买菜".equals(((HashMap<?, ?>) events.getAdapter().getItem(0)).get("text")));
        assertEquals(1, events.getAdapter().getCount());
    }

    @Test
    public void pickingTheOpenCategoryAgainWhileItLoadsKeepsItsList() throws Exception {
        Object work = MainRoutes.addCategory(server.store, userId, "工作").get("id");
        MainFixture.addEvent(server, userId, work, "周会", future(1));
        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);

        // Two clicks on the same category before its load returns; once both Main/main requests
        // are answered, the list must still hold the one event instead of being emptied by the
        // second pick.
        shadowOf(drawer).performItemClick(1);
        shadowOf(drawer).performItemClick(1);
        ListView events = (ListView) activity.findViewById(R.id.tongshi_listview);
        waitFor(() -> server.requestsTo("Main/main").size() >= 2 && events.getAdapter() != null);
        assertEquals(1, events.getAdapter().getCount());
    }

    /** The adapters set the name's height to one line: that line shows whole, "more" only for a longer name. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsShowTheNamesFirstLineWholeAndMoreOnlyForLongNames() throws Exception {
        // One name fits on a line and the other is far longer than a line, so the two rows check
        // both states of the more control.
        Object work = MainRoutes.addCategory(server.store, userId, "工作").get("id");
        MainFixture.addEvent(server, userId, work, "周会 Weekly", future(1));
        MainFixture.addEvent(server, userId, work, "一个很长很长的提醒名字，它比一行还要长得多，需要展开才能看到全部", future(2));
        MainActivity activity = MainFixture.start(userId).get();
        // The all-categories page is checked first and the category page second, because each
        // page's rows use their own name and more view ids.
        ListView all = (ListView) activity.findViewById(R.id.reminder_listview);
        waitFor(() -> all.getChildCount() == 2);
        assertNamesFit(all, R.id.maintext, R.id.expand_view);

        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        shadowOf(drawer).performItemClick(1);
        ListView category = (ListView) activity.findViewById(R.id.tongshi_listview);
        waitFor(() -> category.getChildCount() == 2);
        assertNamesFit(category, R.id.th_maintext, R.id.th_expand_view);
    }

    /**
     * Only the first two children are checked: child 0 has the short name and must hide more,
     * child 1 has the long name and must show it. The first line's bottom must lie within the
     * view's height minus its padding, so that line is not clipped.
     */
    private static void assertNamesFit(ListView list, int nameId, int moreId) {
        for (int i = 0; i < 2; i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            assertTrue(name.getLayout().getLineBottom(0)
                    <= name.getHeight() - name.getTotalPaddingTop() - name.getTotalPaddingBottom());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, list.getChildAt(i).findViewById(moreId).getVisibility());
        }
    }

    @Test
    public void allCategoriesPageListsEveryEventAndArmsItsAlarms() throws Exception {
        // One future event and one dated 2020 under category 0; both are listed, but only the
        // future one gets an alarm.
        Object work = MainRoutes.addCategory(server.store, userId, "工作").get("id");
        Map<String, Object> due = MainFixture.addEvent(server, userId, work, "周会", future(1));
        MainFixture.addEvent(server, userId, "0", "旧事", "2020-01-01 08:00");

        MainActivity activity = MainFixture.start(userId).get();
        ListView events = (ListView) activity.findViewById(R.id.reminder_listview);
        waitFor(() -> events.getAdapter() != null && events.getAdapter().getCount() == 2);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm is scheduled: at the parsed et_time of the due event, with that
        // event's id in the PendingIntent's saved intent.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse((String) due.get("et_time")).getTime(),
                alarm.triggerAtTime);
        assertEquals(String.valueOf(due.get("et_id")),
                shadowOf(alarm.operation).getSavedIntent().getStringExtra("et_id"));
        assertTrue(server.requestsTo("Main/main").size() >= 1);

        // a handled alarm refreshes the page
        MainFixture.addEvent(server, userId, work, "复盘", future(2));
        // Calling the static alarmCallbacks.onFinish directly runs the page's refresh, which must
        // list the third event and arm a second alarm.
        app.reminder.ReminderFragment.alarmCallbacks.onFinish();
        waitFor(() -> events.getAdapter().getCount() == 3);
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void emptyMenuReplyGivesTheFixedRowsAndWalkOpensFriends() throws Exception {
        // With no categories on the server the drawer holds only the fixed rows, so position 1 is
        // the walk row; it starts Comefrends with the user id as an extra.
        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);
        assertEquals(List.of("全部分类", "走动", "硬件", "备忘"), rows(drawer));
        shadowOf(drawer).performItemClick(1);
        Intent walk = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.utx.dsina.Comefrends", walk.getComponent().getClassName());
        assertEquals(userId, walk.getStringExtra("user_id"));
    }

    @Test
    public void offlineStartUsesTheCachedMenuAndTheLocalEvents() throws Exception {
        // Seeds what an offline start reads: the cached menu JSON under the preferences file and
        // key button, and one contente_table row in category 7 from that menu.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("button", Context.MODE_PRIVATE).edit()
                .putString("button", "{\"type\":[{\"id\":\"7\",\"typename\":\"工作\"}]}").commit();
        SQLiteDatabase db = new SQLiteHelper(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("et_id", "31");
        row.put("et_name", "离线提醒");
        row.put("et_time", "2030-01-01 08:00");
        row.put("et_typeid", "7");
        row.put("et_tixing", "1");
        row.put("et_frequency", "");
        db.insert("contente_table", null, row);
        db.close();
        // Going offline after seeding but before start makes the activity use its cached data, and
        // no Main/main request may be made.
        MainFixture.offline();

        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        // Offline, the walk row is missing and the cached category sits between the all-categories
        // row and the hardware and memo rows.
        assertEquals(List.of("全部分类", "工作", "硬件", "备忘"), rows(drawer));
        ListView events = (ListView) activity.findViewById(R.id.reminder_listview);
        assertEquals(1, events.getAdapter().getCount());
        assertEquals("31", ((HashMap<?, ?>) events.getAdapter().getItem(0)).get("et_id"));
        assertEquals(0, server.requestsTo("Main/main").size());
    }

    @Test
    public void offlineStartWithoutACachedMenuStillOpensItsRows() throws Exception {
        // Offline with no cached menu only the all, hardware and memo rows remain, so position 2
        // is memo, which opens pager page 3.
        MainFixture.offline();
        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        assertEquals(List.of("全部分类", "硬件", "备忘"), rows(drawer));

        shadowOf(drawer).performItemClick(2);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.fragment)).getCurrentItem());
    }

    @Test
    public void longPressRenamesACategory() throws Exception {
        Object work = MainRoutes.addCategory(server.store, userId, "工作").get("id");
        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);

        // A long press at position 1 opens the rename dialog for the first category.
        drawer.getOnItemLongClickListener().onItemLongClick(drawer, null, 1, 1);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.title_content)).setText("五个字太长");
        dialog.findViewById(R.id.title_yes).performClick();
        assertEquals("模板名称不能超过四位数！", ShadowToast.getTextOfLatestToast());

        drawer.getOnItemLongClickListener().onItemLongClick(drawer, null, 1, 1);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.title_content)).setText("学习");
        dialog.findViewById(R.id.title_yes).performClick();
        waitFor(() -> rows(drawer).contains("学习"));
        // The new name reaches the server's categories table and the drawer label, with exactly
        // one relation/eventtype_up request over both attempts, so the refused name sent none.
        assertEquals("学习", server.store.first("categories", "id", work).get("typename"));
        assertEquals(1, server.requestsTo("relation/eventtype_up").size());
    }

    @Test
    public void hardwareAndMemoRowsOpenTheirPages() throws Exception {
        // et_epid marks the first event as hardware and ec_id marks the second as a memo, so each
        // one lands on its own page.
        Map<String, Object> hard = MainFixture.addEvent(server, userId, "0", "换机油", future(3));
        hard.put("et_epid", "3");
        Map<String, Object> memo = MainFixture.addEvent(server, userId, "0", "备忘一则", future(4));
        memo.put("ec_id", "44");
        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.fragment);

        // With no categories, drawer position 2 is hardware on pager page 2 and position 3 is memo
        // on page 3.
        shadowOf(drawer).performItemClick(2);
        assertEquals(2, pager.getCurrentItem());
        ListView hardware = (ListView) activity.findViewById(R.id.frend_listview);
        waitFor(() -> hardware.getAdapter() != null && hardware.getAdapter().getCount() == 1);
        shadowOf(drawer).performItemClick(3);
        assertEquals(3, pager.getCurrentItem());
        ListView memos = (ListView) activity.findViewById(R.id.kehu_listview);
        waitFor(() -> memos.getAdapter() != null && memos.getAdapter().getCount() == 1);
        assertEquals("备忘一则", ((HashMap<?, ?>) memos.getAdapter().getItem(0)).get("text"));
    }

    @Test
    public void theMemoAndHardwareListsCatchUpAfterARefreshThatFailed() throws Exception {
        MainFixture.addEvent(server, userId, "0", "备忘一则", future(4)).put("ec_id", "44");
        MainFixture.addEvent(server, userId, "0", "换机油", future(3)).put("et_epid", "3");
        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);
        shadowOf(drawer).performItemClick(3);
        ListView memos = (ListView) activity.findViewById(R.id.kehu_listview);
        ListView hardware = (ListView) activity.findViewById(R.id.frend_listview);
        waitFor(() -> memos.getAdapter() != null && memos.getAdapter().getCount() == 1
                && hardware.getAdapter() != null && hardware.getAdapter().getCount() == 1);

        // a new event comes back while the server fails: both pages fall back on the saved rows
        StubServer.Endpoint lists = server.endpoint("Main/main");
        server.route("Main/main", form -> {
            throw new IllegalStateException("database down");
        });
        // add_event opens the create screen for a result, and delivering result code 1002 for it
        // makes the pages fetch their lists again.
        activity.findViewById(R.id.add_event).performClick();
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        // Adapter identity is compared because the fallback rows look the same as before; a new
        // adapter on each list shows that both pages were rebuilt from the saved rows after the
        // failure.
        ListAdapter memosBefore = memos.getAdapter();
        ListAdapter hardwareBefore = hardware.getAdapter();
        shadowOf(activity).receiveResult(create.intent, 1002, null);
        waitFor(() -> memos.getAdapter() != memosBefore && hardware.getAdapter() != hardwareBefore);
        assertTrue(memos.getAdapter() != memosBefore && hardware.getAdapter() != hardwareBefore);

        // With the endpoint restored and a second memo and hardware event added, another result
        // must bring both lists to two rows, so the failed refresh must not have stopped later
        // updates.
        server.route("Main/main", lists);
        MainFixture.addEvent(server, userId, "0", "备忘二则", future(5)).put("ec_id", "44");
        MainFixture.addEvent(server, userId, "0", "换轮胎", future(6)).put("et_epid", "3");
        shadowOf(activity).receiveResult(create.intent, 1002, null);
        waitFor(() -> memos.getAdapter().getCount() == 2 && hardware.getAdapter().getCount() == 2);
        assertEquals(2, memos.getAdapter().getCount());
        assertEquals(2, hardware.getAdapter().getCount());
    }

    @Test
    public void theMemoAndHardwareListsShowTheFirstEventsAddedAfterAnEmptyStart() throws Exception {
        MainActivity activity = MainFixture.start(userId).get();
        // each page's first load answers that there are no events yet, and closes its loading dialog
        waitFor(() -> server.requestsTo("Main/main").size() == 4 && ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog.getClass() == Dialog.class && dialog.isShowing()));
        assertEquals(4, server.requestsTo("Main/main").size());

        // These events are added only after the empty start; the memo and hardware lists must
        // still fill from the result refresh even though their first load found nothing.
        MainFixture.addEvent(server, userId, "0", "备忘一则", future(4)).put("ec_id", "44");
        MainFixture.addEvent(server, userId, "0", "换机油", future(3)).put("et_epid", "3");
        activity.findViewById(R.id.add_event).performClick();
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(create.intent, 1002, null);
        ListView memos = (ListView) activity.findViewById(R.id.kehu_listview);
        ListView hardware = (ListView) activity.findViewById(R.id.frend_listview);
        waitFor(() -> memos.getAdapter() != null && memos.getAdapter().getCount() == 1
                && hardware.getAdapter() != null && hardware.getAdapter().getCount() == 1);
        assertEquals("备忘一则", ((HashMap<?, ?>) memos.getAdapter().getItem(0)).get("text"));
        assertEquals("换机油", ((HashMap<?, ?>) hardware.getAdapter().getItem(0)).get("text"));
    }

    @Test
    public void listFailuresThatArriveAfterTheMainScreenClosedAreLeftAlone() throws Exception {
        // each page asks for its list; the server answers only once the screen has closed
        CountDownLatch closed = new CountDownLatch(1);
        // Each request blocks on the latch, so the failures arrive only after the activity has
        // been destroyed.
        StubServer.Endpoint failsOnceClosed = form -> {
            closed.await();
            throw new IllegalStateException("database down");
        };
        server.route("Main/main", failsOnceClosed);
        server.route("news/news_list", failsOnceClosed);
        MainFixture.start(userId).pause().stop().destroy();
        closed.countDown();

        // The extra 1.5 seconds give the late error handling time to run before the test ends; the
        // test only checks that the requests were made.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> server.requestsTo("Main/main").size() >= 4 && !server.requestsTo("news/news_list").isEmpty()
                && System.currentTimeMillis() > settled);
        assertTrue(server.requestsTo("Main/main").size() >= 4 && !server.requestsTo("news/news_list").isEmpty());
    }

    @Test
    public void newEventResultRefreshesTheLists() throws Exception {
        MainActivity activity = MainFixture.start(userId).get();
        ListView events = (ListView) activity.findViewById(R.id.reminder_listview);
        waitFor(() -> events.getAdapter() != null);
        assertEquals(0, events.getAdapter().getCount());

        // The add button must open Newprojects, and its result 1002 refreshes the list to show the
        // newly added event.
        activity.findViewById(R.id.add_event).performClick();
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.example.utx.down.Newprojects", create.intent.getComponent().getClassName());
        MainFixture.addEvent(server, userId, "0", "新提醒", future(1));
        shadowOf(activity).receiveResult(create.intent, 1002, null);
        waitFor(() -> events.getAdapter().getCount() == 1);
    }

    @Test
    public void signInAndNewbieGiftFloatsPayOnce() throws Exception {
        MainActivity activity = MainFixture.start(userId).get();
        // signView and giftView are private fields that appear once the status replies arrive, so
        // they are read by reflection.
        waitFor(() -> ReflectionHelpers.getField(activity, "signView") != null
                && ReflectionHelpers.getField(activity, "giftView") != null);

        // Each float pays once: sign-in writes one signs row, and the gift tap sends gift_status 1
        // and writes one gifts row.
        tap(ReflectionHelpers.getField(activity, "signView"));
        waitFor(() -> "签到成功，2u币已到账".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.where("signs", "user_id", userId).size());

        tap(ReflectionHelpers.getField(activity, "giftView"));
        waitFor(() -> "领取成功，10u币已到账".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.requestsTo("NewAdd/gift").get(0).form.get("gift_status"));
        assertEquals(1, server.store.where("gifts", "user_id", userId).size());

        // A second start with the recorded requests cleared: after the gift status check, fifty
        // idle rounds of 10 ms give any float time to appear, and neither one may.
        server.requests.clear();
        MainActivity again = MainFixture.start(userId).get();
        waitFor(() -> server.requestsTo("NewAdd/aloneGiftStatus").size() == 1);
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(null, ReflectionHelpers.getField(again, "signView"));
        assertEquals(null, ReflectionHelpers.getField(again, "giftView"));
    }

    /**
     * A tap sent as raw touch events: down, then up 50 ms later, both at (5,5) inside the view.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void adTapLogsTheClickAndOpensItsLink() throws Exception {
        // One stored advert fills the marquee; tapping it opens its url with ACTION_VIEW and logs
        // the advert id as pid to Image/ads_logs.
        Map<String, Object> ad = new java.util.LinkedHashMap<>();
        ad.put("title", "春季特惠");
        ad.put("url", "http://ads.example/spring");
        ad.put("id", "9");
        server.store.table("ads").add(ad);
        MainActivity activity = MainFixture.start(userId).get();
        View bar = activity.findViewById(R.id.adv_linner);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        ViewGroup marquee = (ViewGroup) activity.findViewById(R.id.marqueeView);
        TextView first = (TextView) marquee.getChildAt(0);
        assertEquals("春季特惠", first.getText().toString());

        first.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://ads.example/spring", view.getDataString());
        waitFor(() -> server.requestsTo("Image/ads_logs").size() == 1);
        assertEquals("9", server.requestsTo("Image/ads_logs").get(0).form.get("pid"));

        // The close control hides the whole advert bar.
        activity.findViewById(R.id.adv_colse).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void newerVersionOffersTheUpdateDownload() throws Exception {
        // A stored version record with ud_num 2.0 makes the start show an update dialog whose
        // message is ud_content.
        Map<String, Object> version = new java.util.LinkedHashMap<>();
        version.put("ud_num", "2.0");
        version.put("ud_content", "修复若干问题");
        version.put("status", "0");
        server.store.table("versions").add(version);
        MainActivity activity = MainFixture.start(userId).get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "修复若干问题".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Other services may be started as well, so the queue is drained until UpdateAppService
        // comes up, and its downLoadUrl extra is checked.
        Intent download = shadowOf(activity).getNextStartedService();
        while (download != null && !download.getComponent().getClassName().endsWith("UpdateAppService")) {
            download = shadowOf(activity).getNextStartedService();
        }
        assertEquals("http://api.service.example/Home/Main/updateapp", download.getStringExtra("downLoadUrl"));
    }

    @Test
    public void backTwiceGoesHome() {
        MainActivity activity = MainFixture.start(userId).get();
        // The first back press only shows a toast; the second one starts the home-screen intent.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Wang is reminded of the event too, as Main/et_status tells its owner. */
    private Map<String, Object> addStatus(Map<String, Object> event) {
        // A status row for this event, with member_id set to the test user, which Main/et_status
        // returns for that member.
        Map<String, Object> status = new java.util.LinkedHashMap<>();
        status.put("member_id", userId);
        status.put("et_id", event.get("et_id"));
        status.put("user_name", "Wang");
        status.put("user_phone", "13900000002");
        status.put("pl_time", future(1));
        status.put("pl_type", "1");
        server.store.table("event_status").add(status);
        return status;
    }

    @Test
    public void statusPollRunsEveryMinuteAndFeedsTheList() throws Exception {
        Map<String, Object> due = MainFixture.addEvent(server, userId, "0", "周会", future(1));
        Map<String, Object> status = addStatus(due);
        MainActivity activity = MainFixture.start(userId).get();
        ListView events = (ListView) activity.findViewById(R.id.reminder_listview);
        waitFor(() -> events.getAdapter() != null && events.getAdapter().getCount() == 1);
        ListAdapter before = events.getAdapter();

        // Advancing the main looper by 61 seconds fires the minute poll; the list gets a new
        // adapter whose remindJson field must hold the status row as JSON under name.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        waitFor(() -> events.getAdapter() != before);
        assertEquals(userId, server.requestsTo("Main/et_status").get(0).form.get("member_id"));
        assertEquals(ReflectionHelpers.<String>getField(events.getAdapter(), "remindJson"),
                "{\"name\":[{\"et_id\":\"" + due.get("et_id") + "\",\"user_name\":\"Wang\",\"user_phone\":\"13900000002\",\"pl_time\":\""
                        + status.get("pl_time") + "\",\"pl_type\":\"1\"}]}");
    }

    @Test
    public void aCategoryRefreshAfterTheStatusPollReachesTheListOnScreen() throws Exception {
        Object work = MainRoutes.addCategory(server.store, userId, "工作").get("id");
        Map<String, Object> due = MainFixture.addEvent(server, userId, work, "周会", future(1));
        addStatus(due);
        MainActivity activity = MainFixture.start(userId).get();
        ListView drawer = (ListView) activity.findViewById(R.id.Category_name);
        waitFor(() -> drawer.getAdapter() != null);
        shadowOf(drawer).performItemClick(1);
        ListView events = (ListView) activity.findViewById(R.id.tongshi_listview);
        waitFor(() -> events.getAdapter() != null && events.getAdapter().getCount() == 1);
        ListAdapter before = events.getAdapter();
        // The poll replaces the category list's adapter; a later category click must still update
        // the list on screen, which the ListView's own count shows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        waitFor(() -> events.getAdapter() != before);
        assertTrue(events.getAdapter() != before);

        MainFixture.addEvent(server, userId, work, "周报", future(2));
        shadowOf(drawer).performItemClick(1);
        // the list's own count moves only when the adapter it holds tells it of the change
        waitFor(() -> events.getCount() == 2);
        assertEquals(2, events.getCount());
    }

    @Test
    public void eachConfirmationOfAnOfflineCompletionClosesItsOwnDialog() throws Exception {
        // rows of the category the page opens with (none picked yet: "")
        String category = ReflectionHelpers.getStaticField(MainActivity.class, "currentCategoryId");
        Context app = RuntimeEnvironment.getApplication();
        // Two rows with et_tixing 2, together with the tag preference, must produce exactly two
        // messages/et_tixing requests, and each request must close the loading dialog it opened.
        app.getSharedPreferences("tag", Context.MODE_PRIVATE).edit().putString("tq", "tag").commit();
        SQLiteDatabase db = new SQLiteHelper(app).getWritableDatabase();
        for (String id : new String[]{"41", "42"}) {
            ContentValues row = new ContentValues();
            row.put("et_id", id);
            row.put("et_time", "2030-01-01 08:00");
            row.put("et_typeid", category == null ? "" : category);
            row.put("et_tixing", "2");
            db.insert("contente_table", null, row);
        }
        db.close();

        MainFixture.start(userId);
        waitFor(() -> server.requestsTo("messages/et_tixing").size() == 2);
        assertEquals(2, server.requestsTo("messages/et_tixing").size());
        // every loading dialog (a plain Dialog) is closed again
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(MainActivityTest::loading));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(MainActivityTest::loading));
    }

    /**
     * Only a showing dialog whose class is exactly Dialog counts; subclasses such as AlertDialog
     * are not matched.
     */
    private static boolean loading(android.app.Dialog dialog) {
        return dialog.getClass() == android.app.Dialog.class && dialog.isShowing();
    }

    @Test
    public void losingTheNetworkIsToasted() {
        MainActivity activity = MainFixture.start(userId).get();
        // The app goes offline after start, then the connectivity broadcast is sent by hand and
        // the looper is idled so the receiver runs and shows its toast.
        MainFixture.offline();
        activity.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("你已进入没有网络的世界！", ShadowToast.getTextOfLatestToast());
    }
}
