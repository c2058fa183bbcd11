// Stand-in for the Bugly crash reporting SDK (com.tencent.bugly): no report is sent anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Does nothing here, whereas the real Bugly call starts catching crashes for the given app id.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
