/* Stand-in for AndroidAutoSize (not served here): converts a size in mm to pixels with the context's current
 * display metrics (after an AutoSizeCompat conversion, one mm equals one design dp). */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int mm2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
