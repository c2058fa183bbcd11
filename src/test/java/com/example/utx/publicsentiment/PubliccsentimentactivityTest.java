/*
 * Drives the public sentiment page of MainActivity, reached through the xiaoshujumenu button,
 * against a StubServer seeded with one news article. Topics are added through the first list row's
 * dialog or through the name field and search button. Opening an article starts the web view with
 * its URL, a long press deletes a topic, and a refresh searches and reloads the counts. Every
 * check waits on adapter counts, toasts or recorded requests because the page loads
 * asynchronously.
 */
package com.example.utx.publicsentiment;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PubliccsentimentactivityTest {
    private StubServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("title", "明天天气转晴");
        article.put("url", "http://news.example/weather/1");
        // One article row is all the article list needs. Its url is later checked as the extra
        // passed to the web view.
        server.store.table("news_articles").add(article);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addTopicOpenItsArticleThenDeleteIt() throws Exception {
        MainActivity activity = MainFixture.start(userId).get();
        activity.findViewById(R.id.xiaoshujumenu).performClick();
        ListView topics = (ListView) activity.findViewById(R.id.publiccsentime_title_listview);
        // A count of 1 with no topics stored means the list holds only the add row, at position 0.
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 1);

        // the add row: a dialog for the name
        shadowOf(topics).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.title_content)).setText("天气");
        dialog.findViewById(R.id.title_yes).performClick();
        // Two rows after the add, and the store's first news_topics row holds the typed title.
        waitFor(() -> topics.getAdapter().getCount() == 2);
        assertEquals("天气", server.store.table("news_topics").get(0).get("title"));

        ListView articles = (ListView) activity.findViewById(R.id.publiccentiment_listview);
        // The article list fills after the topic is added; its single row is the seeded article.
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 1);
        shadowOf(articles).performItemClick(0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(PubliccsentimeWebview.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example/weather/1", web.getStringExtra("url"));

        // long-press, and the dialog's "no" button deletes
        topics.getOnItemLongClickListener().onItemLongClick(topics, null, 0, 0);
        // The cast fails the test if the long press shows any dialog other than a SelfDialog.
        SelfDialog confirm = (SelfDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.no).performClick();
        waitFor(() -> topics.getAdapter().getCount() == 1);
        assertTrue(server.store.table("news_topics").isEmpty());
        // Exactly one delete request, so the confirmation must not send a second one.
        assertEquals(1, server.requestsTo("news/news_del").size());
    }

    @Test
    public void existingTopicIsRefused() throws Exception {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("title", "天气");
        topic.put("user_id", userId);
        // Stored with the same title the test then types, so the add is expected to be answered as
        // a duplicate.
        server.store.insert("news_topics", "id", topic);
        MainActivity activity = MainFixture.start(userId).get();
        activity.findViewById(R.id.xiaoshujumenu).performClick();
        ListView topics = (ListView) activity.findViewById(R.id.publiccsentime_title_listview);
        // A count of 2 is the stored topic plus the add row.
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2);

        ((EditText) activity.findViewById(R.id.publiccsentiment_name)).setText("天气");
        activity.findViewById(R.id.publiccentime_find).performClick();
        // Two waits: first for the add request to reach the server, then for the refusal toast,
        // which only follows the response.
        waitFor(() -> server.requestsTo("news/news_add").size() == 1);
        waitFor(() -> "该字段已存在，请重新输入一个新的！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.table("news_topics").size());
    }

    @Test
    public void pullToRefreshSearchesThenReloadsTheTopics() throws Exception {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("title", "天气");
        topic.put("user_id", userId);
        server.store.insert("news_topics", "id", topic);
        MainActivity activity = MainFixture.start(userId).get();
        activity.findViewById(R.id.xiaoshujumenu).performClick();
        ListView topics = (ListView) activity.findViewById(R.id.publiccsentime_title_listview);
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2);
        // Each topic map carries a size string in parentheses, "(0)" before any search has run.
        assertEquals("(0)", ((Map<?, ?>) topics.getAdapter().getItem(0)).get("size"));

        com.example.utx.toprecord.RefreshableView pull =
                (com.example.utx.toprecord.RefreshableView) activity.findViewById(R.id.publiccsentime_title_listviewref);
        // Starts the refresh directly rather than through a drag. The test expects a news/news_ser
        // search with the user id, after which the first topic's size reads "(1)".
        pull.startRefreshing();
        waitFor(() -> "(1)".equals(((Map<?, ?>) topics.getAdapter().getItem(0)).get("size")));
        // The refreshing state must also clear once the reload is done.
        waitFor(() -> !pull.isRefreshing());
        assertEquals(userId, server.requestsTo("news/news_ser").get(0).form.get("user_id"));
    }
}
