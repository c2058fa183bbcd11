/*
 * Lazily created singleton with no state of its own. Both methods forward to ActivityStack, so
 * activities added here are finished by any finishAll.
 */
package com.example.utx.activityd;

import android.app.Activity;

/**
 * Singleton face of ActivityStack: the same registry of open activities.
 */
public class SysApplication {

    private static SysApplication instance;

    private SysApplication() {
    }

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        ActivityStack.addActivity(activity);
    }

    public void finishAll() {
        ActivityStack.finishAll();
    }
}
