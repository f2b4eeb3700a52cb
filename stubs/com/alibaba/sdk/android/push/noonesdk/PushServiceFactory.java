/*
 * Plain stand-in for Aliyun push's PushServiceFactory (the push service is not rebuilt).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService cloudPushService = new CloudPushService();

    /**
     * This does nothing here, while the real init sets up the push SDK.
     */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
