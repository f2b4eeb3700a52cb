/*
 * Converts dp to pixels with a context's density or the system density, and finds the status bar
 * height from the window's visible frame or, failing that, from a platform dimension.
 */
package display;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Window;

/**
 * Screen sizes and dp/px conversion.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 so the cast rounds to nearest: 10dp at density 2.75 gives 27.5, then 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Converts with the system density, for code that has no context yet.
     */
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Window window) {
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // A top of zero falls back to the resource.
        if (frame.top > 0)
            return frame.top;
        Resources resources = window.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

}
