// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): Huawei vendor channel.
// There is no vendor channel here; registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class HuaWeiRegister {

    public static boolean register(Application application) {
        return false;
    }
}
