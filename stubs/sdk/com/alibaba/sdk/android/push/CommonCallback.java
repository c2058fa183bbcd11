// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): callback of register().
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
