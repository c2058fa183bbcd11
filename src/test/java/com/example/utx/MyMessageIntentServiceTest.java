/*
 * Runs MyMessageIntentService through a full create, handleIntent and destroy cycle with two
 * intents carrying type, title and summary or content extras. The only effect checked is the log
 * line each handler writes, read back through ShadowLog. So the assertions match exact texts that
 * join the title with the summary or content.
 */
package com.example.utx;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The push service, started as the push channel starts it with a received notification or message. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageIntentServiceTest {

    @Test
    public void pushedNotificationAndMessageReachTheAppsHandlers() {
        receive(new Intent().putExtra("type", "notification").putExtra("title", "Dentist").putExtra("summary", "at 9"));
        receive(new Intent().putExtra("type", "message").putExtra("title", "News").putExtra("content", "hello"));

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) logged.add(item.msg);
        assertTrue(logged.contains("收到一条推送通知 ： Dentist, summary:at 9"));
        assertTrue(logged.contains("收到一条推送消息 ： News, content:hello"));
    }

    private static void receive(Intent intent) {
        // The intent is aimed at the service class explicitly because the test builds it with no
        // component.
        intent.setClass(RuntimeEnvironment.getApplication(), MyMessageIntentService.class);
        Robolectric.buildIntentService(MyMessageIntentService.class, intent).create().handleIntent().destroy();
    }
}
