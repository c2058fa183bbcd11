/*
 * Registers itself with ActivityStack when created and removes itself when destroyed, so that
 * stack holds it only while it is alive; it sets no layout.
 */
package com.example.utx;

import android.app.Activity;
import android.os.Bundle;

import com.example.utx.activityd.ActivityStack;

/**
 * @file Musicactivity.java
 */
public class Musicactivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
    }
    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }
}
