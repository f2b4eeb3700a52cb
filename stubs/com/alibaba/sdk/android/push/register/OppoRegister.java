/*
 * Plain stand-in for Aliyun push's OppoRegister (the vendor push channel is not rebuilt): does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
