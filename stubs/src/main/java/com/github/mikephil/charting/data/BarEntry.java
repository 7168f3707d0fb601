/* Stand-in for MPAndroidChart 3.1 (not served here): BarEntry, one bar's x and y value. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
