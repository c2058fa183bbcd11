/*
 * Puts a count on the launcher icon by broadcasting the badge intent with the count, the package
 * name and the launch activity's class name. clearBadge sends 0.
 */
package com.example.badge.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unfinished-events count on the launcher icon, sent as the launchers' common badge broadcast
 * (BADGE_COUNT_UPDATE with the package and the launcher activity). 0 clears it.
 */
public class BadgeHelper {
    public static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setBadgeCount(Context context, int count) {
        // With no launch intent, the class name is sent as an empty string rather than null.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
        context.sendBroadcast(intent);
    }

    public static void clearBadge(Context context) {
        setBadgeCount(context, 0);
    }
}
