/*
 * Plain stand-in for Aliyun push's CloudPushService (the push service is not rebuilt): registering
 * always succeeds, with a device id made once and kept on this device.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, CommonCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("cloud_push_stand_in", Context.MODE_PRIVATE);
        deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", deviceId).apply();
        }
        // This always succeeds here, while the real service can answer onFailed.
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        return deviceId;
    }
}
