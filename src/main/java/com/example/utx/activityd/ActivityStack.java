/*
 * Static list of registered activities that finishAll closes in one pass. Activities are added and
 * removed one at a time, and init recreates the list if it is ever null.
 */
package com.example.utx.activityd;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's registry of open activities that are closed together (finishAll) before the main
 * screen takes over. SysApplication and ActivityCollector are other names for this registry.
 */
public class ActivityStack {

    private static List<Activity> activities = new ArrayList<Activity>();

    public static void init() {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
    }

    public static void addActivity(Activity activity) {
        init();
        // Registering the same activity twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        init();
        activities.remove(activity);
    }

    public static void remove(Activity activity) {
        removeActivity(activity);
    }

    public static void finishAll() {
        init();
        // The registry is copied and cleared before finishing, so removeActivity calls made while
        // an activity finishes never change the list being iterated.
        List<Activity> open = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : open) {
            // Activities that are already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
