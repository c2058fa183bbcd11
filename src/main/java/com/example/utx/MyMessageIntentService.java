/*
 * Receives callbacks from the push SDK's message service and only logs them. Notifications,
 * pass-through messages, opened and no-action clicks, removals and in-app notifications each
 * produce one Log.i line with their arguments; nothing is shown, stored or forwarded.
 */
package com.example.utx;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService {

    private static final String logTag =null;

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // 处理推送通知
        Log.i(logTag, "收到一条推送通知 ： " + title+", summary:" + summary);
    }

    /**
     * Unlike a notification, a message arrives as one CPushMessage object, of which only the title
     * and content reach the log.
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // 处理推送消息
        Log.i(logTag, "收到一条推送消息 ： " + cPushMessage.getTitle()+", content:" + cPushMessage.getContent());
    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        Log.i(logTag, "onNotificationOpened ： " + " : " +s + " : " + s1 + " : " + s2);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        Log.i(logTag, "onNotificationClickedWithNoAction ： " + " : " +s + " : " + s1 + " : " + s2);
    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        Log.i(logTag, "onNotificationRemoved ： " + s);
    }

    /**
     * Every argument is logged, the extra map through its string form, but the open type, target
     * activity and URL are not acted on.
     */
    @Override
	 protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(logTag, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }
 }
