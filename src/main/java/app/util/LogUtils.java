/*
 * Thin wrappers over android.util.Log: debug messages under a given or fixed tag, and errors as
 * full stack traces.
 */
package app.util;

import android.util.Log;

/**
 * Debug and error logging.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable throwable) {
        // Logs the whole trace, causes included, as one string.
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
