package helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import display.ScreenUtils;

import statusbar.StatusBarHelper;

/**
 * Makes the status bar transparent and lays the window out behind it.
 */
public class AppInitializer {

    /**
     * @param needOffsetView a view moved down by the status bar height so it is not covered, or null
     */
    public static void init(Activity activity, View needOffsetView) {
        StatusBarHelper.setStatusBarColor(activity, Color.TRANSPARENT);
        // With these flags the content lays out under the transparent bar, which is why a view may
        // need the offset below.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the existing margin, so calling init twice on one view shifts it twice. The
            // view's params must be MarginLayoutParams.
            params.topMargin += ScreenUtils.getStatusBarHeight(activity.getWindow());
            needOffsetView.setLayoutParams(params);
        }
    }
}
