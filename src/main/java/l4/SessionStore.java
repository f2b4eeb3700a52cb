/*
 * Collects device and install values: init caches the app version and screen size, the channel
 * comes from AppContextProvider, OS and device fields from Build, and the device id lives in the
 * shared "session" preferences. AppContextProvider.init must run before init or any preference
 * call, and the cached getters give null or 0 until init has run.
 */
package l4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import app.util.AppUtils;
import core.AppContextProvider;

/**
 * This device's and this install's values, which the app reports in its ConfigVo.
 */
public class SessionStore {

    private static final String KEY_DEVICE_ID = "device_id";

    private String appVersion;
    private int screenWidth;
    private int screenHeight;

    /**
     * Reads the values that need a context; the others are read when asked.
     */
    public void init() {
        Context context = AppContextProvider.getContext();
        appVersion = AppUtils.getVersionName(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Sizes are in pixels, in the orientation current when init runs.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return AppContextProvider.getChannel();
    }

    public String getPlatform() {
        return "android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public String getDeviceId() {
        // Empty string until setDeviceId stores one.
        return UserSession.prefs().getString(KEY_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        UserSession.prefs().edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    /**
     * Package-private so UserSession opens its "session" file through the same context.
     */
    static SharedPreferences prefs(String name) {
        return AppContextProvider.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
