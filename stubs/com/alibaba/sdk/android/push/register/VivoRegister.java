/*
 * Plain stand-in for Aliyun push's VivoRegister (the vendor push channel is not rebuilt): does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
