/*
 * Converts dp to pixels, rounding to the nearest: 15 dp at density 1.5 gives 22.5 + 0.5, cast to
 * 23.
 */
package com.example.utx.AppWidget;

import android.content.Context;

/**
 * dp to px for MarqueeView's text size.
 */
public class DensityUtil {

    public static int toPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
