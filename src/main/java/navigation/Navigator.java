package navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens and keeps the list of open ones.
 */
public class Navigator {

    /**
     * Screens created and not yet finished, oldest first. ActivityTracker.recordClose removes them.
     */
    public static final List<Activity> OPEN_ACTIVITIES = new ArrayList<>();

    public static void register(Activity activity) {
        // This is a plain list, so a screen registered twice appears twice and each remove drops
        // only one entry.
        OPEN_ACTIVITIES.add(activity);
    }

    public static void start(Activity activity, Class<?> target) {
        start(activity, target, null);
    }

    public static void start(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        // With null extras the screen starts with no extras.
        if (extras != null)
            intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void openBrowser(Activity activity, String url) {
        // Throws if no app can handle the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
