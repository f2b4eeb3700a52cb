package navigation;

import android.app.Activity;

/**
 * Bookkeeping when a screen closes.
 */
public class ActivityTracker {

    public static void recordClose(Activity activity) {
        // Must be called for every registered screen, or OPEN_ACTIVITIES keeps a reference to it.
        Navigator.OPEN_ACTIVITIES.remove(activity);
    }
}
