/*
 * Thin wrappers over Toast.makeText that show at once: short for a resource id or a text, long for
 * a route-search error code, which appears as its bare number.
 */
package com.example.utx.map.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the route screens.
 */
public class ToastUtil {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A route search error: shows the service's error code. */
    public static void showerror(Context context, int errorCode) {
        Toast.makeText(context, String.valueOf(errorCode), Toast.LENGTH_LONG).show();
    }
}
