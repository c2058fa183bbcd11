/*
 * Robolectric tests of the feedback and moments screen, driven against a stub server. setUp
 * registers a user, stores that user id under "user_id" in the "test" preferences, and opens the
 * screen through the settings screen. Each test then fills in or clicks views and checks the
 * result in four places: the rows in server.store, the requests the server recorded, the latest
 * toast, and the activity that was started next. The moment tests seed rows through SettingRoutes
 * before they open the list, so the first load already contains them.
 */
package com.example.utx.setting;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.SettingRoutes;
import com.example.utx.stub.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The feedback / moments screen as a user opens it: 我的 → 设置 → my_answer (user_id extra; prefs "test"). */
@RunWith(RobolectricTestRunner.class)
public class MyactivitysTest {
    private StubServer server;
    private String userId;
    private Myactivitys activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
        // commit() writes the preference synchronously, so the id is already there when the
        // activity is opened on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit()
                .putString("user_id", userId).commit();
        activity = MainFixture.open(MainFixture.settings(userId), R.id.my_answer, Myactivitys.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendFeedbackIsStoredAndThanked() throws Exception {
        ((EditText) activity.findViewById(R.id.user_answername)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.user_answercontent)).setText("Please add a weekly view");
        activity.findViewById(R.id.useranswer_finish).performClick();
        // The send is asynchronous. The activity finishes only after the server's answer, so
        // waiting for that makes the stored row and the next intent safe to check.
        waitFor(() -> activity.isFinishing());

        Map<String, Object> row = server.store.first("feedback", "userid", userId);
        assertEquals("13800000001", row.get("contact"));
        assertEquals("Please add a weekly view", row.get("content"));
        // The screen that follows a send is Myanswerok, and it must receive the same user id as an
        // extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Myanswerok.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, next.getStringExtra("user_id"));
    }

    @Test
    public void emptyContentIsRefusedAndOfflineIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.user_answername)).setText("13800000001");
        activity.findViewById(R.id.useranswer_finish).performClick();
        // With the content left empty, the click is refused before any network check. The refusal
        // toast's text is empty here.
        assertEquals("", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.user_answercontent)).setText("Hello");
        // offline() turns connectivity off, so the second click stops at the network check and
        // shows the offline toast instead of sending.
        MainFixture.offline();
        activity.findViewById(R.id.useranswer_finish).performClick();
        assertEquals("当前网络不可用，请检查网络配置！  ", ShadowToast.getTextOfLatestToast());
        // The main looper is idled so that any posted work runs. Only then do the checks that no
        // User/userfk request arrived and that the screen is still open mean anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requestsTo("User/userfk").isEmpty());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void likeAMoment() throws Exception {
        Map<String, Object> moment = SettingRoutes.addMoment(server.store, "7", "First snow today", 1767225600L);
        // talk_text switches to the moments list. The adapter is set only after the load finishes,
        // hence the idle and then the wait.
        activity.findViewById(R.id.talk_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = activity.findViewById(R.id.list_moment);
        waitFor(() -> list.getAdapter() != null);
        // getView(0, null, list) builds a fresh row for the first moment. The author is shown as
        // "UTXID" followed by the author's user id, here 7.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("First snow today", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("UTXID7", ((TextView) row.findViewById(R.id.content_name)).getText().toString());
        final TextView count = row.findViewById(R.id.praiseadd);
        assertEquals("0", count.getText().toString());

        // One click on praise is checked three ways: the shown count goes from "0" to "1", the
        // stored moment's dianzan becomes the string "1", and the Comment/dianzan request carries
        // the moment's id as fk_id.
        row.findViewById(R.id.praise).performClick();
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());
        assertEquals("1", moment.get("dianzan"));
        assertEquals(String.valueOf(moment.get("id")),
                server.requestsTo("Comment/dianzan").get(0).form.get("fk_id"));
    }

    @Test
    public void commentsAndRepliesAreShownAndANewOneIsAdded() throws Exception {
        Map<String, Object> moment = SettingRoutes.addMoment(server.store, "7", "First snow today", 1767225600L);
        // An empty reply target makes a top-level comment, shown as "8: Lovely".
        Map<String, Object> comment = SettingRoutes.addComment(server.store, moment.get("id"), "8", "Lovely", "");
        // This comment's reply target is the first comment's c_id, so it is shown as a reply from
        // 7 to 8, "7 → 8: Thanks".
        SettingRoutes.addComment(server.store, moment.get("id"), "7", "Thanks", String.valueOf(comment.get("c_id")));
        activity.findViewById(R.id.talk_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = activity.findViewById(R.id.list_moment);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        LinearLayout comments = row.findViewById(R.id.comment_list);
        assertEquals(2, comments.getChildCount());
        assertEquals("8: Lovely", ((TextView) comments.getChildAt(0)).getText().toString());
        assertEquals("7 \u2192 8: Thanks", ((TextView) comments.getChildAt(1)).getText().toString());

        // The comment button opens an AlertDialog whose view is a single EditText. Its positive
        // button sends the comment.
        row.findViewById(R.id.btn_input_comment).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("Me too");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is built again because the row from before the send is not updated. The new
        // comment is appended third and is labelled with the current user's id.
        comments = list.getAdapter().getView(0, null, list).findViewById(R.id.comment_list);
        assertEquals(3, comments.getChildCount());
        assertEquals(userId + ": Me too", ((TextView) comments.getChildAt(2)).getText().toString());
    }
}
