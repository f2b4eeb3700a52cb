package display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density so that the short side of the screen is 360dp, the width
 * the layouts are designed for.
 */
public class AdaptUtils {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void adapt(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        // Taking the shorter side keeps one density in both orientations. For example, a 1080x2340
        // screen gives 1080 / 360 = 3.0 and densityDpi 480.
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH_DP;
        // Keeps the user's font scale.
        metrics.scaledDensity = density * system.scaledDensity / system.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
