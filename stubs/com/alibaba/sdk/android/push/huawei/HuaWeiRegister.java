/*
 * Plain stand-in for Aliyun push's HuaWeiRegister (the vendor push channel is not rebuilt): does nothing.
 */
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
