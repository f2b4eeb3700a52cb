/*
 * Plain stand-in for Aliyun push's CommonCallback (the push service is not rebuilt).
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
