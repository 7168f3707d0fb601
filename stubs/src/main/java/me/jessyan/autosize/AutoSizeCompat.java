/* Stand-in for AndroidAutoSize (not served here): rewrites a Resources' DisplayMetrics so that the screen's width
 * (or height) spans the given design size in dp. The app's design is 750 x 1334 (the sizes its activities pass),
 * so the global conversion makes the screen width 750dp. One mm (AutoSizeUtils.mm2px) is made equal to one dp. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    static final float DESIGN_WIDTH_IN_DP = 750f;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, DESIGN_WIDTH_IN_DP, true);
    }

    public static void autoConvertDensityBaseOnWidth(Resources resources, float designWidthInDp) {
        autoConvertDensity(resources, designWidthInDp, true);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = screenSize / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * resources.getConfiguration().fontScale;
        metrics.xdpi = density * 25.4f;
    }
}
