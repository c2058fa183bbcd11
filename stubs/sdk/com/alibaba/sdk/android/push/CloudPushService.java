// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): the cloud push channel.
// No push server is reachable here, so registering opens no channel and reports a failure.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    /**
     * Always calls onFailed with code "-1" and never onSuccess; the Aliyun SDK calls onSuccess
     * once registration succeeds.
     */
    public void register(Context context, CommonCallback callback) {
        if (callback != null) {
            callback.onFailed("-1", "no push channel in this build");
        }
    }
}
