/*
 * Delegates to ActivityStack.finishAll, which finishes every registered activity and empties the
 * registry.
 */
package com.example.utx.activityd;

/**
 * Another name of ActivityStack: finishAll closes every registered activity.
 */
public class ActivityCollector {

    public static void finishAll() {
        ActivityStack.finishAll();
    }
}
