/*
 * Plain stand-in for Aliyun push's MiPushRegister (the vendor push channel is not rebuilt): does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
