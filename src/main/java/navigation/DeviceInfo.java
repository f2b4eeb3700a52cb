package navigation;

import android.app.Activity;

/**
 * Bookkeeping when a screen closes.
 */
public class DeviceInfo {

    public static void recordClose(Activity activity) {
        Navigator.OPEN_ACTIVITIES.remove(activity);
    }
}
