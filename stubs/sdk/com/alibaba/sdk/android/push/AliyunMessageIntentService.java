// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): the service that hands
// pushed notifications and messages to the app. No push channel exists here, so nothing arrives by itself;
// an intent the channel would start it with (extra "type" "notification" with "title", "summary" and the
// Serializable "extraMap", or "message" with "title" and "content") goes to onNotification / onMessage.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        if ("notification".equals(intent.getStringExtra("type"))) {
            onNotification(this, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    (Map<String, String>) intent.getSerializableExtra("extraMap"));
        } else if ("message".equals(intent.getStringExtra("type"))) {
            CPushMessage message = new CPushMessage();
            message.setTitle(intent.getStringExtra("title"));
            message.setContent(intent.getStringExtra("content"));
            onMessage(this, message);
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);
}
