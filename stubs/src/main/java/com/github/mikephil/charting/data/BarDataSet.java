/* Stand-in for MPAndroidChart 3.1 (not served here): BarDataSet, the entries of one bar series. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
