package r0;

import android.app.Activity;

import java.util.ArrayList;

import navigation.Navigator;

/**
 * Closes every open screen, e.g. on logout.
 */
public class LogoutHelper {

    public static void finishAll(Activity activity) {
        // A copy, because each finish removes the screen from the list.
        for (Activity open : new ArrayList<>(Navigator.OPEN_ACTIVITIES)) {
            open.finish();
        }
        // Finished apart from the list, so the caller closes whether or not the list holds it.
        activity.finish();
    }
}
