/* Stand-in for MPAndroidChart 3.1 (not served here): Utils, number formatting and axis label drawing. */
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    /** The number with digitCount decimals, e.g. (1234.5f, 0, true) gives "1,235". */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    /** Draws text with its anchor (0..1 of its width and height) at x/y, turned by angleDegrees. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor,
            float angleDegrees) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int saveId = c.save();
        c.translate(x, y);
        c.rotate(angleDegrees);
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        c.drawText(text, -anchor.x * bounds.width(), (1 - anchor.y) * bounds.height(), paint);
        paint.setTextAlign(align);
        c.restoreToCount(saveId);
    }
}
